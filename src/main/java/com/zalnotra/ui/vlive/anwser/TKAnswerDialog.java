/*
 * A bottom-anchored dialog for an in-room quiz holds two child views, one for answering and one
 * for answer statistics, and switches between them by the local user's role and the quiz phase.
 * setStartData reads the question id, options and correct options from a start message. It
 * prepares the answering view for students, spectators and auditors, and the statistics view with
 * a timer for other roles. setEndData later switches to statistics through setEndAnswerUi. Both
 * child views receive the same answerList object. Every dismiss resets the views through clear.
 */
package com.zalnotra.ui.vlive.anwser;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talmeno.bean.AnswerBean;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.R;
import com.zalnotra.interfaces.ShowingPopupWindowInterface;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.answer.AnswerStatisticsView;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.PlayBackSeekPopupWindow;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TKAnswerDialog extends Dialog implements View.OnClickListener, AnswerStatisticsView.StatisticsListener {

    AnswerStatisticsView answerStatisticsView;
    /**
     * The same list instance is handed to both child views in initView and again to the answering
     * view in setStartData, so both views see one shared list.
     */
    private List<AnswerBean> answerList = new ArrayList<>();
    private Context mContext;
    TKPublishAnswerVLiveView publishAnswerView;
    /**
     * Holds the correct options from the latest start message; setStartData passes it to whichever
     * child view it shows.
     */
    JSONArray rightOptions;
    private ImageView close;

    private View mView, mRootView;

    private int answerCount = 0;
    private String quesID;
    private boolean isShow = false;
    private ShowingPopupWindowInterface showingPopupWindowInterface;
    private double moveX, movieY;
    private int offsetX, offsetY;
    private boolean isHaiping;

    public TKAnswerDialog(@NonNull Context context) {
        this(context, R.style.TKLiveFormDialog);
    }

    /**
     * The order matters: initView looks up children inside the mView that initWindowView inflates,
     * and initListener uses the close and publishAnswerView references that initView sets.
     */
    public TKAnswerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initWindowView();
        initView();
        initListener();
    }

    private void initListener() {
        close.setOnClickListener(this);

        // Runs on every dismiss, including the one in closeAnswerPopup, so a reopened dialog
        // starts from the answering layout.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                clear();

            }
        });

        // The answering view reports the user's last answer, and it is forwarded to the statistics
        // view.
        publishAnswerView.setLastMyAnswerListener(answer -> setLastMyAnswer(answer));
    }

    private void initView()
    {
        publishAnswerView = (TKPublishAnswerVLiveView) mView.findViewById(R.id.publish_answer_view);

        answerStatisticsView = (AnswerStatisticsView) mView.findViewById(R.id.answer_statistics_view);

        publishAnswerView.setAnswerList(answerList);
        answerStatisticsView.setAnswerList(answerList);

        close = (ImageView) mView.findViewById(R.id.tools_img_close);
        // Starts hidden, and nothing in this class makes it visible.
        close.setVisibility(View.GONE);
    }

    private void initWindowView(){

        // Inflating with no parent means the layout root's own size params are not applied; the
        // window attributes below give the width and bottom placement instead.
        mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_tools_v_live_answer,null);
        setContentView(mView);

        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.AnimBottom);
        // Only the close button or a caller's dismiss can close the dialog; outside touches are
        // ignored.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Leaves the answering view visible and the statistics view hidden, which is the layout
     * students get in setStartData.
     */
    public void clear(){
        publishAnswerView.clear();
        answerStatisticsView.clear();

        publishAnswerView.setVisibility(View.VISIBLE);
        answerStatisticsView.setVisibility(View.GONE);
    }

    /**
     * The local dialog closes for every role, but the shared room messages are removed only by a
     * teacher after class has begun. The question message id is "Question_" plus the room's
     * "serial" property.
     */
    public void closeAnswerPopup(){
        dismiss();
        if (!RoomSession.isClassBegin) {
            return;
        }
        if (TKUserUtil.mySelf_isTeacher()) {
            String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");

            TKRoomManager.getInstance().delMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), new HashMap<String, Object>());

            TKRoomManager.getInstance().delMsg("PublishResult","PublishResult",RoomPubMsgToIdUtil.getInstance().getToExauditor(),"");
        }
    }

    @Override
    public void endAnswerCallBack() {

    }

    @Override
    public void onClick(View v) {
        // In playback, clicks do nothing.
        if(TKUserUtil.mySelf_isPlayback()){
            return;
        }
        if(v.getId() == R.id.tools_img_close){
            closeAnswerPopup();
        }
    }

    public void publishResultOperation(boolean isPublishResult){
        answerStatisticsView.publishResultOperation(isPublishResult);
    }

    /**
     * Lets JSONException from answerEnd reach the caller; setEndData catches it.
     */
    public void setEndAnswerUi(JSONObject jsonObject) throws JSONException {
        answerStatisticsView.answerEnd(jsonObject);

        publishAnswerView.setVisibility(View.GONE);
        answerStatisticsView.setVisibility(View.VISIBLE);
    }
    /**
     * A missing "quesID" throws before anything is updated, so the catch leaves both views
     * unchanged. In float mode with a result array of three entries, the answering view is
     * re-initialized with initData(true, 3) before statistics are shown.
     */
    public void setEndData(JSONObject jsonObject, boolean isVLiveFloat) {
        if (jsonObject == null) {
            return;
        }

        try {
            // This local shadows the rightOptions field, which keeps the value from setStartData.
            // A missing "state" object leaves it null.
            JSONObject state = jsonObject.optJSONObject("state");
            JSONArray rightOptions = state != null ? state.optJSONArray("result") : null;
            quesID = jsonObject.getString("quesID");
            answerStatisticsView.setQuestionId(quesID);
            publishAnswerView.setQuestionId(quesID);
            if(isVLiveFloat){
                if (publishAnswerView != null && rightOptions != null) {
                    publishAnswerView.initData(true, rightOptions.length());
                }
            }
            setEndAnswerUi(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setLastMyAnswer(StringBuffer answer){
        answerStatisticsView.setLastAnswer(answer);
    }

    public void setPlayBackSeekPopupWindow(PlayBackSeekPopupWindow playBackSeekPopupWindow){
        answerStatisticsView.setPlayBackSeekPopupWindow(playBackSeekPopupWindow);
    }

    /**
     * A null message is ignored; a parse failure in the statistics view is only logged.
     */
    public void setQuestionCount(JSONObject jsonObject)
    {
        if (jsonObject == null){
            return;
        }
        try {
            answerStatisticsView.setQuestionCount(jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setShowingPopupWindowInterface(ShowingPopupWindowInterface showingPopupWindowInterface) {
        this.showingPopupWindowInterface = showingPopupWindowInterface;
    }

    /**
     * getString and getJSONArray throw on missing keys, which skips the rest of the try block. For
     * example, an "options" array of four entries gives a student initData(true, 4), and for other
     * roles it gives setAnswerCount(4).
     */
    public void setStartData(JSONObject jsonObject,long startTime,boolean isVLiveFloat) {
        if (jsonObject == null) {
            return;
        }
        try {
            quesID = jsonObject.getString("quesID");
            answerStatisticsView.setQuestionId(quesID);
            publishAnswerView.setQuestionId(quesID);
            JSONArray option = jsonObject.getJSONArray("options");
            rightOptions = jsonObject.getJSONArray("rightOptions");
            // Students, spectators and auditors answer; all other roles see live statistics.
            if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator()||TKUserUtil.mySelf_isAuditors()) {

                // With an empty options array, initData is skipped, but the answering view is
                // still shown and started.
                if (option.length() > 0) {
                    if (publishAnswerView != null) {
                        publishAnswerView.initData(true, option.length());
                    }
                }
                answerStatisticsView.setVisibility(View.GONE);
                // Hiding and clearing the statistics view removes any results left from an earlier
                // question.
                answerStatisticsView.clear();
                publishAnswerView.setRightAnswerSize(rightOptions.length());
                publishAnswerView.setRightOptions(rightOptions);

                publishAnswerView.setVisibility(View.VISIBLE);
                publishAnswerView.setAnswerList(answerList);
                publishAnswerView.studentStartAnswer();
            } else {
                publishAnswerView.setVisibility(View.GONE);
                answerStatisticsView.setVisibility(View.VISIBLE);

                answerStatisticsView.setAnswerCount(option.length());
                answerStatisticsView.setRightOptions(rightOptions);
                answerStatisticsView.answerCount();
                answerStatisticsView.initAnswerNumber();

                if (!TKUserUtil.mySelf_isStudent() && !TKUserUtil.mySelf_isSpectator()) {
                    answerStatisticsView.startTime(startTime);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try block, so it still runs in float mode when parsing failed.
        if(isVLiveFloat){
            answerStatisticsView.getCount();
        }
    }

    /**
     * Hands one submitted answer to the statistics view for counting.
     */
    public void setStuCommit(JSONObject answer){
        answerStatisticsView.setStuCommit(answer);
    }
}
