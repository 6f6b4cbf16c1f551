/*
 * Builds the left-hand form list panel. It picks a tablet or phone layout, finds the list, the
 * search field and the association area, and attaches a vertical FormDataLeftAdapter. initView
 * must run before initData, because initData uses the RecyclerView that initView found. Entries
 * arrive only through setQuestionDTOList. No click listener is registered here, so callers set one
 * on formDataLeftAdapter directly.
 */
package com.zalnotra.tools.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.view.SearchFormDataEditText;

import java.util.ArrayList;
import java.util.List;

public class FormDataLeftView extends LinearLayout {

    public View contentView;
    public RecyclerView rlyt_formdata_left;
    public SearchFormDataEditText rft_search_formdata;

    public FormDataLeftAdapter formDataLeftAdapter;
    /**
     * This one list object is shared with the adapter for the whole life of the view.
     * setQuestionDTOList refills it in place instead of replacing it, so the adapter's reference
     * stays valid.
     */
    public List<FormDataBean.DataDTO> questionDTOList = new ArrayList<FormDataBean.DataDTO>();

    private Context mContext;
    public RelativeLayout rlyt_associate;

    public FormDataLeftView(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
    }

    public FormDataLeftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
    }

    public FormDataLeftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
    }

    private void initView() {
        if (Tools.isPad(mContext)) {
            // Both layouts must contain the three ids looked up below, since initData uses the
            // RecyclerView without a null check.
            contentView = View.inflate(mContext, R.layout.dialog_format_left_layout, this);
        } else {
            contentView = View.inflate(mContext, R.layout.dialog_format_left_layout_phone, this);
        }
        rlyt_formdata_left = contentView.findViewById(R.id.rlyt_formdata_left);
        rft_search_formdata = contentView.findViewById(R.id.rft_search_formdata);
        rlyt_associate = contentView.findViewById(R.id.rlyt_associate);
    }

    public void initData() {
        // The adapter receives questionDTOList itself, not a copy, which is why setQuestionDTOList
        // only needs to notify afterwards.
        formDataLeftAdapter = new FormDataLeftAdapter(mContext, questionDTOList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlyt_formdata_left.setLayoutManager(linearLayoutManager);
        rlyt_formdata_left.setAdapter(formDataLeftAdapter);
    }


    public void setQuestionDTOList(List<FormDataBean.DataDTO> questionDTOList) {
        // Because the entries are copied, later changes to the caller's list are not seen until
        // this method is called again.
        this.questionDTOList.clear();
        this.questionDTOList.addAll(questionDTOList);
        // Redraws every row, and each entry's selected flag decides how its row is drawn.
        formDataLeftAdapter.notifyDataSetChanged();
    }
}
