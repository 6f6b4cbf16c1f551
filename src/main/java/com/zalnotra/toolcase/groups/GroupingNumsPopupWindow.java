/*
 * Builds a dropdown list of allowed group counts, from the minimum to the maximum given by
 * GroupingNumsUtil, with the count currently shown in the caller's TextView marked as selected.
 * Picking an item writes that number back into the same TextView and closes the list. The regroup
 * popup constructs a new instance each time the count selector is tapped and shows it vertically
 * centered on its helper anchor, aligned to the anchor's end edge.
 */
package com.zalnotra.toolcase.groups;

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

public class GroupingNumsPopupWindow extends PopupWindow {

    private static volatile GroupingNumsPopupWindow instance;
    private View view;
    private GroupingRecyclerView rvGroupNums;
    private List<GroupingNumsBean> groupNumsBeanList;
    private GroupingNumsAdapter groupNumsAdapter;
    private Context mContext;
    private int maxHeight;
    private TextView tv_random_grouping_num;//分组数量

    private GroupingNumsPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static GroupingNumsPopupWindow getInstance() {
        if (instance == null) {
            // 加同步安全
            synchronized (GroupingNumsPopupWindow.class) {
                if (instance == null) {
                    instance = new GroupingNumsPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * height is passed on to setMaxHeight; textView is read for the current selection and written
     * when an item is picked.
     */
    public GroupingNumsPopupWindow(Context context, TextView textView, int height) {
        mContext = context;
        maxHeight = height;
        this.tv_random_grouping_num=textView;
        view = LayoutInflater.from(mContext).inflate(R.layout.group_nums_popup_window, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        setOutsideTouchable(true);

        rvGroupNums = view.findViewById(R.id.rv_group_nums);
        initData();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置垂直线性布局

         if (groupNumsBeanList==null){
             groupNumsBeanList = new ArrayList<>();
         }
         // The range is inclusive and is compared with the text as strings. Example: minimum 2,
         // maximum 5 and text "3" give the items 2 to 5 with only 3 selected; if the minimum
         // exceeds the maximum the list stays empty.
         for (int i = GroupingNumsUtil.getMinGroupNums(); i <= GroupingNumsUtil.getMaxGroupNums(); i++) {
            if(tv_random_grouping_num.getText().toString().equals(i+"")){
                groupNumsBeanList.add(new GroupingNumsBean(i+"",true));
            }else{
                groupNumsBeanList.add(new GroupingNumsBean(i+"",false));
            }
        }

        if(groupNumsAdapter==null){
            // itemClick is where the chosen number reaches the TextView before the list closes.
            groupNumsAdapter = new GroupingNumsAdapter(mContext, groupNumsBeanList) {
                @Override
                public void itemClick(String num) {
                    tv_random_grouping_num.setText(num);
                    closeTipPop();
                }
            };
        }
        rvGroupNums.setMaxHeight(maxHeight);//设置最大高度
        rvGroupNums.setLayoutManager(layoutManager);
        rvGroupNums.setAdapter(groupNumsAdapter);
    }

    public void closeTipPop() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void showGroupNumsPopupWindow(View parent) {
        getContentView().measure(0,0);
        // Example: content 300 high and anchor 40 high give -170, which lifts the list from below
        // the anchor so that its center lines up with the anchor's center.
        int yoffset= -(getContentView().getMeasuredHeight() + parent.getHeight())/2;
        if (mContext != null) {
            PopupWindowCompat.showAsDropDown(GroupingNumsPopupWindow.this, parent, 0, yoffset, Gravity.END);
        }
    }
}
