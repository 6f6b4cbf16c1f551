/*
 * Shows an answer card grid for a live class and sends the result into the room. A teacher-side
 * user changes the option count between MIN and MAX through two control cells, checks the correct
 * options and publishes a question. Student-side users check options and submit, and each later
 * submission carries a diff against the previous one. The option list, rightOptions, questionId,
 * actions and isChangeAnswer are shared by these paths. A student view expects setRightOptions,
 * setQuestionId and setAnswerList before studentStartAnswer, because grading and the submitted
 * message read them; clear returns the view to four options and a first-submission state.
 */
package com.zalnotra.ui.vlive.anwser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmeno.bean.AnswerBean;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.AnswerAdapter;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles both checkbox changes reported by AnswerAdapter and clicks on the single action button.
 */
public class TKPublishAnswerVLiveView extends FrameLayout implements AnswerAdapter.CheckBoxCallBack, View.OnClickListener {

    /**
     * addNum and deleteNum keep the option count within MIN..MAX.
     */
    private static final int MIN = 2;
    public static final int MAX = 8;
    /**
     * Option labels are taken by position, so a count passed to initData must not exceed the
     * length of this array.
     */
    public static final String[] answerNames = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",};
    private GridView gridView;
    private TextView tvAnswerPreinstallOrMy;
    private TextView tvAnswerButton;
    private List<AnswerBean> answerList = new ArrayList<>();
    private AnswerAdapter answerAdapter;
    /**
     * Names of the two control cells added for teacher-side users. They share the grid with real
     * options and are told apart only by name.
     */
    private final String strAdd = "ADD";
    private final String strDel = "DELETE";
    /**
     * Indices of the correct options. teacherPublishAnswer or setRightOptions fills it, and
     * isRight reads it.
     */
    private JSONArray rightOptions;
    private String questionId;
    /**
     * Becomes true after the first submission, so every later submission is sent with modify 1.
     */
    private boolean isChangeAnswer = false;
    Context context;
    /**
     * The same buffer is reused and reset with setLength, so a listener that keeps it sees its
     * content change on the next submission.
     */
    private StringBuffer lastAnswer;
    private int answerNum = 4;
    private int rightAnswerSize = 1;
    private LastMyAnswerListener lastMyAnswerListener;
    /**
     * Indices submitted as checked last time, each mapped to -1. It stays null until the first
     * submission.
     */
    private Map<String, Integer> actions;

    /**
     * Receives the "my answer" text after a student submission.
     */
    public interface LastMyAnswerListener {
        void setLastAnswer(StringBuffer answer);
    }


    public TKPublishAnswerVLiveView(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView();
    }

