/*
 * Shows a questionnaire dialog in a live room. Each form page is loaded into a web view, and
 * teachers and assistants also get a list of the room's forms plus buttons that publish, end,
 * republish, reveal results or remove them. Picking a form from the list, or a list refresh,
 * fetches its form number and calls setFormId and setFormNum before loadUrl; requestAnswerReview
 * then picks "write" or "preview" mode and loads the built URL. Status changes go through
 * modifyFormStatus or endFormData: they update the button bar via setStatus and publish a
 * "QuestionnaireIn" room message. The isFromRemark flag decides whether the list in formDataBeans
 * or the JSON kept in responseRemark is the state that publish checks and class-over handling
 * read.
 */
package com.zalnotra.ui.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.tools.AnimationUtil;
import com.zalnotra.tools.GetSystenLanguageUtil;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.tools.forms.FormDataAssociateView;
import com.zalnotra.tools.forms.FormDataBean;
import com.zalnotra.tools.forms.FormDataLeftAdapter;
import com.zalnotra.tools.forms.FormDataLeftView;
import com.zalnotra.tools.forms.FormDataNumberBean;
import com.zalnotra.ui.live.helper.TKBaseResponseCallBack;
import com.zalnotra.ui.live.helper.TKLiveApi;
import com.zalnotra.ui.live.helper.TKLiveConstants;
import com.zalnotra.utils.SharePreferenceUtil;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single dialog instance is normally reached through getInstance. It holds the current form's
 * id, number, mode, answer count and submit flag, and all of these are reused each time the dialog
 * is shown again.
 */
public class TKLiveWjDialog extends Dialog implements View.OnClickListener {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built dialog
     * to other threads.
     */
    private static volatile TKLiveWjDialog mInstance;
    /**
     * Passed as the form-type argument whenever a form URL is built, in both requestAnswerReview
     * and showRemarkFormata.
     */
    public static final String FORM_TYPE = "qa";
    private View mView;
    private Context mContext;
    private TKLiveWebView mWjWebView;
    private FormDataLeftView format_left_view;
    private FormDataAssociateView formDataAssociateView;
    private LinearLayout llyt_web;
    private RelativeLayout rlyt_associate_nodata_left;
    private TextView tv_formdata_pub_again;
    private TextView tv_formdata_remove;
    private TextView tv_formdata_pub;
    private TextView tv_formdata_pub_already;
    private TextView tv_formdata_stop_answer;
    private TextView tv_formdata_send_answer;
    private TextView tv_answer_number;
    private LinearLayout llyt_formdata_buttom;
    private ImageView iv_close_formdata;
    /**
     * The id and number of the form being shown. They are written through setFormId and
     * setFormNum, and modifyFormStatus also overwrites the number from the server response.
     */
    private String formId;
    private String formNum;
    /**
     * True when the last setFormId or setFormNum call passed the same value that was already
     * stored; loadUrl reads these to decide whether the submit flag must be cleared.
     */
    private boolean isPreFormId;
    private boolean isPreFormNum;
    /**
     * Either "write" or "preview". requestAnswerReview and showRemarkFormata overwrite it just
     * before a URL is built, so a value given to setMode only matters when the review request
     * fails to parse.
     */
    private String mode = "write";
    /**
     * Set when the web page reports a submit or when endQuestionnaire sends the answers, so
     * endQuestionnaire submits at most once per form; loadUrl clears it when the form id or number
     * changes.
     */
    private boolean isSubmit = false;
    /**
     * Raw screen Y of the last finger-up on the web view, recorded by the touch listener and used
     * by upWjView to decide how far to shift the page.
     */
    private int upY;
    /**
     * Visible window height from the previous layout pass; 0 means nothing has been measured yet.
     */
    private int rootViewVisibleHeight;
    /**
     * Static, so every instance shares them. initData fills lang from the system language and
     * webFormVersion from the room manager, or from a network fetch when the room manager has
     * none.
     */
    public static String webFormVersion;
    public static String lang = "en_us";
    /**
     * Sent along with every modifyFormStatus request; setSource changes it.
     */
    private String source;

    /**
     * List fetched with visibility "0" for the associate view. formDataBeans below is the in-room
     * list (visibility "1"), and selection, status updates, canPub and classOver all read it.
     */
    private FormDataBean formDataAssociateBeans;
    private FormDataBean formDataBeans;
    /**
     * The JSON given to showRemarkFormata. Its data.status is updated in place by modifyFormStatus
     * and refreshFormdataPPT, so canPub, classOver and closePPt read the latest status.
     */
    public JSONObject responseRemark;
    public boolean isFromRemark = false;


