/*
 * Shows a side dialog with a thumbnail for every page of the current shared document and moves the
 * whiteboard to a tapped page. resolveBundle reads position, gravity, height and aspect ratio from
 * arguments built by setBundle. initView prepares the title, close button and list, and initData,
 * which relies on that list, sizes the window and rows, fills one bean per page, marks the current
 * page and scrolls to it. Pages are 1-based in the document but 0-based in the adapter, so each
 * crossing adds or subtracts one.
 */
package com.zalnotra.course;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.bean.ShareDoc;
import com.talmeno.bean.ShowPageBean;
import com.talmeno.common.Packager;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WBSession;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.utils.WhiteBoardChangeBgUtil;
import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.ui.dialog.BaseFragmentDialog;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;

public class CourseThumbnailDialog extends BaseFragmentDialog{

    /**
     * Cleared and refilled on every initData call, so reopening does not duplicate pages.
     */
    private final ArrayList<DocThumbnailBean> docThumbnailBeans = new ArrayList<>();
    private RecyclerView recyclerView;
    private ShareDoc shareDoc;
    private CourseThumbnailAdapter courseAdapter;

    public static final String KEY_X = "key_x";
    public static final String KEY_Y = "key_Y";
    public static final String KEY_GRAVITY = "key_gravity";
    public static final String KEY_ROOT_HEIGHT = "key_root_height";
    public static final String KEY_DOC_RATIO = "key_doc_ratio";
    /**
     * Read from the bundle; 0 when the key is missing.
     */
    private int rootViewHeight;
    /**
     * Page width divided by height; 0 means unknown and selects the 16:9 fallback.
     */
    private double docRatio;

    @Override
    public int getLayoutResId() {
        return R.layout.tk_course_thumbnail_dialog;
    }

    @Override
    public void initData() {
        // 设置弹窗宽高
        getDialog().getWindow().setLayout((int) (ScreenScale.getScreenWidth() / 1024f * 236f), rootViewHeight);
        getView().getLayoutParams().height = rootViewHeight;

        shareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
        docThumbnailBeans.clear();
        for (int i = 1; i <= shareDoc.getPagenum(); i++) {
            docThumbnailBeans.add(new DocThumbnailBean(shareDoc.getDocThumb(i), i));
        }

        //这里 放大 缩略图 大小
        int thumbnailWidth = (int) (ScreenScale.getScreenWidth() / 1024f * 192f);
        // On a 2048-pixel screen the width is 384; a ratio of 1.5 gives height 256, and ratio 0
        // gives 384 * 9 / 16 = 216 in integer arithmetic.
        int thumbnailHeight = 0;
        // 有宽高比，按照宽高比设置 高度
        if (docRatio != 0) {
            thumbnailHeight = (int) (thumbnailWidth / docRatio);
        } else {
            // 默认按 16 :9
            thumbnailHeight = (int) (thumbnailWidth * 9 / 16);
        }
        courseAdapter = new CourseThumbnailAdapter(getContext(), docThumbnailBeans, thumbnailHeight);
        recyclerView.setAdapter(courseAdapter);
        // Document pages start at 1 and adapter positions at 0, hence the minus one.
        courseAdapter.setCurrentPosition(shareDoc.getCurrentPage() - 1);
        courseAdapter.notifyDataSetChanged();

        courseAdapter.setOnItemClickListener((adapter, view, pos) -> {
            final int position = pos + 1;
            // Dynamic slides jump directly, passing the saved step for that page when one is
            // recorded; other documents change page through a ShowPageBean.
            if (shareDoc.isDynamicPPT()) {
                //动态ppt
                Integer step = WhiteBoradManager.getInstance().getDocStepMap().get(position);
                if (null!=step) {
                    WhiteBoradConfig.getsInstance().skipToPageNum(position,step,true);
                }else{
                    WhiteBoradConfig.getsInstance().skipToPageNum(position,true);
                }
            } else {
                ShowPageBean showPageBean = Packager.getShowPageBean(shareDoc);
                showPageBean.getFiledata().setCurrpage(position);
                // During class the change is published to all as a ShowPage message; before class
                // only the local document, board and background are updated.
                if (WBSession.isClassBegin) {
                    TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage",
                            RoomPubMsgToIdUtil.getInstance().getToAll(), showPageBean.toString(), true, null, null);
                }else {
                    ShareDoc doc = WhiteBoradManager.getInstance().getCurrentFileDoc();
                    doc.setCurrentPage(showPageBean.getFiledata().getCurrpage());
                    WhiteBoradManager.getInstance().setCurrentFileDoc(doc);
                    SharePadMgr.getInstance().showCourseSelectPage(showPageBean, true);
                    WhiteBoardChangeBgUtil.studentLocalChangeWB(showPageBean.getFiledata().getCurrpage());
                }
            }
        });

        // 判断是否滚动到当前item
        // dialog 高度，大于两个item高度则滚动到当前item，小于两个item高度，则当前页面在第二个位置
        if (rootViewHeight > (thumbnailHeight * 2 + KeyBoardUtil.dp2px(mContext, 20)) && shareDoc.getCurrentPage() + 1 < shareDoc.getPagenum()) {
            // With room for more than two rows plus 20dp and the current page not among the last
            // two, index getCurrentPage(), the row after the current page, is scrolled into view;
            // page 3 of 10 targets index 3.
            recyclerView.smoothScrollToPosition(shareDoc.getCurrentPage());
        } else {
            // 当前页面在第二个位置
            if (shareDoc.getCurrentPage() - 1 > 0) {
                // Otherwise the current page's own index is targeted, and only from page 3 on.
                recyclerView.smoothScrollToPosition(shareDoc.getCurrentPage() - 1);
            }
        }
    }

    @Override
    public void initView(View view) {
        ScreenScale.scaleView(view, "CourseDialog" + view.getId());
        TextView tvName = view.findViewById(R.id.tk_tv_course_name);
        tvName.setText(WhiteBoradManager.getInstance().getCurrentFileDoc().getFilename());
        view.findViewById(R.id.tk_iv_close).setOnClickListener(v -> dismiss());

        recyclerView = view.findViewById(R.id.tk_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void resolveBundle(Bundle bundle) {
        // showX, showY and gravity belong to the base dialog; each missing key falls back to 0.
        showX = bundle.getInt(KEY_X, 0);
        showY = bundle.getInt(KEY_Y, 0);
        gravity = bundle.getInt(KEY_GRAVITY, 0);
        rootViewHeight = bundle.getInt(KEY_ROOT_HEIGHT, 0);
        docRatio = bundle.getDouble(KEY_DOC_RATIO, 0.0);
    }

    /**
     * Builds arguments under the keys resolveBundle reads; nothing here attaches them to the
     * dialog.
     */
    public Bundle setBundle(int x, int y, int height, double docRatio, int gravity) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_X, x);
        bundle.putInt(KEY_Y, y);
        bundle.putInt(KEY_GRAVITY, gravity);
        bundle.putInt(KEY_ROOT_HEIGHT, height);
        bundle.putDouble(KEY_DOC_RATIO, docRatio);
        return bundle;
    }

}
