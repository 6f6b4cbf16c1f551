/*
 * A non-modal panel docked to the bottom right lists courseware in up to three tabs (class,
 * personal and public resources). In it the user can open folders, search, filter to files only,
 * load more pages, and show or stop a document or media item. Class-tab data comes from
 * TKLiveApi.requestRoomFile and the whiteboard manager's doc list. The personal and public tabs go
 * through CourseRequestUtil, which answers through onSuccess or onFailure. Every request is built
 * from the shared fields key, index and pid, and its results land in currentDocList, the list the
 * adapter draws. Choosing an item runs onUseCourse, which records it in the whiteboard config,
 * sends a show-page signal or starts media sharing, and redraws the "in use" panel.
 */
package com.zalnotra.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.bean.ShareDoc;
import com.talmeno.common.Packager;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.thirdpartysource.smartrefresh.layout.SmartRefreshLayout;
import com.talmeno.thirdpartysource.smartrefresh.layout.api.RefreshLayout;
import com.talmeno.thirdpartysource.smartrefresh.layout.footer.ClassicsFooter;
import com.talmeno.thirdpartysource.smartrefresh.layout.header.ClassicsHeader;
import com.talmeno.thirdpartysource.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talmeno.tools.ScreenScale;
import com.talmeno.utils.ChangeCourseFileUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.SearchCourseAdapter;
import com.zalnotra.entity.SearchCourseBean;
import com.zalnotra.entity.ShareDocWrapper;
import com.zalnotra.message.SendingSignalling;
import com.zalnotra.net.CourseRequestUtil;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.CourseChoosePopupWindow;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.Tools;
import com.zalnotra.tools.ViewUtils;
import com.zalnotra.ui.live.helper.TKBaseResponseCallBack;
import com.zalnotra.ui.live.helper.TKLiveApi;
import com.zalnotra.ui.view.CourseMoreRenameLayoutView;
import com.zalnotra.utils.SharePreferencesHelper;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.utils.TabletDeviceUtil;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * One instance, from getInstance, is reused across shows, so every field survives between openings
 * until onDestroyView or resetAll clears it.
 */
public class CourseDialog extends DialogFragment implements View.OnClickListener, CourseMoreRenameLayoutView.onCourseDelectRenameLisitener, ChangeCourseFileUtil.uploadFileSuccess, CourseRequestUtil.onResponseCall, OnRefreshLoadMoreListener {

    public static final int TAB_TYPE_SOURCE_CLASS = 0;           // 班级资源
    public static final int TAB_TYPE_SOURCE_PERSONAL = 1;        // 个人资源
    public static final int TAB_TYPE_SOURCE_PUBLIC = 2;        // 公有资源
    /**
     * Sent as the page size on every class, personal and public request.
     */
    private final int pageNum = 15;                              // 分页加载的单页数量
    private View view;
    private TextView tv_file_folder_title;
    private ConstraintLayout clCourse;
    private ImageView ivEmpty;
    private TextView tvEmpty;
    private TextView tvUploadFile;
    private TextView tvSearchResult;
    private TextView tvUse, tvUse1, tvUse2;
    private ImageView ivUse1, ivUse2;
    private ImageView ivArrow;
    private EditText etCourse;
    private TextView tvOnlyFile, tvAllFile;
    private ImageView tk_img_back;
    private TextView tv_title_file;
    private ConstraintLayout cl_title1, cl_title2;
    private ImageView ivClearSearch;
    private ImageView ivAdd;
    private TextView tv_title_class, tv_title_public, tv_title_personal;
    private ConstraintLayout clUseCourse;
    private RecyclerView rvCourseList;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout llyt_file, llEmpty, layoutOnlyFile;
    private LinearLayoutManager linearLayoutManager;
    /**
     * index is the paging cursor sent with a request, and empty means the first page. pid is the
     * folder id being browsed, and empty means the root. key is the search text sent to the
     * server.
     */
    private String index, pid, key;
    private String currentIndex;                                // 当前加载到第几页
    /**
     * Only ever set to false here. When it is true, onDestroyView skips close_window.
     */
    private boolean isIntetntAdd;                               // 打开相册或者拍照标识
    /**
     * When true, the in-use panel is collapsed and the arrow shows the expand icon.
     */
    private boolean isTop = false;
    /**
     * Holds the last list given to onUpdateRvCourse, the class-root search or
     * notifyDataChangeOnlyAudioRoom. onClick scrolls by positions in it and onSetKeyColor counts
     * it.
     */
    private List<ShareDoc> classDocList;
    /**
     * Captured as the screen height in onCreateView and reused for the window and panel heights.
     */
    private int height;
    /**
     * Folder titles in the same order as fileFolderIdTemporaryList; the last entry is the folder
     * on screen.
     */
    private final List<String> pidTitles = new ArrayList<>();
    /**
     * Folder id path from the root to the open folder. Empty means the root, and several methods
     * use that to tell the root from a subfolder.
     */
    private final ArrayList<String> fileFolderIdTemporaryList = new ArrayList<>();
    /**
     * The adapter is built around this very list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<ShareDoc> currentDocList = new ArrayList<>();
    /**
     * Snapshot of currentDocList, taken when the files-only filter turns on, so turning it off can
     * restore the folders.
     */
    private List<ShareDoc> currentDocAllList = new ArrayList<>();

    private SearchCourseAdapter courseAdapter;
    private PopupWindowClick popupWindowClick;
    private CourseMoreRenameLayoutView moreRenameLayoutView;
    /**
     * The row whose more button was tapped last; the rename, delete and unbind callbacks act on
     * it.
     */
    private ShareDoc shareDoc;
    private int selectedType = TAB_TYPE_SOURCE_CLASS;           // 当前选择的筛选类型：0班级资源 1个人资源 2公有资源
    private boolean isOnlyShowFile = false;
    private boolean isGuide;                                    // 课程功能指引
    private Bitmap whiteBroad;

    private static volatile CourseDialog mInstance = null;

