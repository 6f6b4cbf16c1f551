/*
 * A dialog fragment that lists the room's course documents, lets the user filter them by filename,
 * shows which file document and which media document are in use, and opens a popup for deleting or
 * renaming an entry. onCreateView inflates and wires the views, then fills the list through
 * onUpdateRvCourse. The search, cancel and upload-success paths call onUpdateRvCourse again, each
 * with a list and a mode: 0 is the full list, 1 is search just opened, 2 is search submitted.
 * onEmptySwitch sets the empty-state view to match that mode. One shared instance is kept in
 * mInstance, so the adapter, the lists and the view fields carry over between shows.
 */
package com.zalnotra.ui.dialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.bean.ShareDoc;
import com.talmeno.common.Packager;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.tools.ScreenScale;
import com.talmeno.utils.ChangeCourseFileUtil;
import com.talmeno.utils.SortFileUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.adapter.CourseAdapter;
import com.zalnotra.net.CourseRequestUtil;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.Tools;
import com.zalnotra.tools.ViewUtils;
import com.zalnotra.ui.view.CourseFunctionGuide;
import com.zalnotra.ui.view.CourseMoreRenameLayoutView;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.SharePreferencesHelper;
import com.zalnotra.utils.TabletDeviceUtil;
import com.velmeren.room.TKRoomManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener, as the rename popup's callback, as the adapter's in-use
 * callback, and as the upload-success listener registered at the end of onCreateView.
 */
public class CourseDialog extends DialogFragment implements View.OnClickListener, CourseMoreRenameLayoutView.onCourseDelectRenameLisitener, CourseAdapter.onUpdateUseUiLisitener, ChangeCourseFileUtil.uploadFileSuccess {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference
     * before the constructor has finished.
     */
    public static volatile CourseDialog mInstance;
    public ConstraintLayout cl_title1;
    public ConstraintLayout cl_title2;
    public int paddingTop;

    /**
     * Creates the dialog on the first call and returns that same object on every later call, so
     * state set on a previous show is still present when it is shown again.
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

    /**
     * Screen height taken from ScreenScale in onCreateView; it serves as the window height, the
     * panel height and the base for the list height.
     */
    public int hid;