    /**
     * Tracks keyboard show and hide by comparing the window's visible height with the previous
     * value. Example: the stored value is 1000 and a pass measures 600; the drop is 400, so
     * upWjView(600) runs and 600 is stored. A change of 200 or less in either direction returns
     * without storing anything, so later passes are still compared with the older value.
     */
    ViewTreeObserver.OnGlobalLayoutListener wjGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            //首次只记录可见高度
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            //此次获得的高度和上次相等，什么都不做
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            //可见高度减少超过200，认为是键盘弹出
            if (rootViewVisibleHeight - visibleHeight > 200) {
                upWjView(visibleHeight);
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            //可见高度增加超过200，认为是键盘收起
            if (visibleHeight - rootViewVisibleHeight > 200) {
                downWjView();
                rootViewVisibleHeight = visibleHeight;
                return;
            }

        }
    };

    /**
     * Uses the dialog style R.style.TKLiveFormDialog.
     */
    public TKLiveWjDialog(Context context) {
        this(context, R.style.TKLiveFormDialog);
    }

    /**
     * The order of the init steps matters. initWindowView inflates mView, initView looks up child
     * views in it, initData sets their visibility, and initListener attaches handlers to those
     * views.
     */
    public TKLiveWjDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initWindowView();
        initView();
        initData();
        initListener();
    }

    /**
     * The instance keeps the context it was built with. Later calls get the same instance until
     * that Activity is destroyed, then a new one is built with the given context.
     */
    public static TKLiveWjDialog getInstance(Context context) {

        // The first check skips locking once a live instance exists. The repeat inside the lock
        // stops two threads that both saw null or a destroyed Activity from building two dialogs.
        // A context that is not an Activity never counts as stale.
        if (mInstance == null || (mInstance.mContext instanceof Activity && ((Activity) mInstance.mContext).isDestroyed())) {
            synchronized (TKLiveWjDialog.class) {
                if (mInstance == null || (mInstance.mContext instanceof Activity && ((Activity) mInstance.mContext).isDestroyed())) {
                    mInstance = new TKLiveWjDialog(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Inflates the tablet or the phone layout depending on Tools.isPad, then sizes the window from
     * the screen height with integer arithmetic. Example: a screen height of 1536 gives a height
     * of 1360. A student's width is then 1360*633/680 = 1266, and a teacher's or assistant's width
     * is 1360*920/630 = 1986 after truncation.
     */
    private void initWindowView() {
        if (Tools.isPad(mContext)) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_live_wj, null);
        } else {
            mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_live_wj_phone, null);
        }
        setContentView(mView);
        final int height;
        final int width;
        // 学生
        if (!TKUserUtil.mySelf_isTeacher() && !TKUserUtil.mySelf_isAssistant()) {
            height = (ScreenScale.getScreenHeight() * (680) / (768));
            width = height * (633) / 680;
        } else {
            height = (ScreenScale.getScreenHeight() * (680) / (768));
            width = height * 920 / 630;
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        // Taps outside the window do not close it; only the close button, the web page's close
        // event or code calls dismiss it.
        setCanceledOnTouchOutside(false);
    }


    private void initView() {
        mWjWebView = mView.findViewById(R.id.wv_live_wj);
        format_left_view = mView.findViewById(R.id.format_left_view);
        formDataAssociateView = mView.findViewById(R.id.formdata_associate);
        llyt_web = mView.findViewById(R.id.llyt_web);
        rlyt_associate_nodata_left = mView.findViewById(R.id.rlyt_associate_nodata_left);
        tv_formdata_pub_again = mView.findViewById(R.id.tv_formdata_pub_again);
        tv_formdata_remove = mView.findViewById(R.id.tv_formdata_remove);
        tv_formdata_pub = mView.findViewById(R.id.tv_formdata_pub);
        tv_formdata_pub_already = mView.findViewById(R.id.tv_formdata_pub_already);
        tv_formdata_stop_answer = mView.findViewById(R.id.tv_formdata_stop_answer);
        tv_formdata_send_answer = mView.findViewById(R.id.tv_formdata_send_answer);
        tv_answer_number = mView.findViewById(R.id.tv_answer_number);
        llyt_formdata_buttom = mView.findViewById(R.id.llyt_formdata_buttom);
        iv_close_formdata = mView.findViewById(R.id.iv_close_formdata);
    }

    /**
     * Teachers and assistants see the form list. Everyone else sees only the web area, with the
     * button bar and the no-data panel hidden.
     */
    private void initData() {
        if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isAssistant()) {
            format_left_view.setVisibility(View.VISIBLE);
        } else {
            format_left_view.setVisibility(View.GONE);
            llyt_formdata_buttom.setVisibility(View.GONE);
            rlyt_associate_nodata_left.setVisibility(View.GONE);
        }

        // Lowercases the language tag and swaps hyphens for underscores, so a value such as
        // "EN-US" becomes "en_us".
        lang = GetSystenLanguageUtil.getSysytemLanguage(mContext).toLowerCase().replace("-", "_");
        webFormVersion = TKRoomManager.getInstance().getFormVersion();
        // The fetch is asynchronous. Any URL built before it returns uses whatever version is
        // stored at that moment.
        if (TextUtils.isEmpty(webFormVersion)) {
            getWebFormVersion();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Handles events raised by the web page.
        mWjWebView.setOnLiveFormListener(new TKLiveWebView.OnLiveFormListener() {
            @Override
            public void onCloseListener() {
                // Teachers and assistants delete the "ArousalQuestionnaire" room message for
                // "__allSuperUsers" before closing; the close icon in onClick does the same.
                if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isAssistant()) {
                    TKRoomManager.getInstance().delMsg("ArousalQuestionnaire", "ArousalQuestionnaire", "__allSuperUsers", null);
                }
                dismiss();
            }

            @Override
            public void onErrorListener(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    TKToast.showToast(mContext.getApplicationContext(), msg);
                }
            }

            @Override
            public void onSubmitListener() {
                TKToast.showToast(mContext, R.string.submit_sucuess);
                mWjWebView.setAnswerData(null);
                isSubmit = true;
                dismiss();
            }
        });
        // Records where the finger lifted so that upWjView can tell whether the tapped spot would
        // end up under the keyboard. Returning false lets the web view handle the touch as usual.
        mWjWebView.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    upY = (int) motionEvent.getRawY();
                }
                return false;
            }
        });
        // A click on a list item relies on formDataBeans, which getFormateData filled. The handler
        // updates the button bar and the remove label for that item and marks it as the only
        // selected item. It then fetches the item's form number and loads the form.
        format_left_view.formDataLeftAdapter.setOnItemClickListener(new FormDataLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setStatus(formDataBeans.getData().get(position).getStatus());

                if (!TextUtils.isEmpty(formDataBeans.getData().get(position).getbelong_to_room())) {
                    if (formDataBeans.getData().get(position).getbelong_to_room().equals("0")) {
                        tv_formdata_remove.setText(mContext.getString(R.string.tk_remove_associate));
                    } else {
                        tv_formdata_remove.setText(mContext.getString(R.string.del));
                    }
                } else {
                    tv_formdata_remove.setText(mContext.getString(R.string.tk_remove_associate));
                }

                for (int i = 0; i < formDataBeans.getData().size(); i++) {
                    if (i == position) {
                        formDataBeans.getData().get(i).setSelected(true);
                    } else {
                        formDataBeans.getData().get(i).setSelected(false);
                    }
                }
                format_left_view.setQuestionDTOList(formDataBeans.getData());
                TKLiveApi.getInstance().getFormNumber(new ResponseCallBack() {
                    @Override
                    public void success(int arg0, JSONObject response) {
                        FormDataNumberBean formDataNumberBean = new FormDataNumberBean();
                        formDataNumberBean.setForm_number(response.optJSONObject("data").optString("form_number"));
                        formDataNumberBean.setAnswer_num(response.optJSONObject("data").optString("answer_num"));

                        // setFormId must run before setFormNum and both before loadUrl, so the
                        // isPre flags compare the new values against the previously shown form.
                        setFormId(formDataBeans.getData().get(position).getFormid()).setFormNum(formDataNumberBean.getForm_number());

                        loadUrl();
                    }
                }, formDataBeans.getData().get(position).getFormid());

            }

        });
        format_left_view.rlyt_associate.setOnClickListener(this);

        tv_formdata_pub_again.setOnClickListener(this);
        tv_formdata_remove.setOnClickListener(this);
        tv_formdata_pub.setOnClickListener(this);
        tv_formdata_pub_already.setOnClickListener(this);
        tv_formdata_stop_answer.setOnClickListener(this);
        tv_formdata_send_answer.setOnClickListener(this);
        iv_close_formdata.setOnClickListener(this);
        formDataAssociateView.iv_close_associate.setOnClickListener(this);

        // Once a form is linked to the room, the associate view gives way to the in-room list and
        // the web area.
        formDataAssociateView.setFormDataAssociateListener(new FormDataAssociateView.FormDataAssociateListener() {
            @Override
            public void relationRoom() {
                formDataAssociateView.setVisibility(View.GONE);
                format_left_view.setVisibility(View.VISIBLE);
                llyt_web.setVisibility(View.VISIBLE);
            }
        });

        // Runs a search on the in-room list (visibility "1") with the trimmed text. Action id 0 is
        // EditorInfo.IME_ACTION_UNSPECIFIED and is accepted as well, which covers a plain Enter
        // key. isRefresh is false, so the current selection and the loaded form stay as they are.
        format_left_view.rft_search_formdata.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                    getFormateData("1", null == format_left_view.rft_search_formdata.getText() ? "" : format_left_view.rft_search_formdata.getText().toString().trim(), false);
                    return true;
                }
                return false;
            }
        });

        // Searches the associate list (visibility "0") and also hands the same trimmed key to that
        // list's adapter.
        formDataAssociateView.edt_search_associate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                    getFormateData("0", null == formDataAssociateView.edt_search_associate.getText() ? "" : formDataAssociateView.edt_search_associate.getText().toString().trim(), false);
                    formDataAssociateView.formDataAssociateAdapter.setSearchKey(null == formDataAssociateView.edt_search_associate.getText() ? "" : formDataAssociateView.edt_search_associate.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    // 作答模式
    public TKLiveWjDialog setMode(String mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Compares with the old id before replacing it. The id must not be null because equals is
     * called on it. Example: formId is "12" and setFormId("12") is called, so isPreFormId becomes
     * true.
     */
    public TKLiveWjDialog setFormId(String id) {
        isPreFormId = id.equals(formId);
        formId = id;
        return this;
    }

    /**
     * Same compare-then-store rule as setFormId, applied to the form number; num must not be null.
     */
    public TKLiveWjDialog setFormNum(String num) {
        isPreFormNum = num.equals(formNum);
        formNum = num;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases both web views and unregisters the keyboard listener whenever the window is
        // detached.
        super.onDetachedFromWindow();
        //消毁webView
        if (mWjWebView != null) {
            mWjWebView.onDestroy();
        }
        if (formDataAssociateView.formdata_associate_preview != null) {
            formDataAssociateView.formdata_associate_preview.onDestroy();
        }
        if (mView != null) {
            mView.getViewTreeObserver().removeOnGlobalLayoutListener(wjGlobalLayoutListener);
        }
    }

    /**
     * Clears isSubmit when either the id or the number differs from the previous setter call, and
     * then asks the server how the form should be shown. Call it only after setFormId and
     * setFormNum.
     */
    public void loadUrl() {
        if (!isPreFormId || !isPreFormNum) {
            // 切换问卷后需要重置提交标志位
            isSubmit = false;
        }
        requestAnswerReview();
    }

    /**
     * Reads publish_status and has_answer from the review response and starts a separate
     * form-number request that refreshes the answer count. It then picks the mode and loads the
     * page. If the response fails to parse, mode keeps its old value and the page is still loaded.
     * A failed request only logs, so nothing is loaded.
     */
    private void requestAnswerReview() {
        TKLiveApi.getInstance().requestAnswerReview(formId, formNum, new TKBaseResponseCallBack() {
            @Override
            public void onSuccess(String responseContent) {
                try {
                    JSONObject jsonObj = new JSONObject(responseContent);
                    JSONObject dataObj = jsonObj.getJSONObject("data");
                    String status = dataObj.getString("publish_status");
                    String hasAnswer = dataObj.getString("has_answer");
                    TKLiveApi.getInstance().getFormNumber(new ResponseCallBack() {
                        @Override
                        public void success(int arg0, JSONObject response) {
                            FormDataNumberBean formDataNumberBean = new FormDataNumberBean();
                            formDataNumberBean.setForm_number(response.optJSONObject("data").optString("form_number"));
                            formDataNumberBean.setAnswer_num(response.optJSONObject("data").optString("answer_num"));

                            if (!TextUtils.isEmpty(response.optJSONObject("data").optString("answer_num"))) {
                                answerCount = Integer.parseInt(response.optJSONObject("data").optString("answer_num"));
                            } else {
                                answerCount = 0;
                            }
                            setAnswerNumber("" + answerCount);
                        }
                    }, formId);

                    // Teachers and assistants always preview. Other users preview once the status
                    // is "2" or "3", once they have answered (has_answer "1"), or when they are on
                    // patrol, and write otherwise.
                    if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isAssistant()) {
                        mode = "preview";
                    } else if ("3".equals(status) || "2".equals(status) || "1".equals(hasAnswer) || TKUserUtil.mySelf_isPatrol()) {
                        mode = "preview";
                    } else {
                        mode = "write";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Built after the try block so a parse failure still loads a page. The web view's
                // mode is set before the URL so that the page opens in the chosen mode.
                String url = TKLiveConstants.getLiveFormUrl(webFormVersion, mode, formId, formNum, FORM_TYPE, lang);
                mWjWebView.setMode(mode);
                mWjWebView.loadUrl(url);
            }

            @Override
            public void onFailure(int statusCode, String failureContent) {
                TKLog.i("failureContent:" + failureContent + "--statusCode:" + statusCode);
            }
        });
    }


    // 提交问卷数据
    private void requestSubmitForm(JSONObject jsonObj) {
        // The callback is null, so the result of the submit is not observed here.
        TKLiveApi.getInstance().requestSubmitForm(formId, formNum, lang, jsonObj, null);
    }

    // 设置修改问卷发布状态
    public void modifyFormStatus(String status, String action) {
        // A non-zero "result" shows the server message and stops there, leaving the local status
        // unchanged. On success, the returned form number replaces the stored one. Then either the
        // remark JSON or the list item is updated, depending on isFromRemark. For any action
        // except "end" a "QuestionnaireIn" message is published; the "end" message is published by
        // endFormData instead.
        TKLiveApi.getInstance().modifyFormStatus(new ResponseCallBack() {
            @Override
            public void success(int arg0, JSONObject response) {
                if (0 != response.optInt("result")) {
                    String errorCode = response.optString("message");
                    TKToast.customToast(mContext, errorCode);
                    return;
                }
                // The local variable hides the field of the same name, so the field is written
                // explicitly through TKLiveWjDialog.this.
                String formNum = response.optJSONObject("data").optString("form_number");
                TKLiveWjDialog.this.formNum = formNum;
                if (isFromRemark) {
                    // In remark mode nothing is updated or published unless the dialog is showing.
                    if (isShowing()) {
                        try {
                            setStatus(transStatus(action));
                            responseRemark.optJSONObject("data").put("status", transStatus(action));
                            if (!action.equals("end")) {
                                JSONObject object = new JSONObject();
                                object.put("id", formId);
                                object.put("action", action);
                                object.put("isFromPpt", true);
                                // An empty number is sent as 0; a non-empty one must parse as an
                                // int.
                                object.put("form_number", TextUtils.isEmpty(formNum) ? 0 : Integer.parseInt(formNum));
                                object.put("currpage", WhiteBoradManager.getInstance().getCurrentFileDoc().getCurrentPage());
                                object.put("fileId", WhiteBoradManager.getInstance().getCurrentFileDoc().getFileid());
                                object.put("fromNickname", TKUserUtil.mySelf().getNickName());
                                object.put("fromRole", TKUserUtil.mySelf_role());
                                // The message id gets the current time appended, so every publish
                                // is distinct. This remark-path message also carries the
                                // whiteboard's current page and file id.
                                TKRoomManager.getInstance().pubMsg("QuestionnaireIn", "QuestionnaireIn_" + System.currentTimeMillis(), RoomPubMsgToIdUtil.getInstance().getToExsender(), object.toString(), true, null, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    // Every list item whose id equals formId gets the new status, and the button
                    // bar is redrawn for it.
                    if (!formDataBeans.getData().isEmpty()) {
                        for (int i = 0; i < formDataBeans.getData().size(); i++) {
                            if (formDataBeans.getData().get(i).getFormid().equals(formId)) {
                                formDataBeans.getData().get(i).setStatus(transStatus(action));
                                setStatus(transStatus(action));
                            }
                        }
                    }
                    if (!action.equals("end")) {
                        try {
                            JSONObject remarkFormData = new JSONObject();
                            remarkFormData.put("id", formId);
                            remarkFormData.put("action", action);
                            if (TextUtils.isEmpty(formNum)) {
                                remarkFormData.put("form_number", 0);
                            } else {
                                remarkFormData.put("form_number", Integer.parseInt(formNum));
                            }
                            remarkFormData.put("isFromPpt", false);
                            remarkFormData.put("fromNickname", TKUserUtil.mySelf().getNickName());
                            remarkFormData.put("fromRole", TKUserUtil.mySelf_role());

                            // Unlike the remark path, this passes "ClassBegin" in the argument
                            // slot that the remark path leaves null.
                            TKRoomManager.getInstance().pubMsg("QuestionnaireIn", "QuestionnaireIn_" + System.currentTimeMillis(), RoomPubMsgToIdUtil.getInstance().getToExsender(), remarkFormData.toString(), true, "ClassBegin", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

            }

        }, formId, status, source);
    }

    /**
     * Reset from the server's answer_num whenever a form loads, set to 0 on publish, and raised by
     * refreshQuestionnaireCount.
     */
    private int answerCount = 0;

    //统计问卷答题人数
    public void refreshQuestionnaireCount() {
        // Adds one per call and does not re-read the server. Example: a count of 4 becomes 5 and
        // the label shows "5".
        answerCount++;
        setAnswerNumber("" + answerCount);
    }

    //监听结束所有问卷--学生
    public void endQuestionnaire() {
        // mContext is cast to Activity here, so this needs the dialog to have been built with an
        // Activity. Dismissing only when showing and the Activity is alive avoids touching a
        // window that is going away.
        if (isShowing() && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
            dismiss();
        }
        // 巡课不需要提交
        if (TKUserUtil.mySelf_isPatrol()) {
            return;
        }
        if (mWjWebView != null) {
            // isSubmit is set before the answers are sent, so repeated end events submit only
            // once. The web view's answer data is then cleared.
            if (!isSubmit) {
                isSubmit = true;
                TKToast.showToast(mContext, R.string.stop_answering);
                requestSubmitForm(mWjWebView.getAnswerData());
                mWjWebView.setAnswerData(null);
            }
        }
    }

    //监听结束所有问卷--老师
    public void endQuestionnaireTeacher(String formId) {
        // 巡课不需要
        if (isShowing()) {
            if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isAssistant()) {
                if (formDataBeans != null && formDataBeans.getData() != null && !formDataBeans.getData().isEmpty()) {
                    for (int i = 0; i < formDataBeans.getData().size(); i++) {
                        if (formDataBeans.getData().get(i).getFormid().equals(formId)) {
                            setStatus("3");
                        }
                    }
                }
            }
        }
    }

    //结束问卷调查
    private void endFormData(String formId, String formNum) {
        TKToast.customToastFiveSecond(mContext, mContext.getString(R.string.tk_stop_ing), 5000);
        try {
            if (isFromRemark) {
                JSONObject object = new JSONObject();
                object.put("id", this.formId);
                object.put("action", "end");
                object.put("isFromPpt", true);
                object.put("form_number", TextUtils.isEmpty(formNum) ? 0 : Integer.parseInt(formNum));
                object.put("currpage", WhiteBoradManager.getInstance().getCurrentFileDoc().getCurrentPage());
                object.put("fileId", WhiteBoradManager.getInstance().getCurrentFileDoc().getFileid());
                TKRoomManager.getInstance().pubMsg("QuestionnaireIn", "QuestionnaireIn_" + System.currentTimeMillis(), RoomPubMsgToIdUtil.getInstance().getToExsender(), object.toString(), true, null, null);
            } else {
                JSONObject remarkFormData = new JSONObject();
                remarkFormData.put("id", formId);
                remarkFormData.put("action", "end");
                remarkFormData.put("form_number", TextUtils.isEmpty(formNum) ? 0 : Integer.parseInt(formNum));
                remarkFormData.put("isFromPpt", false);
                TKRoomManager.getInstance().pubMsg("QuestionnaireIn", "QuestionnaireIn_" + System.currentTimeMillis(), RoomPubMsgToIdUtil.getInstance().getToExsender(), remarkFormData.toString(), true, null, null);
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        //5秒后仍在显示，则直接把状态改为结束
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    modifyFormStatus("2", "end");
                }
            }
        }, 5000);
    }

    /**
     * Maps an action name to a status code: "pub" and "repub" give "1", "end" gives "2", and
     * "result" gives "3". Any other value returns "", which makes setStatus hide every action
     * button.
     */
    private String transStatus(String status) {
        String sendStatus = "";
        switch (status) {
            case "pub":
            case "repub":
                sendStatus = "1";
                break;
            case "end":
                sendStatus = "2";
                break;
            case "result":
                sendStatus = "3";
                break;
        }
        return sendStatus;
    }

    //上移
    private void upWjView(int nowVisibleHeight) {

        int differ = rootViewVisibleHeight - nowVisibleHeight;
        int value = nowVisibleHeight - upY;

        int finalValue = differ - value;
        if (upY <= nowVisibleHeight / 2) {
            finalValue = 0;
        } else if (upY > nowVisibleHeight + (rootViewVisibleHeight - nowVisibleHeight) / 2) {
            finalValue = differ - (nowVisibleHeight - upY) + (upY - (nowVisibleHeight + (rootViewVisibleHeight - nowVisibleHeight) / 2));
        }

        AnimationUtil.getInstance(mContext).rolemoveUpView(mWjWebView, KeyBoardUtil.px2dp(mContext, ScreenScale.getScaleValueByHeight(finalValue)));
    }

    /**
     * Asks the API to delete the current formId; the response is ignored.
     */
    private void removeFromData() {
        TKLiveApi.getInstance().deleteForm(new ResponseCallBack() {
            @Override
            public void success(int arg0, JSONObject response) {

            }
        }, formId);
    }


    //下移
    private void downWjView() {
        AnimationUtil.getInstance(mContext).roleBackView(mWjWebView);
    }

    /**
     * Opens one form from a remark response. It switches to remark mode, takes the id from
     * data.formid and the number from data.publishDetailList.form_number, and hides the list. The
     * mode rule is the one in requestAnswerReview minus the has_answer check. This path loads the
     * URL directly, without going through loadUrl, so isSubmit is left unchanged.
     */
    public void showRemarkFormata(JSONObject response) {
        //是从备注进入的
        isFromRemark = true;
        responseRemark = response;
        setFormId(response.optJSONObject("data").optString("formid"));
        setFormNum(response.optJSONObject("data").optJSONObject("publishDetailList").optString("form_number"));
        format_left_view.setVisibility(View.GONE);
        rlyt_associate_nodata_left.setVisibility(View.GONE);
        mWjWebView.setVisibility(View.VISIBLE);


        if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isAssistant()) {
            llyt_formdata_buttom.setVisibility(View.VISIBLE);
        } else {
            llyt_formdata_buttom.setVisibility(View.GONE);
        }

        String status = response.optJSONObject("data").optString("status");

        TKLiveApi.getInstance().getFormNumber(new ResponseCallBack() {
            @Override
            public void success(int arg0, JSONObject response) {
                if (!TextUtils.isEmpty(response.optJSONObject("data").optString("answer_num"))) {
                    answerCount = Integer.parseInt(response.optJSONObject("data").optString("answer_num"));
                } else {
                    answerCount = 0;
                }
                setAnswerNumber("" + answerCount);
            }
        }, formId);
        // Only teachers and assistants get the button bar set from the remark status.
        if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isAssistant()) {
            setStatus(status);
            mode = "preview";
        } else if ("3".equals(status) || "2".equals(status) || TKUserUtil.mySelf_isPatrol()) {
            mode = "preview";
        } else {
            mode = "write";
        }

        String url = TKLiveConstants.getLiveFormUrl(webFormVersion, mode, formId, formNum, FORM_TYPE, lang);
        mWjWebView.loadUrl(url);

    }

    //获取问卷调查
    public void getFormateData(String visibility, String key, boolean isRefresh) {
        isFromRemark = false;
        TKLiveApi.getInstance().getForms(new ResponseCallBack() {
            @Override
            public void success(int arg0, JSONObject response) {
                try {
                    FormDataBean formDataBean = TKLiveApi.getInstance().toFormDataBean(response);
                    int index = 0;
                    boolean formIsOne = false;
                    if (visibility.equals("0")) {
                        //房间外
                        format_left_view.setVisibility(View.GONE);
                        llyt_web.setVisibility(View.GONE);
                        formDataAssociateView.setVisibility(View.VISIBLE);
                        formDataAssociateBeans = formDataBean;
                        formDataAssociateView.setQuestionDTOList(formDataAssociateBeans.getData());
                    } else if (visibility.equals("1")) {
                        //房间内
                        formDataAssociateView.setVisibility(View.GONE);
                        format_left_view.setVisibility(View.VISIBLE);
                        llyt_web.setVisibility(View.VISIBLE);
                        formDataBeans = formDataBean;


                        // A non-empty list shows the web area. The form that is loaded changes
                        // only when isRefresh is true.
                        if (formDataBeans.getData() != null && !formDataBeans.getData().isEmpty()) {
                            if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isAssistant()) {
                                llyt_formdata_buttom.setVisibility(View.VISIBLE);
                            } else {
                                llyt_formdata_buttom.setVisibility(View.GONE);
                            }
                            rlyt_associate_nodata_left.setVisibility(View.GONE);
                            mWjWebView.setVisibility(View.VISIBLE);

                            //刷新时选中已发布的问卷，没有则选中第一个
                            if (isRefresh) {
                                // Every item is deselected, and index ends up at the last item
                                // whose status is "1". Example: statuses 0, 1, 2, 1 give index 3.
                                // With no "1" at all, index stays 0 and formIsOne stays false, so
                                // the first item is selected.
                                for (int i = 0; i < formDataBeans.getData().size(); i++) {
                                    formDataBeans.getData().get(i).setSelected(false);

                                    if (formDataBeans.getData().get(i).getStatus().equals("1")) {
                                        formIsOne = true;
                                        index = i;
                                    }
                                }
                                if (formIsOne) {
                                    formDataBeans.getData().get(index).setSelected(true);
                                } else {
                                    formDataBeans.getData().get(0).setSelected(true);
                                }
                                format_left_view.setQuestionDTOList(formDataBeans.getData());

                                // The anonymous callback needs an effectively final copy of index.
                                int finalIndex = index;
                                TKLiveApi.getInstance().getFormNumber(new ResponseCallBack() {
                                    @Override
                                    public void success(int arg0, JSONObject response) {
                                        FormDataNumberBean formDataNumberBean = new FormDataNumberBean();
                                        formDataNumberBean.setForm_number(response.optJSONObject("data").optString("form_number"));
                                        formDataNumberBean.setAnswer_num(response.optJSONObject("data").optString("answer_num"));
                                        if (!TextUtils.isEmpty(response.optJSONObject("data").optString("answer_num"))) {
                                            answerCount = Integer.parseInt(response.optJSONObject("data").optString("answer_num"));
                                        } else {
                                            answerCount = 0;
                                        }
                                        setAnswerNumber("" + answerCount);
                                        setFormId(formDataBeans.getData().get(finalIndex).getFormid()).setFormNum(formDataNumberBean.getForm_number());
                                        setStatus(formDataBeans.getData().get(finalIndex).getStatus());
                                        loadUrl();
                                    }
                                }, formDataBeans.getData().get(finalIndex).getFormid());
                            }

                        } else {
                            // An empty list hides the web view and the button bar and shows the
                            // no-data panel.
                            mWjWebView.setVisibility(View.GONE);
                            format_left_view.setQuestionDTOList(formDataBeans.getData());
                            llyt_formdata_buttom.setVisibility(View.GONE);
                            rlyt_associate_nodata_left.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure is rethrown unchecked on whatever thread runs the callback.
                    throw new RuntimeException(e);
                }
            }
        }, key, "1", "100", "0", visibility);
    }

    //同步问卷列表的增加、删除、编辑
    public void refreshFormdata(String status) {

        if (isFromRemark) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(status);
            //  操作类型：添加 add，删除 remove，编辑 edit
            String action = jsonObject.optString("action");
            //  问卷ID
            String id = jsonObject.optJSONObject("data").optString("formid");
            //  问卷名字
            String title = jsonObject.optJSONObject("data").optString("title");
            //  方案编号
            String form_number = jsonObject.optJSONObject("data").optString("form_number");
            //  问题个数
            String question_num = jsonObject.optJSONObject("data").optString("question_num");
            //  是否为房间内问卷
            String belong_to_room = jsonObject.optJSONObject("data").optString("belong_to_room");
            //  问卷状态 未发布0，已发布1，结束2，公布结果3
            String status1 = jsonObject.optJSONObject("data").optString("status");
            if (action.equals("add") || action.equals("remove") || action.equals("edit")) {
                if (formDataBeans != null) {
                    //增加
                    if (action.equals("add")) {
                        // An added form becomes the selected, loaded form only when the list was
                        // empty; otherwise it is appended unselected.
                        if (formDataBeans.getData() != null) {
                            FormDataBean.DataDTO dataDTO = new FormDataBean.DataDTO();
                            if (formDataBeans.getData().isEmpty()) {
                                dataDTO.setSelected(true);
                                setFormId(id).setFormNum(form_number);
                                setStatus(status1);

                                loadUrl();
                            } else {
                                dataDTO.setSelected(false);
                            }

                            if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isAssistant()) {
                                llyt_formdata_buttom.setVisibility(View.VISIBLE);
                            } else {
                                llyt_formdata_buttom.setVisibility(View.GONE);
                            }
                            rlyt_associate_nodata_left.setVisibility(View.GONE);
                            mWjWebView.setVisibility(View.VISIBLE);


                            dataDTO.setFormid(id);
                            dataDTO.setTitle(title);
                            dataDTO.setquestion_num(question_num);
                            dataDTO.setbelong_to_room(belong_to_room);
                            dataDTO.setStatus(status1);

                            formDataBeans.getData().add(dataDTO);

                            // The remove button's label follows the item that was just added, even
                            // when it is not the selected one.
                            setRemoveName(dataDTO);
                            format_left_view.setQuestionDTOList(formDataBeans.getData());
                        }

                    } else if (action.equals("remove")) {
                        //删除
                        if (formDataBeans.getData() != null && formDataBeans.getData().size() > 0) {
                            // When no id matches, position stays 0, so the first item is removed.
                            // When the id appears more than once, the last match is removed.
                            int position = 0;
                            for (int i = 0; i < formDataBeans.getData().size(); i++) {
                                if (formDataBeans.getData().get(i).getFormid().equals(id)) {
                                    position = i;
                                }
                            }
                            formDataBeans.getData().remove(position);
                            // After a removal the first remaining item is selected; its number is
                            // fetched and then it is loaded. An emptied list shows the no-data
                            // panel instead.
                            if (formDataBeans.getData().size() > 0) {
                                for (int i = 0; i < formDataBeans.getData().size(); i++) {
                                    if (i == 0) {
                                        formDataBeans.getData().get(0).setSelected(true);
                                    } else {
                                        formDataBeans.getData().get(i).setSelected(false);
                                    }
                                }
                                TKLiveApi.getInstance().getFormNumber(new ResponseCallBack() {
                                    @Override
                                    public void success(int arg0, JSONObject response) {
                                        FormDataNumberBean formDataNumberBean = new FormDataNumberBean();
                                        formDataNumberBean.setForm_number(response.optJSONObject("data").optString("form_number"));
                                        formDataNumberBean.setAnswer_num(response.optJSONObject("data").optString("answer_num"));
                                        setFormId(formDataBeans.getData().get(0).getFormid()).setFormNum(formDataNumberBean.getForm_number());
                                        setStatus(formDataBeans.getData().get(0).getStatus());
                                        loadUrl();
                                        setRemoveName(formDataBeans.getData().get(0));
                                    }
                                }, formDataBeans.getData().get(0).getFormid());
                            } else {
                                mWjWebView.setVisibility(View.GONE);
                                llyt_formdata_buttom.setVisibility(View.GONE);
                                rlyt_associate_nodata_left.setVisibility(View.VISIBLE);
                            }
                            format_left_view.setQuestionDTOList(formDataBeans.getData());
                        }
                    } else if (action.equals("edit")) {
                        // Selects the edited item, or the first item when no id matches, and
                        // reloads it with the number and status taken from the message.
                        if (formDataBeans.getData() != null && formDataBeans.getData().size() > 0) {
                            int position = 0;
                            for (int i = 0; i < formDataBeans.getData().size(); i++) {
                                if (formDataBeans.getData().get(i).getFormid().equals(id)) {
                                    position = i;
                                }
                            }
                            for (int i = 0; i < formDataBeans.getData().size(); i++) {
                                if (i == position) {
                                    formDataBeans.getData().get(i).setSelected(true);
                                } else {
                                    formDataBeans.getData().get(i).setSelected(false);
                                }
                            }
                            format_left_view.setQuestionDTOList(formDataBeans.getData());
                            setFormId(id).setFormNum(form_number);
                            setStatus(status1);
                            loadUrl();
                        }
                    }
                }


            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    //ppt打开分享到房间
    public void refreshFormdataPPT(String status) {
        setStatus(transStatus(status));

        if (responseRemark != null) {
            if (responseRemark.optJSONObject("data") != null) {
                try {
                    responseRemark.optJSONObject("data").put("status", transStatus(status));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }


    }

    //修改问卷状态时带上的来源
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * In remark mode with remark status "1", only the remark form is ended and the method returns.
     * In any other case, each list item with status "1" has its number fetched and is ended on its
     * own, so several published forms each get their own end message and delayed status change.
     */
    public void classOver() {
        if (isFromRemark) {
            if (responseRemark != null && responseRemark.optJSONObject("data").optString("status").equals("1")) {
                if (responseRemark.optJSONObject("data").optString("status") != null && responseRemark.optJSONObject("data").optString("status").equals("1")) {
                    endFormData(responseRemark.optJSONObject("data").optString("formid"), responseRemark.optJSONObject("data").optJSONObject("publishDetailList").optString("form_number"));
                }
                return;
            }
        }


        if (formDataBeans != null && formDataBeans.getData() != null && !formDataBeans.getData().isEmpty()) {
            for (FormDataBean.DataDTO dataDTO : formDataBeans.getData()) {

                if (dataDTO.getStatus().equals("1")) {
                    //结束问卷
                    TKLiveApi.getInstance().getFormNumber(new ResponseCallBack() {
                        @Override
                        public void success(int arg0, JSONObject response) {
                            FormDataNumberBean formDataNumberBean = new FormDataNumberBean();
                            formDataNumberBean.setForm_number(response.optJSONObject("data").optString("form_number"));
                            endFormData(dataDTO.getFormid(), formDataNumberBean.getForm_number());
                        }
                    }, dataDTO.getFormid());

                }

            }
        }
    }

    /**
     * Ends the remark form whenever its stored status is "1"; isFromRemark is not checked here.
     */
    public void closePPt() {
        if (responseRemark != null && responseRemark.optJSONObject("data") != null && responseRemark.optJSONObject("data").optString("formid") != null && responseRemark.optJSONObject("data").optString("status") != null
                && responseRemark.optJSONObject("data").optString("status").equals("1")) {
            endFormData(responseRemark.optJSONObject("data").optString("formid"), responseRemark.optJSONObject("data").optJSONObject("publishDetailList").optString("form_number"));
        }
    }

    /**
     * Publishing and republishing are refused while canPub finds a form with status "1". Otherwise
     * the shown count is reset to 0 before the status request is sent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlyt_associate) {
            getFormateData("0", "", false);
        } else if (v.getId() == R.id.iv_close_associate) {
            getFormateData("1", "", false);
        } else if (v.getId() == R.id.tv_formdata_pub_again) {
            if (canPub()) {
                answerCount = 0;
                setAnswerNumber(answerCount + "");
                modifyFormStatus("1", "repub");
            } else {
                TKToast.customToast(mContext, mContext.getString(R.string.tk_un_pub_desc));
            }

        } else if (v.getId() == R.id.tv_formdata_remove) {
            // The room form is removed only after the user confirms; this handler ignores the
            // server's response.
            Tools.showDialog(mContext, R.string.weiqi_dialog_title, mContext.getString(R.string.tk_sure_remove), mContext.getString(R.string.cancel),
                    mContext.getString(R.string.OK), new Tools.OnDialogClick() {
                        @Override
                        public void dialog_ok(Dialog dialog) {
                            TKLiveApi.getInstance().delRoomForm(new ResponseCallBack() {
                                @Override
                                public void success(int arg0, JSONObject response) {
                                }
                            }, formId);
                            dialog.dismiss();
                        }
                    });
        } else if (v.getId() == R.id.tv_formdata_pub) {
            if (canPub()) {
                answerCount = 0;
                setAnswerNumber(answerCount + "");
                modifyFormStatus("1", "pub");
            } else {
                TKToast.customToast(mContext, mContext.getString(R.string.tk_un_pub_desc));
            }
        } else if (v.getId() == R.id.tv_formdata_pub_already) {

        } else if (v.getId() == R.id.tv_formdata_stop_answer) {
            // Ends the form that is currently shown, using the stored id and number.
            endFormData(formId, formNum);
        } else if (v.getId() == R.id.tv_formdata_send_answer) {
            modifyFormStatus("3", "result");
        } else if (v.getId() == R.id.iv_close_formdata) {
            if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isAssistant()) {
                TKRoomManager.getInstance().delMsg("ArousalQuestionnaire", "ArousalQuestionnaire", "__allSuperUsers", null);
            }
            dismiss();
        }
    }

    /**
     * Fills the answer-count string resource with number and colours three parts of it: the text
     * before the first occurrence of number, number itself, and the text after it. Example: number
     * "12" found at index 6 gives spans 0-6, 6-8 and 8 to the end.
     */
    private void setAnswerNumber(String number) {
        String writeQuestionnaire = mContext.getString(R.string.tk_answer_number, number);

        ForegroundColorSpan gray = new ForegroundColorSpan(Color.parseColor("#232325"));
        ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#3997F8"));

        SpannableStringBuilder spannableString = new SpannableStringBuilder(writeQuestionnaire);

        spannableString.setSpan(gray, 0, writeQuestionnaire.indexOf(number), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(blue, (writeQuestionnaire.indexOf(number)), writeQuestionnaire.indexOf(number) + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(gray, writeQuestionnaire.indexOf(number) + number.length(), writeQuestionnaire.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_answer_number.setText(spannableString);
    }

    /**
     * Hides every action button and then shows those that fit status. The remove button stays
     * hidden in remark mode. Status "0" also hides the count. A status that matches no case leaves
     * only the count visible.
     */
    public void setStatus(String status) {
        tv_formdata_pub_again.setVisibility(View.GONE);
        tv_formdata_remove.setVisibility(View.GONE);
        tv_formdata_pub.setVisibility(View.GONE);
        tv_formdata_pub_already.setVisibility(View.GONE);
        tv_formdata_stop_answer.setVisibility(View.GONE);
        tv_formdata_send_answer.setVisibility(View.GONE);
        tv_answer_number.setVisibility(View.VISIBLE);
        //0未发布，1已发布，2结束，3公布结果
        switch (status) {

            case "0":
                tv_formdata_remove.setVisibility(isFromRemark ? View.GONE : View.VISIBLE);
                tv_formdata_pub.setVisibility(View.VISIBLE);
                tv_answer_number.setVisibility(View.GONE);
                break;
            case "1":
                tv_formdata_stop_answer.setVisibility(View.VISIBLE);
                break;
            case "2":
                tv_formdata_pub_again.setVisibility(View.VISIBLE);
                tv_formdata_remove.setVisibility(isFromRemark ? View.GONE : View.VISIBLE);
                tv_formdata_send_answer.setVisibility(View.VISIBLE);
                break;
            case "3":
                tv_formdata_pub_again.setVisibility(View.VISIBLE);
                tv_formdata_remove.setVisibility(isFromRemark ? View.GONE : View.VISIBLE);
                tv_formdata_pub_already.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A belong_to_room of "0", empty or missing gives the remove-associate label; any other value
     * gives the delete label.
     */
    private void setRemoveName(FormDataBean.DataDTO dataDTO) {
        if (!TextUtils.isEmpty(dataDTO.getbelong_to_room())) {
            if (dataDTO.getbelong_to_room().equals("0")) {
                tv_formdata_remove.setText(mContext.getString(R.string.tk_remove_associate));
            } else {
                tv_formdata_remove.setText(mContext.getString(R.string.del));
            }
        } else {
            tv_formdata_remove.setText(mContext.getString(R.string.tk_remove_associate));
        }
    }

    /**
     * In remark mode, publishing is allowed unless the remark status is "1". In list mode, a
     * single item with status "1" blocks it. Example: statuses 0, 2, 1 return false.
     */
    private boolean canPub() {
        boolean canPub = true;
        if (isFromRemark) {
            if (responseRemark != null && responseRemark.optJSONObject("data").optString("status").equals("1")) {
                return false;
            } else {
                return true;
            }
        } else {
            if (formDataBeans != null && formDataBeans.getData() != null && !formDataBeans.getData().isEmpty()) {
                for (FormDataBean.DataDTO dataDTO : formDataBeans.getData()) {
                    if (dataDTO.getStatus().equals("1")) {
                        canPub = false;
                    }
                }
            }
        }
        return canPub;
    }

    /**
     * Saves the version in the static field and in shared preferences. Both a parse error and a
     * failed request leave the field as it was.
     */
    private void getWebFormVersion() {
        TKLiveApi.getInstance().getWebFormVersion(new TKBaseResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    webFormVersion = data;
                    SharePreferenceUtil.saveLiveRoomWebFormVersion(mContext, webFormVersion);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String failureContent) {

            }
        });
    }
}
