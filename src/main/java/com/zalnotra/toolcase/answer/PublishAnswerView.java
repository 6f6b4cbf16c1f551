/*
 * Builds the answer-card panel for a classroom quiz. The teacher sets up a choice or true/false
 * question with a variable number of options and publishes it to the room, and students tick
 * options and submit them. setContentView inflates a tablet or phone layout, binds the option grid
 * to an AnswerAdapter backed by answerList, and then calls initData to fill in the options.
 * Publishing and submitting turn the adapter's list into JSON and send it through
 * TKRoomManager.pubMsg. Static fields hold option settings shared by every instance, and a
 * student's previous submission is kept in actions so that a resubmit can send only the changes.
 */
package com.zalnotra.toolcase.answer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmeno.bean.AnswerBean;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.zalnotra.R;
import com.zalnotra.adapter.AnswerAdapter;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishAnswerView extends FrameLayout implements AnswerAdapter.CheckBoxCallBack, View.OnClickListener, TextWatcher {

    /**
     * Option labels indexed by position. getAnswerNames replaces this array with the two-entry
     * true/false set or with this fourteen-letter set, depending on isSelectedType.
     */
    public static String[] answerNames = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};
    /**
     * Upper bound on the option count in addNum, and the cap on grid columns in the student
     * layout.
     */
    public static final int MAX = 8;
    /**
     * Lower bound on the option count, enforced by deleteNum.
     */
    private static final int MIN = 2;
    /**
     * True for a true/false (judge) question. getAnswerNames, isSingleSelect and
     * teacherPublishAnswer read it, and it is static, so every instance sees the same value.
     */
    public static boolean isSelectedType = false;
    /**
     * Current number of options. It is static and is changed by initData, getAnswerNames, addNum
     * and deleteNum.
     */
    public static int answerNum = 4;
    /**
     * Last option count passed to initData. When it is 0, getAnswerNames falls back to 4 options.
     */
    public static int numberSnap = 0;
    /**
     * Question id. teacherPublishAnswer overwrites it with "ques_" plus the current time in
     * milliseconds, and it is sent with submissions and with the answered-check request.
     */
    private String questionId;
    Context context;
    private LinearLayout llyt_answer_desc;
    private TextView tk_answer_desc;
    /**
     * Question text for students, shown above the options by studentRealStartAnswer when it is not
     * empty.
     */
    private String questionDescState;
    /**
     * Labels checked in checkedChangeCallBack: an item with one of these names acts as the add or
     * delete control rather than as an option.
     */
    private final String strAdd = "ADD";
    private final String strDel = "DELETE";
    /**
     * False until the first submission. After that, each resubmit carries modify 1.
     */
    private boolean isChangeAnswer = false;
    /**
     * Indices of the correct options. teacherPublishAnswer builds it, or setRightOptions sets it,
     * and isRight compares the ticked options against it.
     */
    private JSONArray rightOptions;
    /**
     * Receives the grid column count each time studentRealStartAnswer lays out the grid.
     */
    public PoPuPWindowUpdate poPuPWindowUpdate;
    /**
     * Backing option list given to the adapter. initData rebuilds it in place.
     */
    private List<AnswerBean> answerList = new ArrayList<>();
    private EditText tk_edt_input_desc;
    public LinearLayout llyt_content;
    private RelativeLayout rlyt_content;
    public ImageView tk_item_add, tk_item_delete;
    private TextView tk_tv_number,tk_tv_desc;
    private TextView tv_answer_commit;
    private LinearLayout llyt_title_desc, llyt_control_item;
    public GridView gridView;
    private TextView tvAnswerButton;//发布或提交
    private TextView tvAnswerPreinstallOrMy;//预设答案或我的答案
    /**
     * Number of correct options for the current question. For non-teachers, a value above 1
     * switches the grid to multiple selection.
     */
    private int rightAnswerSize = 1;
    private AnswerAdapter answerAdapter;
    /**
     * Options sent as ticked in the last submission, keyed by index string with value -1. It is
     * null before the first submit and is reset by clear.
     */
    private Map<String, Integer> actions;
    /**
     * Reused buffer for the "my answer" text passed to AnswerPopupWindow.
     */
    private StringBuffer lastAnswer;

    /**
     * Each constructor stores the context and inflates the layout, so the view is ready to use as
     * soon as it is built.
     */
    public PublishAnswerView(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView();
    }

    public PublishAnswerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setContentView();
    }

    public PublishAnswerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setContentView();
    }

    public PublishAnswerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setContentView();
    }

    /**
     * Receives the column count chosen for the student grid layout.
     */
    public interface PoPuPWindowUpdate {
        void update(int num);
    }

    public void setPoPuPWindowUpdate(PoPuPWindowUpdate popuPWindowUpdate) {
        this.poPuPWindowUpdate = popuPWindowUpdate;
    }

    public void setQuestionId(String quesId) {
        this.questionId = quesId;
    }

    /**
     * Pass-through: touch dispatch is left unchanged to FrameLayout.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Inflates the tablet or phone layout into this view and finds the child views. It registers
     * this object as the text, click and checkbox listener, and sets the role-specific texts of
     * the label and the main button. initData runs last because it needs llyt_control_item,
     * gridView, tk_tv_desc and tvAnswerPreinstallOrMy to be found first.
     */
    private void setContentView() {
        View view;
        if (Tools.isPad(context)) {
            view = View.inflate(context, R.layout.tk_answer_publish, this);
        } else {
            view = View.inflate(context, R.layout.tk_answer_publish_phone, this);
        }

        gridView = (GridView) view.findViewById(R.id.gridview);
        llyt_content = (LinearLayout) view.findViewById(R.id.llyt_content);
        llyt_control_item = (LinearLayout) view.findViewById(R.id.llyt_control_item);
        tk_item_add = (ImageView) view.findViewById(R.id.tk_item_add);
        tk_item_delete = (ImageView) view.findViewById(R.id.tk_item_delete);
        rlyt_content = (RelativeLayout) view.findViewById(R.id.rlyt_content);
        llyt_title_desc = (LinearLayout) view.findViewById(R.id.llyt_title_desc);
        tk_tv_number = (TextView) view.findViewById(R.id.tk_tv_number);
        tk_edt_input_desc = (EditText) view.findViewById(R.id.tk_edt_input_desc);
        tk_tv_desc = (TextView) view.findViewById(R.id.tk_tv_desc);
        tv_answer_commit = (TextView) view.findViewById(R.id.tv_answer_commit);
        llyt_answer_desc = (LinearLayout) view.findViewById(R.id.llyt_answer_desc);
        tk_answer_desc = (TextView) view.findViewById(R.id.tk_answer_desc);

        // In playback the description field gets no text watcher, so the character counter never
        // updates.
        if (!TKUserUtil.mySelf_isPlayback()) {
            tk_edt_input_desc.addTextChangedListener(this);
            tk_edt_input_desc.setFocusable(true);
        }
        // Returns true for Enter key events, which consumes them. Editor actions with a null event
        // return false and keep their default handling.
        tk_edt_input_desc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        tk_item_add.setOnClickListener(this);
        tk_item_delete.setOnClickListener(this);
        rlyt_content.setOnClickListener(this);
        tv_answer_commit.setOnClickListener(this);

        tvAnswerPreinstallOrMy = (TextView) view.findViewById(R.id.answer_preinstall_or_my);

        // The adapter is created once and shares answerList, so later in-place changes to that
        // list appear after notifyDataSetChanged.
        if (answerAdapter == null) {
            answerAdapter = new AnswerAdapter(context);
        }
        answerAdapter.setData(answerList);
        gridView.setAdapter(answerAdapter);
        answerAdapter.setCallBack(this);

        if (TKUserUtil.mySelf_isTeacher()) {
            tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_preinstall));
        } else {
            tvAnswerPreinstallOrMy.setText("");
        }

        tvAnswerButton = (TextView) view.findViewById(R.id.tv_answer_button);
        tvAnswerButton.setOnClickListener(this);
        // A teacher's publish button starts unclickable, with the disabled background, until
        // checkedChangeCallBack sees a ticked option.
        if (TKUserUtil.mySelf_isTeacher()) {
            tvAnswerButton.setText(context.getText(R.string.answer_release));
            tvAnswerButton.setTextColor(context.getColor(R.color.white));
            tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_bgffda27_22));
            tvAnswerButton.setClickable(false);
        } else {
            tvAnswerButton.setText(context.getText(R.string.answer_commit));
        }
        // Patrol users see the panel but get no publish or submit button.
        if(TKUserUtil.mySelf_isPatrol()){
            tvAnswerButton.setVisibility(GONE);
        }
        initData(false, answerNum, isSelectedType);
    }

    /**
     * 发布答案
     */
    public void teacherPublishAnswer() {
        // Builds the question from the adapter list. Each option gets an entry with its label,
        // index and ticked state, plus a zero result counter. rightOptions collects the indices of
        // the ticked options. For example, options A to D with B and D ticked give rightOptions
        // [1,3] and result [0,0,0,0].
        String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
        JSONObject tellAllObj = new JSONObject();
        JSONObject stateObj = new JSONObject();
        JSONArray options = new JSONArray();
        JSONArray results = new JSONArray();
        // rightOptions is rebuilt here and kept, so isRight later checks against the question the
        // teacher published.
        rightOptions = new JSONArray();
        try {
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                JSONObject optionGropObj = new JSONObject();
                optionGropObj.put("hasChose", answerAdapter.getList().get(i).isChecked());
                optionGropObj.put("answer", answerAdapter.getList().get(i).getName());
                optionGropObj.put("answerIndex", i);
                options.put(optionGropObj);
                if (answerAdapter.getList().get(i).isChecked()) rightOptions.put(i);
                results.put(0);
            }
            // isSelectedType chooses the question type string sent to the room.
            if (isSelectedType) {
                stateObj.put("questionType", "JudgeQuestion");
            } else {
                stateObj.put("questionType", "ChoiceQuestion");
            }
            stateObj.put("options", options);
            stateObj.put("result", results);
            stateObj.put("rightOptions", rightOptions);
            stateObj.put("result", results);

            // The description is included only when the input is not empty.
            if (StringUtils.isNotEmpty(tk_edt_input_desc.getText())) {
                stateObj.put("questionDesc", tk_edt_input_desc.getText().toString());
            }
            // Adds the fixed display-state fields and the sender's details to the state object.
            setStateData(stateObj);
            //消息
            tellAllObj.put("options", options);
            tellAllObj.put("action", "start");
            tellAllObj.put("rightOptions", rightOptions);
            // Each publish gets a fresh id, which later submissions and the answered-check request
            // use.
            questionId = "ques_" + System.currentTimeMillis();
            tellAllObj.put("quesID", questionId);
            tellAllObj.put("state", stateObj);

            // Extra data sent with the message: sender, room serial, question id, role and a flag
            // to persist it.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", TKUserUtil.mySelf().getPeerId());
            map.put("roomId", serial);
            map.put("answerId", questionId);
            map.put("role", TKUserUtil.mySelf_role());
            map.put("write2DB", Boolean.TRUE);

            // During class the question is sent to the room at once. Otherwise it is handed to
            // AnswerPopupWindow together with the current time.
            if (RoomSession.isClassBegin) {
                TKRoomManager.getInstance().pubMsg("Question", "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToExauditor(), tellAllObj.toString(), true, "ClassBegin", null, map);
            } else {
                //未上课时先缓存题目数据
                AnswerPopupWindow.getInstance().setStartData(tellAllObj, System.currentTimeMillis(), false);
            }

        } catch (JSONException e) {
            // On a JSON error the remaining steps are skipped and nothing is sent.
            e.printStackTrace();
        }
    }

    /**
     * With more than five items, returns one row's height plus the vertical spacing, for example
     * 80 + 10 = 90. Otherwise it returns 0.
     */
    public int getGridHeight() {
        if (answerAdapter.getCount() > 5) {
            return answerAdapter.getItemHeight() + gridView.getVerticalSpacing();
        } else {
            return 0;
        }
    }

    /**
     * Judge questions are always single-choice. Teachers may tick several options to mark more
     * than one right answer. Other roles get single choice unless the question has more than one
     * right answer.
     */
    private boolean isSingleSelect() {
        if (isSelectedType) {
            return true;
        }
        if (TKUserUtil.mySelf_isTeacher()) {
            return false;
        } else if (rightAnswerSize > 1) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void checkedChangeCallBack(CompoundButton view, boolean isChecked) {
        if (TKUserUtil.mySelf_isTeacher()) {
            // The checkbox's tag holds its adapter position.
            String name = ((AnswerBean) answerAdapter.getItem((int) view.getTag())).getName();
            if (name.equals(strAdd)) {
                addNum();
            } else if (name.equals(strDel)) {
                deleteNum();
            } else {
                tvAnswerPreinstallOrMy.setText(getAnswer(answerAdapter.getList()));
                if (isChecked) {
                    for (AnswerBean list : answerAdapter.getList()) {
                        if (list.isChecked()) {
                        }
                    }
                    // Reapplies the current right-answer count, which pushes the selection mode to
                    // the adapter again.
                    setRightAnswerSize(rightAnswerSize);
                }
            }
        }
        // Counts the ticked options. For example, A and C ticked give 2, which enables both
        // buttons.
        int index = 0;
        for (AnswerBean answerBean : answerAdapter.getList()) {
            if (answerBean.isChecked()) index++;
        }
        if (index > 0) {
            tvAnswerButton.setTextColor(context.getColor(R.color.white));
            tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
            tvAnswerButton.setClickable(true);
            tv_answer_commit.setTextColor(context.getColor(R.color.white));
            tv_answer_commit.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
            tv_answer_commit.setClickable(true);
        } else {
            tvAnswerButton.setTextColor(context.getColor(R.color.white));
            tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_bgffda27_22));
            tvAnswerButton.setClickable(false);

            tv_answer_commit.setTextColor(context.getColor(R.color.white));
            tv_answer_commit.setBackground(context.getDrawable(R.drawable.tk_bgffda27_22));
            tv_answer_commit.setClickable(false);
        }
        // In single-select mode the grid is refreshed after each toggle.
        if (isSingleSelect()) {
            answerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View view) {
        if (TKUserUtil.mySelf_isPlayback()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_answer_button) {
            // Students, auditors and spectators submit; teachers publish. Either happens only when
            // an option is ticked; a teacher with nothing ticked gets a prompt in the label
            // instead.
            if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isAuditors() || TKUserUtil.mySelf_isSpectator()) {
                if (isSelectAnswer()) {
                    studentCommitAnswer();
                }
            } else if (TKUserUtil.mySelf_isTeacher()) {
                if (isSelectAnswer()) {
                    teacherPublishAnswer();
                } else {
                    if(context != null)
                    tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_lastone));
                }
            }
        } else if (i == R.id.tk_item_add) {
            addNum();
        } else if (i == R.id.tk_item_delete) {
            deleteNum();
        } else if (i == R.id.tv_answer_commit) {
            if (isSelectAnswer()) {
                studentCommitAnswer();
            }
        }else if (i == R.id.rlyt_content) {
            tk_edt_input_desc.setFocusableInTouchMode(true);
            tk_edt_input_desc.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 增加答案
     */

    public void addNum() {
        // Adding always makes deletion possible, so the enabled delete icon is restored first.
        tk_item_delete.setImageResource(R.drawable.tk_item_delete);
        List<AnswerBean> listData = answerAdapter.getList();
        int count = listData.size();
        // Adds the next option while the count stays at or below MAX. Its label is the entry of
        // answerNames at the current list size: with A to D shown, the new option is E and
        // answerNum becomes 5.
        if (answerNum + 1 <= MAX) {
            answerNum++;
            // Nothing is inserted into an empty list.
            if (listData.size() > 0) {
                listData.add(count, new AnswerBean(answerNames[count], false));
                answerAdapter.notifyDataSetChanged();
            }
        }
        // At eight options the add icon switches to its disabled look. Clicks still reach addNum,
        // which then leaves the list unchanged.
        if (answerNum == 8) {//到达最大值加载不可点击图标
            tk_item_add.setImageResource(R.drawable.tk_item_add_disable);
        }
    }

    /**
     * 删除答案
     */

    public void deleteNum() {
        // Deleting always makes adding possible, so the enabled add icon is restored first.
        tk_item_add.setImageResource(R.drawable.tk_item_add);
        List<AnswerBean> listData = answerAdapter.getList();
        // Removes the last option while more than MIN remain, for example 3 options become 2. The
        // label is then rebuilt, because the removed option may have been ticked.
        if (answerNum - 1 >= MIN) {
            answerNum--;
            listData.remove(listData.size() - 1);
            answerAdapter.notifyDataSetChanged();
            tvAnswerPreinstallOrMy.setText(getAnswer(listData));
        }
        if (answerNum == 2) {//到达最小值加载不可点击图标
            tk_item_delete.setImageResource(R.drawable.tk_item_delete_disable);
        }
    }

    /**
     * 得到answer
     *
     * @param listData 获取到的数据
     */
    private String getAnswer(List<AnswerBean> listData) {
        // Builds the label text: a role prefix ("my answer" for students, spectators and auditors,
        // "right answer" otherwise) followed by the ticked option names joined by commas, for
        // example prefix + "A,C". With nothing ticked it returns the role's default text alone,
        // and with a null list it returns null.
        if (listData != null) {
            boolean isMyAnswer = false;
            StringBuilder sb = new StringBuilder();
            if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors()) {
                sb.append(context.getString(R.string.answer_my));
            } else {
                sb.append(context.getString(R.string.answer_right));
            }
            int index = 0;
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).isChecked()) {
                    isMyAnswer = true;
                    // The first name gets no leading comma.
                    if (index == 0) {
                        sb.append("" + listData.get(i).getName());
                    } else {
                        sb.append("," + listData.get(i).getName());
                    }
                    index++;
                }
            }
            if (isMyAnswer) {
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
     * 清除页面上的值
     */
    public void clear() {
        // Resets the view for a new question. It rebuilds answerList with the current answerNum
        // and type, drops the previous submission record and the modify flag, and re-enables the
        // main button.
        lastAnswer = null;
        initData(false, answerNum, isSelectedType);
        // Rebinds the adapter to the rebuilt list before calling its clear.
        answerAdapter.setData(answerList);
        answerAdapter.clear();
        actions = null;
        isChangeAnswer = false;

        tvAnswerButton.setTextColor(context.getColor(R.color.white));
        tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
        tvAnswerButton.setClickable(true);

        if (TKUserUtil.mySelf_isTeacher()) {
            tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_preinstall));
        }else {
            tvAnswerPreinstallOrMy.setText("");
        }
    }

    public static String[] getAnswerNames() {
        // Besides choosing the labels, this also sets the shared answerNum: 2 for judge questions,
        // otherwise numberSnap, or 4 when numberSnap is 0. The loop in initData depends on this.
        if (isSelectedType) {
            answerNames = new String[]{"√", "×"};
            answerNum = 2;
        } else {
            answerNames = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};
            if (numberSnap == 0) {
                answerNum = 4;
            } else {
                answerNum = numberSnap;
            }
        }
        return answerNames;
    }

    /**
     * 判断是否选中答案
     */

    public boolean isSelectAnswer() {
        // Returns true at the first ticked option found, and false for an empty list.
        List<AnswerBean> list = answerAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否答对了。
     */
    public boolean isRight() {
        // Returns true only when the number of ticked options equals the number of right options
        // and every right index is ticked. For example, right options [1,3] with B and D ticked
        // give true; with B, C and D ticked the counts differ and it gives false. Without
        // rightOptions, or with nothing ticked, it returns false.
        if (rightOptions != null) {
            int size = 0;
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                if (answerList.get(i).isChecked()) {
                    size++;
                }
            }
            if (rightOptions.length() == size && size > 0 && rightOptions.length() > 0) {
                boolean isYes = false;
                for (int i = 0; i < rightOptions.length(); i++) {
                    try {
                        // A right index that cannot be read is logged and skipped, keeping the
                        // previous verdict.
                        int right = rightOptions.getInt(i);
                        if (answerAdapter.getList().get(right).isChecked()) {
                            isYes = true;
                            continue;
                        }
                        // The first right option left unticked ends the check with false.
                        isYes = false;
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return isYes;
            }
        }
        return false;
    }

    /**
     * Stores the type and count in the shared statics and rebuilds answerList with that many
     * unticked options. It then shows or hides the add/delete controls and description texts to
     * match the type. personNum is the option count, but getAnswerNames overrides it to 2 when
     * isRightAnswer is true.
     */
    public void initData(boolean isAnswered, int personNum, boolean isRightAnswer) {
        isSelectedType = isRightAnswer;
        numberSnap = personNum;
        answerNum = personNum;
        answerList.clear();
        // Must run before the loop, because it sets answerNames and may change answerNum.
        getAnswerNames();
        for (int index = 0; index < answerNum; index++) {
            answerList.add(new AnswerBean(answerNames[index], false));
        }
        // The add/delete controls change visibility only for unanswered views of users who are
        // neither patrol nor student; otherwise they stay as the layout left them.
        if (!isAnswered && !TKUserUtil.mySelf_isPatrol() && !TKUserUtil.mySelf_isStudent()) {
            if (!isSelectedType) {
                llyt_control_item.setVisibility(VISIBLE);
                gridView.setBackground(context.getResources().getDrawable(R.drawable.tk_bg_black6_16));
            } else {
                llyt_control_item.setVisibility(GONE);
                gridView.setBackground(context.getResources().getDrawable(R.drawable.transparent));
            }
        }
        // The type-dependent texts are set only when tk_tv_desc was found in the inflated layout.
        if(tk_tv_desc != null) {
            if (!isSelectedType) {
                tvAnswerPreinstallOrMy.setVisibility(VISIBLE);
                tk_tv_desc.setText(context.getResources().getString(R.string.tk_setting_choice));
            } else {
                tvAnswerPreinstallOrMy.setVisibility(GONE);
                tk_tv_desc.setText(context.getResources().getString(R.string.tk_setting_right_choice));
            }
        }
        // Both icons return to their enabled look, whatever the new count is.
        resetAddandDeleStatus();
    }

    /**
     * 重置增加和删除状态
     */
    public void resetAddandDeleStatus() {
        tk_item_add.setImageResource(R.drawable.tk_item_add);
        tk_item_delete.setImageResource(R.drawable.tk_item_delete);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the typed length against 50, for example "12/50". The counter only displays the
        // length.
        if (s != null) {
            tk_tv_number.setText(s.length() + "/50");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Stores the right-answer count and pushes the resulting single or multiple selection mode to
     * the adapter. Before the adapter exists, only the count is kept.
     */
    public void setRightAnswerSize(int size) {
        this.rightAnswerSize = size;
        if (answerAdapter != null) {
            answerAdapter.setSingleSelect(isSingleSelect());
        }
    }

    /**
     * Sets the indices that isRight checks against.
     */
    public void setRightOptions(JSONArray rightOptions) {
        this.rightOptions = rightOptions;
    }

    /**
     * 学生答题时key为序号，value为序号的
     * state
     */
    public Map<String, Integer> getActions() {
        // Null until the first submission. After it, each ticked index maps to -1.
        return actions;
    }

    public void setquestionDescState(String state) {
        // The stored text is read when studentRealStartAnswer lays out the view.
        this.questionDescState = state;
    }

    /**
     * Switches to the student answering layout. It shows the question description if there is one,
     * hides teacher-only controls, shows the submit button, resets both buttons to the unsubmitted
     * state, sizes the grid, and rebinds the adapter so options can be ticked.
     */
    private void studentRealStartAnswer() {
        if (StringUtils.isNotEmpty(questionDescState)) {
            llyt_answer_desc.setVisibility(VISIBLE);
            tk_answer_desc.setText(questionDescState);
        } else {
            llyt_answer_desc.setVisibility(GONE);
        }
        tvAnswerPreinstallOrMy.setVisibility(GONE);//学生不展示预埋、我的答案这个文字描述区
        llyt_control_item.setVisibility(GONE);//学生不显示增加删除答案
        llyt_title_desc.setVisibility(GONE);//学生不显示文字信息
        rlyt_content.setVisibility(GONE);//学生不显示编辑框

        tv_answer_commit.setVisibility(VISIBLE);
        tvAnswerButton.setVisibility(GONE);

        gridView.setBackground(context.getResources().getDrawable(R.drawable.transparent));
        setAnswerButtonStatus(false);
        setStudentCommitStatus(false);

        // One column per option, capped at MAX and never fewer than 4. For example, 6 options give
        // 6 columns and 3 options give 4; the same count goes to poPuPWindowUpdate.
        if (answerList.size() >= 4) {
            gridView.setNumColumns(Math.min(answerList.size(), MAX));
            if (poPuPWindowUpdate != null) {
                poPuPWindowUpdate.update(answerList.size());
            }
        } else {
            gridView.setNumColumns(4);
            if (poPuPWindowUpdate != null) {
                poPuPWindowUpdate.update(4);
            }
        }
        answerAdapter.setCheckable(true);
        answerAdapter.clear();
        answerAdapter.setData(answerList);
        answerAdapter.notifyDataSetChanged();
        // Posted so it runs after layout, when the grid's measured height and the button height
        // are known. The top margin centres the button on the grid, for example 200/2 - 40/2 = 80.
        gridView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_answer_commit.getLayoutParams();
                params.topMargin = (gridView.getMeasuredHeight() / 2) - (tv_answer_commit.getHeight() / 2);
                tv_answer_commit.setLayoutParams(params);
            }
        });
        // The submit button ends up disabled, overriding setStudentCommitStatus(false), until a
        // tick enables it in checkedChangeCallBack.
        tv_answer_commit.setTextColor(context.getColor(R.color.white));
        tv_answer_commit.setBackground(context.getDrawable(R.drawable.tk_bgffda27_22));
        tv_answer_commit.setClickable(false);
    }

    /**
     * When abandonSubmitAnswer is true, the server is asked first whether this user has already
     * answered; otherwise the answering layout is shown at once.
     */
    public void studentStartAnswer(boolean abandonSubmitAnswer) {
        if (abandonSubmitAnswer) {
            requestCheckIsAnswered();
        } else {
            studentRealStartAnswer();
        }
    }

    public void requestCheckIsAnswered() {
        // Posts the question id, room serial and is_all=1 to the simplifyAnswer endpoint on the
        // file server port. On result 0 it looks for the entry whose clientStudentId equals this
        // user's peer id. If found, the stored options are ticked and both buttons show the
        // submitted state; otherwise the unanswered layout is shown.
        String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
        String url = "https://" + RoomClient.webServer + ":" + WhiteBoradConfig.getsInstance().getFileServierPort()
                + "/ClientAPI/simplifyAnswer";
        RequestParams params = new RequestParams();
        params.put("id", questionId);
        params.put("is_all", 1);
        params.put("serial", serial);
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                // A JSON error in the response is logged, and neither layout change happens.
                try {
                    int result = response.getInt("result");
                    boolean isfind = false;
                    if (result == 0) {
                        JSONArray data = response.getJSONArray("data");
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = data.optJSONObject(i);
                                // The first matching entry wins.
                                if (obj != null && TKUserUtil.mySelf().getPeerId().equals(obj.optString("clientStudentId"))) {
                                    isfind = true;
                                    updateAnswerList(obj.optJSONArray("options"));
                                    answerAdapter.setData(answerList);
                                    answerAdapter.notifyDataSetChanged();

                                    setAnswerButtonStatus(true);
                                    setStudentCommitStatus(true);
                                    break;
                                }
                            }
                        }
                    }
                    if (!isfind) {
                        studentRealStartAnswer();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure no record can be checked, so the unanswered layout is shown.
            @Override
            public void failure(int statusCode, Throwable error, JSONObject response) {
                studentRealStartAnswer();
            }
        });
    }

    private void updateAnswerList(JSONArray options) {
        // Ticks the options at the indices in the array, for example [0,2] ticks A and C. Indices
        // 0 to 7 are handled and others are ignored. Options already ticked stay ticked, and a
        // null or empty array changes nothing.
        if (options == null || options.length() == 0) return;
        for (int j = 0; j < options.length(); j++) {
            if (options.optInt(j) == 0) {
                answerList.get(0).setChecked(true);
            } else if (options.optInt(j) == 1) {
                answerList.get(1).setChecked(true);
            } else if(options.optInt(j) == 2) {
                answerList.get(2).setChecked(true);
            } else if(options.optInt(j) == 3) {
                answerList.get(3).setChecked(true);
            } else if(options.optInt(j) == 4) {
                answerList.get(4).setChecked(true);
            } else if(options.optInt(j) == 5) {
                answerList.get(5).setChecked(true);
            } else if(options.optInt(j) == 6) {
                answerList.get(6).setChecked(true);
            } else if(options.optInt(j) == 7) {
                answerList.get(7).setChecked(true);
            }
        }
    }

    /**
     * 学生提交答案
     */
    private void studentCommitAnswer() {
        // Sends the student's choice. It records the "my answer" text in AnswerPopupWindow, lists
        // every option with its ticked state, and builds an actions diff against the last
        // submission. It then marks the view as submitted and remembers the ticked indices for the
        // next resubmit.
        if (lastAnswer == null) {
            lastAnswer = new StringBuffer();
        }
        // The buffer is reused, so it is emptied first. Names are appended without separators, for
        // example prefix + "AC".
        lastAnswer.setLength(0);
        lastAnswer.append(context.getString(R.string.answer_my));
        for (int i = 0; i < answerAdapter.getList().size(); i++) {
            if (answerAdapter.getList().get(i).isChecked()) {
                lastAnswer.append(answerAdapter.getList().get(i).getName());
            }
        }
        AnswerPopupWindow.getInstance().setLastMyAnswer(lastAnswer);

        JSONObject tellAllObj = new JSONObject();
        // This local actions shadows the field, while this.actions holds the previous submission.
        JSONObject actions = new JSONObject();
        JSONArray options = new JSONArray();

        try {
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                JSONObject optionGropObj = new JSONObject();
                optionGropObj.put("hasChose", answerAdapter.getList().get(i).isChecked());
                optionGropObj.put("answer", answerAdapter.getList().get(i).getName());
                optionGropObj.put("answerIndex", i);
                options.put(optionGropObj);
                // On the first submission each ticked index gets 1. Later, an index ticked both
                // before and now is left out, one ticked before but not now gets -1, and one newly
                // ticked gets 1. For example, previous {A,B} and now {B,C} give {"0":-1,"2":1}.
                if (this.actions == null) {
                    if (answerAdapter.getList().get(i).isChecked()) {
                        //需要选中
                        actions.put("" + i, 1);
                    }
                } else {
                    if (this.actions.containsKey("" + i)) {
                        if (answerAdapter.getList().get(i).isChecked()) {
                            //已选中，
                            actions.remove("" + i);
                        } else {
                            //减少
                            actions.put("" + i, -1);
                        }
                    } else {
                        if (answerAdapter.getList().get(i).isChecked()) {
                            //需要选中
                            actions.put("" + i, 1);
                        }
                    }
                }
            }

            tellAllObj.put("clientStudentId", TKUserUtil.mySelf().getPeerId());
            tellAllObj.put("clientClasses", RoomInfo.getInstance().getRoomName());
            tellAllObj.put("options", options);
            tellAllObj.put("actions", actions);
            // modify tells receivers whether this is a resubmission.
            if (isChangeAnswer) {
                tellAllObj.put("modify", 1);
            } else {
                tellAllObj.put("modify", 0);
            }
            tellAllObj.put("stuName", TKUserUtil.mySelf().getNickName());
            tellAllObj.put("quesID", questionId);
            //答案是否正确
            tellAllObj.put("isRight", isRight() ? 1 : 0);

            // Extra message fields: count type, persistence flag, target roles, and the same
            // modify flag and actions.
            final Map<String, Object> map = new HashMap<>();
            map.put("type", "count");
            map.put("write2DB", true);
            map.put("toRoles", new int[]{0, 1, 4});

            if (isChangeAnswer) {
                map.put("modify", 1);
            } else {
                map.put("modify", 0);
            }
            map.put("actions", actions);

            String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
            String msgId = "AnswerCommit";
            TKRoomManager.getInstance().pubMsg(msgId, "Question_" + serial, RoomPubMsgToIdUtil.getInstance().getToAll(), tellAllObj.toString(), false, "Question", null, map);

            // After sending, ticking is locked until onDismiss or a new start re-enables it.
            isChangeAnswer = true;
            answerAdapter.setCheckable(false);
            // Records each ticked index as -1, the value a later untick would report.
            if (this.actions == null) {
                this.actions = new HashMap<>();
            } else {
                this.actions.clear();
            }
            for (int i = 0; i < answerAdapter.getList().size(); i++) {
                if (answerAdapter.getList().get(i).isChecked()) {
                    this.actions.put("" + i, -1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setAnswerButtonStatus(true);
        // Posted to the submit button's queue, so it runs after the UI work already waiting there.
        tv_answer_commit.post(new Runnable() {
            @Override
            public void run() {
                setStudentCommitStatus(true);
            }
        });
    }

    /**
     * Fills in the sender's user details for the published state. primaryColor falls back to a
     * fully transparent colour when the user properties lack one. A missing servername makes
     * getString throw, which stops publishing in teacherPublishAnswer.
     */
    private void setOwnerData(JSONObject ownerData) throws JSONException {
        ownerData.put("id", TKUserUtil.mySelf().getPeerId());
        ownerData.put("watchStatus", 0);
        ownerData.put("role", TKUserUtil.mySelf_role());
        ownerData.put("nickname", TKUserUtil.mySelf().getNickName());
        ownerData.put("publishstate", TKUserUtil.mySelf().getPublishState());
        ownerData.put("hasvideo", TKUserUtil.mySelf().isHasVideo());
        ownerData.put("hasaudio", TKUserUtil.mySelf().isHasAudio());
        ownerData.put("raisehand", false);
        ownerData.put("giftnumber", 0);
        ownerData.put("candraw", TKUserUtil.mySelf().isCanDraw());
        String primaryColor = "#00000000";
        if (TKUserUtil.mySelf().getProperties().containsKey("primaryColor")) {
            primaryColor = (String) TKUserUtil.mySelf().getProperties().get("primaryColor");
        }
        ownerData.put("pointerstate", false);
        ownerData.put("primaryColor", primaryColor);
        ownerData.put("servername", TKRoomManager.getInstance().getRoomProperties().getString("servername"));
    }

    /**
     * Adds the fixed initial display state of a newly published question: running, statistics
     * page, zero counts, a single detail page, a fixed size and the owner block.
     */
    private void setStateData(JSONObject stateObj) throws JSONException {
        stateObj.put("show", true);
        stateObj.put("questionState", "RUNNING");
        JSONObject page = new JSONObject();
        page.put("index", "STATISTICS");
        page.put("data", new JSONObject());
        stateObj.put("page", page);
        stateObj.put("hasPub", false);
        stateObj.put("ansTime", 0);
        stateObj.put("resultNum", 0);
        stateObj.put("detailData", new JSONArray());
        JSONObject resizeInfo = new JSONObject();
        resizeInfo.put("width", 5.2);
        resizeInfo.put("height", 3.26);
        stateObj.put("resizeInfo", resizeInfo);
        JSONObject detailPageInfo = new JSONObject();
        detailPageInfo.put("current", 1);
        detailPageInfo.put("total", 1);
        stateObj.put("detailPageInfo", detailPageInfo);
        stateObj.put("hintShow", false);
        stateObj.put("role", TKUserUtil.mySelf_role());
        JSONObject ownerData = new JSONObject();
        setOwnerData(ownerData);
        stateObj.put("owner", ownerData);
        JSONObject eventData = new JSONObject();
        eventData.put("type", "roompubmsg");
        eventData.put("message", new JSONObject());

        stateObj.put("event", eventData);
    }

    /**
     * true shows the submitted text and disables the submit button; false shows the submit text
     * and enables it.
     */
    private void setStudentCommitStatus(boolean status) {
        if (status) {
            tv_answer_commit.setText(context.getString(R.string.submitted));
            tv_answer_commit.setTextColor(context.getColor(R.color.white));
            tv_answer_commit.setBackground(context.getDrawable(R.drawable.tk_bgffda27_22));
            tv_answer_commit.setClickable(false);
        } else {
            tv_answer_commit.setText(context.getString(R.string.tk_commit));
            tv_answer_commit.setTextColor(context.getColor(R.color.white));
            tv_answer_commit.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
            tv_answer_commit.setClickable(true);
        }
    }

    /**
     * Rebinds the adapter to answerList and redraws, for example after setAnswerList.
     */
    public void refreshView() {
        answerAdapter.clear();
        answerAdapter.setData(answerList);
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * Same as setStudentCommitStatus for the main button. true also locks ticking in the adapter,
     * and false does not unlock it.
     */
    private void setAnswerButtonStatus(boolean status) {
        if (status) {
            tvAnswerButton.setText(context.getString(R.string.submitted));
            tvAnswerButton.setTextColor(context.getColor(R.color.white));
            tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_bgffda27_22));
            tvAnswerButton.setClickable(false);
            answerAdapter.setCheckable(false);
        } else {
            tvAnswerButton.setText(context.getString(R.string.answer_commit));
            tvAnswerButton.setTextColor(context.getColor(R.color.white));
            tvAnswerButton.setBackground(context.getDrawable(R.drawable.tk_shape_btn_answer_bg));
            tvAnswerButton.setClickable(true);
        }
    }

    /**
     * Re-enables ticking, undoing the lock set on submission.
     */
    public void onDismiss() {
        answerAdapter.setCheckable(true);
    }

    /**
     * Replaces the backing list reference, ignoring null. The adapter keeps its old data until
     * refreshView or another rebind.
     */
    public void setAnswerList(List<AnswerBean> datas) {
        if (datas != null) {
            answerList = datas;
        }
    }

    /**
     * Only teachers get the preset-answer text back; for other roles the label stays as it is.
     */
    public void setDefaultDesc() {
        if (TKUserUtil.mySelf_isTeacher()) {
            if (tvAnswerPreinstallOrMy != null) {
                if(context != null)
                tvAnswerPreinstallOrMy.setText(context.getString(R.string.answer_preinstall));
            }
        }
    }
}
