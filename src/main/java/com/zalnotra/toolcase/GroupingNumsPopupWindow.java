/*
 * Dropdown list of group counts for random grouping, built for each use with the count TextView it
 * edits and a height limit. The constructor inflates the layout and fills a RecyclerView with
 * every count from GroupingNumsUtil's minimum to its maximum, marking the one that matches the
 * TextView's current text. Tapping an item writes that count into the TextView and closes the
 * list. showGroupNumsPopupWindow opens it against an anchor view, raised relative to that anchor.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.adapter.GroupingNumsAdapter;
import com.zalnotra.entity.GroupingNumsBean;
import com.zalnotra.utils.GroupingNumsUtil;
import com.zalnotra.viewutils.GroupingRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组数量
 */
public class GroupingNumsPopupWindow extends PopupWindow {
    public View view;
    public Context mContext;
    public TextView tv_random_grouping_num;// 随机分组组数
    public GroupingRecyclerView rvGroupNums;// 分组组数列表
    public GroupingNumsAdapter groupNumsAdapter;// 分组组数列表适配器
    public List<GroupingNumsBean> groupNumsBeanList;// 分组组数列表
    public int maxHeight;

    public static volatile GroupingNumsPopupWindow instance = null;

    /**
     * The no-argument constructor and getInstance make a singleton with no fields set; the
     * three-argument constructor builds the usable list and neither checks nor sets instance.
     */
    public GroupingNumsPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static GroupingNumsPopupWindow getInstance() {
        if (instance == null) {
            synchronized (GroupingNumsPopupWindow.class) {
                if (instance == null) {
                    instance = new GroupingNumsPopupWindow();
                }
            }
        }
        return instance;
    }

    public GroupingNumsPopupWindow(Context context, TextView tv_random_grouping_num, int contentViewHeight) {
        mContext = context;
        maxHeight = contentViewHeight;
        this.tv_random_grouping_num = tv_random_grouping_num;
        view = LayoutInflater.from(mContext).inflate(R.layout.group_nums_popup_window, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        setOutsideTouchable(true);
        rvGroupNums = view.findViewById(R.id.rv_group_nums);
        initData();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        if (groupNumsBeanList == null) {
            groupNumsBeanList = new ArrayList<>();
        }
        // With min 2, max 4 and text "3", the items are 2, 3 and 4, with 3 selected; if min
        // exceeds max, the list stays empty.
        for (int i = GroupingNumsUtil.getMinGroupNums(); i <= GroupingNumsUtil.getMaxGroupNums(); i++) {
            //判断是否为当前选中的组数
            if (tv_random_grouping_num.getText().toString().equals(i + "")) {
                groupNumsBeanList.add(new GroupingNumsBean(i + "", true));
            } else {
                groupNumsBeanList.add(new GroupingNumsBean(i + "", false));
            }
        }
        if (groupNumsAdapter == null) {
            groupNumsAdapter = new GroupingNumsAdapter(mContext, groupNumsBeanList) {
                    @Override
                    public void itemClick(String num) {
                    tv_random_grouping_num.setText(num);
                    closeTipPop();
                }
            };
        }
        // Capping at the caller's measured height keeps the list no taller than the regrouping
        // dialog; longer ranges scroll inside the RecyclerView.
        rvGroupNums.setMaxHeight(maxHeight);
        rvGroupNums.setLayoutManager(linearLayoutManager);
        rvGroupNums.setAdapter(groupNumsAdapter);
    }

    /**
     * 关闭弹出框
     */
    public void closeTipPop() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 显示弹出框
     */
    public void showGroupNumsPopupWindow(View anchorView) {
        int offsetX = 0;
        getContentView().measure(0, 0);
        // The list is raised by half of the sum of its own measured height and the anchor's
        // height, and aligned to the anchor's end: a 300 px list on a 40 px anchor is raised 170
        // px.
        int offsetY = -(getContentView().getMeasuredHeight() + anchorView.getHeight()) / 2;
        if (mContext != null) {
            PopupWindowCompat.showAsDropDown(this, anchorView, offsetX, offsetY, Gravity.END);
        }
    }
}
