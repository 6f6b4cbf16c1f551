/*
 * Shows the statistics card for an in-class answer (quiz) round inside a FrameLayout: one SeekBar
 * and count label per option (up to eight), an elapsed-time chronometer, a details page listing
 * who answered and who did not, and an accuracy figure. Data arrives three ways: room messages
 * handed in through answerEnd, setQuestionCount and setStuCommit; an HTTP query in getDetailsData;
 * and the room member list read by getNoAnswerList. rightAnswerStringBuilder holds the correct
 * answer as a letter string and is the yardstick for every correctness check, so setRightOptions
 * or answerEnd must run before answers are judged. detailsBeanList and noAnswerBeanList feed
 * setUserNumber, so it is called after each change to them. Teacher actions (end, restart,
 * publish) go out as room messages through TKRoomManager, and sendEnd needs setAnswerList and
 * setQuestionId to have been called first.
 */
package com.zalnotra.toolcase.answer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmeno.bean.AnswerBean;
import com.talmeno.bean.AnswerDetailsBean;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.talmeno.utils.Tools;
import com.talmeno.viewUi.TimerChronometer;
import com.zalnotra.R;
import com.zalnotra.adapter.AnswerDetailsAdapter;
import com.zalnotra.entity.Trophy;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.TKToast;
import com.zalnotra.ui.view.FixItemListView;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.PlayBackSeekPopupWindow;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View and controller in one class: it inflates its own layout, handles its own clicks, and both
 * shows and publishes answer results. The role checks in TKUserUtil decide which branch each
 * public method takes, so the same instance acts as the teacher's card or the student's card.
 */