    public TKPublishAnswerVLiveView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setContentView();
    }

    public TKPublishAnswerVLiveView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setContentView();
    }

    public TKPublishAnswerVLiveView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setContentView();
    }


    /**
     * 获取布局界面，并初始化ui组件
     */
    private void setContentView() {
        // Inflates with this view as parent, so the returned view is this frame layout itself.
        View inflate = View.inflate(context, R.layout.tk_answer_publish_v_live, this);
        gridView = (GridView) inflate.findViewById(R.id.gridview);
        tvAnswerPreinstallOrMy = (TextView) inflate.findViewById(R.id.answer_preinstall_or_my);
        // The adapter is bound to answerList here, and initData at the end of this method fills
        // that list in place.
        if (answerAdapter == null) {
            answerAdapter = new AnswerAdapter(context);
        }
        answerAdapter.setData(answerList);
        gridView.setAdapter(answerAdapter);
        answerAdapter.setCallBack(this);

        // Patrol users only watch: they get no hint text here and no button below.
        if (TKUserUtil.mySelf_isPatrol()) {
            tvAnswerPreinstallOrMy.setText("");
        } else {
            tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_preinstall));
        }

        tvAnswerButton = (TextView) inflate.findViewById(R.id.tv_answer_button);
        tvAnswerButton.setOnClickListener(this);

        if (TKUserUtil.mySelf_isTeacher()) {
            tvAnswerButton.setText(context.getText(R.string.answer_release));
        } else {
            tvAnswerButton.setText(context.getText(R.string.answer_commit));
        }

        if (TKUserUtil.mySelf_isPatrol()) {
            tvAnswerButton.setVisibility(GONE);
        }
        initData(false, answerNum);
    }


    /***
     * 选项复选框选择事件
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void checkedChangeCallBack(CompoundButton buttonView, final boolean isChecked) {
        // The adapter tags each checkbox with its position, which is used to look up that cell's
        // item.
        int tag = (int) buttonView.getTag();
        String answer = ((AnswerBean) answerAdapter.getItem(tag)).getName();
        // Control cells act as buttons: checking ADD or DELETE changes the option count instead of
        // selecting an answer.
        if (answer.equals(strAdd)) {
            addNum();
        } else if (answer.equals(strDel)) {
            deleteNum();
        } else {
            tvAnswerPreinstallOrMy.setText(getAnswer(answerAdapter.getList()));
            if (isChecked) {
                List<AnswerBean> list = answerAdapter.getList();
                for (AnswerBean answerBean : list) {
                    boolean checked = answerBean.isChecked();
                }
                // Reapplies rightAnswerSize so the adapter's single-select flag matches the
                // current role.
                setRightAnswerSize(rightAnswerSize);
            }
        }

        // In single-select mode the whole grid is redrawn after each change, not only the touched
        // cell.
        if (isSingleSelect()) {
            answerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Teacher-side users may always mark several options. Others are limited to one when at most
     * one correct answer is expected, e.g. rightAnswerSize 1 gives true and 2 gives false.
     */
    private boolean isSingleSelect() {
        return TKUserUtil.mySelf_isTeacher() ? false : rightAnswerSize > 1 ? false : true;
    }

    /**
     * 老师发布答题卡
     */
    public void teacherPublishAnswer() {
        String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
        JSONObject msgObj = new JSONObject();
        JSONArray options = new JSONArray();
        rightOptions = new JSONArray();
        JSONArray resultArr = new JSONArray();
        int plus = 1;
        // The trailing control cells are left out. With [A,B,C,D,ADD,DELETE] the cell before last
        // is ADD, so plus is 2 and only indices 0..3 are sent. At MAX the list is [A..H,DELETE],
        // so plus is 1 and indices 0..7 are sent.
        if (answerAdapter.getList().size() > 2 && answerAdapter.getList().get(answerAdapter.getList().size() - 2).getName().equals(strAdd)) {
            plus = 2;
        }
        try {
            for (int i = 0; i < answerAdapter.getList().size() - plus; i++) {
                JSONObject optionsData = new JSONObject();
                optionsData.put("hasChose", answerAdapter.getList().get(i).isChecked());
                optionsData.put("answer", answerAdapter.getList().get(i).getName());
                optionsData.put("answerIndex", i);
                options.put(optionsData);
                // Each checked option becomes a correct index, e.g. A and C checked give
                // rightOptions [0,2]. The result array holds one zero counter per option.
                if (answerAdapter.getList().get(i).isChecked()) {
                    rightOptions.put(i);
                }
                resultArr.put(0);
            }

            JSONObject stateData = new JSONObject();
            stateData.put("options", options);
            stateData.put("result", resultArr);
            stateData.put("rightOptions", rightOptions);
            stateData.put("result", resultArr);

            // The state snapshot travels inside the start message.
            setStateData(stateData);

            msgObj.put("options", options);
            msgObj.put("action", "start");
            msgObj.put("rightOptions", rightOptions);
            // The question id is built from the current time in milliseconds and kept for the
            // answers that follow.
            questionId = "ques_" + System.currentTimeMillis();
            msgObj.put("quesID", questionId);
            msgObj.put("state", stateData);


            Map<String, Object> extensionMap = new HashMap<>();
            extensionMap.put("userId", TKUserUtil.mySelf().getPeerId());
            extensionMap.put("roomId", serial);
            extensionMap.put("answerId", questionId);
            extensionMap.put("role", TKUserUtil.mySelf_role());
            extensionMap.put("write2DB", true);


            // During class the question is published as a room message keyed by the room serial.
            // Before class the start data goes only to the local AnswerPopupWindow.
            if (RoomSession.isClassBegin) {
                TKRoomManager.getInstance().pubMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), msgObj.toString(), true, "ClassBegin", null, extensionMap);
            } else {
                AnswerPopupWindow.getInstance().setStartData(msgObj, System.currentTimeMillis(), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the initial state of a running question: statistics page, no answers yet, page 1 of 1,
     * fixed size values, and the sender as owner of a roompubmsg event.
     */
    private void setStateData(JSONObject stateData) throws JSONException {
        stateData.put("show", true);
        stateData.put("questionState", "RUNNING");
        JSONObject page = new JSONObject();
        page.put("index", "STATISTICS");
        page.put("data", new JSONObject());
        stateData.put("page", page);
        stateData.put("hasPub", false);
        stateData.put("ansTime", 0);
        stateData.put("resultNum", 0);
        stateData.put("detailData", new JSONArray());
        JSONObject resizeInfo = new JSONObject();
        resizeInfo.put("width", 5.2).put("height", 3.26);
        stateData.put("resizeInfo", resizeInfo);
        JSONObject detailPageInfo = new JSONObject();
        detailPageInfo.put("current", 1).put("total", 1);
        stateData.put("detailPageInfo", detailPageInfo);
        stateData.put("hintShow", false);
        stateData.put("role", TKUserUtil.mySelf_role());

        JSONObject owner = new JSONObject();
        setOwnerData(owner);
        stateData.put("owner", owner);
        JSONObject eventData = new JSONObject();
        eventData.put("type", "roompubmsg");
        JSONObject message = new JSONObject();
        eventData.put("message", message);
        stateData.put("event", eventData);
    }


    /**
     * Describes the current user as the owner of the question.
     */
    private void setOwnerData(JSONObject owner) throws JSONException {
        owner.put("id", TKUserUtil.mySelf().getPeerId());
        owner.put("watchStatus", 0);
        owner.put("role", TKUserUtil.mySelf_role());
        owner.put("nickname", TKUserUtil.mySelf().getNickName());
        owner.put("publishstate", TKUserUtil.mySelf().getPublishState());
        owner.put("hasvideo", TKUserUtil.mySelf().isHasVideo());
        owner.put("hasaudio", TKUserUtil.mySelf().isHasAudio());
        owner.put("raisehand", false);
        owner.put("giftnumber", 0);
        owner.put("candraw", TKUserUtil.mySelf().isCanDraw());
        // This fallback colour is used when the user's properties have no primaryColor.
        String primaryColor = "#00000000";
        if (TKUserUtil.mySelf().getProperties().containsKey("primaryColor"))
            primaryColor = (String) TKUserUtil.mySelf().getProperties().get("primaryColor");
        owner.put("pointerstate", false);
        owner.put("primaryColor", primaryColor);
        owner.put("version", "");
        owner.put("appType", "");
        owner.put("codeVersion", "");
        // getString throws JSONException when servername is missing. That ends
        // teacherPublishAnswer before anything is published.
        owner.put("servername", TKRoomManager.getInstance().getRoomProperties().getString("servername"));
        owner.put("tk_ip", "");
        owner.put("tk_area", "");
        owner.put("tk_carrier", "");
    }

    /**
     * 学生提交答题卡
     */
    private void studentCommitAnswer() {
        // Builds the label followed by the checked names with no separator, e.g. A and C give the
        // label followed by "AC".
        if (lastAnswer == null) {
            lastAnswer = new StringBuffer();
        }
        lastAnswer.setLength(0);
        lastAnswer.append(context.getString(R.string.answer_my));
        for (int i = 0; i < answerAdapter.getList().size(); i++) {
            if (answerAdapter.getList().get(i).isChecked()) {
                lastAnswer.append(answerAdapter.getList().get(i).getName());
            }
        }
        if (lastMyAnswerListener != null) {
            lastMyAnswerListener.setLastAnswer(lastAnswer);
        }

        JSONObject msgObj = new JSONObject();
        JSONObject actionsObj = new JSONObject();
        JSONArray options = new JSONArray();
        try {
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                JSONObject optionsData = new JSONObject();
                optionsData.put("hasChose", answerAdapter.getList().get(i).isChecked());
                optionsData.put("answer", answerAdapter.getList().get(i).getName());
                optionsData.put("answerIndex", i);
                options.put(optionsData);


                // Actions tell receivers what changed. On the first submission each checked index
                // maps to 1.
                if (actions == null) {
                    if (answerAdapter.getList().get(i).isChecked()) {
                        actionsObj.put("" + i, 1);
                    }
                } else {
                    // On later submissions, an index that was submitted before and is still
                    // checked is left out, one that was unchecked since then gets -1, and a newly
                    // checked one gets 1. For example, after submitting A and C, a resubmit of B
                    // and C sends {"0":-1,"1":1}.
                    if (actions.containsKey("" + i)) {
                        if (answerAdapter.getList().get(i).isChecked()) {
                            actionsObj.remove("" + i);
                        } else {
                            actionsObj.put("" + i, -1);
                        }
                    } else {
                        if (answerAdapter.getList().get(i).isChecked()) {
                            actionsObj.put("" + i, 1);
                        }
                    }
                }
            }
            msgObj.put("clientStudentId", TKUserUtil.mySelf().getPeerId());
            msgObj.put("clientClasses", RoomInfo.getInstance().getRoomName());
            msgObj.put("options", options);
            msgObj.put("actions", actionsObj);
            // modify is 0 only for the first submission after construction or clear.
            if (isChangeAnswer) {
                msgObj.put("modify", 1);
            } else {
                msgObj.put("modify", 0);
            }
            msgObj.put("stuName", TKUserUtil.mySelf().getNickName());
            msgObj.put("quesID", questionId);
            // Graded locally by isRight against rightOptions.
            msgObj.put("isRight", isRight() ? 1 : 0);


            Map<String, Object> extensionMap = new HashMap<>();
            extensionMap.put("type", "count");
            extensionMap.put("write2DB", true);
            // The role numbers this count message is addressed to are passed as they stand.
            extensionMap.put("toRoles", new int[]{0, 1, 4});
            if (isChangeAnswer) {
                extensionMap.put("modify", 1);
            } else {
                extensionMap.put("modify", 0);
            }
            extensionMap.put("actions", actionsObj);


            String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
            TKRoomManager.getInstance().pubMsg("AnswerCommit", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToAll(), msgObj.toString(), false, "Question", null, extensionMap);

            // Marks later submissions as changes. The options stay locked until onDismiss,
            // studentStartAnswer or clear makes them checkable again.
            isChangeAnswer = true;

            answerAdapter.setCheckable(false);
            // Rebuilds actions from what was just sent, so the next submission's diff is taken
            // against this one.
            if (actions == null) {
                actions = new HashMap<>();
            } else {
                actions.clear();
            }

            //取反
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                if (answerAdapter.getList().get(i).isChecked()) {
                    actions.put("" + i, -1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Even when a JSONException cuts the message short, the button still switches to the
        // submitted, unclickable state.
        tvAnswerButton.setText(context.getString(R.string.submitted));
        tvAnswerButton.setTextColor(context.getColor(R.color.color_848493));
        tvAnswerButton.setBackground(context.getDrawable(R.drawable.bg_babdc1_23));
        tvAnswerButton.setClickable(false);
    }

    /**
     * Inserts the next letter just before the ADD cell, e.g. [A,B,C,D,ADD,DELETE] has size 6, so E
     * goes in at index 4. On reaching MAX, the H insert pushes ADD to old index size-1, and that
     * cell is removed, leaving [A..H,DELETE].
     */
    public void addNum() {
        List<AnswerBean> list = answerAdapter.getList();
        int size = list.size();
        if (answerNum + 1 <= MAX) {
            answerNum++;
            if (list.size() > 0) {
                list.add(size - 2, new AnswerBean(answerNames[size - 2], false));
                if (answerNum == MAX) {
                    list.remove(size - 1);
                }
                answerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the last real option, normally three from the end before ADD and DELETE, e.g.
     * [A..E,ADD,DELETE] drops E at index 4. Going from 8 to 7 there is no ADD cell, so H is
     * removed two from the end and ADD is put back before DELETE.
     */
    public void deleteNum() {
        List<AnswerBean> list = answerAdapter.getList();
        if (answerNum - 1 >= MIN) {
            answerNum--;
            list.remove(list.size() - (answerNum == 7 ? 2 : 3));
            if (answerNum == 7) {
                list.add(list.size() - 1, new AnswerBean(strAdd, false));
            }
            answerAdapter.notifyDataSetChanged();
            tvAnswerPreinstallOrMy.setText(getAnswer(list));
        }
    }


    /**
     * Refills answerList in place with the first index letters. Control cells are added only when
     * filter is false and the user is neither patrol nor student.
     */
    public void initData(boolean filter, int index) {
        answerNum = index;
        answerList.clear();
        for (int i = 0; i < answerNum; i++) {
            answerList.add(new AnswerBean(answerNames[i], false));
        }

        if (!filter && !TKUserUtil.mySelf_isPatrol() && !TKUserUtil.mySelf_isStudent()) {
            answerList.add(new AnswerBean(strAdd, false));
            answerList.add(new AnswerBean(strDel, false));
        }
    }

    /**
     * Prepares the grid for answering with at most five columns, e.g. 4 options give 4 columns and
     * 7 give 5. It reloads the adapter from answerList, so setAnswerList should come first.
     */
    public void studentStartAnswer() {
        tvAnswerPreinstallOrMy.setVisibility(GONE);
        tvAnswerButton.setTextColor(context.getColor(R.color.white));
        tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
        tvAnswerButton.setText(context.getString(R.string.answer_commit));
        tvAnswerButton.setClickable(true);
        gridView.setNumColumns(Math.min(answerList.size(), 5));
        answerAdapter.setCheckable(true);
        answerAdapter.clear();
        answerAdapter.setData(answerList);
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * An answer counts as right only when the checked count equals the number of correct indices,
     * is above zero, and every correct index is checked. With rightOptions [0,2], A and C give
     * true, while A and B give false because index 2 is unchecked. A null rightOptions gives
     * false.
     */
    public boolean isRight() {
        boolean result = false;
        if (rightOptions != null) {
            int check = 0;
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                if (answerList.get(i).isChecked()) {
                    check++;
                }
            }
            if (rightOptions.length() == check && check > 0) {
                if (rightOptions.length() > 0) {
                    for (int i = 0; i < rightOptions.length(); i++) {
                        try {
                            int rightIndex = rightOptions.getInt(i);
                            boolean checked = answerAdapter.getList().get(rightIndex).isChecked();
                            if (!checked) {
                                return false;
                            } else {
                                result = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Used to block submitting or publishing an empty card.
     */
    public boolean isSelectAnswer() {
        List<AnswerBean> list = answerAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        // Playback users cannot act on the card.
        if (TKUserUtil.mySelf_isPlayback()) {
            return;
        }

        if (v.getId() == R.id.tv_answer_button) {
            // Student-like roles submit. A teacher publishes, or sees a hint when nothing is
            // checked. Any other role does nothing.
            if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isAuditors() || TKUserUtil.mySelf_isSpectator()) {
                if (isSelectAnswer()) {
                    studentCommitAnswer();
                }
            } else if (TKUserUtil.mySelf_isTeacher()) {
                if (isSelectAnswer()) {
                    teacherPublishAnswer();
                } else {
                    if (context != null) {
                        tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_lastone));
                    }
                }
            }
        }
    }

    /**
     * Builds the label for the role followed by the checked names joined by commas, e.g. A and C
     * give the label plus "A,C". With nothing checked, student-side roles get only their label and
     * others get the preset hint. A null list gives null.
     */
    private String getAnswer(List<AnswerBean> list) {
        if (list != null) {
            StringBuilder sb = new StringBuilder();
            if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors()) {
                sb.append(context.getString(R.string.answer_my));
            } else {
                sb.append(context.getString(R.string.answer_right));
            }
            boolean isContains = false;
            int pos = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    if (pos == 0) {
                        sb.append("" + list.get(i).getName());
                    } else {
                        sb.append("," + list.get(i).getName());
                    }
                    pos++;
                    isContains = true;
                }
            }
            if (isContains) {
                return sb.toString();
            } else {
                if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors()) {
                    return context.getString(R.string.answer_my);
                } else {
                    return context.getString(R.string.answer_preinstall);
                }
            }
        }
        return null;
    }

    /**
     * Re-enables checking after a submission locked it.
     */
    public void onDismiss() {
        answerAdapter.setCheckable(true);
    }

    public void setLastMyAnswerListener(LastMyAnswerListener lastMyAnswerListener) {
        this.lastMyAnswerListener = lastMyAnswerListener;
    }

    /**
     * A null list is ignored, and the current list is kept.
     */
    public void setAnswerList(List<AnswerBean> answerList) {
        if (answerList != null) {
            this.answerList = answerList;
        }
    }

    /**
     * Returns to four options and a first-submission state, so the next submit sends modify 0 and
     * 1 for each checked index.
     */
    public void clear() {
        lastAnswer = null;
        answerNum = 4;
        initData(false, answerNum);
        answerAdapter.setData(answerList);
        answerAdapter.clear();
        actions = null;
        isChangeAnswer = false;
        tvAnswerButton.setTextColor(context.getColor(R.color.white));
        tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
        tvAnswerButton.setClickable(true);
        if (!TKUserUtil.mySelf_isPatrol()) {
            tvAnswerPreinstallOrMy.setText("");
        } else {
            tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_preinstall));
        }
    }

    /**
     * The adapter's single-select flag follows isSingleSelect, so the role together with this size
     * decides whether several options can be checked.
     */
    public void setRightAnswerSize(int size) {
        rightAnswerSize = size;
        if (answerAdapter != null) {
            answerAdapter.setSingleSelect(isSingleSelect());
        }
    }

    public void setRightOptions(JSONArray rightOptions) {
        this.rightOptions = rightOptions;
    }

    public void setQuestionId(String answerId) {
        questionId = answerId;
    }

    /**
     * With more than five cells in the adapter, e.g. 6, returns one item height plus the vertical
     * spacing as the height of an extra row; otherwise returns 0.
     */
    public int getGridHeight() {
        if (answerAdapter.getCount() > 5) {
            return answerAdapter.getItemHeight() + gridView.getVerticalSpacing();
        } else {
            return 0;
        }
    }
}