    public View view;
    public ConstraintLayout clCourse;
    public ConstraintLayout clUseCourse;
    public LinearLayout llEmpty;
    public ImageView ivEmpty;
    public TextView tvEmpty, tvUploadFile;
    public TextView tvUse, tvUse1, tvUse2, tvSearchCommit, tvCancle, tvSearchResult;
    public ImageView ivUse1, ivUsedel1, ivUse2, ivUsedel2, ivArrow, ivClearSearch, ivSearch, ivAdd;
    public EditText etCourse;
    public RecyclerView courseList;
    public CourseAdapter courseAdapter;
    public CourseMoreRenameLayoutView moreRenameLayoutView;
    /**
     * Set to true just before switching to AddCourseDialog so that onDestroyView leaves the host
     * popup open; onCreateView resets it to false.
     */
    public boolean isIntetntAdd;
    public PopupWindowClick popupWindowClick;
    public Bitmap whiteBroad;//白板快照
    /**
     * The list last passed to onUpdateRvCourse, before sorting; the search filters it and the
     * in-use rows scroll by indexes into it.
     */
    public List<ShareDoc> classArrayList;
    public LinearLayoutManager linearLayoutManager;
    /**
     * When true, the in-use section is collapsed; the arrow and the in-use label flip it.
     */
    public boolean isTop = false;
    /**
     * Read from preferences in onActivityCreated and handed to the more/rename popup when that
     * popup is first built.
     */
    public boolean isGuide;
    /**
     * The row whose more icon was tapped last; the delete and rename callbacks act on this
     * document.
     */
    public ShareDoc moreFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, themed with the app's alert dialog style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    //刷新课程列表
    public void onUpdateRvCourse(Context mContext, List<ShareDoc> docArrayList, int searchKeyMode) {
        //刷新正在使用的课件和白板
        onUseCourse(WhiteBoradManager.getInstance().getCurrentFileDoc(), WhiteBoradManager.getInstance().getCurrentMediaDoc());
        // Keeps the unsorted list as passed in, while the adapter receives the result of toSort.
        this.classArrayList = docArrayList;
        List<ShareDoc> shareDocList = SortFileUtil.getInstance().toSort(1, false, docArrayList, true);
        // A new adapter is built when there is none yet or when its context is not the fragment's
        // current context.
        if (courseAdapter == null || !(courseAdapter.mContext == getContext())) {
            //适配器
            courseAdapter = new CourseAdapter(getContext(), shareDocList, R.layout.tk_class_course_item);
        } else {
            // This is a reference comparison: when the adapter holds a different list object, its
            // contents are replaced in place with the sorted list, so the adapter keeps the same
            // list reference.
            if (!(courseAdapter.getDocArrayList() == this.classArrayList)) {
                courseAdapter.getDocArrayList().clear();
                courseAdapter.getDocArrayList().addAll(shareDocList);
            }
        }
        // The whiteboard snapshot, if one was captured, goes to the adapter again on every
        // refresh.
        if (whiteBroad != null) {
            courseAdapter.setWhiteBroad(whiteBroad);
        }
        // Attaches the adapter only once, when the recycler has none; courseList is still null
        // before onCreateView runs.
        if (courseList != null && courseList.getAdapter() == null) {
            courseList.setAdapter(courseAdapter);
        }
        // The result-count line stays visible only in mode 2, after a submitted search.
        if (searchKeyMode != 2 && tvSearchResult != null) {
            tvSearchResult.setVisibility(View.GONE);
        }
        //刷新列表
        courseAdapter.notifyDataSetChanged();
        //判断是否是空视图
        if (llEmpty != null && (mContext != null)) {
            // The empty view can show only on tablet devices and only for role 0, or for roles 2
            // and 6 when image-course upload is enabled. In mode 2 it shows when no documents
            // remain; in the other modes it shows when at most one remains. For example, a
            // one-item list in mode 0 still shows it.
            if (TabletDeviceUtil.isTabletDevice(mContext)) {
                if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
                    llEmpty.setVisibility(shareDocList.size() > (searchKeyMode == 2 ? 0 : 1) ? View.GONE : View.VISIBLE);
                } else if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
                    llEmpty.setVisibility(View.GONE);
                } else if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 6) {
                    if (RoomControler.isShowUploadImageCourse()) {
                        llEmpty.setVisibility(shareDocList.size() > (searchKeyMode == 2 ? 0 : 1) ? View.GONE : View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            } else {
                llEmpty.setVisibility(View.GONE);
            }

        }
        //设置上传按钮
        if ((llEmpty != null && llEmpty.getVisibility() == View.VISIBLE) && (TKRoomManager.getInstance().getMySelf().getRole() == 4)) {
            tvUploadFile.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the adapter lazily, filling classArrayList from the config's document list if it is
     * unset. Once the adapter exists it is returned as is, whatever context is passed.
     */
    public CourseAdapter getCourseAdapter(Context mContext) {
        if (courseAdapter == null) {
            if (null == classArrayList) {
                classArrayList = WhiteBoradConfig.getsInstance().getDocList();
            }
            courseAdapter = new CourseAdapter(mContext, classArrayList, R.layout.tk_class_course_item);
        }
        return courseAdapter;
    }

    //弹窗显示和隐藏控制
    public void closeWindow(boolean isShow) {
        if (isShow) {
            if (popupWindowClick != null) {
                popupWindowClick.show_window();
            }
        } else {
            if (popupWindowClick != null) {
                popupWindowClick.close_window();
            }
        }
    }

    /**
     * Callbacks supplied by the host. This dialog only calls show_window and close_window itself,
     * and passes the whole object on to AddCourseDialog.
     */
    public interface PopupWindowClick {
        void show_window();

        void close_window();

        void take_photo();

        void choose_photo();

        void chooseFile();
    }

    public void setPopupWindowClick(PopupWindowClick popupWindowClick) {
        this.popupWindowClick = popupWindowClick;
    }

    //设置白板快照
    public void setWhiteBroadView(RelativeLayout whiteBroadView) {
        // Renders the given view into a bitmap now; later refreshes hand that bitmap to the
        // adapter.
        this.whiteBroad = ViewUtils.viewConversionBitmap(whiteBroadView);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes this fragment in its own committed transaction first, because the shared
        // instance may still be attached from an earlier show and show() would otherwise fail. Any
        // exception is printed and swallowed, so a failed show leaves the dialog hidden and does
        // not crash.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Dismisses only while attached to a fragment manager, and allows state loss so that
        // dismissing after the host has saved its state does not throw.
        if (getFragmentManager() != null)
            dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup lived in the window being torn down, so the reference is dropped; the next tap
        // on a more icon builds a fresh one.
        moreRenameLayoutView = null;
        // The host popup is closed on teardown unless the dialog is being replaced by the
        // add-course dialog.
        if (popupWindowClick != null && !isIntetntAdd) {
            popupWindowClick.close_window();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tk_fragment_course_dialog, container, false);
        // The scale key combines the class name with the root view's id.
        ScreenScale.scaleView(view, "CourseDialog" + view.getId());
        hid = ScreenScale.getScreenHeight();
        isIntetntAdd = false;
        clCourse = view.findViewById(R.id.tk_cl_course);
        clCourse.setBackgroundResource(R.color.tk_tv_course_bg);
        cl_title1 = view.findViewById(R.id.cl_title1);
        cl_title2 = view.findViewById(R.id.cl_title2);
        clUseCourse = view.findViewById(R.id.tk_cl_use_course);
        clUseCourse.setBackgroundResource(R.drawable.tk_bg_b37f59c5_6);
        llEmpty = view.findViewById(R.id.tk_ll_empty);
        ivEmpty = view.findViewById(R.id.tk_iv_empty);
        tvEmpty = view.findViewById(R.id.tk_tv_empty);
        tvUse = view.findViewById(R.id.tk_tv_use);
        ivUse1 = view.findViewById(R.id.tk_iv_use1);
        ivUsedel1 = view.findViewById(R.id.tk_iv_use_del1);
        tvUse1 = view.findViewById(R.id.tk_tv_use1);
        tvUse2 = view.findViewById(R.id.tk_tv_use2);
        ivUsedel2 = view.findViewById(R.id.tk_iv_use_del2);
        ivUse2 = view.findViewById(R.id.tk_iv_use2);
        ivArrow = view.findViewById(R.id.page_iv_arrow);

        etCourse = view.findViewById(R.id.tk_et_course);
        ivClearSearch = view.findViewById(R.id.tk_iv_course_clear_search);
        tvCancle = view.findViewById(R.id.tv_course_search_cancle);
        tvSearchCommit = view.findViewById(R.id.tv_course_search_commit);
        tvSearchResult = view.findViewById(R.id.tk_tv_course_search_result);
        ivAdd = view.findViewById(R.id.tk_iv_course_add);
        // Only role 0 sees the add button.
        ivAdd.setVisibility(TKRoomManager.getInstance().getMySelf().getRole() == 0 ? View.VISIBLE : View.GONE);
        ivSearch = view.findViewById(R.id.tk_iv_course_search);
        tvUploadFile = view.findViewById(R.id.tk_tv_upload_file);

        ivAdd.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        tvUse1.setOnClickListener(this);
        tvUse2.setOnClickListener(this);
        tvUse.setOnClickListener(this);
        ivUsedel1.setOnClickListener(this);
        ivUsedel2.setOnClickListener(this);
        ivClearSearch.setVisibility(View.GONE);
        ivClearSearch.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        tvSearchCommit.setOnClickListener(this);
        tvUploadFile.setOnClickListener(this);
        // Every touch on the root is consumed. If the more/rename popup is visible, the first
        // touch only hides it. Otherwise, a touch outside the course panel dismisses the dialog.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (moreRenameLayoutView != null && moreRenameLayoutView.getVisibility() == View.VISIBLE) {
                    moreRenameLayoutView.setVisibility(View.GONE);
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

                // The clear icon is shown while the field has text and hidden once it is empty;
                // visibility is changed only when it differs.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (ivClearSearch.getVisibility() != View.VISIBLE) {
                        ivClearSearch.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivClearSearch.getVisibility() != View.GONE) {
                        ivClearSearch.setVisibility(View.GONE);
                    }
                }
            }
        });
        etCourse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action hides the keyboard and runs the search. Enter key
                // events are consumed so they trigger nothing else. Any other action returns false
                // so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.hideKeyBoard(getContext(), etCourse);
                    onSearchClick();
                    return true;
                } else {
                    if (null != event) {
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_ENTER:
                                return true;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            }
        });
        courseList = view.findViewById(R.id.tk_rv_course_list);
        //布局管理器
        linearLayoutManager = new LinearLayoutManager(getContext());
        courseList.setLayoutManager(linearLayoutManager);
        // Runs on every layout pass and is never removed. It stretches the list down to the screen
        // bottom by setting its height to hid minus its top in the window; with hid 1600 and a top
        // of 300, the height becomes 1300.
        courseList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                courseList.getLocationInWindow(location); //获取在当前窗口内的绝对坐标 
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) courseList.getLayoutParams();
                params.height = hid - location[1];
                courseList.setLayoutParams(params);
            }
        });
        // Puts the empty view into its non-search state before the first fill.
        onEmptySwitch(false, 0);
        //刷新列表
        onUpdateRvCourse(getContext(), WhiteBoradConfig.getsInstance().getDocList(), 0);

        // The adapter exists here because onUpdateRvCourse, just above, creates it when missing.
        courseAdapter.setOnUpdateUseUiLisitener(this);
        //点击事件监听
        courseAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, final int position) {
                // Within a row, only taps on the more icon are handled.
                if (view.getId() == R.id.tk_iv_course_more) {//显示更多操作和重命名
                    // Positions index the adapter's own list, which holds the rows in their shown
                    // order.
                    moreFile = courseAdapter.getDocArrayList().get(position);
                    int[] locations = new int[2];
                    // Maps the adapter position to an on-screen row view; if no view is found, the
                    // popup is not shown.
                    View itemView = getViewByPosition(courseList, position, (LinearLayoutManager) courseList.getLayoutManager());
                    if (itemView == null) {
                        return;
                    }
                    itemView.getLocationOnScreen(locations);
                    // The popup is added to the dialog window once and afterwards only made
                    // visible again; onDestroyView clears the reference.
                    if (moreRenameLayoutView == null) {
                        Window window = getDialog().getWindow();
                        moreRenameLayoutView = new CourseMoreRenameLayoutView(getActivity(), isGuide);
                        moreRenameLayoutView.setDelectRenameLisitener(CourseDialog.this);
                        window.addContentView(moreRenameLayoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        moreRenameLayoutView.setVisibility(View.VISIBLE);
                    }

                    int width = itemView.findViewById(R.id.tk_iv_course_more).getWidth();
                    // The horizontal offset is the more icon's width plus 27 px, and the vertical
                    // position is the row's top on screen.
                    moreRenameLayoutView.setDialogLayout(width + 27, locations[1]);
                    //改动过的文件名字
                    if (moreFile.getFilename() != null && (moreFile.getFilename().length()) > 0) {
                        // The name is cut at the last dot, so "report.v2.pdf" is shown as
                        // "report.v2"; a name without a dot is passed whole. onRenameCommit
                        // appends the file type again.
                        if (moreFile.getFilename().lastIndexOf(".") >= 0) {
                            moreRenameLayoutView.setFilecategory(moreFile.getUploadthirduserid(), moreFile.getFilecategory(), moreFile.getFilename().substring(0, moreFile.getFilename().lastIndexOf(".")));

                        } else {
                            moreRenameLayoutView.setFilecategory(moreFile.getUploadthirduserid(), moreFile.getFilecategory(), moreFile.getFilename());
                        }
                    }
                }
            }

        });
        courseAdapter.setSearchKey("");//格式初始化
        // After registration, an upload success calls fileUpSuccess, which reloads the full list.
        ChangeCourseFileUtil.setUploadSuccess(this);
        return view;
    }

    /**
     * Converts an adapter position into a child index by subtracting the first visible position;
     * with rows 5 onward visible, position 7 maps to child 2. Returns null when the recycler has
     * no adapter.
     */
    private View getViewByPosition(RecyclerView recyclerView, int position, LinearLayoutManager
            linearLayoutManager) {
        final int firstListItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        final int lastListItemPosition = firstListItemPosition + recyclerView.getChildCount() - 1;
        CourseAdapter adapter = (CourseAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return null;
        }
        if (position < firstListItemPosition || position > lastListItemPosition) {
            return recyclerView.getChildAt(position);
        } else {
            final int childIndex = position - firstListItemPosition;
            return recyclerView.getChildAt(childIndex);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the window transparent with no dimming, as wide as the screen and hid tall,
        // anchored bottom-right. FLAG_NOT_TOUCH_MODAL passes touches outside the window on to
        // windows behind it; the assignment replaces any flags set before.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0f;
        // The preference value is kept for the more/rename popup, which receives it when it is
        // built.
        isGuide = SharePreferencesHelper.get(getActivity(), "courseFunctionGuide", false);
        if (isGuide) {
            lp.width = ScreenScale.getScreenWidth();
            lp.height = hid;
        } else {
            lp.width = ScreenScale.getScreenWidth();
            lp.height = hid;
        }
        lp.windowAnimations = R.style.three_popup_animation;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        window.setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The panel takes 442/1024 of the screen width, so a 2048 px wide screen gives 884 px, and
        // it is hid tall. The cast relies on the panel's parent being a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clCourse.getLayoutParams();
        layoutParams.width = ScreenScale.getScreenWidth() * 442 / 1024;
        layoutParams.height = hid;
        clCourse.setLayoutParams(layoutParams);

        //添加课程引导
        if (!SharePreferencesHelper.get(getActivity(), "courseFunctionGuide", false)) {
            if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
                return;
            }
            ivSearch.post(new Runnable() {
                @Override
                public void run() {

                    Window window = getDialog().getWindow();
                    CourseFunctionGuide guide = new CourseFunctionGuide(getActivity(), (clCourse.getTop()) + ivSearch.getTop());
                    window.addContentView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    guide.setOnDismisslistener(new CourseFunctionGuide.onDismisslistener() {
                        @Override
                        public void onDismiss() {
                        }
                    });

                }
            });

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Records the event, hands the host's popup callbacks to the add dialog, marks the switch
        // so teardown keeps the popup open, then dismisses this dialog and shows AddCourseDialog
        // on the same fragment manager.
        if (id == R.id.tk_iv_course_add || id == R.id.tk_tv_upload_file) {
            AliYunBuryingPoint.BuryingPointEvent("android_tool_002");
            AddCourseDialog.getInstance().setPopupWindowClick(popupWindowClick);
            isIntetntAdd = true;
            dismiss();
            AddCourseDialog.getInstance().show(this.getFragmentManager(), AddCourseDialog.class.getName());
        } else if (id == R.id.tk_iv_course_search) {//点击搜索按钮
            // Enters search mode: the search title bar replaces the normal one and the in-use
            // section is hidden. The text and classArrayList are cleared in place and the list is
            // refreshed in mode 1, so it stays empty until a search is submitted.
            cl_title1.setVisibility(View.GONE);
            cl_title2.setVisibility(View.VISIBLE);
            tvUse.setVisibility(View.GONE);
            clUseCourse.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
            etCourse.setText("");
            classArrayList.clear();
            courseAdapter.setSearchKey("");
            onEmptySwitch(true, 1);
            onUpdateRvCourse(getContext(), classArrayList, 1);
        } else if (id == R.id.tv_course_search_cancle) {//点击取消按钮
            // Leaves search mode, restores the normal title and in-use section, and reloads the
            // config's full list in mode 0.
            cl_title2.setVisibility(View.GONE);
            cl_title1.setVisibility(View.VISIBLE);
            tvUse.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);

            clUseCourse.setVisibility(View.VISIBLE);
            classArrayList.clear();
            courseAdapter.setSearchKey("");//格式初始化
            onEmptySwitch(false, 0);
            onUpdateRvCourse(getContext(), WhiteBoradConfig.getsInstance().getDocList(), 0);
        } else if (id == R.id.tv_course_search_commit) {//点击提交按钮
            onSearchClick();
        } else if (id == R.id.tk_iv_course_clear_search) {//清除搜索栏
            etCourse.setText("");
            courseAdapter.setSearchKey("");
            ivClearSearch.setVisibility(View.GONE);
        } else if (id == R.id.page_iv_arrow || id == R.id.tk_tv_use) {
            // The section toggles only when at least one in-use document has a filename; otherwise
            // the tap is ignored.
            ShareDoc currentFileDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
            ShareDoc currentMediaDoc = WhiteBoradManager.getInstance().getCurrentMediaDoc();
            if (TextUtils.isEmpty(currentFileDoc.getFilename()) && TextUtils.isEmpty(currentMediaDoc.getFilename())) {
                return;
            }
            isTop = !isTop;
            ivArrow.setImageResource(isTop ? R.drawable.tk_icon_course_xiala_default : R.drawable.tk_icon_course_up_default);

            clUseCourse.setVisibility(isTop ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tk_iv_use_del1) {//删除正在使用课件
            // Before class begins anyone may remove it; once class has begun, only a user who can
            // draw may.
            if (!RoomSession.isClassBegin) {//未上课
            } else {//上课了
                if (!(TKRoomManager.getInstance().getMySelf().isCanDraw())) {
                    return;
                }
            }
            // The current file is replaced by the blank share doc. During class it is published to
            // everyone as a ShowPage message; before class the change stays local.
            ShareDoc doc = WhiteBoradManager.getInstance().getmBlankShareDoc();
            if (RoomSession.isClassBegin) {
                JSONObject obj = new JSONObject();
                obj = Packager.pageSendData(doc);
                //同步白板
                if (TKRoomManager.getInstance().getMySelf().isCanDraw()) {
                    TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", "__all", obj.toString(), true, null, null);
                }
            } else {
                WhiteBoradConfig.getsInstance().localChangeDoc(doc);
            }
            onUseCourse(doc, WhiteBoradManager.getInstance().getCurrentMediaDoc());
            courseAdapter.notifyDataSetChanged();
        } else if (id == R.id.tk_iv_use_del2) {//删除正在使用媒体
            if (!RoomSession.isClassBegin) {//未上课
            } else {//上课了
                if (!(TKRoomManager.getInstance().getMySelf().isCanDraw())) {
                    return;
                }
            }
            // For MP4 media, sharing is stopped, the VideoWhiteboard message is deleted, and when
            // in full screen the FullScreen message is deleted with type stream_media. Other media
            // only stops sharing. The in-use rows then show an empty media doc.
            if (Tools.isMp4(WhiteBoradManager.getInstance().getCurrentMediaDoc().getFiletype())) {
                TKRoomManager.getInstance().stopShareMedia();
                TKRoomManager.getInstance().delMsg("VideoWhiteboard", "VideoWhiteboard", "__all", null);
                JSONObject data = new JSONObject();
                try {
                    data.put("fullScreenType", "stream_media");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (RoomSession.fullScreen) {
                    TKRoomManager.getInstance().delMsg("FullScreen", "FullScreen", "__all", data.toString());
                }
            } else {
                TKRoomManager.getInstance().stopShareMedia();
            }
            onUseCourse(WhiteBoradManager.getInstance().getCurrentFileDoc(), new ShareDoc());
            courseAdapter.notifyDataSetChanged();
        } else if (id == R.id.tk_tv_use1) {//定位课件使用
            // The tag holds the file id set by onUseCourse. The first row with a matching id is
            // scrolled to the top of the list; if several rows match, the last match decides.
            for (int i = 0; i < classArrayList.size(); i++) {
                if (classArrayList.get(i).getFileid() == ((long) tvUse1.getTag())) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        } else if (id == R.id.tk_tv_use2) {//定位媒体使用
            for (int i = 0; i < classArrayList.size(); i++) {
                if (classArrayList.get(i).getFileid() == ((long) tvUse2.getTag())) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        }
    }

    @Override
    public void fileUpSuccess() {
        //刷新列表
        onUpdateRvCourse(getContext(), WhiteBoradConfig.getsInstance().getDocList(), 0);
    }

    //切换空视图
    public void onEmptySwitch(boolean isSearch, int currentSearchMode) {
        // Users other than role 0 see no empty-state image, text or upload button. For role 0, a
        // search shows the search image, and mode 1 hides the image altogether. The text is chosen
        // by mode, and the upload button appears only on a pad outside search.
        if (TKRoomManager.getInstance().getMySelf().getRole() != 0) {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            tvUploadFile.setVisibility(View.GONE);
        } else {
            ivEmpty.setImageResource(isSearch ? R.drawable.tk_cloud_search_none : R.drawable.tk_course_none);
            ivEmpty.setVisibility(isSearch && currentSearchMode == 1 ? View.GONE : View.VISIBLE);
            tvEmpty.setText(isSearch ? (currentSearchMode == 1 ? R.string.tk_not_search_course1 : R.string.tk_not_search_course) : R.string.tk_not_course);
            //隐藏上传按钮
            if (Tools.isPad(getContext())) {
                tvUploadFile.setVisibility(isSearch ? View.GONE : View.VISIBLE);
            } else {
                tvUploadFile.setVisibility(View.GONE);
            }
        }


    }

    //提交搜索
    private void onSearchClick() {
        // An empty key only hides the keyboard. Otherwise, documents whose filename does not
        // contain the key (case-sensitive) are removed in place, and i-- revisits the shifted
        // index. For [a.pdf, b.mp4, ab.ppt] with key "a", b.mp4 is removed and two documents
        // remain.
        String searchKey = etCourse.getText().toString();
        KeyBoardUtil.hideKeyBoard(getContext(), etCourse);
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        classArrayList = WhiteBoradConfig.getsInstance().getDocList();
        for (int i = 0; i < classArrayList.size(); i++) {
            if (!(classArrayList.get(i).getFilename().contains(searchKey))) {
                classArrayList.remove(i);
                i--;
            }
        }
        //搜索设置搜索字
        courseAdapter.setSearchKey(searchKey);
        onEmptySwitch(true, 2);
        onUpdateRvCourse(getContext(), classArrayList, 2);
        tvSearchResult.setVisibility(View.VISIBLE);
        // The count, as text, is passed as the key, so the number inside the result sentence is
        // the part that gets colored.
        tvSearchResult.setText(onSetKeyColor("" + classArrayList.size()));
    }

    //搜索结果设置颜色
    public SpannableString onSetKeyColor(String searchKey) {
        // Formats the result sentence with the current count and colors the first occurrence of
        // the given text; with a count of 12, the first "12" in the sentence is colored.
        String str = getString(R.string.tk_tv_course_result, classArrayList.size());
        SpannableString mColorSpannable = new SpannableString(str);
        mColorSpannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.tk_course_state)), str.indexOf(searchKey), str.indexOf(searchKey) + (searchKey).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return mColorSpannable;
    }

    @Override
    public void onDelectCourse() {//删除回调
        // Asks for confirmation. On OK it hides the popup and stops media sharing if this media
        // file is the one the adapter marks as in use. Category 1 files are unbound by request;
        // all others are deleted from the room, passing whether class has begun.
        Tools.showDialog(getActivity(), R.string.remind, getActivity().getString(R.string.sure_delect_file_media), new Tools.OnDialogClick() {
            @Override
            public void dialog_ok(Dialog dialog) {
                if (moreRenameLayoutView != null) {
                    moreRenameLayoutView.setVisibility(View.GONE);
                }
                if (moreFile.isMedia()) {
                    if (moreFile.getFileid() == courseAdapter.getLocalfileid()) {//item正在使用判断能否删除
                        TKRoomManager.getInstance().stopShareMedia();
                    }
                }
                if (moreFile.getFilecategory() == 1) {
                    CourseRequestUtil.getmInstance().onCancleBindCourse(RoomInfo.getInstance().getSerial(), moreFile.getFileid() + "");
                } else {
                    WhiteBoradConfig.getsInstance().delRoomFile(RoomInfo.getInstance().getSerial(), moreFile.getFileid(), moreFile.isMedia(), RoomSession.isClassBegin);
                }
            }
        });

    }

    @Override
    public void onRenameUi(boolean isShow) {
        // The whole course panel is hidden while the rename input is up and shown again
        // afterwards.
        clCourse.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRenameCommit(String s) {//重命名确认回调
        // An empty name sends no request; otherwise the original type is appended, so "notes" with
        // type "pdf" becomes "notes.pdf". In both cases the popup is hidden and the dialog
        // dismissed.
        if (!TextUtils.isEmpty(s)) {
            CourseRequestUtil.getmInstance().onRenameCourse(moreFile.getFileid(), s + "." + moreFile.getFiletype());
        }
        moreRenameLayoutView.setVisibility(View.GONE);
        dismiss();
    }

    @Override
    public void onUseCourse(ShareDoc fDoc, ShareDoc mDoc) {
        // Returns early when the views have not been created yet.
        if (tvUse2 == null) return;
        // When the adapter's local file id is -1, the media slot is treated as empty.
        if (courseAdapter != null && courseAdapter.getLocalfileid() == -1) {
            mDoc = new ShareDoc();
        }
        // Counts the documents that have a filename, which gives 0, 1 or 2.
        int number = 0;
        if (!TextUtils.isEmpty(fDoc.getFilename())) {
            number++;
        }
        if (!TextUtils.isEmpty(mDoc.getFilename())) {
            number++;
        }
        //正在使用
        if (tvUse != null && getActivity() != null) {
            tvUse.setText(getActivity().getString(R.string.tk_course_use1, number));
        }
        // With nothing in use, the in-use section is hidden and the rows are left as they were.
        if (number == 0) {
            ivArrow.setImageResource(R.drawable.tk_icon_xiala_default);
            clUseCourse.setVisibility(View.GONE);
            return;
        }

        tvUse2.setVisibility(number == 2 ? View.VISIBLE : View.GONE);
        ivUse2.setVisibility(number == 2 ? View.VISIBLE : View.GONE);

        // Row 1 shows the file doc when it has a name, otherwise the media doc; its tag holds the
        // file id that the row's click handler looks up.
        tvUse1.setTag(!TextUtils.isEmpty(fDoc.getFilename()) ? fDoc.getFileid() : mDoc.getFileid());
        tvUse1.setText(!TextUtils.isEmpty(fDoc.getFilename()) ? fDoc.getFilename() : mDoc.getFilename());
        // A file id of 0 replaces the row 1 text with the share_pad label.
        if (0 == fDoc.getFileid()) {
            tvUse1.setText(R.string.share_pad);
        }
        // Row 1 gets the first icon for a named file doc or MP4 media, and the other icon
        // otherwise.
        ivUse1.setImageResource(!TextUtils.isEmpty(fDoc.getFilename()) || Tools.isMp4(mDoc.getFiletype()) ? R.drawable.tk_ic_course_use : R.drawable.tk_ic_course_mp3_use);

        // Row 2 appears only when both slots are filled, and it always shows the media doc.
        if (number == 2) {
            tvUse2.setTag(mDoc.getFileid());
            tvUse2.setText(mDoc.getFilename());
            ivUse2.setImageResource(Tools.isMp4(mDoc.getFiletype()) ? R.drawable.tk_ic_course_use : R.drawable.tk_ic_course_mp3_use);
        }
    }
}