public class AnswerStatisticsView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    /**
     * Correct answer as concatenated option names, built from rightOptions through
     * PublishAnswerView.getAnswerNames(). It is created once in every constructor and only ever
     * emptied and refilled in place, so references to it stay valid. Student answers are compared
     * to it with plain string equality.
     */
    private StringBuilder rightAnswerStringBuilder;
    /**
     * This user's own submitted answer text, set through setLastAnswer; null means nothing was
     * submitted and the "uncommitted" text is shown instead.
     */
    private StringBuffer lastAnswerBuffer;
    /**
     * One row per option A to H; answerCount() hides the rows beyond the current option count.
     */
    private LinearLayout
            answer_rl_a, answer_rl_b, answer_rl_c, answer_rl_d, answer_rl_e, answer_rl_f, answer_rl_g, answer_rl_h;
    private SeekBar answer_sbar_a, answer_sbar_b, answer_sbar_c, answer_sbar_d, answer_sbar_e, answer_sbar_f, answer_sbar_g, answer_sbar_h;
    /**
     * Wrappers that answerCount() hides as a whole when there are only two or three options, in
     * addition to hiding single rows.
     */
    private LinearLayout answer_ll_a, answer_ll_b, answer_ll_c, answer_ll_d;
    private TextView answer_tv_a_number, answer_tv_b_number, answer_tv_c_number, answer_tv_d_number, answer_tv_e_number,
            answer_tv_f_number, answer_tv_g_number, answer_tv_h_number;
    private TextView answer_tv_a, answer_tv_b;
    private LinearLayout llAnswerTabSelect;
    private TextView tvAnswerYes, tvAnswerNo;
    private TextView tvAnswerPeopleCount;
    private TextView tvAnswerEndOrRestart;
    private TextView tvAnswerPublic;
    private TextView amswer_nodata;
    /**
     * Localized labels for the end/restart button; onClick compares the button's current text with
     * them, so the label itself records which action the button performs.
     */
    private String END_ANSWER_STRING, RESTART_ANSWER_STRING;
    /**
     * Number of people who answered, taken from room messages; it is also the max of every option
     * bar, so each bar's length is that option's share of all answerers.
     */
    private int answerPeopleCount = 0;
    /**
     * Number of options in the current question; drives answerCount() and how many bars
     * getQuestionCount() reads.
     */
    private int answerCount;

    private LinearLayout answer_ll_content;
    private LinearLayout answer_ll_details;
    private FixItemListView listView;
    private ExpandableListView expandableListView;
    private AnswerGroupAdapter expandableListAdapter;
    private AnswerDetailsAdapter answerDetailsAdapter;
    private TextView answer_detail;
    private TextView tvAnswerRightOrMy;
    private TextView tvAnswerAccuracy;
    private TimerChronometer answer_time;
    /**
     * Group names in first-seen order; index i here matches the bean list at index i of
     * groupDetailsList. Both lists exist only in group offline mode.
     */
    private List<String> groupList;
    private List<List<AnswerDetailsBean>> groupDetailsList;
    /**
     * People who have answered, filled by getDetailsData or one submission at a time by
     * setStuCommit.
     */
    private List<AnswerDetailsBean> detailsBeanList = new ArrayList<>();
    /**
     * Eligible people with no answer yet; rebuilt by getNoAnswerList and patched by
     * updateNoAnswerList.
     */
    private List<AnswerDetailsBean> noAnswerBeanList = new ArrayList<>();
    /**
     * Option beans of the current question; sendEnd reads their names and checked state to build
     * the end message.
     */
    private List<AnswerBean> answerList;
    private JSONArray rightOptions = new JSONArray();
    /**
     * Running tally built by setStuCommit with keys answerCount and values, the same shape
     * setQuestionCount reads; sendEnd resets it to null so the next round counts from zero.
     */
    private JSONObject stuCommitJson;
    /**
     * True while the statistics page is visible (the button then offers the details page); each
     * click on the details button flips it.
     */
    private boolean isDetail = true;
    /**
     * True when the "answered" tab is selected, false for the "not answered" tab; decides which
     * list the adapter shows after a data refresh.
     */
    private boolean isAnsweredSelect = true;
    private String questionId;
    /**
     * elapsedRealtime at the last playback pause; zero means no pause has been recorded and the
     * chronometer restarts from zero on play.
     */
    private long mRecordTime;
    /**
     * Static flag shared by every instance; setRightOptions sets it to true.
     */
    public static boolean isAnswerSend;
    /**
     * Static flag that makes this class label the first two options √ and ×; getAnswerDetailsBean
     * reads PublishAnswerView.isSelectedType instead.
     */
    public static boolean isSelectedType;

    /**
     * All three constructors do the same work: keep the context, create the answer builder and
     * inflate and bind the layout, so every view field is ready once construction returns.
     */
    public AnswerStatisticsView(@NonNull Context context) {
        super(context);
        this.context = context;
        rightAnswerStringBuilder = new StringBuilder();
        setContentView();
    }

    public AnswerStatisticsView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rightAnswerStringBuilder = new StringBuilder();
        setContentView();
    }

    public AnswerStatisticsView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        rightAnswerStringBuilder = new StringBuilder();
        setContentView();
    }

    /**
     * Converts one server answer record into a bean. Each option index becomes a letter (0 and 1
     * become √ and × while PublishAnswerView.isSelectedType is set); indices outside 0–7 add
     * nothing. Example: options [0, 2] give "AC", and the bean counts as correct only if the right
     * answer string is exactly "AC", so order matters. A missing studentname, timestr or options
     * throws JSONException, while a missing clientStudentId gives an empty peer id.
     */
    private AnswerDetailsBean getAnswerDetailsBean(JSONObject object) throws JSONException {
        AnswerDetailsBean detailsBean = new AnswerDetailsBean();
        detailsBean.setPeerId(object.optString("clientStudentId"));
        detailsBean.setNickname(object.getString("studentname"));
        detailsBean.setTime(object.getString("timestr"));

        JSONArray options = object.getJSONArray("options");
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < options.length(); j++) {
            if (options.getInt(j) == 0) {
                if (PublishAnswerView.isSelectedType) {
                    buffer.append("√");
                } else {
                    buffer.append("A");
                }
            } else if (options.getInt(j) == 1) {
                if (PublishAnswerView.isSelectedType) {
                    buffer.append("×");
                } else {
                    buffer.append("B");
                }
            } else if (options.getInt(j) == 2) {
                buffer.append("C");
            } else if (options.getInt(j) == 3) {
                buffer.append("D");
            } else if (options.getInt(j) == 4) {
                buffer.append("E");
            } else if (options.getInt(j) == 5) {
                buffer.append("F");
            } else if (options.getInt(j) == 6) {
                buffer.append("G");
            } else if (options.getInt(j) == 7) {
                buffer.append("H");
            }
        }
        detailsBean.setAnswer(buffer.toString());
        detailsBean.setCorrect(buffer.toString().equals(rightAnswerStringBuilder.toString()));
        return detailsBean;
    }

    /**
     * Awards a trophy to each correct answerer; it runs only for the teacher and only when gifts
     * are shown and auto-send is on. Records are judged by their rebuilt answer string, and users
     * are keyed by peer id, so repeated records for one person give one entry.
     */
    private void sendGift(JSONArray array) throws JSONException {
        if (RoomControler.isHideGif() || !RoomControler.autoSendGift() || !TKUserUtil.mySelf_isTeacher())
            return;
        HashMap<String, RoomUser> giftSendUsers = new HashMap<>();
        RoomUser user = null;
        int maxLimit = 0;
        for (int j = 0; j < array.length(); j++) {
            JSONObject objectUser = (JSONObject) array.get(j);
            String peerId = objectUser.optString("clientStudentId");
            AnswerDetailsBean answerDetailsBean = getAnswerDetailsBean(objectUser);
            if (answerDetailsBean.getAnswer().equals(rightAnswerStringBuilder.toString())) {
                // A user who is in the room is first checked by checkUsersBeforeSend; a true
                // result counts toward maxLimit and the user gets no gift. A user who is not in
                // the room gets a RoomUser built from the record's nickname and peer id.
                if (TKUserUtil.getRoomUser(peerId) != null) {
                    user = TKUserUtil.getRoomUser(peerId);
                    boolean maxLi = RoomOperation.getInstance().checkUsersBeforeSend(user);
                    if (maxLi) {
                        maxLimit++;
                        continue;
                    }
                } else {
                    user = new RoomUser();
                    user.setNickName(answerDetailsBean.getNickname());
                    user.setPeerId(peerId);
                }
                giftSendUsers.put(peerId, user);
            }
        }
        // The toast appears only when maxLimit equals the number of all records, correct or not:
        // three records all correct and all limited give 3 == 3 and a toast, but if one of the
        // three answered wrongly maxLimit is 2 and nothing is shown.
        if (array.length() > 0 && maxLimit == array.length()) {
            TKToast.showToast(getContext(), R.string.trophy_max_limit);
        }
        if (giftSendUsers.values().size() == 0) {
            return;
        }
        // Only the first trophy in the room's list supplies the gift parameters; with no trophies
        // the map stays empty and the gift is still sent.
        List<Trophy> trophyList = RoomInfo.getInstance().getTrophyList();
        Map<String, Object> customParams = new HashMap<>();
        if (trophyList != null && !trophyList.isEmpty()) {
            Trophy trophy = trophyList.get(0);
            customParams.put("trophyeffect", trophy.getTrophyeffect());
            customParams.put("trophyvoice", trophy.getTrophyvoice());
            customParams.put("trophyname", trophy.getTrophyname());
            customParams.put("trophyimg", trophy.getTrophyimg());
        }
        RoomOperation.getInstance().sendGift(giftSendUsers, customParams, getContext());
    }

    //答题统计计算解答正确率，小数点后面保留两位小数
    private void setAnswerAccuracy() {
        if (tvAnswerAccuracy == null)
            return;
        // An empty answer list leaves the previous accuracy text untouched, so the "0.00%" set at
        // inflation stays until someone answers.
        if (detailsBeanList != null && detailsBeanList.size() > 0) {
            int correctCount = 0;
            for (AnswerDetailsBean bean : detailsBeanList) {
                if (bean.getAnswer().equals(rightAnswerStringBuilder.toString())) {
                    correctCount++;
                }
            }
            // Example: 3 correct out of 7 gives 300 / 7 ≈ 42.857, which HALF_UP at two places
            // shows as "42.86%". The product is computed as float before widening, so the
            // BigDecimal starts from a float-precision value.
            double answerAccuracy = (correctCount * 100f) / detailsBeanList.size();
            BigDecimal bigDecimal = new BigDecimal(answerAccuracy);
            BigDecimal setScale = bigDecimal.setScale(2, RoundingMode.HALF_UP);
            tvAnswerAccuracy.setText(context.getString(R.string.answer_accuracy) + setScale.toString() + "%");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setContentView() {
        END_ANSWER_STRING = context.getString(R.string.answer_end);
        RESTART_ANSWER_STRING = context.getString(R.string.answer_restart);
        View view = View.inflate(context, R.layout.tk_tools_answer_statistcs, this);
        llAnswerTabSelect = (LinearLayout) view.findViewById(R.id.tk_layout_answer_select);
        // The answered/not-answered tab row stays only when this is not a big room and the room
        // type is 3; the same condition picks the "x/y" formats in setUserNumber.
        if (RoomSession._bigroom || RoomInfo.getInstance().getRoomType() != 3) {
            llAnswerTabSelect.setVisibility(GONE);
        }
        tvAnswerYes = (TextView) view.findViewById(R.id.tk_tv_answer_yes);
        tvAnswerNo = (TextView) view.findViewById(R.id.tk_tv_answer_no);
        tvAnswerYes.setSelected(true);
        tvAnswerNo.setOnClickListener(this::onClick);
        tvAnswerYes.setOnClickListener(this::onClick);

        answer_ll_a = view.findViewById(R.id.answer_ll_a);
        answer_ll_b = view.findViewById(R.id.answer_ll_b);
        answer_ll_c = view.findViewById(R.id.answer_ll_c);
        answer_ll_d = view.findViewById(R.id.answer_ll_d);
        answer_tv_a = view.findViewById(R.id.answer_tv_a);
        answer_tv_b = view.findViewById(R.id.answer_tv_b);

        answer_rl_a = view.findViewById(R.id.answer_rl_a);
        answer_rl_b = view.findViewById(R.id.answer_rl_b);
        answer_rl_c = view.findViewById(R.id.answer_rl_c);
        answer_rl_d = view.findViewById(R.id.answer_rl_d);
        answer_rl_e = view.findViewById(R.id.answer_rl_e);
        answer_rl_f = view.findViewById(R.id.answer_rl_f);
        answer_rl_g = view.findViewById(R.id.answer_rl_g);
        answer_rl_h = view.findViewById(R.id.answer_rl_h);

        answer_sbar_a = view.findViewById(R.id.answer_sbar_a);
        answer_sbar_b = view.findViewById(R.id.answer_sbar_b);
        answer_sbar_c = view.findViewById(R.id.answer_sbar_c);
        answer_sbar_d = view.findViewById(R.id.answer_sbar_d);
        answer_sbar_e = view.findViewById(R.id.answer_sbar_e);
        answer_sbar_f = view.findViewById(R.id.answer_sbar_f);
        answer_sbar_g = view.findViewById(R.id.answer_sbar_g);
        answer_sbar_h = view.findViewById(R.id.answer_sbar_h);
        answer_sbar_a.setOnTouchListener(this::onTouch);
        answer_sbar_b.setOnTouchListener(this::onTouch);
        answer_sbar_c.setOnTouchListener(this::onTouch);
        answer_sbar_d.setOnTouchListener(this::onTouch);
        answer_sbar_e.setOnTouchListener(this::onTouch);
        answer_sbar_f.setOnTouchListener(this::onTouch);
        answer_sbar_g.setOnTouchListener(this::onTouch);
        answer_sbar_h.setOnTouchListener(this::onTouch);
        answer_tv_a_number = view.findViewById(R.id.answer_tv_a_number);
        answer_tv_b_number = view.findViewById(R.id.answer_tv_b_number);
        answer_tv_c_number = view.findViewById(R.id.answer_tv_c_number);
        answer_tv_d_number = view.findViewById(R.id.answer_tv_d_number);
        answer_tv_e_number = view.findViewById(R.id.answer_tv_e_number);
        answer_tv_f_number = view.findViewById(R.id.answer_tv_f_number);
        answer_tv_g_number = view.findViewById(R.id.answer_tv_g_number);
        answer_tv_h_number = view.findViewById(R.id.answer_tv_h_number);

        tvAnswerEndOrRestart = view.findViewById(R.id.tv_answer_end_or_restart);
        tvAnswerPublic = view.findViewById(R.id.answer_public);
        tvAnswerEndOrRestart.setOnClickListener(this);
        tvAnswerPublic.setOnClickListener(this);
        tvAnswerPeopleCount = view.findViewById(R.id.tv_answer_people_count);
        answer_time = view.findViewById(R.id.answer_time);
        answer_detail = view.findViewById(R.id.answer_detail);
        answer_detail.setOnClickListener(this);
        answer_ll_content = view.findViewById(R.id.answer_ll_content);
        answer_ll_details = view.findViewById(R.id.answer_ll_details);
        listView = view.findViewById(R.id.answer_details_lv);
        expandableListView = view.findViewById(R.id.answer_details_lv1);
        amswer_nodata = view.findViewById(R.id.amswer_nodata);
        tvAnswerRightOrMy = view.findViewById(R.id.tv_answer_right_or_my);
        tvAnswerAccuracy = view.findViewById(R.id.tv_answer_accuracy);
        tvAnswerAccuracy.setText(context.getString(R.string.answer_accuracy) + "0.00%");
        // Group offline mode hides the flat list and shows the expandable list, whose adapter gets
        // groupList and groupDetailsList. Because these lists are created only here, every later
        // access to them sits behind the same isGroupOfflineAnswer check.
        if (RoomControler.isGroupOfflineAnswer()) {
            listView.setVisibility(View.GONE);
            groupList = new ArrayList<>();
            groupDetailsList = new ArrayList<>();
            expandableListAdapter = new AnswerGroupAdapter(context, groupList, groupDetailsList);
            expandableListView.setAdapter(expandableListAdapter);
        } else {
            // The flat-list adapter starts with detailsBeanList, and amswer_nodata shows in place
            // of the list while the adapter is empty.
            if (answerDetailsAdapter == null)
                answerDetailsAdapter = new AnswerDetailsAdapter(context);
            listView.setAdapter(answerDetailsAdapter);
            answerDetailsAdapter.setData(detailsBeanList);
            listView.setEmptyView(amswer_nodata);
        }
        if (TKUserUtil.mySelf_isPatrol()) {
            tvAnswerPublic.setVisibility(View.GONE);
            tvAnswerEndOrRestart.setVisibility(View.GONE);
        }
    }

    /**
     * 根据题目个数显示隐藏布局
     */
    public void answerCount() {
        if (answerCount == 2) {
            if (isSelectedType) {
                answer_tv_a.setText("√");
                answer_tv_b.setText("×");
            } else {
                answer_tv_a.setText("A");
                answer_tv_b.setText("B");
            }
            answer_rl_e.setVisibility(View.GONE);
            answer_rl_f.setVisibility(View.GONE);
            answer_ll_c.setVisibility(View.GONE);
            answer_ll_d.setVisibility(View.GONE);
        } else if (answerCount == 3) {// 三个选项
            answer_rl_e.setVisibility(View.GONE);
            answer_rl_f.setVisibility(View.GONE);
            answer_rl_g.setVisibility(View.GONE);
            answer_ll_d.setVisibility(View.GONE);
        } else if (answerCount == 4) {
            answer_rl_e.setVisibility(View.GONE);
            answer_rl_f.setVisibility(View.GONE);
            answer_rl_g.setVisibility(View.GONE);
            answer_rl_h.setVisibility(View.GONE);
        } else if (answerCount == 5) {
            // 五个选项
            answer_rl_f.setVisibility(View.INVISIBLE);
            answer_rl_g.setVisibility(View.INVISIBLE);
            answer_rl_h.setVisibility(View.INVISIBLE);
        } else if (answerCount == 6) {
            //六个选项
            answer_rl_g.setVisibility(View.INVISIBLE);
            answer_rl_h.setVisibility(View.INVISIBLE);

        } else if (answerCount == 7) {
            //七个选项
            answer_rl_h.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 教师发送答题结束指令
     */
    public void answerEnd(JSONObject obj) throws JSONException, ClassCastException {
        JSONObject stateObj = obj.getJSONObject("state");
        JSONArray resultArray = stateObj.optJSONArray("result");
        if (resultArray != null) {
            // Without a result array, answerCount keeps its previous value and the bars are not
            // updated further down.
            answerCount = resultArray.length();
        }
        answerPeopleCount = stateObj.optInt("resultNum");
        answerCount();
        initAnswerNumber();
        StringBuilder stringBuilder = rightAnswerStringBuilder;
        stringBuilder.delete(0, stringBuilder.length());
        rightOptions = stateObj.getJSONArray("rightOptions");
        // Missing questionType means a choice question; a present but empty questionType leaves
        // the flag as it was.
        if (stateObj.has("questionType")) {
            String string = stateObj.getString("questionType");
            if (!StringUtils.isEmpty(string)) {
                PublishAnswerView.isSelectedType = string.equals("JudgeQuestion");
            }
        } else {
            PublishAnswerView.isSelectedType = false;//新老版本兼容，老版本默认为选择题
        }
        if (rightOptions.length() > 0) {
            for (int i = 0; i < rightOptions.length(); i++) {
                // Each correct option id is cast to int and used as an index into
                // PublishAnswerView.getAnswerNames(); a non-integer element throws the declared
                // ClassCastException.
                int rightId = (int) rightOptions.get(i);
                rightAnswerStringBuilder.append(PublishAnswerView.getAnswerNames()[rightId]);
            }
        }
        if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors()) {
            studentAnswerEnd();
        } else {
            teacherAnswerEnd();
        }
        if (RoomControler.isGroupOfflineAnswer()) {
            expandableListAdapter.setRightOptionString(rightAnswerStringBuilder.toString());
        }

        // ansTime is in seconds and formatTime gets milliseconds: 75 becomes 75000.
        int ansTime = stateObj.getInt("ansTime");
        answer_time.setText(Tools.formatTime(ansTime * 1000));
        // The max is set before the progress because a SeekBar clamps progress to its max; with
        // max still 0 every bar would stay empty.
        setSeeBarMax(answerPeopleCount);
        if (resultArray != null) {
            setSeeBarProgress(resultArray);
        }
        getNoAnswerList();
        setUserNumber();
    }

    /**
     * Resets the card for a new round: back to the statistics page, end label and white style
     * restored, counts and bars zeroed. initAnswerCount runs before initAnswerSeeBar; it also sets
     * every max to 0, which clamps progress, and initAnswerSeeBar then zeroes the bars explicitly.
     */
    public void clear() {
        isDetail = true;
        answer_detail.setText(context.getString(R.string.answer_details));
        answer_ll_content.setVisibility(View.VISIBLE);
        answer_ll_details.setVisibility(View.GONE);
        tvAnswerAccuracy.setVisibility(View.GONE);
        tvAnswerPublic.setVisibility(GONE);
        tvAnswerEndOrRestart.setText(context.getString(R.string.answer_end));
        tvAnswerEndOrRestart.setTextColor(context.getColor(R.color.white));
        tvAnswerEndOrRestart.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
        tvAnswerPeopleCount.setText(context.getString(R.string.answer_peoples));
        lastAnswerBuffer = null;
        answerPeopleCount = 0;
        initAnswerCount();
        initAnswerNumber();
        initAnswerSeeBar();
        if (RoomControler.isGroupOfflineAnswer()) {
            groupList.clear();
            groupDetailsList.clear();
            expandableListAdapter.notifyDataSetChanged();
        } else {
            answerDetailsAdapter.clear();
            noAnswerBeanList.clear();
        }
        setUserNumber();
    }

    public interface StatisticsListener {
        void endAnswerCallBack();
    }

    /**
     * 获取当前答题票数
     */
    public void getCount() {
        if (!RoomSession.isClassBegin) {
            return;
        }
        JSONObject jsonobj = TKRoomManager.getInstance().getRoomProperties();
        if (jsonobj != null) {
            String serial = jsonobj.optString("serial");
            HashMap<String, Object> attributes = new HashMap<>();
            attributes.put("type", "getCount");
            TKRoomManager.getInstance().pubMsg("GetQuestionCount", "Question_" + serial, TKUserUtil.mySelf().getPeerId(), new JSONObject().toString(), false, "Question", null, attributes);
        }
    }

    /**
     * Fetches every answer record for questionId from the web server's simplifyAnswer endpoint,
     * using the file server port. With isSendEnd it only requests counts and sends gifts;
     * otherwise it rebuilds the answer lists and refreshes the details page. Failures are ignored,
     * and a JSONException while parsing abandons the refresh partway.
     */
    public void getDetailsData(boolean isSendEnd) {
        JSONObject jsonobj = TKRoomManager.getInstance().getRoomProperties();
        String serial = jsonobj.optString("serial");
        String url = "https://" + RoomClient.webServer + ":" + WhiteBoradConfig.getsInstance().getFileServierPort() + "/ClientAPI/simplifyAnswer";
        RequestParams params = new RequestParams();
        params.put("id", questionId);
        params.put("is_all", 1);
        params.put("serial", serial);
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject data) {
                try {
                    int result = data.getInt("result");
                    if (result == 0) {
                        JSONArray array = data.getJSONArray("data");
                        // Ending path: the count request is published before gifts go out, and the
                        // method returns here, so neither the lists nor the round state change.
                        if (isSendEnd) {
                            getCount();
                            sendGift(array);
                            return;
                        }
                        // An empty result leaves the existing lists and adapter contents as they
                        // were, rather than clearing them.
                        if (array == null || array.length() <= 0) {
                            return;
                        }
                        if (RoomControler.isGroupOfflineAnswer()) {
                            groupList.clear();
                            groupDetailsList.clear();
                        } else {
                            if (detailsBeanList == null)
                                detailsBeanList = new ArrayList<>();
                            else
                                detailsBeanList.clear();
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = (JSONObject) array.get(i);
                            AnswerDetailsBean detailsBean = getAnswerDetailsBean(object);
                            if (RoomControler.isGroupOfflineAnswer()) {
                                // Records are grouped by clientClasses, with the room name for
                                // records that have none. Example: classes X, Y, X in that order
                                // give groupList [X, Y] and groupDetailsList [[first, third],
                                // [second]].
                                String name = object.optString("clientClasses");
                                if (TextUtils.isEmpty(name)) {
                                    name = RoomInfo.getInstance().getRoomName();
                                }
                                if (!groupList.contains(name)) {
                                    groupList.add(name);
                                    List<AnswerDetailsBean> list = new ArrayList<>();
                                    list.add(detailsBean);
                                    groupDetailsList.add(list);
                                } else {
                                    groupDetailsList.get(groupList.indexOf(name)).add(detailsBean);
                                }
                            } else {
                                detailsBeanList.add(detailsBean);
                            }
                        }
                        // The not-answered list depends on detailsBeanList, so it is rebuilt only
                        // after all records have been added.
                        getNoAnswerList();
                        if (RoomControler.isGroupOfflineAnswer()) {
                            expandableListAdapter.notifyDataSetChanged();
                            // Only the first group is expanded automatically; this call relies on
                            // at least one group existing, which the empty-array return above
                            // guarantees.
                            expandableListView.expandGroup(0);
                        } else {
                            setAnswerAccuracy();
                            answerDetailsAdapter.setRightOptionString(rightAnswerStringBuilder.toString());
                            // The adapter gets whichever list matches the selected tab, so a
                            // refresh does not switch the tab the user is on.
                            if (isAnsweredSelect) {
                                answerDetailsAdapter.setData(detailsBeanList);
                            } else {
                                answerDetailsAdapter.setData(noAnswerBeanList);
                            }
                            // The list is fixed at six visible rows on a pad and four elsewhere.
                            listView.setFixItemCount(com.zalnotra.tools.Tools.isPad(getContext()) ? 6 : 4);
                        }
                        setUserNumber();
                    } else {
                        // Result code 15002 during an end request still ends the round through
                        // sendEnd, without requesting counts or sending gifts; other non-zero
                        // results do nothing.
                        if (result == 15002 && isSendEnd) {
                            sendEnd();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject data) {
            }
        });
    }

    /**
     * Rebuilds the not-answered list from scratch. A student or auditor whose own peer id has no
     * answer is added first, then every member with role 2 or 6 whose peer id is not in
     * detailsBeanList. With no answers every such member is added, and with an empty or null
     * member list only the self entry can remain.
     */
    public void getNoAnswerList() {
        noAnswerBeanList.clear();
        boolean myHasAnswer = false;
        if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isAuditors()) {
            for (AnswerDetailsBean detailsBean : detailsBeanList) {
                if (detailsBean.getPeerId().equals(TKUserUtil.mySelf().getPeerId())) {
                    myHasAnswer = true;
                    break;
                }
            }
            if (!myHasAnswer) {
                noAnswerBeanList.add(new AnswerDetailsBean(TKUserUtil.mySelf().getNickName(), TKUserUtil.mySelf().getPeerId()));
            }
        }
        if (RoomSession.memberList == null || RoomSession.memberList.size() <= 0)
            return;
        if (!detailsBeanList.isEmpty()) {
            for (RoomUser user : RoomSession.memberList) {
                if (user.getRole() == 2 || user.getRole() == 6) {
                    boolean isHasAnswer = false;
                    for (AnswerDetailsBean detailsBean : detailsBeanList) {
                        if (detailsBean.getPeerId().equals(user.getPeerId())) {
                            isHasAnswer = true;
                            break;
                        }//if
                    }
                    if (!isHasAnswer) {
                        noAnswerBeanList.add(new AnswerDetailsBean(user.getNickName(), user.getPeerId()));
                    }
                }//if
            }//for
        } else {
            for (RoomUser user : RoomSession.memberList) {
                if (user.getRole() == 2 || user.getRole() == 6) {
                    noAnswerBeanList.add(new AnswerDetailsBean(user.getNickName(), user.getPeerId()));
                }//if
            }//for
        }
    }

    /**
     * Reads the bars back as vote counts for the first answerCount options: with three options and
     * bars at 4, 1 and 2 it returns [4, 1, 2]. Indices above 7 add nothing, so the array is never
     * longer than eight. The publish and end messages send this array as their result.
     */
    public JSONArray getQuestionCount() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < answerCount; i++) {
            if (i == 0) {
                array.put(answer_sbar_a.getProgress());
            } else if (i == 1) {
                array.put(answer_sbar_b.getProgress());
            } else if (i == 2) {
                array.put(answer_sbar_c.getProgress());
            } else if (i == 3) {
                array.put(answer_sbar_d.getProgress());
            } else if (i == 4) {
                array.put(answer_sbar_e.getProgress());
            } else if (i == 5) {
                array.put(answer_sbar_f.getProgress());
            } else if (i == 6) {
                array.put(answer_sbar_g.getProgress());
            } else if (i == 7) {
                array.put(answer_sbar_h.getProgress());
            }
        }
        return array;
    }

    /**
     * Makes every row and wrapper visible again and sets every bar's max to 0, which also clamps
     * all progress to 0.
     */
    public void initAnswerCount() {
        answer_ll_a.setVisibility(View.VISIBLE);
        answer_ll_b.setVisibility(View.VISIBLE);
        answer_ll_c.setVisibility(View.VISIBLE);
        answer_ll_d.setVisibility(View.VISIBLE);
        answer_rl_a.setVisibility(View.VISIBLE);
        answer_rl_b.setVisibility(View.VISIBLE);
        answer_rl_c.setVisibility(View.VISIBLE);
        answer_rl_d.setVisibility(View.VISIBLE);
        answer_rl_e.setVisibility(View.VISIBLE);
        answer_rl_f.setVisibility(View.VISIBLE);
        answer_rl_g.setVisibility(View.VISIBLE);
        answer_rl_h.setVisibility(View.VISIBLE);
        setSeeBarMax(0);
    }

    public void initAnswerNumber() {//初始话答题人数
        answer_tv_a_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_b_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_c_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_d_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_e_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_f_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_g_number.setText(context.getString(R.string.answer_peoples));
        answer_tv_h_number.setText(context.getString(R.string.answer_peoples));
    }

    public void initAnswerSeeBar() {
        answer_sbar_a.setProgress(0);
        answer_sbar_b.setProgress(0);
        answer_sbar_c.setProgress(0);
        answer_sbar_d.setProgress(0);
        answer_sbar_e.setProgress(0);
        answer_sbar_f.setProgress(0);
        answer_sbar_g.setProgress(0);
        answer_sbar_h.setProgress(0);
    }

    /**
     * Handles every click on the card; nothing reacts during playback. The tab and end/restart
     * branches form one chain, and the details and publish branches form a second chain checked
     * after it.
     */
    @Override
    public void onClick(View v) {
        if (TKUserUtil.mySelf_isPlayback())
            return;
        int i = v.getId();
        // Tab switches swap the adapter's list and selection state. The not-answered tab rebuilds
        // its list first, so members who joined since the last rebuild appear.
        if (i == R.id.tk_tv_answer_yes) {
            isAnsweredSelect = true;
            answerDetailsAdapter.setIsAnsweredSelect(true);
            answerDetailsAdapter.setData(detailsBeanList);
            tvAnswerYes.setSelected(true);
            tvAnswerNo.setSelected(false);
            setUserNumber();

        } else if (i == R.id.tk_tv_answer_no) {
            isAnsweredSelect = false;
            answerDetailsAdapter.setIsAnsweredSelect(false);
            getNoAnswerList();
            answerDetailsAdapter.setData(noAnswerBeanList);
            tvAnswerNo.setSelected(true);
            tvAnswerYes.setSelected(false);
            setUserNumber();

        } else if (i == R.id.tv_answer_end_or_restart) {
            // The button's own text picks the action: the end label starts the end request, the
            // restart label starts a new round, and any other text does nothing.
            String contentText = ((TextView) v).getText().toString();
            if (contentText.equals(END_ANSWER_STRING)) {
                getDetailsData(true);
            } else if (contentText.equals(RESTART_ANSWER_STRING)) {
                // Restart clears the card, dismisses the answer popup, deletes the old Question
                // message for this room serial and then publishes a new "open" action under the
                // same id.
                clear();
                AnswerPopupWindow.getInstance().dismiss();
                JSONObject jsonObject = TKRoomManager.getInstance().getRoomProperties();
                String serial = jsonObject.optString("serial");
                TKRoomManager.getInstance().delMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), new HashMap<>());
                JSONObject object = new JSONObject();
                try {
                    object.put("action", "open");
                    TKRoomManager.getInstance().pubMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), object.toString(), true, "ClassBegin", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // Toggles between the statistics and details pages. Opening the details page shows
        // accuracy (except in group offline mode) and fetches fresh records; going back restores
        // the first two labels. isDetail flips afterwards, and both directions rebuild the
        // not-answered list and counts.
        if (i == R.id.answer_detail) {
            if (isDetail) {
                answer_detail.setText(context.getString(R.string.answer_statistics));
                answer_ll_content.setVisibility(View.GONE);
                answer_ll_details.setVisibility(View.VISIBLE);
                if (!RoomControler.isGroupOfflineAnswer()) {
                    tvAnswerAccuracy.setVisibility(VISIBLE);
                }
                getDetailsData(false);
            } else {
                if (isSelectedType) {
                    answer_tv_a.setText("√");
                    answer_tv_b.setText("×");
                } else {
                    answer_tv_a.setText("A");
                    answer_tv_b.setText("B");
                }
                answer_detail.setText(context.getString(R.string.answer_details));
                answer_ll_content.setVisibility(View.VISIBLE);
                answer_ll_details.setVisibility(View.GONE);
                tvAnswerAccuracy.setVisibility(View.GONE);
            }
            isDetail = !isDetail;
            getNoAnswerList();
            setUserNumber();
        } else if (i == R.id.answer_public) {
            try {
                if (RoomSession.isClassBegin) {
                    JSONObject object = new JSONObject();
                    object.put("result", getQuestionCount());
                    object.put("resultNum", answerPeopleCount);
                    object.put("ansTime", PopupWindowTools.getChronometerSeconds(answer_time));
                    object.put("rightOptions", rightOptions);
                    object.put("hasPub", true);
                    TKRoomManager.getInstance().pubMsg("PublishResult", "PublishResult", RoomPubMsgToIdUtil.getInstance().getToExauditor(), object.toString(), true, "ClassBegin", null);
                } else {
                    tvAnswerPublic.setText(context.getString(R.string.answer_published));
                    tvAnswerPublic.setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Reflects whether results are published. For students, spectators and auditors a publish
     * shows the right answer followed on a new line by their own answer, e.g. the right-answer
     * label, "AC", a line break, then the last-answer text. Un-publishing hides that line only if
     * no right answer is known. For other roles it toggles the publish button, and only when the
     * end-of-answer card is enabled.
     */
    public void publishResultOperation(boolean isPub) {
        if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors()) {
            if (isPub) {
                String textSrt;
                if (lastAnswerBuffer != null) {
                    if (rightAnswerStringBuilder != null) {
                        textSrt = context.getString(R.string.answer_right) + rightAnswerStringBuilder.toString() + "\n" + lastAnswerBuffer.toString();
                    } else {
                        textSrt = lastAnswerBuffer.toString();
                    }
                } else {
                    if (rightAnswerStringBuilder != null) {
                        textSrt = context.getString(R.string.answer_right) + rightAnswerStringBuilder.toString() + "\n" + context.getString(R.string.answer_my) +
                                context.getString(R.string.answer_my_uncommit);
                    } else {
                        textSrt = "";
                    }
                }
                tvAnswerRightOrMy.setVisibility(VISIBLE);
                tvAnswerRightOrMy.setText(textSrt);
            } else {
                if (TextUtils.isEmpty(rightAnswerStringBuilder.toString())) {
                    tvAnswerRightOrMy.setVisibility(GONE);
                }
            }
        } else {
            if (RoomControler.isShowEndOfTheAnswerCard()) {
                if (isPub) {
                    tvAnswerPublic.setText(context.getString(R.string.answer_published));
                    tvAnswerPublic.setEnabled(false);
                } else {
                    tvAnswerPublic.setText(context.getString(R.string.answer_publish));
                    tvAnswerPublic.setEnabled(true);
                }
            }
        }
    }

    /**
     * Teacher-only end of a round. Before class begins it only stops the timer and shows the
     * restart and publish buttons, with no messages. During class it builds the full end message
     * from answerList, the bar counts, elapsed seconds and this user's own details, then publishes
     * a Question "end" and a PublishResult. answerList must have been set, and a missing
     * servername room property throws before either message is sent.
     */
    public void sendEnd() {
        if (!TKUserUtil.mySelf_isTeacher())
            return;
        stuCommitJson = null;
        if (!RoomSession.isClassBegin) {
            stopTime();
            tvAnswerEndOrRestart.setText(context.getText(R.string.answer_restart));
            tvAnswerPublic.setVisibility(VISIBLE);
            return;
        }
        JSONObject jsonObject = TKRoomManager.getInstance().getRoomProperties();
        String serial = jsonObject.optString("serial");
        JSONObject object = new JSONObject();
        JSONArray opArray = new JSONArray();
        try {
            // Each option goes out with its name, checked state and position, so answerIndex
            // always matches the order of answerList.
            for (int i = 0; i < answerList.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("hasChose", answerList.get(i).isChecked());
                obj.put("answer", answerList.get(i).getName());
                obj.put("answerIndex", i);
                opArray.put(obj);
            }

            JSONObject stateObj = new JSONObject();
            stateObj.put("show", true);
            stateObj.put("questionState", "FINISHED");
            // The type sent here comes from this class's static flag, and answerEnd on the
            // receiving side reads it back into PublishAnswerView.isSelectedType.
            if (isSelectedType) {
                stateObj.put("questionType", "JudgeQuestion");
            } else {
                stateObj.put("questionType", "ChoiceQuestion");
            }
            JSONObject pageObj = new JSONObject();
            pageObj.put("index", "STATISTICS");
            pageObj.put("data", new JSONObject());
            stateObj.put("page", pageObj);

            stateObj.put("options", opArray);
            stateObj.put("result", getQuestionCount());
            stateObj.put("hasPub", false);
            stateObj.put("ansTime", PopupWindowTools.getChronometerSeconds(answer_time));
            stateObj.put("resultNum", answerPeopleCount);
            stateObj.put("rightOptions", rightOptions);
            stateObj.put("detailData", new JSONArray());
            stateObj.put("resizeInfo", new JSONObject().put("width", 5.2).put("height", 3.26));
            stateObj.put("detailPageInfo", new JSONObject().put("current", 1).put("total", 1));
            stateObj.put("hintShow", false);
            stateObj.put("role", TKUserUtil.mySelf_role());
            JSONObject ownerObj = new JSONObject();
            ownerObj.put("id", TKUserUtil.mySelf().getPeerId());
            ownerObj.put("watchStatus", 0);
            ownerObj.put("role", TKUserUtil.mySelf_role());
            ownerObj.put("nickname", TKUserUtil.mySelf().getNickName());
            ownerObj.put("publishstate", TKUserUtil.mySelf().getPublishState());
            ownerObj.put("hasvideo", TKUserUtil.mySelf().isHasVideo());
            ownerObj.put("hasaudio", TKUserUtil.mySelf().isHasAudio());
            ownerObj.put("raisehand", false);
            ownerObj.put("giftnumber", 0);
            ownerObj.put("candraw", TKUserUtil.mySelf().isCanDraw());
            // The primary colour falls back to a fixed string when this user's properties lack
            // one.
            String primaryColor = TKUserUtil.mySelf().getProperties().containsKey("primaryColor") ? (String) TKUserUtil.mySelf().getProperties().get("primaryColor") : "#00000000";
            ownerObj.put("pointerstate", false);
            ownerObj.put("primaryColor", primaryColor);
            ownerObj.put("servername", TKRoomManager.getInstance().getRoomProperties().getString("servername"));
            stateObj.put("owner", ownerObj);
            JSONObject eventsObj = new JSONObject();
            eventsObj.put("type", "roompubmsg");
            eventsObj.put("message", new JSONObject());
            stateObj.put("event", eventsObj);

            object.put("options", opArray);
            object.put("action", "end");
            object.put("rightOptions", rightOptions);
            object.put("quesID", questionId);
            object.put("state", stateObj);

            TKRoomManager.getInstance().pubMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), object.toString(), true, "ClassBegin", null);

            JSONObject obj = new JSONObject();
            obj.put("result", getQuestionCount());
            obj.put("resultNum", answerPeopleCount);
            obj.put("ansTime", PopupWindowTools.getChronometerSeconds(answer_time));
            obj.put("rightOptions", rightOptions);
            TKRoomManager.getInstance().pubMsg("PublishResult", "PublishResult", RoomPubMsgToIdUtil.getInstance().getToExauditor(), obj.toString(), true, "ClassBegin", null);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the count; the rows change only when answerCount() is called afterwards.
     */
    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setAnswerList(List<AnswerBean> list) {
        this.answerList = list;
    }

    public void setAnswerPeopleCount(int answerPeopleCount) {
        this.answerPeopleCount = answerPeopleCount;
    }

    /**
     * Stores the caller's buffer itself, so later changes to it show the next time the text is
     * drawn.
     */
    public void setLastAnswer(StringBuffer lastAnswerBuffer) {
        this.lastAnswerBuffer = lastAnswerBuffer;
    }

    /**
     * In playback, keeps the chronometer in step with play and pause. A resume shifts the base
     * forward by the paused time, so the pause is not counted: paused at 100000 ms and resumed at
     * 103000 ms moves the base 3000 ms later. With no recorded pause the timer restarts from zero.
     * Other users ignore these events.
     */
    public void setPlayBackSeekPopupWindow(PlayBackSeekPopupWindow playBackSeekPopupWindow) {
        if (playBackSeekPopupWindow != null) {
            playBackSeekPopupWindow.setPlayBackListener(new PlayBackSeekPopupWindow.PlayBackListener() {
                @Override
                public void playingState(boolean isPlaying) {
                    if (TKUserUtil.mySelf_isPlayback()) {
                        if (isPlaying) {
                            if (mRecordTime != 0) {
                                answer_time.setBase(answer_time.getBase() + (SystemClock.elapsedRealtime() - mRecordTime));
                            } else {
                                answer_time.setBase(SystemClock.elapsedRealtime());
                            }
                            answer_time.start();

                        } else {
                            answer_time.stop();
                            mRecordTime = SystemClock.elapsedRealtime();
                        }
                    }
                }
            });
        }
    }

    /**
     * Redraws all bars from a count object shaped like {"answerCount": n, "values": {"0": "3",
     * …}}. Bars are first reset with max 0, then the max is set to the new total and each key's
     * count is applied. Example: answerCount 4 with values {"0":"3","2":"1"} draws bar A at 3 of 4
     * and bar C at 1 of 4, with the rest at 0. Non-numeric keys or values throw
     * NumberFormatException, which is not caught. With end set, the round is ended afterwards
     * through sendEnd.
     */
    public void setQuestionCount(JSONObject object, boolean end) throws JSONException {
        answerPeopleCount = object.getInt("answerCount");
        setUserNumber();
        setSeeBarMax(0);
        initAnswerNumber();
        initAnswerSeeBar();
        setAnswerAccuracy();
        setSeeBarMax(answerPeopleCount);
        JSONObject values = object.getJSONObject("values");
        Iterator<String> iterator = values.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            int pos = Integer.parseInt(key);
            int progress = Integer.parseInt(values.getString(key));
            String numberStr = progress + " " + context.getString(R.string.answer_people);
            if (pos == 0) {
                answer_sbar_a.setProgress(progress);
                answer_tv_a_number.setText(numberStr);
            } else if (pos == 1) {
                answer_sbar_b.setProgress(progress);
                answer_tv_b_number.setText(numberStr);
            } else if (pos == 2) {
                answer_sbar_c.setProgress(progress);
                answer_tv_c_number.setText(numberStr);
            } else if (pos == 3) {
                answer_sbar_d.setProgress(progress);
                answer_tv_d_number.setText(numberStr);
            } else if (pos == 4) {
                answer_sbar_e.setProgress(progress);
                answer_tv_e_number.setText(numberStr);
            } else if (pos == 5) {
                answer_sbar_f.setProgress(progress);
                answer_tv_f_number.setText(numberStr);
            } else if (pos == 6) {
                answer_sbar_g.setProgress(progress);
                answer_tv_g_number.setText(numberStr);
            } else if (pos == 7) {
                answer_sbar_h.setProgress(progress);
                answer_tv_h_number.setText(numberStr);
            }
        }
        if (end) {
            sendEnd();
        }
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Replaces the correct options and rebuilds the answer string; a null array is ignored. An
     * element that fails to read is skipped on its own while the rest are still used. The method
     * then shows the right-answer line.
     */
    public void setRightOptions(JSONArray array) {
        if (array == null) {
            return;
        }
        this.rightOptions = array;
        StringBuilder stringBuilder = rightAnswerStringBuilder;
        stringBuilder.delete(0, stringBuilder.length());
        if (rightOptions.length() > 0) {
            for (int i = 0; i < rightOptions.length(); i++) {
                try {
                    int rightId = (int) rightOptions.get(i);
                    rightAnswerStringBuilder.append(PublishAnswerView.getAnswerNames()[rightId]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        isAnswerSend = true;
        tvAnswerRightOrMy.setText(context.getString(R.string.answer_right) + rightAnswerStringBuilder.toString());
    }

    /**
     * Gives all eight bars the same max, so equal counts draw equal lengths on every option.
     */
    public void setSeeBarMax(int max) {
        answer_sbar_a.setMax(max);
        answer_sbar_b.setMax(max);
        answer_sbar_c.setMax(max);
        answer_sbar_d.setMax(max);
        answer_sbar_e.setMax(max);
        answer_sbar_f.setMax(max);
        answer_sbar_g.setMax(max);
        answer_sbar_h.setMax(max);
    }

    /**
     * Array position i drives option i's bar and label; positions beyond 7 are ignored. A
     * JSONException stops at the failing element, leaving earlier bars updated and later ones
     * unchanged.
     */
    public void setSeeBarProgress(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                int progress = array.getInt(i);
                String numberStr = progress + context.getString(R.string.answer_people);
                if (i == 0) {
                    answer_sbar_a.setProgress(progress);
                    answer_tv_a_number.setText(numberStr);
                } else if (i == 1) {
                    answer_sbar_b.setProgress(progress);
                    answer_tv_b_number.setText(numberStr);
                } else if (i == 2) {
                    answer_sbar_c.setProgress(progress);
                    answer_tv_c_number.setText(numberStr);
                } else if (i == 3) {
                    answer_sbar_d.setProgress(progress);
                    answer_tv_d_number.setText(numberStr);
                } else if (i == 4) {
                    answer_sbar_e.setProgress(progress);
                    answer_tv_e_number.setText(numberStr);
                } else if (i == 5) {
                    answer_sbar_f.setProgress(progress);
                    answer_tv_f_number.setText(numberStr);
                } else if (i == 6) {
                    answer_sbar_g.setProgress(progress);
                    answer_tv_g_number.setText(numberStr);
                } else if (i == 7) {
                    answer_sbar_h.setProgress(progress);
                    answer_tv_h_number.setText(numberStr);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one live submission without a server query. A bean is built from the "actions" keys and
     * timed with the chronometer's current text, then added to the group or flat list. The tally
     * then grows: its answerCount goes up by 1, and each option's value becomes the bar's current
     * progress plus 1 if the submission has that key. Example: bars A=2, B=1 and a submission with
     * key "1" give values 0:"2", 1:"2", and setQuestionCount then redraws from the tally.
     */
    public void setStuCommit(JSONObject object) {
        if (stuCommitJson == null) {
            stuCommitJson = new JSONObject();
        }
        JSONObject actionJson = object.optJSONObject("actions");
        try {
            AnswerDetailsBean bean1 = new AnswerDetailsBean();
            StringBuffer buffer1 = new StringBuffer();
            if (actionJson.has("0")) {
                buffer1.append("A");
            } else if (actionJson.has("1")) {
                buffer1.append("B");
            } else if (actionJson.has("2")) {
                buffer1.append("C");
            } else if (actionJson.has("3")) {
                buffer1.append("D");
            } else if (actionJson.has("4")) {
                buffer1.append("E");
            } else if (actionJson.has("5")) {
                buffer1.append("F");
            } else if (actionJson.has("6")) {
                buffer1.append("G");
            } else if (actionJson.has("7")) {
                buffer1.append("H");
            }
            bean1.setAnswer(buffer1.toString());
            bean1.setCorrect(buffer1.toString().equals(rightAnswerStringBuilder.toString()));
            bean1.setNickname(object.optString("stuName"));
            bean1.setTime(answer_time.getText().toString());
            bean1.setPeerId(object.optString("clientStudentId"));
            // Group offline mode groups submissions by clientClasses with the room name as
            // fallback, the same way getDetailsData groups records.
            if (RoomControler.isGroupOfflineAnswer()) {
                String name = object.optString("clientClasses");
                if (TextUtils.isEmpty(name)) {
                    name = RoomInfo.getInstance().getRoomName();
                }
                if (!groupList.contains(name)) {
                    groupList.add(name);
                    List<AnswerDetailsBean> list = new ArrayList<>();
                    list.add(bean1);
                    groupDetailsList.add(list);
                } else {
                    groupDetailsList.get(groupList.indexOf(name)).add(bean1);
                }
                expandableListAdapter.notifyDataSetChanged();
                expandableListView.expandGroup(0);
            } else {
                if (detailsBeanList == null)
                    detailsBeanList = new ArrayList<>();
                detailsBeanList.add(bean1);
                getNoAnswerList();
                if (isAnsweredSelect) {
                    answerDetailsAdapter.setData(detailsBeanList);
                } else {
                    answerDetailsAdapter.setData(noAnswerBeanList);
                }
                listView.setFixItemCount(com.zalnotra.tools.Tools.isPad(getContext()) ? 6 : 4);
            }
            // The total comes from this object's own counter, which starts at 0 after sendEnd, not
            // from answerPeopleCount.
            stuCommitJson.put("answerCount", stuCommitJson.optInt("answerCount") + 1);
            JSONObject valuesJson = new JSONObject();
            valuesJson.put("0", String.valueOf(answer_sbar_a.getProgress() + (actionJson.has("0") ? 1 : 0)));
            valuesJson.put("1", String.valueOf(answer_sbar_b.getProgress() + (actionJson.has("1") ? 1 : 0)));
            valuesJson.put("2", String.valueOf(answer_sbar_c.getProgress() + (actionJson.has("2") ? 1 : 0)));
            valuesJson.put("3", String.valueOf(answer_sbar_d.getProgress() + (actionJson.has("3") ? 1 : 0)));
            valuesJson.put("4", String.valueOf(answer_sbar_e.getProgress() + (actionJson.has("4") ? 1 : 0)));
            valuesJson.put("5", String.valueOf(answer_sbar_f.getProgress() + (actionJson.has("5") ? 1 : 0)));
            valuesJson.put("6", String.valueOf(answer_sbar_g.getProgress() + (actionJson.has("6") ? 1 : 0)));
            valuesJson.put("7", String.valueOf(answer_sbar_h.getProgress() + (actionJson.has("7") ? 1 : 0)));

            stuCommitJson.put("values", valuesJson);
            setQuestionCount(stuCommitJson, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For a big room the tab row is hidden and the adapter goes back to the answered list, because
     * no not-answered tab is offered.
     */
    public void upDateBigRoom() {
        if (llAnswerTabSelect != null) {
            llAnswerTabSelect.setVisibility(GONE);
        }
        if (answerDetailsAdapter != null) {
            answerDetailsAdapter.setData(detailsBeanList);
        }
    }

    /**
     * Writes the headline count and both tab labels. In a room of type 3 that is not a big room, a
     * student or auditor sees a plain count on the statistics page, while everyone else sees
     * answerPeopleCount over answered plus not-answered. The details page shows answered over that
     * same total for all users, e.g. 5 answered and 3 not give "5/8". Other rooms show a count
     * with a "people" suffix. The tabs read as labels with "(5)" and "(3)".
     */
    public void setUserNumber() {
        if (tvAnswerPeopleCount == null)
            return;
        if (RoomInfo.getInstance().getRoomType() == 3 && !RoomSession._bigroom) {
            if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isAuditors()) {
                if (isDetail) {
                    tvAnswerPeopleCount.setText(String.valueOf(answerPeopleCount));
                } else {
                    tvAnswerPeopleCount.setText(detailsBeanList.size() + "/" + (detailsBeanList.size() + noAnswerBeanList.size()));
                }
            } else {
                if (isDetail) {
                    tvAnswerPeopleCount.setText(answerPeopleCount + "/" + (detailsBeanList.size() + noAnswerBeanList.size()));
                } else {
                    tvAnswerPeopleCount.setText(detailsBeanList.size() + "/" + (detailsBeanList.size() + noAnswerBeanList.size()));
                }
            }
        } else {
            if (isDetail) {
                tvAnswerPeopleCount.setText(answerPeopleCount + context.getString(R.string.answer_people));
            } else {
                tvAnswerPeopleCount.setText(detailsBeanList.size() + context.getString(R.string.answer_people));
            }
        }
        if (tvAnswerYes != null)
            tvAnswerYes.setText(context.getString(R.string.tk_answer_yes) + "(" + detailsBeanList.size() + ")");
        if (tvAnswerNo != null)
            tvAnswerNo.setText(context.getString(R.string.tk_answer_no) + "(" + noAnswerBeanList.size() + ")");
    }

    /**
     * Starts the chronometer. answerTime 0 starts from zero. Otherwise answerTime and
     * RoomOperation.serviceTime are treated as seconds: serviceTime 1000 and answerTime 940 set
     * the base 60000 ms in the past, so 60 s shows at once. A non-positive difference also starts
     * from zero. In the non-zero case the format prefix is the whole hours elapsed, e.g. 3700 s
     * gives "01:%s"; in the zero cases the base was just set, so the prefix is "00:".
     */
    public void startTime(long answerTime) {
        int hour;
        if (answerTime == 0) {
            answer_time.setBase(SystemClock.elapsedRealtime());//计时器清零
            hour = (int) ((SystemClock.elapsedRealtime() - answer_time.getBase()) / 1000 / 60);
            answer_time.setFormat("0" + String.valueOf(hour) + ":%s");
            answer_time.start();
        } else {
            long mServiceTime = RoomOperation.serviceTime;
            if (mServiceTime - answerTime > 0) {
                answer_time.setBase(SystemClock.elapsedRealtime() - ((mServiceTime - answerTime) * 1000));
                hour = (int) ((SystemClock.elapsedRealtime() - answer_time.getBase()) / 1000 / 60 / 60);
                answer_time.setFormat("0" + String.valueOf(hour) + ":%s");
                answer_time.start();
            } else {
                answer_time.setBase(SystemClock.elapsedRealtime());//计时器清零
                hour = (int) ((SystemClock.elapsedRealtime() - answer_time.getBase()) / 1000 / 60);
                answer_time.setFormat("0" + String.valueOf(hour) + ":%s");
                answer_time.start();
            }
        }
    }

    /**
     * Stops the timer and turns the end button into the grey restart button; because onClick reads
     * that label, later clicks start a restart. The publish button is shown and enabled only when
     * the end-of-answer card is enabled.
     */
    public void stopTime() {
        if (RoomControler.isShowEndOfTheAnswerCard()) {
            tvAnswerPublic.setVisibility(VISIBLE);
            tvAnswerPublic.setText(context.getString(R.string.answer_publish));
            tvAnswerPublic.setEnabled(true);
        }
        answer_time.stop();
        tvAnswerEndOrRestart.setText(context.getString(R.string.answer_restart));
        tvAnswerEndOrRestart.setTextColor(context.getColor(R.color.color_848493));
        tvAnswerEndOrRestart.setBackground(context.getDrawable(R.drawable.bg_0f8690ae_23));
    }

    /**
     * Student-side end: back to the statistics page, showing the user's own answer or the
     * uncommitted text. The end/restart and publish buttons are hidden, since only the teacher
     * uses them.
     */
    public void studentAnswerEnd() {
        isDetail = true;
        answer_detail.setText(context.getString(R.string.answer_details));
        answer_ll_content.setVisibility(View.VISIBLE);
        answer_ll_details.setVisibility(View.GONE);
        tvAnswerAccuracy.setVisibility(View.GONE);
        if (lastAnswerBuffer != null) {
            tvAnswerRightOrMy.setVisibility(VISIBLE);
            tvAnswerRightOrMy.setText(lastAnswerBuffer.toString());
        } else {
            tvAnswerRightOrMy.setVisibility(VISIBLE);
            tvAnswerRightOrMy.setText(context.getString(R.string.answer_my) +
                    context.getString(R.string.answer_my_uncommit));
        }
        tvAnswerEndOrRestart.setVisibility(View.GONE);
        tvAnswerPublic.setVisibility(GONE);
    }

    /**
     * stopTime can make the publish button visible, so patrol users have both buttons hidden again
     * afterwards.
     */
    public void teacherAnswerEnd() {
        stopTime();
        if (TKUserUtil.mySelf_isPatrol()) {
            tvAnswerPublic.setVisibility(View.GONE);
            tvAnswerEndOrRestart.setVisibility(View.GONE);
        }
        tvAnswerRightOrMy.setText(context.getString(R.string.answer_right) + rightAnswerStringBuilder.toString());
    }

    /**
     * Keeps the not-answered list in step with members with role 2 or 6 joining and leaving. A
     * member who comes online without an answer is appended. A member who goes offline has their
     * first matching entry removed; answered entries stay. The adapter is notified and the counts
     * are redrawn.
     */
    public void updateNoAnswerList(RoomUser user, boolean onLine) {
        if (user.getRole() != 6 && user.getRole() != 2)
            return;
        boolean isAnswered = false;
        if (onLine) {
            for (int i = 0; i < detailsBeanList.size(); i++) {
                if (detailsBeanList.get(i).getPeerId().equals(user.getPeerId())) {
                    isAnswered = true;
                    break;
                }
            }
            if (!isAnswered) {
                AnswerDetailsBean detailsBean = new AnswerDetailsBean();
                detailsBean.setPeerId(user.getPeerId());
                detailsBean.setNickname(user.getNickName());
                noAnswerBeanList.add(detailsBean);
            }
        } else {
            for (int i = 0; i < noAnswerBeanList.size(); i++) {
                if (noAnswerBeanList.get(i).getPeerId().equals(user.getPeerId())) {
                    noAnswerBeanList.remove(i);
                    break;
                }
            }
        }
        if (answerDetailsAdapter != null) {
            answerDetailsAdapter.notifyDataSetChanged();
        }

        setUserNumber();
    }

}
