/*
 * Hosts the form-association panel: a search field, a list of forms shown through
 * FormDataAssociateAdapter, an empty-state layout and a web preview pane. Each constructor
 * inflates a tablet or phone layout and then calls initData, which needs the views initView found,
 * so that order must hold. A row click selects one entry. The associate button calls relationRoom
 * or delRoomForm depending on the row's status. Preview chains getFormNumber, then
 * requestAnswerReview, then loads the form URL into the web view. Selection and status changes
 * edit questionDTOList directly and are pushed to the adapter through setList.
 */
package com.zalnotra.tools.forms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.http.ResponseCallBack;
import com.zalnotra.R;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.live.TKLiveWebView;
import com.zalnotra.ui.live.TKLiveWjDialog;
import com.zalnotra.ui.live.helper.TKLiveApi;
import com.zalnotra.ui.live.helper.TKLiveConstants;
import com.zalnotra.ui.view.SearchFormDataEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FormDataAssociateView extends LinearLayout {

    public View contentView;
    public RecyclerView rv_associate;
    public SearchFormDataEditText edt_search_associate;

    public FormDataAssociateAdapter formDataAssociateAdapter;
    /**
     * The same object is handed to the adapter in initData. The adapter callbacks read this field
     * when they run, so after setQuestionDTOList they index into the new list.
     */
    public List<FormDataBean.DataDTO> questionDTOList = new ArrayList<FormDataBean.DataDTO>();

    private Context mContext;
    public ImageView iv_close_associate;
    public RelativeLayout rlyt_associate_nodata;
    public LinearLayout llyt_associate_preview;
    public TKLiveWebView formdata_associate_preview;
    /**
     * May stay null, in which case a successful association is not reported to anyone.
     */
    public FormDataAssociateListener formDataAssociateListener;

    public FormDataAssociateView(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
    }

    public FormDataAssociateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
    }

    public FormDataAssociateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Called from previewAssociate's success path after loadUrl. Close hides the preview pane,
        // submit does nothing, and an empty error string produces no toast.
        formdata_associate_preview.setOnLiveFormListener(new TKLiveWebView.OnLiveFormListener() {

            @Override
            public void onSubmitListener() {
            }

            @Override
            public void onErrorListener(String errorString) {
                if (!TextUtils.isEmpty(errorString)) {
                    TKToast.showToast(mContext.getApplicationContext(), errorString);
                }
            }

            @Override
            public void onCloseListener() {
                llyt_associate_preview.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        // Both layouts must provide every id looked up below, because these fields are later used
        // without null checks.
        if (Tools.isPad(mContext)) {
            contentView = View.inflate(mContext, R.layout.dialog_format_associate_layout, this);
        } else {
            contentView = View.inflate(mContext, R.layout.dialog_format_associate_layout_phone, this);
        }
        rv_associate = contentView.findViewById(R.id.rv_associate);
        edt_search_associate = contentView.findViewById(R.id.edt_search_associate);
        iv_close_associate = contentView.findViewById(R.id.iv_close_associate);
        rlyt_associate_nodata = contentView.findViewById(R.id.rlyt_associate_nodata);
        llyt_associate_preview = contentView.findViewById(R.id.llyt_associate_preview);
        formdata_associate_preview = contentView.findViewById(R.id.formdata_associate_preview);
    }

    private void previewAssociate(String id, String formNum, String type) {
        // formNum comes from the getFormNumber response in onPreViewClick.
        TKLiveApi.getInstance().requestAnswerReview(id, formNum, new ResponseCallBack() {
            @Override
            public void success(int responseCode, JSONObject responseMessage) {
                // A JSONException here only prints its stack trace, and the URL below is still
                // built and loaded.
                try {
                    JSONObject data = responseMessage.getJSONObject("data");
                    data.getString("publish_status");
                    data.getString("has_answer");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Built from the static version and language held on TKLiveWjDialog, together with
                // the given type, form id and form number.
                String url = TKLiveConstants.getLiveFormUrl(TKLiveWjDialog.webFormVersion,
                        type, id, formNum, "qa", TKLiveWjDialog.lang);
                formdata_associate_preview.setMode(type);
                formdata_associate_preview.loadUrl(url);
                initListener();
            }
        });
    }

    private void setCheckPosition(int position) {
        // Returning early when the target row is already selected skips a needless full redraw.
        // For a non-empty list, position must be a valid index. Example: with three rows and row 1
        // selected, picking row 2 sets row 2 true, sets rows 0 and 1 false, and then redraws.
        if (!questionDTOList.isEmpty() && questionDTOList.get(position).isSelected()) return;
        for (int i = 0; i < questionDTOList.size(); i++) {
            if (i == position) {
                questionDTOList.get(i).setSelected(true);
            } else {
                questionDTOList.get(i).setSelected(false);
            }
        }
        formDataAssociateAdapter.setList(questionDTOList);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only delegates to the default dispatch and adds no touch handling of its own.
        return super.dispatchTouchEvent(ev);
    }

    public void initData() {
        formDataAssociateAdapter = new FormDataAssociateAdapter(mContext, questionDTOList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_associate.setLayoutManager(linearLayoutManager);
        rv_associate.setAdapter(formDataAssociateAdapter);
        formDataAssociateAdapter.setOnItemClickListener(new FormDataAssociateAdapter.OnItemClickListener() {
            @Override
            public void onAssociateClick(int position, boolean isAssociate) {
                // Selection is applied before the request, so the row highlights whatever the
                // request's outcome.
                setCheckPosition(position);
                if (isAssociate) {
                    // On success only the outer listener is told. relation_status is not changed
                    // here, so the button keeps its associate look until a new list arrives.
                    TKLiveApi.getInstance().relationRoom(new ResponseCallBack() {
                        @Override
                        public void success(int responseCode, JSONObject responseMessage) {
                            if (formDataAssociateListener != null) {
                                formDataAssociateListener.relationRoom();
                            }
                        }
                    }, questionDTOList.get(position).getFormid(), questionDTOList.get(position).getType());
                } else {
                    // On success the row's status is set to "0" locally and the list is redrawn,
                    // so the button returns to its associate state without a reload.
                    TKLiveApi.getInstance().delRoomForm(new ResponseCallBack() {
                        @Override
                        public void success(int responseCode, JSONObject responseMessage) {
                            questionDTOList.get(position).setrelation_status("0");
                            formDataAssociateAdapter.setList(questionDTOList);
                        }
                    }, questionDTOList.get(position).getFormid());
                }

            }

            @Override
            public void onItemClick(int position) {
                // A plain row click closes any open preview before changing the selection.
                llyt_associate_preview.setVisibility(View.GONE);
                setCheckPosition(position);
            }

            @Override
            public void onPreViewClick(int position) {
                setCheckPosition(position);
                // The pane becomes visible at once, but content appears only after both requests
                // succeed.
                llyt_associate_preview.setVisibility(View.VISIBLE);
                TKLiveApi.getInstance().getFormNumber(new ResponseCallBack() {
                    @Override
                    public void success(int responseCode, JSONObject responseMessage) {
                        // The bean only carries the number from the response to previewAssociate.
                        FormDataNumberBean formDataNumberBean = new FormDataNumberBean();
                        // A response without "data" carries no form number, so no preview is
                        // loaded.
                        JSONObject data = responseMessage.optJSONObject("data");
                        if (data == null) return;
                        formDataNumberBean.setForm_number(data.optString("form_number"));
                        formDataNumberBean.setAnswer_num(data.optString("answer_num"));
                        previewAssociate(questionDTOList.get(position).getFormid(),
                                formDataNumberBean.getForm_number(), "preview");
                    }
                }, questionDTOList.get(position).getFormid());
            }
        });

    }

    public void setFormDataAssociateListener(FormDataAssociateListener formDataAssociateListener) {
        this.formDataAssociateListener = formDataAssociateListener;
    }

    public void setQuestionDTOList(List<FormDataBean.DataDTO> questionDTOList) {
        // Stores the caller's list object rather than copying it, so the caller's later edits to
        // it are what the callbacks and adapter read.
        this.questionDTOList = questionDTOList;
        if (formDataAssociateAdapter != null) {
            formDataAssociateAdapter.setList(questionDTOList);
        }
        // An empty list shows the no-data layout and hides the list, and a non-empty list does the
        // reverse.
        rlyt_associate_nodata.setVisibility(questionDTOList.isEmpty() ? VISIBLE : GONE);
        rv_associate.setVisibility(questionDTOList.isEmpty() ? GONE : VISIBLE);
    }

    public interface FormDataAssociateListener {
        /**
         * Called after relationRoom succeeds, so the host can react to the new association.
         */
        void relationRoom();
    }
}