    /**
     * Double-checked locking on a volatile field, so every caller gets the same fragment even when
     * called from several threads.
     */
    public static CourseDialog getInstance() {
        if (mInstance == null) {
            synchronized (CourseDialog.class) {
                if (mInstance == null) {
                    mInstance = new CourseDialog();
                }
            }
        }
        return mInstance;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // On each finger-up outside the files-only menu the menu is hidden, and the event is still
        // passed on to the views.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    if (layoutOnlyFile != null && layoutOnlyFile.getVisibility() == View.VISIBLE) {
                        if (!Tools.isInView(ev, layoutOnlyFile)) {
                            layoutOnlyFile.setVisibility(View.GONE);
                        }
                    }
                }

                return super.dispatchTouchEvent(ev);
            }
        };
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, styled with the dialog theme from resources.
        setStyle(STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after onCreateView, so height already holds the screen height here.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window with dimAmount 0 leaves the screen behind fully visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.dimAmount = 0.0f;

        // Defaults to false when the preference is missing, and is later handed to
        // CourseMoreRenameLayoutView. Both branches below set the same size.
        isGuide = SharePreferencesHelper.get(getActivity(), "courseFunctionGuide", false);
        if (isGuide) {
            attr.width = ScreenScale.getScreenWidth();
            attr.height = height;
        } else {
            attr.width = ScreenScale.getScreenWidth();
            attr.height = height;
        }
        attr.windowAnimations = R.style.three_popup_animation;
        // This replaces all window flags. FLAG_NOT_TOUCH_MODAL lets touches outside the window
        // reach the activity underneath.
        attr.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Together with full screen width and height, the content lies at the bottom right, and
        // onResume narrows the visible panel.
        attr.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        window.setAttributes(attr);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires clCourse to sit inside a RelativeLayout, or the cast fails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clCourse.getLayoutParams();
        // Scales the panel to the screen width, for example 2048 px wide gives 2048 * 442 / 1024 =
        // 884 px.
        layoutParams.width = (ScreenScale.getScreenWidth() * 442) / 1024;
        layoutParams.height = height;
        clCourse.setLayoutParams(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tk_fragment_course_dialog, container, false);
        // Scales the inflated tree, using a key built from the class name and the root view id.
        ScreenScale.scaleView(view, "CourseDialog" + view.getId());

        height = ScreenScale.getScreenHeight();
        // Reset on every creation, so close_window runs on destroy unless something sets the flag
        // again.
        isIntetntAdd = false;

        llyt_file = view.findViewById(R.id.llyt_file);
        tk_img_back = view.findViewById(R.id.tk_img_back);
        tv_title_file = view.findViewById(R.id.tv_title_file);
        clCourse = view.findViewById(R.id.tk_cl_course);
        clCourse.setBackgroundResource(R.color.tk_tv_course_bg);
        cl_title1 = view.findViewById(R.id.cl_title1);
        cl_title2 = view.findViewById(R.id.cl_title2);

        tv_file_folder_title = view.findViewById(R.id.tk_tv_file_folder_title);
        clUseCourse = view.findViewById(R.id.tk_cl_use_course);
        clUseCourse.setBackgroundResource(R.drawable.tk_bg_b37f59c5_6);
        llEmpty = view.findViewById(R.id.tk_ll_empty);
        ivEmpty = view.findViewById(R.id.tk_iv_empty);
        tvEmpty = view.findViewById(R.id.tk_tv_empty);
        tvUse = view.findViewById(R.id.tk_tv_use);

        ivUse1 = view.findViewById(R.id.tk_iv_use1);
        tvUse1 = view.findViewById(R.id.tk_tv_use1);
        tvUse2 = view.findViewById(R.id.tk_tv_use2);
        ivUse2 = view.findViewById(R.id.tk_iv_use2);
        ivArrow = view.findViewById(R.id.page_iv_arrow);
        etCourse = view.findViewById(R.id.tk_et_course);
        ivClearSearch = view.findViewById(R.id.tk_iv_course_clear_search);
        tvSearchResult = view.findViewById(R.id.tk_tv_course_search_result);
        ivAdd = view.findViewById(R.id.tk_iv_course_add);
        tvUploadFile = view.findViewById(R.id.tk_tv_upload_file);

        View view_space = view.findViewById(R.id.view_space);
        View view_space1 = view.findViewById(R.id.view_space1);
        tv_title_class = view.findViewById(R.id.tv_title_class);
        tv_title_public = view.findViewById(R.id.tv_title_public);
        tv_title_personal = view.findViewById(R.id.tv_title_personal);

        rvCourseList = view.findViewById(R.id.tk_rv_course_list);
        smartRefreshLayout = view.findViewById(R.id.tk_srl_course_list);
        llEmpty = view.findViewById(R.id.tk_ll_empty);
        etCourse = view.findViewById(R.id.tk_et_course);
        layoutOnlyFile = view.findViewById(R.id.tk_layout_only_file);
        tvOnlyFile = view.findViewById(R.id.tk_tv_only_show_file);
        tvAllFile = view.findViewById(R.id.tk_tv_show_all);
        layoutOnlyFile.setOnClickListener(this);
        tvOnlyFile.setOnClickListener(this);
        tvAllFile.setOnClickListener(this);

        // 切换文档源
        tv_title_personal.setOnClickListener(this);
        tv_title_public.setOnClickListener(this);
        tv_title_class.setOnClickListener(this);

        linearLayoutManager = new LinearLayoutManager(getContext());
        rvCourseList.setLayoutManager(linearLayoutManager);

        // 上拉加载和下拉刷新监听
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // 设置刷新头部
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // 设置加载底部
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh stays off, so only pulling up to load more reaches onLoadMore.
        smartRefreshLayout.setEnableRefresh(false);     // 下拉刷新
        smartRefreshLayout.setEnableLoadMore(true);     // 上拉加载

        tk_img_back.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        tvUse1.setOnClickListener(this);
        tvUse2.setOnClickListener(this);
        tvUse.setOnClickListener(this);

        view.findViewById(R.id.tk_iv_use_del1).setOnClickListener(this);
        view.findViewById(R.id.tk_iv_use_del2).setOnClickListener(this);
        ivClearSearch.setVisibility(View.GONE);
        ivClearSearch.setOnClickListener(this);
        view.findViewById(R.id.tv_course_search_cancle).setOnClickListener(this);
        view.findViewById(R.id.tv_course_search_commit).setOnClickListener(this);
        view.findViewById(R.id.tk_iv_only_show_file).setOnClickListener(this);
        tvUploadFile.setOnClickListener(this);


        // Each touch closes one layer at a time: the more menu first, then the files-only menu.
        // Only when neither is open does a touch outside clCourse dismiss the dialog. The touch is
        // always consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (moreRenameLayoutView != null && moreRenameLayoutView.getVisibility() == View.VISIBLE) {
                    moreRenameLayoutView.setVisibility(View.GONE);
                    return true;
                }

                if (layoutOnlyFile != null && layoutOnlyFile.getVisibility() == View.VISIBLE) {
                    layoutOnlyFile.setVisibility(View.GONE);
                    return true;
                }

                if (!Tools.isInView(event, clCourse)) {
                    dismiss();
                }
                return true;
            }
        });

        etCourse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility is set only when it has to change, showing the clear icon while text
                // exists and hiding it when the box is empty.
                if (!TextUtils.isEmpty(s.toString()) && ivClearSearch.getVisibility() != View.VISIBLE) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s.toString()) && ivClearSearch.getVisibility() != View.GONE) {
                    ivClearSearch.setVisibility(View.GONE);
                }
            }
        });

        // 搜索键盘监听
        etCourse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action hides the keyboard and runs the search. A plain Enter
                // key event is consumed so nothing else happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.hideKeyBoard(getContext(), etCourse);
                    searchDocList();
                    return true;
                } else if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                }
                return false;
            }
        });

        // Shows the empty-list state and the cached doc list at once, before any network reply
        // arrives.
        onEmptySwitch(false, 0);
        onUpdateRvCourse(getContext(), WhiteBoradConfig.getsInstance().getDocList(), 0);

        if (RoomControler.isShowPersonalResources()) {
            tv_title_personal.setVisibility(View.VISIBLE);
            view_space1.setVisibility(View.VISIBLE);
        } else {
            tv_title_personal.setVisibility(View.GONE);
            view_space1.setVisibility(View.GONE);
        }

        if (RoomControler.isRelatedBackgrounCourseware()) {
            view_space.setVisibility(View.VISIBLE);
            tv_title_public.setVisibility(View.VISIBLE);
        } else {
            view_space.setVisibility(View.GONE);
            tv_title_public.setVisibility(View.GONE);
        }

        // Students and auditors only ever see the class tab, whatever the room settings allow.
        if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isAuditors()) {
            tv_title_personal.setVisibility(View.GONE);
            view_space1.setVisibility(View.GONE);
            view_space.setVisibility(View.GONE);
            tv_title_public.setVisibility(View.GONE);
        }

        // The tab is always reset to class on creation, because the instance is reused between
        // shows.
        selectedType = TAB_TYPE_SOURCE_CLASS;  // 恢复为班级资源
        // With two or fewer cached docs the class list is fetched once more. The switchData below
        // also always fetches.
        if (WhiteBoradManager.getInstance().getDocList().size() <= 2) {
                switchData();
        }

        // From here on, personal and public page results and rename or bind replies reach this
        // instance.
        CourseRequestUtil.getmInstance().setOnResponseCall(this);
        ChangeCourseFileUtil.setUploadSuccess(this);
        switchType();
        switchData();

        return view;
    }

    /**
     * Callbacks for the add popup. close_window is also called when the view is destroyed.
     */
    public interface PopupWindowClick {
        void choose_photo();
        void take_photo();
        void chooseFile();
        void close_window();
    }

    public interface OnUpdateUseUiListener {
        void onUseCourse(ShareDoc doc);
    }

    public void setPopupWindowClick(PopupWindowClick click) {
        popupWindowClick = click;
    }

    /**
     * Ignored until initAdapter has created the adapter.
     */
    public void setShareMediaAttrs(Map<String, Object> mediaAttribute) {
        if (courseAdapter != null) {
            courseAdapter.setShareMediaAttrs(mediaAttribute);
        }
    }

    @Override
    public void onClick(View view) {
        // The add icon and the empty-state upload button open the same chooser, anchored at the
        // add icon.
        if (view.getId() == R.id.tk_iv_course_add || view.getId() == R.id.tk_tv_upload_file) {
            CourseChoosePopupWindow.getInstance().setPopupWindowClick(popupWindowClick);
            CourseChoosePopupWindow.getInstance().showPopupWindow(getActivity(), this.view, ivAdd);
        } else if (view.getId() == R.id.tv_course_search_cancle) {
            // 取消搜索
            resetSearch();
            // After the search is cleared, the list is reloaded for the current tab and folder.
            onEmptySwitch(false, 0);
            switchData();
        } else if (view.getId() == R.id.tv_course_search_commit) {
            // 搜索提交
            searchDocList();
        } else if (view.getId() == R.id.tk_iv_course_clear_search) {
            // 清除搜索
            etCourse.setText("");
            courseAdapter.setSearchKey("");
            ivClearSearch.setVisibility(View.GONE);
        } else if (view.getId() == R.id.page_iv_arrow || view.getId() == R.id.tk_tv_use) {
            // 展开或隐藏正在使用课程
            ShareDoc normalFile = WhiteBoradManager.getInstance().getCurrentFileDoc();
            ShareDoc mediaFile = WhiteBoradManager.getInstance().getCurrentMediaDoc();
            // Toggles only when a document or a media item is in use; with neither, nothing
            // happens.
            if (TextUtils.isEmpty(normalFile.getFilename()) && TextUtils.isEmpty(mediaFile.getFilename())) {
            } else {
                isTop = !isTop;
                ivArrow.setImageResource(isTop ? R.drawable.tk_icon_course_xiala_default : R.drawable.tk_icon_course_up_default);
                clUseCourse.setVisibility(isTop ? View.GONE : View.VISIBLE);
            }
        } else if (view.getId() == R.id.tk_iv_use_del1) {
            // 取消展示第一个课件
            if (RoomSession.isClassBegin && !TKUserUtil.mySelf().isCanDraw()) {
                return;
            }
            // The current document is replaced with the blank document. In class this goes to
            // everyone as a ShowPage message, and before class it changes only the local
            // whiteboard.
            ShareDoc blanfileDoc = WhiteBoradManager.getInstance().getmBlankShareDoc();
            if (RoomSession.isClassBegin) {
                JSONObject object = Packager.pageSendData(blanfileDoc);
                if (TKUserUtil.mySelf().isCanDraw()) {
                    TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", RoomPubMsgToIdUtil.getInstance().getToAll(), object.toString(), true, null, null);
                }
            } else {
                WhiteBoradConfig.getsInstance().localChangeDoc(blanfileDoc);
            }
            // The media slot is kept, and only the document slot becomes the blank document.
            onUseCourse(blanfileDoc, WhiteBoradManager.getInstance().getCurrentMediaDoc());
            courseAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tk_iv_use_del2) {
            // 取消展示第二个课件
            if (RoomSession.isClassBegin && !TKUserUtil.mySelf().isCanDraw()) {
                return;
            }

            // For mp4 media the video whiteboard message is also removed. If full screen is on,
            // the FullScreen message is removed too, with fullScreenType stream_media.
            if (Tools.isMp4(WhiteBoradManager.getInstance().getCurrentMediaDoc().getFiletype())) {
                TKRoomManager.getInstance().stopShareMedia();
                TKRoomManager.getInstance().delMsg("VideoWhiteboard", "VideoWhiteboard", RoomPubMsgToIdUtil.getInstance().getToAll(), null);
                JSONObject object = new JSONObject();
                try {
                    object.put("fullScreenType", "stream_media");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (RoomSession.fullScreen) {
                    TKRoomManager.getInstance().delMsg("FullScreen", "FullScreen", RoomPubMsgToIdUtil.getInstance().getToAll(), object.toString());
                }
            } else {
                TKRoomManager.getInstance().stopShareMedia();
            }

            // An empty ShareDoc has no filename, so the in-use panel drops the media line.
            onUseCourse(WhiteBoradManager.getInstance().getCurrentFileDoc(), new ShareDoc());
            courseAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tk_tv_use1) {
            // Compares each entry's fileid with the id that onUseCourse stored on the tag, and
            // scrolls a matching row to the top.
            for (int i = 0; i < classDocList.size(); i++) {
                if (classDocList.get(i) == null || tvUse1.getTag() == null) {
                    // 为空时不处理
                } else if (classDocList.get(i).getFileid() == tvUse1.getTag()) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        } else if (view.getId() == R.id.tk_tv_use2) {
            for (int i = 0; i < classDocList.size(); i++) {
                if (classDocList.get(i) == null || tvUse2.getTag() == null) {
                    // 为空时不处理
                } else if (classDocList.get(i).getFileid() == tvUse2.getTag()) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        } else if (view.getId() == R.id.tv_title_personal) {
            // 个人资源
            selectedType = TAB_TYPE_SOURCE_PERSONAL;
            switchType();
            resetAll();
            switchData();
        } else if (view.getId() == R.id.tv_title_public) {
            // 公有资源
            selectedType = TAB_TYPE_SOURCE_PUBLIC;
            switchType();
            resetAll();
            switchData();
        } else if (view.getId() == R.id.tv_title_class) {
            // 班级资源
            selectedType = TAB_TYPE_SOURCE_CLASS;
            switchType();
            resetAll();
            switchData();
        } else if (view.getId() == R.id.tk_img_back) {
            // 文件层级选择
            if (fileFolderIdTemporaryList.size()<=1) {
                resetAll();
            } else {
                fileFolderIdTemporaryList.remove(fileFolderIdTemporaryList.size()-1);   // 为了退、裁剪列表准确性，数值变更后再做重构处理（不可前置）
                courseAdapter.setSecondaryPage(true);
                pid = fileFolderIdTemporaryList.get(fileFolderIdTemporaryList.size()-1);

                if(pidTitles.size()>0){pidTitles.remove(pidTitles.size()-1);}
                if(pidTitles.size()>0){tv_title_file.setText(pidTitles.get(pidTitles.size()-1));}

                resetSecondaryPgae();
            }
            switchData();
        } else if (view.getId() == R.id.tk_iv_only_show_file) {
            // The menu opens with its current mode marked; the choice is applied by the two
            // handlers below.
            onlyShowFileUI();
            layoutOnlyFile.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tk_tv_only_show_file) {
            isOnlyShowFile = true;
            onlyShowFileUI();
            isOnlyShowFile();
        } else if (view.getId() == R.id.tk_tv_show_all) {
            isOnlyShowFile = false;
            onlyShowFileUI();
            isOnlyShowFile();
        }
    }

    /**
     * The active mode is drawn blue and made unclickable, so it cannot be chosen twice.
     */
    private void onlyShowFileUI() {
        if (isOnlyShowFile) {
            tvOnlyFile.setClickable(false);
            tvAllFile.setClickable(true);
            tvOnlyFile.setTextColor(Color.BLUE);
            tvAllFile.setTextColor(Color.BLACK);
        } else {
            tvOnlyFile.setClickable(true);
            tvAllFile.setClickable(false);
            tvOnlyFile.setTextColor(Color.BLACK);
            tvAllFile.setTextColor(Color.BLUE);
        }
    }

    /**
     * Turning the filter on snapshots the list, then removes folders back to front so the removals
     * do not shift unchecked indices. For example [folder, f1, f2] shows [f1, f2] and keeps all
     * three in the snapshot. Turning it off restores the snapshot.
     */
    public void isOnlyShowFile() {
        if (isOnlyShowFile) {
            currentDocAllList.clear();
            currentDocAllList.addAll(currentDocList);
            if (currentDocList != null && currentDocList.size() != 0) {
                for (int i = currentDocList.size() - 1; i >= 0; i--) {
                    if (!currentDocList.get(i).isFile()) {
                        currentDocList.remove(i);
                    }
                }
            }
        } else {
            currentDocList.clear();
            currentDocList.addAll(currentDocAllList);
        }
        if (courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
    }

    private void searchDocList() {
        KeyBoardUtil.hideKeyBoard(getContext(), etCourse);
        // Each search restarts from the first page.
        index = "";
        key = etCourse.getText().toString();
        courseAdapter.setSearchKey(key);

        // At the class root the search filters the cached doc list by a case-sensitive filename
        // match. In subfolders and in other tabs, switchData sends key to the server instead.
        if (selectedType == TAB_TYPE_SOURCE_CLASS) {
            if (fileFolderIdTemporaryList.isEmpty()) {
                classDocList = WhiteBoradConfig.getsInstance().getDocList();
                for (int i = 0; i < classDocList.size(); i++) {
                    // i-- rechecks the index after a removal, because the next entry has shifted
                    // into it.
                    if (classDocList.get(i).getFilename() == null || !classDocList.get(i).getFilename().contains(key)) {
                        classDocList.remove(i);
                        i--;
                    }
                }

                // State 2 keeps the result count visible when onUpdateRvCourse runs.
                onEmptySwitch(true, 2);
                onUpdateRvCourse(getContext(), classDocList, 2);
                tvSearchResult.setVisibility(View.VISIBLE);
                // Shows how many entries matched, with the count coloured by onSetKeyColor.
                tvSearchResult.setText(onSetKeyColor("" + classDocList.size()));
            } else {
                // 筛选子目录资源
                switchData();
            }
        } else {
            // 筛选子目录资源
            switchData();
        }
    }

    // 空列表提示切换
    public void onEmptySwitch(boolean isSearch, int state) {
        // Only teachers see the empty-state icon, text and upload button.
        if (!TKUserUtil.mySelf_isTeacher()) {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            tvUploadFile.setVisibility(View.GONE);
            return;
        }
        // State 1 hides the icon during a search and picks the other not-found text. The upload
        // button shows only on a pad and never during a search.
        ivEmpty.setImageResource(isSearch ? R.drawable.tk_cloud_search_none : R.drawable.tk_course_none);
        ivEmpty.setVisibility(isSearch && state == 1 ? View.GONE : View.VISIBLE);
        tvEmpty.setText(isSearch ? (state == 1 ? R.string.tk_not_search_course1 : R.string.tk_not_search_course) : R.string.tk_not_course);
        if (Tools.isPad(getContext())) {
            tvUploadFile.setVisibility(!isSearch ? View.VISIBLE : View.GONE);
        } else {
            tvUploadFile.setVisibility(View.GONE);
        }
    }

    // 更新班级课程列表
    public void onUpdateRvCourse(List<ShareDoc> docList) {
        // Updates the list the adapter shows only at the class root, and keeps the existing
        // adapter.
        classDocList = docList;
        if (selectedType == TAB_TYPE_SOURCE_CLASS && fileFolderIdTemporaryList.isEmpty()) {
            currentDocList.clear();
            currentDocList.addAll(docList);
        }
        if (rvCourseList != null && courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
        onUseCourse(WhiteBoradManager.getInstance().getCurrentFileDoc(), WhiteBoradManager.getInstance().getCurrentMediaDoc());
    }

    // 刷新课程列表
    public void onUpdateRvCourse(Context context, List<ShareDoc> docList, final int state) {
        // 设置当前正在使用课程
        onUseCourse(WhiteBoradManager.getInstance().getCurrentFileDoc(), WhiteBoradManager.getInstance().getCurrentMediaDoc());

        classDocList = docList;
        // Only at the class root is the list replaced and the adapter rebuilt. In other tabs or
        // folders the list stays as it is.
        if (selectedType == TAB_TYPE_SOURCE_CLASS && fileFolderIdTemporaryList.isEmpty()) {
            // 加载班级全部课程源
            currentDocList.clear();
            currentDocList.addAll(docList);
            initAdapter();
        }

        if(whiteBroad != null){
            courseAdapter.setWhiteBroad(whiteBroad);
        }

        // 更新资源
        if (state != 2 && tvSearchResult != null) {
            tvSearchResult.setVisibility(View.GONE);
        }

        if (llEmpty != null &&  context != null) {
            // Every branch hides llEmpty, so the patrol check below sees it as hidden after this
            // block.
            if (TabletDeviceUtil.isTabletDevice(context)) {
                if (TKUserUtil.mySelf_isPatrol()) {
                    llEmpty.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            } else {
                llEmpty.setVisibility(View.GONE);
            }
        }

        // 巡课角色没有添加权限
        if (llEmpty != null && llEmpty.getVisibility() == View.VISIBLE) {
            if (TKUserUtil.mySelf_isPatrol()) {
                tvUploadFile.setVisibility(View.GONE);
            }
        }
    }

    // 使用所选课程
    public void onUseCourse(ShareDoc fileDoc) {
        // Media goes into the media slot and keeps the current document; anything else goes into
        // the document slot and keeps the current media.
        onUseCourse(fileDoc.isMedia() ? WhiteBoradManager.getInstance().getCurrentFileDoc() : fileDoc,
                fileDoc.isMedia() ? fileDoc : WhiteBoradManager.getInstance().getCurrentMediaDoc());

        // A document that no longer exists clears both folder paths, so later views start from the
        // root.
        if (fileDoc.isNotExists()) {
            WhiteBoradManager.getInstance().getFileFolderIdList().clear();// 删除后文档在根目录继续有效
            fileFolderIdTemporaryList.clear();
        }

        if (fileDoc.isMedia()) {
            WhiteBoradConfig.getsInstance().setCurrentMediaDoc(fileDoc);

            // Any running media share is stopped before the new one starts.
            TKRoomManager.getInstance().stopShareMedia();

            String swfpath = fileDoc.getSwfpath();
            // Without a path, or without a dot for the extension, the method returns after
            // stopping the old share.
            if (swfpath == null || swfpath.isEmpty()) {
                return;
            }

            int position = swfpath.lastIndexOf('.');
            if (position == -1) {
                return;
            }

            // A "-1" suffix is put before the extension, for example /a/b.mp4 becomes /a/b-1.mp4.
            // The URL is then https plus the configured file host, port and that path.
            swfpath = String.format("%s-%d%s", swfpath.substring(0, position), 1, swfpath.substring(position));
            String notifyUrl = "https://" + WhiteBoradConfig.getsInstance().getFileServierUrl() + ":" + WhiteBoradConfig.getsInstance().getFileServierPort() + swfpath;

            Map<String, Object> mediaAttribute = new HashMap<>();
            mediaAttribute.put("filename", fileDoc.getFilename());
            mediaAttribute.put("fileid", fileDoc.getFileid());
            if (Tools.isMp4(fileDoc.getFiletype())) {
                // Only mp4 files follow the room's pause-at-end setting; other media never pause
                // at the end.
                mediaAttribute.put("pauseWhenOver", RoomControler.isNotCloseVideoPlayer());
            } else {
                mediaAttribute.put("pauseWhenOver", false);
            }

            // In class the share goes to all users; before class it targets only this user's peer
            // id.
            TKRoomManager.getInstance().startShareMedia(notifyUrl, Tools.isMp4(fileDoc.getFiletype()), (RoomSession.isClassBegin) ? RoomPubMsgToIdUtil.getInstance().getToAll() : TKUserUtil.mySelf().getPeerId(), mediaAttribute);
        } else {
            // 同步当前文件夹路径
            WhiteBoradManager.getInstance().getFileFolderIdList().clear();
            WhiteBoradManager.getInstance().getFileFolderIdList().addAll(fileFolderIdTemporaryList);

            WhiteBoradConfig.getsInstance().setCurrentFileDoc(fileDoc);

            // Sends the page data to all users once class has begun, otherwise only to this user.
            SendingSignalling.getInstance().sendShowPageWithChangeCourse((RoomSession.isClassBegin) ? RoomPubMsgToIdUtil.getInstance().getToAll() : TKUserUtil.mySelf().getPeerId(), Packager.pageSendData(fileDoc).toString(), RoomSession.isClassBegin);
        }
    }

    // 设置当前正在使用课程
    public void onUseCourse(ShareDoc fileDoc, ShareDoc mediaDoc) {

        // A document that carries its own folder path restores it into the manager.
        if (fileDoc.getUseFileFolderIdList() != null && !fileDoc.getUseFileFolderIdList().isEmpty()) {
            WhiteBoradManager.getInstance().setFileFolderIdList(fileDoc.getUseFileFolderIdList());
        }

        if (fileFolderIdTemporaryList.isEmpty()) {
            if (courseAdapter != null) {
                // At the class root the adapter's in-use mark is cleared; setUsedFile sets it
                // again after a load.
                courseAdapter.setUsedFileId(false, "");
            }
        }

        // tvUse2 is null before onCreateView has run, and then only the state above is updated.
        if (tvUse2 == null) {
            return;
        }
        // Counts the named slots: neither gives 0, one document or one media item gives 1, both
        // give 2.
        int useCount = 0;
        if (TextUtils.isEmpty(fileDoc.getFilename())) {
            if (!TextUtils.isEmpty(mediaDoc.getFilename())) {
                useCount = 1;
            }
        } else {
            if (TextUtils.isEmpty(mediaDoc.getFilename())) {
                useCount = 1;
            } else {
                useCount = 2;
            }
        }

        if (tvUse != null && getActivity() != null) {
            tvUse.setText(getActivity().getString(R.string.tk_course_use1, useCount));
        }

        if (useCount == 0) {
            ivArrow.setImageResource(R.drawable.tk_icon_xiala_default);
            clUseCourse.setVisibility(View.GONE);
        } else {
            tvUse2.setVisibility(useCount == 2 ? View.VISIBLE : View.GONE);
            ivUse2.setVisibility(useCount == 2 ? View.VISIBLE : View.GONE);

            // The first line shows the document when it has a name, otherwise the media item. A
            // document without a file id shows the shared-pad text instead.
            tvUse1.setTag(TextUtils.isEmpty(fileDoc.getFilename()) ? mediaDoc.getFileid() : fileDoc.getFileid());
            tvUse1.setText(TextUtils.isEmpty(fileDoc.getFilename()) ? mediaDoc.getFilename() : fileDoc.getFilename());
            if (TextUtils.isEmpty(fileDoc.getFileid())) {
                tvUse1.setText(R.string.share_pad);
            }
            // The audio icon is used only when the first line is media that is not mp4.
            ivUse1.setImageResource(TextUtils.isEmpty(fileDoc.getFilename()) && !Tools.isMp4(mediaDoc.getFiletype()) ? R.drawable.tk_ic_course_mp3_use : R.drawable.tk_ic_course_use);
            if (useCount == 2) {
                tvUse2.setTag(mediaDoc.getFileid());
                tvUse2.setText(mediaDoc.getFilename());
                ivUse2.setImageResource(Tools.isMp4(mediaDoc.getFiletype()) ? R.drawable.tk_ic_course_use : R.drawable.tk_ic_course_mp3_use);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the path and search fields, so the next show starts at the root.
        resetData();
        // The overlay belongs to the old dialog window, so the next more-menu click creates it
        // again.
        moreRenameLayoutView = null;

        if (popupWindowClick != null && !isIntetntAdd) {
            popupWindowClick.close_window();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(courseAdapter != null){
            // Resets the adapter's subfolder mode before the dialog closes.
            courseAdapter.setSecondaryPage(false);
        }
        super.onDismiss(dialog);
    }


    @Override
    public void onRenameCommit(String filename) {
        // Puts the stored extension back, so "notes" with filetype pdf is sent as notes.pdf. An
        // empty name sends nothing, but the menu still closes and the dialog is still dismissed.
        if (!TextUtils.isEmpty(filename)) {
            CourseRequestUtil.getmInstance().onRenameCourse(shareDoc.getFileid(), filename + "." + shareDoc.getFiletype());
        }
        moreRenameLayoutView.setVisibility(View.GONE);
        dismiss();
    }

    @Override
    public void onRenameUi(boolean isShow) {
        // Hides the list panel while the rename view is shown.
        clCourse.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDelectCourse() {
        String message;
        // Only a file with filecategory 0 asks to delete; other files and all folders ask to
        // unbind.
        if (shareDoc.isFile()) {
            if (shareDoc.getFilecategory() == 0) {
                message = getActivity().getString(R.string.sure_delect_file_media);
            } else {
                message = getActivity().getString(R.string.sure_disbind_file_media);
            }
        } else {
            message = getActivity().getString(R.string.sure_disbind_file_media);
        }

        Tools.showDialog(getActivity(), R.string.remind, message, (dialog) -> {
                    if (moreRenameLayoutView != null) {
                        moreRenameLayoutView.setVisibility(View.GONE);
                    }
                    // Runs only after the user confirms. Media playing locally is stopped first.
                    if (shareDoc.isMedia() && TextUtils.equals(shareDoc.getFileid(), courseAdapter.getLocalFileId())) {
                        TKRoomManager.getInstance().stopShareMedia();
                    }

                    // Deleting the folder at the start of the in-use path clears that path, so it
                    // does not point at a removed folder.
                    if (!WhiteBoradManager.getInstance().getFileFolderIdList().isEmpty() && !shareDoc.isFile() && WhiteBoradManager.getInstance().getFileFolderIdList().get(0).equals(shareDoc.getFileid())) {
                        WhiteBoradManager.getInstance().getFileFolderIdList().clear();
                    }

                    // Category 0 is deleted from the room; other categories are unbound through
                    // CourseRequestUtil.
                    if (shareDoc.getFilecategory() == 0) {
                        WhiteBoradConfig.getsInstance().delRoomFile(shareDoc, RoomInfo.getInstance().getSerial(), RoomSession.isClassBegin);
                    } else {
                        CourseRequestUtil.getmInstance().onCancleBindCourse(shareDoc);
                    }
                }
        );

        // Runs at once, before the confirmation dialog is answered.
        moreRenameLayoutView.setVisibility(View.GONE);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from any earlier transaction first, so the reused instance can
            // be shown again. Any exception is printed rather than thrown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        // Rebuilt when the context changes, since the reused instance may be shown in a new
        // activity.
        if (courseAdapter == null || courseAdapter.mContext != getContext()) {
            courseAdapter = new SearchCourseAdapter(getContext(), currentDocList, R.layout.tk_class_course_item);
            // Choosing an item resets the files-only filter and the search before the item is
            // used.
            courseAdapter.setOnUpdateUseUiListener(doc -> {
                isOnlyShowFile = false;
                resetSearch();
                onlyShowFileUI();
                onUseCourse(doc);
            });

            courseAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tk_iv_course_more) {
                    // 显示更多操作
                    shareDoc = currentDocList.get(position);
                    int[] location = new int[2];

                    RecyclerView recyclerView = rvCourseList;
                    View listItem = getViewByPosition(recyclerView, position, (LinearLayoutManager) recyclerView.getLayoutManager() );
                    // The row may not be laid out; the menu is then not shown.
                    if (listItem == null) {
                        return;
                    }

                    listItem.getLocationOnScreen(location);
                    if (moreRenameLayoutView == null) {

                        Window window = getDialog().getWindow();
                        moreRenameLayoutView = new CourseMoreRenameLayoutView(getActivity(), isGuide);
                        moreRenameLayoutView.setDelectRenameLisitener(this);
                        window.addContentView(moreRenameLayoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        moreRenameLayoutView.setVisibility(View.VISIBLE);
                    }

                    // The menu is placed by the row's screen y and by the more button's width plus
                    // 27.
                    int spaceWidth = 27;
                    int width = listItem.findViewById(R.id.tk_iv_course_more).getWidth();
                    moreRenameLayoutView.setDialogLayout(spaceWidth + width, location[1]);
                    if (selectedType == TAB_TYPE_SOURCE_PERSONAL) {
                        // 个人资源(可重命名)
                        if (shareDoc.getFilename() != null && shareDoc.getFilename().length() > 0) {
                            // Offers the name without its last extension, for example
                            // report.v2.pdf gives report.v2.
                            if (shareDoc.getFilename().lastIndexOf(".") >= 0) {
                                moreRenameLayoutView.setFile(shareDoc.getUploadthirduserid(), shareDoc.getFilecategory(), shareDoc.getFilename().substring(0, shareDoc.getFilename().lastIndexOf(".")));
                            } else {
                                moreRenameLayoutView.setFile(shareDoc.getUploadthirduserid(), shareDoc.getFilecategory(), shareDoc.getFilename());
                            }
                        }
                    } else {
                        // For a file at the root of the personal or public tabs, the in-use folder
                        // path is cleared.
                        if (selectedType != TAB_TYPE_SOURCE_CLASS && shareDoc.isFile()) {
                            if (fileFolderIdTemporaryList.isEmpty()) {
                                WhiteBoradManager.getInstance().getFileFolderIdList().clear();
                            }
                        }
                        moreRenameLayoutView.setShareDoc(shareDoc, selectedType);
                    }
                } else {
                    // 进入文件夹内
                    if (currentDocList.size() <= position) {
                        return;
                    }

                    // Opening a folder pushes its id and title, sets pid to the id, hides the root
                    // header, and loads page one of the folder.
                    pid = currentDocList.get(position).getFileid();
                    pidTitles.add(currentDocList.get(position).getTitle());
                    fileFolderIdTemporaryList.add(currentDocList.get(position).getFileid());
                    courseAdapter.setSecondaryPage(true);

                    tv_title_file.setText(pidTitles.get(pidTitles.size()-1));
                    showClassRoot(false);
                    resetSecondaryPgae();
                    switchData();
                }
            });
        }

        rvCourseList.setAdapter(courseAdapter);
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * All tabs are set to normal and the fixed sizes (18 on a pad, 14 otherwise) before the
     * selected tab is enlarged and bolded.
     */
    private void switchType() {
        if (Tools.isPad(getContext())) {
            tv_title_class.setTextSize(18);
            tv_title_personal.setTextSize(18);
            tv_title_public.setTextSize(18);
        } else {
            tv_title_class.setTextSize(14);
            tv_title_personal.setTextSize(14);
            tv_title_public.setTextSize(14);
        }
        tv_title_class.setTextColor(getContext().getColor(R.color.color_ccffffff));
        tv_title_personal.setTextColor(getContext().getColor(R.color.color_ccffffff));
        tv_title_public.setTextColor(getContext().getColor(R.color.color_ccffffff));
        tv_title_class.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_title_personal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_title_public.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvUse.setVisibility(View.GONE);
        ivArrow.setVisibility(View.GONE);
        clUseCourse.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);

        switch (selectedType) {
            case TAB_TYPE_SOURCE_CLASS:
                // 班级资源
                if (Tools.isPad(getContext())) {
                    tv_title_class.setTextSize(22);
                } else {
                    tv_title_class.setTextSize(18);
                }
                // The add icon appears only on the class tab, only when room uploads are open, and
                // only for teachers.
                if (RoomInfo.getInstance().getOpen_uploadfile() == 1) {
                    ivAdd.setVisibility(TKUserUtil.mySelf_isTeacher() ? View.VISIBLE : View.GONE);
                }
                tv_title_class.setTextColor(getContext().getColor(R.color.white));
                tv_title_class.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The in-use panel is part of the class tab only.
                tvUse.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.VISIBLE);
                clUseCourse.setVisibility(View.VISIBLE);
                break;
            case TAB_TYPE_SOURCE_PERSONAL:
                // 个人资源
                if (Tools.isPad(getContext())) {
                    tv_title_personal.setTextSize(22);
                } else {
                    tv_title_personal.setTextSize(18);
                }
                tv_title_personal.setTextColor(getContext().getColor(R.color.white));
                tv_title_personal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case TAB_TYPE_SOURCE_PUBLIC:
                // 公有资源
                if (Tools.isPad(getContext())) {
                    tv_title_public.setTextSize(22);
                } else {
                    tv_title_public.setTextSize(18);
                }
                smartRefreshLayout.setVisibility(View.VISIBLE);
                tv_title_public.setTextColor(getContext().getColor(R.color.white));
                tv_title_public.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    // 重置全部
    private void resetAll() {
        index = "";
        pid = "";
        key = "";

        // Needs courseAdapter to exist, since resetSearch uses it without a check.
        resetSearch();
        isOnlyShowFile = false;
        onlyShowFileUI();
        currentDocList.clear();

        pidTitles.clear();
        fileFolderIdTemporaryList.clear();
        if (courseAdapter != null) {
            courseAdapter.setSelectedType(selectedType);
            courseAdapter.setUsedFileId(false, "");
            courseAdapter.setSecondaryPage(false);
        }

        // The load-more footer may be in no-more-data state from an earlier list; it is reset
        // here.
        smartRefreshLayout.resetNoMoreData();
        showClassRoot(true);
        setFileFolderTitle();
        switchType();
    }

    // 重置搜索内容
    private void resetSearch() {
        key = "";
        // Setting empty text also makes the text watcher hide the clear icon.
        etCourse.setText("");
        etCourse.clearFocus();
        courseAdapter.setSearchKey("");
        ivClearSearch.setVisibility(View.GONE);
    }

    // 重置子目录数据
    private void resetSecondaryPgae() {
        // 切换子目录，重置数据
        resetSearch();
        smartRefreshLayout.resetNoMoreData();

        index = "";
        key = "";
        isOnlyShowFile = false;
        onlyShowFileUI();
        setFileFolderTitle();
        currentDocList.clear();
    }

    // 重置基本数据
    private void resetData() {
        index = "";
        pid = "";
        key = "";
        pidTitles.clear();
        fileFolderIdTemporaryList.clear();
        setFileFolderTitle();
    }

    // 展示根目录或是子目录
    private void showClassRoot(boolean isShow) {
        // The root view shows both tab headers and the in-use panel. Inside a folder, the folder
        // bar shows instead, and the second header stays only on the class tab.
        if (isShow) {
            llyt_file.setVisibility(View.GONE);
            cl_title1.setVisibility(View.VISIBLE);
            cl_title2.setVisibility(View.VISIBLE);
            tvUse.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
            clUseCourse.setVisibility(View.VISIBLE);
        } else {
            llyt_file.setVisibility(View.VISIBLE);
            if (selectedType == TAB_TYPE_SOURCE_CLASS) {
                cl_title2.setVisibility(View.VISIBLE);
            } else {
                cl_title2.setVisibility(View.GONE);
            }
            cl_title1.setVisibility(View.GONE);
            tvUse.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
            clUseCourse.setVisibility(View.GONE);
        }
    }

    // 按当前资源类型加载数据
    private void switchData() {
        // The class tab uses the room file request; personal and public share one request, told
        // apart by selectedType.
        switch (selectedType) {
            case TAB_TYPE_SOURCE_CLASS:
                // 班级课程源
                getRoomFile();
                break;
            case TAB_TYPE_SOURCE_PERSONAL:
            case TAB_TYPE_SOURCE_PUBLIC:
                // 个人、公有课程源
                CourseRequestUtil.getmInstance().onGetCourse(key, index, pageNum, pid, selectedType);
                break;

        }
    }

    // 设置文件夹路径
    private void setFileFolderTitle() {

        if (null == tv_file_folder_title) {
            return;
        }

        // getString needs an attached fragment, and onDestroyView can call this after detach.
        if (!isAdded()) {
            return;
        }

        SpannableString spanString1 = new SpannableString(getString(R.string.current_pos) + ":" + getString(R.string.dir_root));
        SpannableString spanString3 = null;
        SpannableString spanString2 = null;
        // No titles shows root only, one or two show root/A or root/A/B, and more show
        // root/.../Y/Z with the last two titles.
        if(pidTitles.size()>0){
            if(pidTitles.size()==1){
                if (pidTitles.get(0) != null) {
                    spanString3 = new SpannableString(pidTitles.get(0));
                }
            }else if(pidTitles.size()==2){
                spanString3 = new SpannableString(pidTitles.get(0)+"/"+pidTitles.get(1));
            } else {
                spanString2 = new SpannableString("...");
                spanString3 = new SpannableString(pidTitles.get(pidTitles.size()-2)+"/"+pidTitles.get(pidTitles.size()-1));
            }
        }

        if(spanString3 != null){
            // The span from offset 5 to the end of the first part jumps back to the root.
            spanString1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    resetAll();
                    switchData();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(Color.GRAY);
                }
            }, 5, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString1.setSpan(new ForegroundColorSpan(Color.GRAY), 5, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The title before "/" in the last part goes up one level, the same as the back
            // button. For [A,B,C] tapping B pops C and reloads B.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if(fileFolderIdTemporaryList.size() <=1){
                        resetAll();
                    }else{
                        fileFolderIdTemporaryList.remove(fileFolderIdTemporaryList.size()-1);   // 为了退、裁剪列表准确性，数值变更后再做重构处理（不可前置）
                        courseAdapter.setSecondaryPage(true);
                        pid = fileFolderIdTemporaryList.get(fileFolderIdTemporaryList.size()-1);

                        if(pidTitles.size()>0){pidTitles.remove(pidTitles.size()-1);}
                        if(pidTitles.size()>0){tv_title_file.setText(pidTitles.get(pidTitles.size()-1));}

                        resetSecondaryPgae();
                    }
                    switchData();
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(Color.GRAY);
                }
            };

            int spaceIndex = spanString3.toString().indexOf("/");
            // With a single title there is no "/", so only the root part is clickable.
            if(spaceIndex != -1){
                spanString3.setSpan(new ForegroundColorSpan(Color.GRAY), 0, spaceIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spanString3.setSpan(clickableSpan, 0, spaceIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        SpannableStringBuilder spanText = new SpannableStringBuilder(spanString1);
        if(spanString2 != null){
            spanText.append("/");
            spanText.append(spanString2);
        }
        if(spanString3 != null){
            spanText.append("/");
            spanText.append(spanString3);
        }

        if(tv_file_folder_title != null){
            // ClickableSpan gets taps only with LinkMovementMethod; the transparent highlight
            // hides the press colour.
            tv_file_folder_title.setMovementMethod(LinkMovementMethod.getInstance());
            tv_file_folder_title.setText(spanText);
            tv_file_folder_title.setHighlightColor(Color.TRANSPARENT);
        }
    }

    // 当前选择的文件夹下的课件标识
    private void setUsedFile() {
        // Marks the in-use row only on the class tab at the root; in a folder the mark is cleared.
        if (selectedType != TAB_TYPE_SOURCE_CLASS) {
            return;
        }

        if (!fileFolderIdTemporaryList.isEmpty()) {
            courseAdapter.setUsedFileId(false, "");
            return;
        }

        ShareDoc fileDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
        ShareDoc mediaFile = WhiteBoradManager.getInstance().getCurrentMediaDoc();
        ArrayList<String> folderPath = WhiteBoradManager.getInstance().getFileFolderIdList();
        // Uses the document's id when the document is non-null, otherwise the media id.
        String currentId = fileDoc != null ? fileDoc.getFileid() : (mediaFile != null ? mediaFile.getFileid() : "");
        boolean isCurrentDocumentInDirectory = false;
        String currentDoc = currentId;

        for (int i = 0; i < currentDocList.size(); i++) {
            ShareDoc itemDoc = currentDocList.get(i);
            String itemDocId = itemDoc.getFileid();
            // A file matching the current id is marked as used. A folder matching the first id of
            // the in-use path is marked instead, so the folder holding the document is
            // highlighted.
            if (itemDoc.isFile()) {
                if (TextUtils.equals(currentDoc, itemDocId)) {
                    isCurrentDocumentInDirectory = true;
                }
            } else {
                if (folderPath.size() > 0) {
                    String id = folderPath.get(0);
                    if (TextUtils.equals(itemDocId, id)) {
                        currentDoc = id;
                    }
                }
            }
        }
        courseAdapter.setUsedFileId(isCurrentDocumentInDirectory, currentDoc);
    }

    // 通过索引获取课程列表项视图
    private View getViewByPosition(RecyclerView recyclerView, int position, LinearLayoutManager layoutManager) {

        int firstItem = layoutManager.findFirstVisibleItemPosition();    //第一个可见位置
        int lastItem = firstItem + recyclerView.getChildCount() - 1;    //最后一个可见位置
        SearchCourseAdapter adapter = (SearchCourseAdapter)recyclerView.getAdapter();
        if(adapter == null){
            return null;
        }

        // Positions outside the visible range are used directly as a child index.
        if (position < firstItem || position > lastItem) {
            return recyclerView.getChildAt(position);
        } else {
            return recyclerView.getChildAt(position - firstItem);
        }
    }

    private void getRoomFile() {
        TKLiveApi.getInstance().requestRoomFile(new TKBaseResponseCallBack() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                ShareDocWrapper shareDocWrapper = gson.fromJson(data, ShareDocWrapper.class);

                // isLastPage 1 puts the footer in no-more-data state.
                if (shareDocWrapper.getIsLastPage() == 1) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                // Stores the next cursor for onLoadMore.
                currentIndex = shareDocWrapper.getIndex();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // The first page at the root goes into the manager's doc list, and the whole list
                // is shown again. Other pages and folders go to refreshClassFile.
                if (fileFolderIdTemporaryList.isEmpty() && TextUtils.isEmpty(index)) {
                    List<ShareDoc> list = shareDocWrapper.getRoomfile();
                    if (list != null && list.size() > 0) {
                        for (ShareDoc item : list) {
                            // Each room file starts on page 1, with its media flag taken from its
                            // isMedia value.
                            item.setCurrentPage(1);
                            item.setMedia(item.getIsMedia());
                            WhiteBoradManager.getInstance().addDocList(item);
                        }
                    }
                    onUpdateRvCourse(getContext(), WhiteBoradManager.getInstance().getDocList(), 0);
                } else {
                    refreshClassFile(shareDocWrapper);
                }

                setUsedFile();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        }, key, index, pageNum, pid);
    }

    /**
     * Ignored once the dialog is gone. An empty cursor means the first page and replaces the list;
     * otherwise the page is appended.
     */
    private void refreshClassFile(ShareDocWrapper shareDocWrapper) {
        if (getContext() == null || !getDialog().isShowing()) {
            return;
        }
        if (TextUtils.isEmpty(index)) {
            currentDocList.clear();
        }
        currentDocList.addAll(shareDocWrapper.getRoomfile());
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void fileUpSuccess() {
        // After an upload the class list is shown again from the config's doc list.
        onUpdateRvCourse(getContext(), WhiteBoradConfig.getsInstance().getDocList(), 0);
    }

    /**
     * this.index is the cursor of the request just answered; the index argument is the next
     * cursor. An empty request cursor replaces the list; otherwise the page is appended.
     */
    @Override
    public void onSuccess(List<SearchCourseBean> list, String index, int isLastPage, int total) {
        if (getContext() == null || !getDialog().isShowing()) {
            return;
        }

        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (isLastPage == 1) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        if (TextUtils.isEmpty(this.index)) {
            currentDocList.clear();
        }

        currentIndex = index;
        currentDocList.addAll(list);
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(boolean isFailed, String errString) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // A failure is handled like an empty page, with isLastPage 0, so load more stays possible.
        onSuccess(new ArrayList<>(), "", 0, 0);
    }

    @Override
    public void onBindSuccess() {
        if (courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
        // Closes the more menu after a bind or unbind succeeds.
        moreRenameLayoutView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh starts again from the first page.
        this.index = "";
        switchData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load more sends the cursor saved from the last response.
        this.index = currentIndex;
        switchData();
    }

    public SpannableString onSetKeyColor(String className) {
        // Colours the first place where the given text occurs in the result string, for example
        // "12" for a count of 12.
        String text = getString(R.string.tk_tv_course_result, classDocList.size());
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.tk_course_state)), text.indexOf(className), text.indexOf(className) + className.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanText;
    }

    @Override
    public void dismiss() {
        // Does nothing when the fragment is not attached. dismissAllowingStateLoss avoids an
        // exception after the activity has saved its state.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    public void updateMediaDoc(String id) {
        // "-1" clears the current media doc. The adapter always gets the id.
        if(TextUtils.equals(id, "-1")){
            WhiteBoradConfig.getsInstance().setCurrentMediaDoc(new ShareDoc());
        }
        if (courseAdapter != null) {
            courseAdapter.setLocalfileid(id);
        }
    }

    public void setWhiteBroadView(RelativeLayout whiteBroadView){
        // A snapshot is taken only once the view has a size. The next onUpdateRvCourse hands it to
        // the adapter.
        if(whiteBroadView.getWidth() > 0 && whiteBroadView.getHeight() > 0){
            whiteBroad = ViewUtils.viewConversionBitmap(whiteBroadView);
        }
    }

    public void changDocData(ShareDoc shareDoc){
        if(classDocList == null || shareDoc == null){
            return;
        }
        // Replaces the first entry with the same file id in place, keeping its position. The loop
        // stops at the first null entry or null id.
        for (int i = 0; i < classDocList.size(); i++) {
            if(classDocList.get(i) != null && classDocList.get(i).getFileid() != null){
                if (classDocList.get(i).getFileid().equals(shareDoc.getFileid())) {
                    classDocList.remove(i);
                    classDocList.add(i, shareDoc);
                    break;
                }
            }else{
                break;
            }
        }
    }

    public void notifyDataChangeOnlyAudioRoom() {
        classDocList = WhiteBoradConfig.getsInstance().getDocList();
        // In an audio-only room, mp4 entries are removed back to front so indices stay valid.
        if (RoomSession.isOnliyAudioRoom && classDocList != null && classDocList.size() != 0) {
            for (int i = classDocList.size() - 1; i >= 0; i--) {
                if ("mp4".equals(classDocList.get(i).getFiletype())) {
                    classDocList.remove(i);
                }
            }
        }

        if(courseAdapter != null){
            courseAdapter.notifyDataSetChanged();
        }
    }
}
