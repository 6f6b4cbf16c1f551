/*
 * A side-panel dialog that browses a paged tree of courseware through CourseRequestUtil, opens
 * catalogs level by level, searches by keyword and binds the chosen files and catalogs. Navigation
 * state is pid, which is the catalog shown, plus the parallel pids and pidTitles stacks. Paging
 * state is index, a cursor that is empty for a first page, and key, the active search term. Every
 * list request goes out through onGetCourse, and results return through onSuccess or onFailure,
 * which replace or extend courseBeanList. Selection lives in fileids and catalogids and is sent
 * with onBindCourse; onBindSuccess then dismisses the dialog, and onDestroyView resets the state
 * of the shared instance.
 */
package com.zalnotra.ui.dialogFragment;

import android.content.DialogInterface;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.adapter.SearchCourseAdapter;
import com.zalnotra.entity.SearchCourseBean;
import com.zalnotra.net.CourseRequestUtil;
import com.zalnotra.room.RoomControler;
import com.zalnotra.tools.KeyBoardUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One object receives clicks, request callbacks and pull-to-refresh events, so all of them read
 * and write the same fields below.
 */
public class AddCourseDialog extends DialogFragment implements View.OnClickListener, CourseRequestUtil.onResponseCall, OnRefreshLoadMoreListener {

    public TextView tvCloudAlbum, tvCloudPhoto, tkKvCloudFile, tk_tv_cloud;

    public ImageView ivClose, ivSelectAll, ivCourseClearSearch;

    public TextView tvTitle,
            tvSelectAll, tvSelect,
            tvCourseSearchCancle, tvCourseSearchResult, tvCourseSearchCommit;

    public View view_bg;

    public EditText etCourse;

    /**
     * Search keyword that refresh and load-more send again; it is empty when no search is active.
     */
    public String key;

    /**
     * Paging cursor. When empty, the next response replaces the list; otherwise it is the last
     * item's type and id joined by "_", and the response is appended.
     */
    public String index;

    /**
     * Id of the catalog being shown; it is the empty string at the root level.
     */
    public String pid;

    /**
     * Page size sent with every request; onSuccess treats a reply shorter than this as the last
     * page.
     */
    public int pageNum = 10;

    public ConstraintLayout clTitle2;

    public ProgressBar pbLoadding;

    public RecyclerView rvCourseList;

    public ConstraintLayout clCloudBt;

    public SmartRefreshLayout srlList;

    public LinearLayout llEmpty;


    public SearchCourseAdapter searchCourseAdapter;

    public List<SearchCourseBean> courseBeanList;

    public CourseDialog.PopupWindowClick popupWindowClick;

    /**
     * Mirrors the select-all icon; item taps and onSelectAllChanged keep it in step with the two
     * id lists.
     */
    public boolean isAll;

    /**
     * True while the list shows checkboxes; taps then toggle selection instead of opening or
     * binding an item.
     */
    public boolean isSelect;

    /**
     * Ids of selected items whose type is "fileinfo"; catalogids holds ids of every other type.
     */
    public List<String> fileids = new ArrayList<>();

    /**
     * Stack of opened catalog ids that grows in step with pidTitles; onBackCloud pops one entry
     * from each.
     */
    public List<String> pids = new ArrayList<>();

    public List<String> pidTitles = new ArrayList<>();

    public List<String> catalogids = new ArrayList<>();

    /**
     * Set only when the user closes from the root level; onDestroyView passes it to
     * CourseDialog.closeWindow.
     */
    public boolean isClickClose = false;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile AddCourseDialog mInstance;


    /**
     * Returns one shared instance, so state left from a previous showing must be cleared in
     * onDestroyView.
     */
    public static AddCourseDialog getInstance() {
        if (mInstance == null) {
            synchronized (AddCourseDialog.class) {
                if (mInstance == null) {
                    mInstance = new AddCourseDialog();
                }
            }
        }
        return mInstance;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created for the title-less style and theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tk_fragment_add_course_dialog, container, false);
        ScreenScale.scaleView(view, "AddCourseDialog" + view.getId());
        // Makes this dialog the receiver of request results; this is done before the first
        // onGetCourse call further down.
        CourseRequestUtil.getmInstance().setOnResponseCall(this);
        view.setBackgroundResource(R.color.tk_tv_course_bg);
        ivClose = view.findViewById(R.id.tk_iv_cloud_close);
        ivCourseClearSearch = view.findViewById(R.id.tk_iv_course_clear_search);
        ivSelectAll = view.findViewById(R.id.tk_iv_cloud_select_all);
        ivSelectAll.setSelected(false);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSelectAll = view.findViewById(R.id.tk_tv_cloud_select_all);
        tvSelect = view.findViewById(R.id.tk_tv_cloud_select);
        pbLoadding = view.findViewById(R.id.tk_pb_loadding);
        tvCourseSearchCancle = view.findViewById(R.id.tv_course_search_cancle);
        tvCourseSearchCancle.setVisibility(View.GONE);
        tvCourseSearchCommit = view.findViewById(R.id.tv_course_search_commit);
        tvCourseSearchResult = view.findViewById(R.id.tk_tv_course_search_result);
        rvCourseList = view.findViewById(R.id.tk_rv_course_list);
        clTitle2 = view.findViewById(R.id.cl_title2);
        srlList = view.findViewById(R.id.tk_srl_course_list);
        tkKvCloudFile = view.findViewById(R.id.tk_tv_cloud_file);
        llEmpty = view.findViewById(R.id.tk_ll_empty);
        clCloudBt = view.findViewById(R.id.tk_cl_cloud_bt);
        tvCloudAlbum = view.findViewById(R.id.tk_tv_cloud_album);
        tvCloudPhoto = view.findViewById(R.id.tk_tv_cloud_photo);
        tk_tv_cloud = view.findViewById(R.id.tk_tv_cloud);
        view_bg = view.findViewById(R.id.view_bg);
        etCourse = view.findViewById(R.id.tk_et_course);
        //点击监听
        tvCourseSearchCommit.setOnClickListener(this);
        tvCourseSearchCancle.setOnClickListener(this);
        ivCourseClearSearch.setVisibility(View.GONE);
        ivCourseClearSearch.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tkKvCloudFile.setOnClickListener(this);
        tvCloudAlbum.setOnClickListener(this);
        tvCloudPhoto.setOnClickListener(this);
        ivSelectAll.setOnClickListener(this);
        rvCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        srlList.setOnRefreshLoadMoreListener(this);
        srlList.setRefreshHeader(new ClassicsHeader(getActivity()));
        srlList.setRefreshFooter(new ClassicsFooter(getActivity()));
        //设置监听
        etCourse.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes the clear icon's visibility only when text presence and current
                // visibility disagree, so typing does not reset it on every keystroke.
                if (!TextUtils.isEmpty(s.toString()) && ivCourseClearSearch.getVisibility() != View.VISIBLE) {
                    ivCourseClearSearch.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s.toString()) && ivCourseClearSearch.getVisibility() != View.GONE) {
                    ivCourseClearSearch.setVisibility(View.GONE);
                }
            }
        });

        etCourse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action hides the keyboard and runs the same search as the
                // commit button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.hideKeyBoard(getContext(), etCourse);
                    onSearchClick();
                    return true;
                }
                // Consumes Enter key events so they are not handled further; any other action
                // falls through unhandled.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                }
                return false;
            }
        });
        // Starts at the root with an empty cursor and no keyword, so the first request loads page
        // one of the top level.
        onResetValue();
        CourseRequestUtil.getmInstance().onGetCourse("", index, pageNum, pid);
        courseBeanList = new ArrayList<>();
        searchCourseAdapter = new SearchCourseAdapter(getContext(), courseBeanList, R.layout.tk_search_course_item);
        searchCourseAdapter.setSearchKey("");
        searchCourseAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {
                // Items of type "fileinfo" are files; every other type is handled as a catalog
                // that can be opened.
                if (courseBeanList.get(position).getType().equals("fileinfo")) {
                    // In select mode a tap toggles the checkbox and the id. If an item is removed,
                    // select-all is turned off. If one is added, select-all turns on when the
                    // selected count reaches the list size: with 5 items and 4 selected, tapping
                    // the fifth gives 4 + 1 == 5.
                    if (isSelect) {
                        ImageView imageView = v.findViewById(R.id.iv_select_course);
                        imageView.setSelected(!imageView.isSelected());
                        if (fileids.contains(courseBeanList.get(position).getId())) {
                            fileids.remove(courseBeanList.get(position).getId());
                            isAll = false;
                            ivSelectAll.setSelected(isAll);
                            courseBeanList.get(position).setSelect(false);
                        } else {
                            fileids.add(courseBeanList.get(position).getId());
                            courseBeanList.get(position).setSelect(true);
                            if (fileids.size() + catalogids.size() == courseBeanList.size()) {
                                isAll = true;
                                ivSelectAll.setSelected(isAll);
                            }
                        }
                    } else {
                        // Outside select mode a tap binds this single file at once. Both lists are
                        // emptied afterwards so later binds do not carry it.
                        fileids.add(courseBeanList.get(position).getId());
                        CourseRequestUtil.getmInstance().onBindCourse(fileids.toArray(), catalogids.toArray());
                        fileids.clear();
                        catalogids.clear();
                    }

                } else {
                    if (isSelect) {
                        ImageView imageView = v.findViewById(R.id.iv_select_course);
                        imageView.setSelected(!imageView.isSelected());
                        if (catalogids.contains(courseBeanList.get(position).getId())) {
                            catalogids.remove(courseBeanList.get(position).getId());
                            isAll = false;
                            courseBeanList.get(position).setSelect(false);
                            ivSelectAll.setSelected(isAll);
                        } else {
                            catalogids.add(courseBeanList.get(position).getId());
                            courseBeanList.get(position).setSelect(true);
                            if (fileids.size() + catalogids.size() == courseBeanList.size()) {
                                isAll = true;
                                ivSelectAll.setSelected(isAll);
                            }
                        }
                    } else {
                        // Outside select mode a catalog tap opens it. The cursor is reset, the id
                        // and title are pushed, the title shows the newest entry, and the list is
                        // cleared with the spinner shown while its first page loads.
                        index = "";
                        // Swaps the close icon while inside a catalog, because onBackCloud now
                        // goes up one level instead of closing.
                        ivClose.setImageResource(R.drawable.tk_show);
                        pid = courseBeanList.get(position).getId();
                        pids.add(courseBeanList.get(position).getId());
                        pidTitles.add(courseBeanList.get(position).getTitle());
                        tvTitle.setText(pidTitles.get(pidTitles.size() - 1));
                        pbLoadding.setVisibility(View.VISIBLE);
                        CourseRequestUtil.getmInstance().onGetCourse("", index, pageNum, pid);
                        courseBeanList.clear();
                        searchCourseAdapter.setSearchKey("");
                        searchCourseAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        rvCourseList.setAdapter(searchCourseAdapter);
        // Back is handled only on ACTION_UP, so one press triggers onBackCloud once and not again
        // for the down event.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    onBackCloud();
                    return true;
                } else {
                    return false;
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is styled here because getDialog() and its window exist by now.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = (float)0.0;
        // Width is 442/1024 of the screen; for example, a 2048 px wide screen gives 2048 * 442 /
        // 1024 = 884 px. The panel is full height, sits at bottom right, has no dim and a
        // transparent background.
        lp.width = ScreenScale.getScreenWidth() * 442 / 1024;
        lp.height = ScreenScale.getScreenHeight();
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        window.setAttributes(lp);
        // When this RoomControler check is false the list and its header views stay invisible, and
        // onSuccess also ignores results.
        if (!RoomControler.isRelatedBackgrounCourseware()) {
            rvCourseList.setVisibility(View.INVISIBLE);
            tk_tv_cloud.setVisibility(View.INVISIBLE);
            tvSelect.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
            clTitle2.setVisibility(View.INVISIBLE);
            pbLoadding.setVisibility(View.INVISIBLE);
            view_bg.setVisibility(View.INVISIBLE);
        }else {
            rvCourseList.setVisibility(View.VISIBLE);
            tk_tv_cloud.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            clTitle2.setVisibility(View.VISIBLE);
            pbLoadding.setVisibility(View.VISIBLE);
            view_bg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from the manager before showing it, so the shared instance can
            // be shown again. Any exception is printed and the dialog is simply not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * At the root (pids empty) this dismisses the dialog as a user close. Otherwise it pops one
     * level and reloads with an empty cursor. Example: with pids [A, B], B is popped and A is
     * reloaded under A's title; with [A], the root is reloaded under the default title.
     */
    private void onBackCloud() {
        if (pids.size() == 0) {
            isClickClose = true;
            dismiss();
        } else {
            // Clearing the search text also hides the clear icon through the text watcher.
            etCourse.setText("");
            pids.remove(pids.size() - 1);
            pidTitles.remove(pidTitles.size() - 1);
            index = "";
            if (pids.size() > 0) {
                ivClose.setImageResource(R.drawable.tk_show);
                pid = pids.get(pids.size() - 1);
                tvTitle.setText(pidTitles.get(pidTitles.size() - 1));
                CourseRequestUtil.getmInstance().onGetCourse("", index, pageNum, pid);
            } else {
                pid = "";
                ivClose.setImageResource(R.drawable.tk_cloud_disk_close);
                tvTitle.setText(R.string.tk_cloud_disk);
                CourseRequestUtil.getmInstance().onGetCourse("", index, pageNum, "");
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tk_iv_cloud_close) {
            onBackCloud();
        } else if (id == R.id.tk_tv_cloud_select_all || id == R.id.tk_iv_cloud_select_all) {
            // Toggles from isAll rather than from the icon, so the text label and the icon act the
            // same way.
            ivSelectAll.setSelected(!isAll);
            onSelectAllChanged(!isAll);
        } else if (id == R.id.tk_tv_cloud_select) {
            // Entering select mode shows checkboxes and hides the bottom buttons, the close icon
            // and the second title bar. Leaving it sends the current selection to onBindCourse,
            // then clears the selection and restores those views.
            isSelect = !isSelect;
            if (isSelect) {
                clCloudBt.setVisibility(View.GONE);
                searchCourseAdapter.setShowCb(isSelect);
                searchCourseAdapter.notifyDataSetChanged();
                ivClose.setVisibility(View.GONE);
                clTitle2.setVisibility(View.GONE);
                ivSelectAll.setVisibility(View.VISIBLE);
                tvSelectAll.setVisibility(View.VISIBLE);
                tvSelect.setText(R.string.tk_cloud_success);
            } else {
                CourseRequestUtil.getmInstance().onBindCourse(fileids.toArray(), catalogids.toArray());
                ivSelectAll.setSelected(false);
                searchCourseAdapter.setShowCb(false);
                onSelectAllChanged(false);
                ivClose.setVisibility(View.VISIBLE);
                fileids.clear();
                catalogids.clear();
                clTitle2.setVisibility(View.VISIBLE);
                clCloudBt.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tk_tv_cloud_file) {
            // The file, album and camera buttons are forwarded to popupWindowClick when one has
            // been set, and otherwise do nothing.
            if (popupWindowClick != null) {
                popupWindowClick.chooseFile();
            }
        } else if (id == R.id.tk_tv_cloud_album) {
            if (popupWindowClick != null) {
                popupWindowClick.choose_photo();
            }
        } else if (id == R.id.tk_tv_cloud_photo) {
            if (popupWindowClick != null) {
                popupWindowClick.take_photo();
            }
        } else if (id == R.id.tk_iv_course_clear_search) {
            // Clears the search text and resets to the root state, but unlike the cancel branch
            // below it sends no request.
            etCourse.setText("");
            onResetValue();
            pidTitles.clear();
            ivClose.setImageResource(R.drawable.tk_cloud_disk_close);
            tvTitle.setText(R.string.tk_cloud_disk);
            searchCourseAdapter.setSearchKey("");
            ivCourseClearSearch.setVisibility(View.GONE);
        } else if (id == R.id.tv_course_search_cancle) {
            // After the reset, pid is empty, so this request reloads the root's first page without
            // a keyword.
            etCourse.setText("");
            onResetValue();
            pidTitles.clear();
            ivClose.setImageResource(R.drawable.tk_cloud_disk_close);
            tvTitle.setText(R.string.tk_cloud_disk);
            searchCourseAdapter.setSearchKey("");
            CourseRequestUtil.getmInstance().onGetCourse("", index, pageNum, pid);
            tvCourseSearchCancle.setVisibility(View.GONE);

        } else if (id == R.id.tv_course_search_commit) {
            onSearchClick();
        }
    }

    /**
     * Returns to the root first page with no keyword; pidTitles is not touched here, so callers
     * clear it themselves.
     */
    private void onResetValue() {
        index = "";
        pid = "";
        key = "";
        pids.clear();
    }

    /**
     * Empty input is ignored. Otherwise the list is cleared, the highlight term is set, and page
     * one of matches inside the current pid is requested; key is stored so refresh and load-more
     * repeat the same search.
     */
    private void onSearchClick() {
        String content = etCourse.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        tvCourseSearchCancle.setVisibility(View.VISIBLE);
        searchCourseAdapter.setSearchKey(content);
        courseBeanList.clear();
        searchCourseAdapter.notifyDataSetChanged();
        pbLoadding.setVisibility(View.VISIBLE);
        key = content;
        index = "";
        CourseRequestUtil.getmInstance().onGetCourse(content, index, pageNum, pid);
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss lets dismissal go ahead even after the activity has saved its
        // state, where plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    public void setPopupWindowClick(CourseDialog.PopupWindowClick popupWindowClick) {
        this.popupWindowClick = popupWindowClick;
    }

    @Override
    public void onDestroyView() {
        // Resets selection and navigation so the next showing of the shared instance starts at the
        // root, then reports isClickClose to CourseDialog.
        super.onDestroyView();
        dismiss();
        isAll = false;
        isSelect = false;
        fileids.clear();
        catalogids.clear();
        onResetValue();
        CourseDialog.getInstance().closeWindow(isClickClose);
    }

    @Override
    public void onSuccess(List<SearchCourseBean> courseBeanList, int totlal) {
        // Every response is dropped when this RoomControler check is false, matching the hidden
        // list set up in onActivityCreated.
        if (!RoomControler.isRelatedBackgrounCourseware()){
            return;
        }
        // Both refresh and load-more are finished because either one may have sent the request. A
        // reply of 7 items with pageNum 10 also marks that no more data remains.
        srlList.finishRefresh();
        srlList.finishLoadMore();
        if (courseBeanList.size() < pageNum) {
            srlList.finishLoadMoreWithNoMoreData();
        }
        // An empty cursor means this was a first-page request, so the old items are replaced;
        // otherwise the new page is appended.
        if (TextUtils.isEmpty(index)) {
            this.courseBeanList.clear();
        }
        this.courseBeanList.addAll(courseBeanList);
        // While select-all is active, the selection is rebuilt so that appended items are included
        // as well.
        if (ivSelectAll.isSelected()) {
            fileids.clear();
            catalogids.clear();
            onSelectAllChanged(true);
        }
        // An empty result shows the empty view and hides the select button, since there is nothing
        // to select.
        if (this.courseBeanList.size() == 0) {
            rvCourseList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.GONE);
        } else {
            tvSelect.setVisibility(View.VISIBLE);
            rvCourseList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
        // The result count is shown only while search text is present; the total is placed into a
        // string resource and its digits are colored.
        if (!TextUtils.isEmpty(etCourse.getText().toString())) {
            tvCourseSearchResult.setVisibility(View.VISIBLE);
            if (totlal > 0 || this.courseBeanList.size() == 0) {
                tvCourseSearchResult.setText(onSetKeyColor(getString(R.string.tk_tv_course_result, totlal), "" + totlal));
            }
        } else {
            tvCourseSearchResult.setVisibility(View.GONE);
        }
        searchCourseAdapter.notifyDataSetChanged();
        pbLoadding.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(boolean b, String s) {
        srlList.finishLoadMore();
        srlList.finishRefresh();
        pbLoadding.setVisibility(View.GONE);
        onSuccess(new ArrayList<SearchCourseBean>(), 0);
    }

    @Override
    public void onBindSuccess() {
        dismiss();
    }

    /**
     * Rebuilds both id lists from scratch, sorting items by type, so ids are never duplicated.
     * Passing false clears the lists and unmarks every item.
     */
    public void onSelectAllChanged(boolean isChecked) {
        this.isAll = isChecked;
        searchCourseAdapter.setAllCb(isAll);
        if (isAll) {
            fileids.clear();
            catalogids.clear();
            for (SearchCourseBean courseBean : courseBeanList) {
                courseBean.setSelect(true);
                if (courseBean.getType().equals("fileinfo")) {
                    fileids.add(courseBean.getId());
                } else {
                    catalogids.add(courseBean.getId());
                }
            }
        } else {
            fileids.clear();
            catalogids.clear();
            for (SearchCourseBean courseBean : courseBeanList) {
                courseBean.setSelect(false);
            }
        }
        searchCourseAdapter.notifyDataSetChanged();
    }

    /**
     * Colors the first occurrence of key in str; for example, if "12" begins at offset 6, the span
     * covers 6 to 8. EXCLUSIVE_INCLUSIVE means text inserted right after the span also takes the
     * color.
     */
    public SpannableString onSetKeyColor(String str, String key) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tk_course_state)), str.indexOf(key), str.indexOf(key) + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        index = "";
        CourseRequestUtil.getmInstance().onGetCourse(key, index, pageNum, pid);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (courseBeanList.size() > 0) {
            index = courseBeanList.get(courseBeanList.size() - 1).getType() + "_" +
                    courseBeanList.get(courseBeanList.size() - 1).getId();
        } else {
            index = "";
        }
        CourseRequestUtil.getmInstance().onGetCourse(key, index, pageNum, pid);
    }
}
