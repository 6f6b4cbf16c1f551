/*
 * A dialog pinned to the right edge that lets a classroom user report a problem by ticking
 * server-supplied questions or typing text. show() fetches the question list from the room server
 * (type 1 for teacher or patrol, 2 otherwise), and for teacher or patrol the two tabs refetch by
 * type while tab 2 adds a student dropdown built from RoomSession.memberList. Commit captures a
 * screenshot through ViewUtils, whose load listener posts the multipart work order with room and
 * user JSON. Shared state is selectList, handed to ReportProblemAdapter and only read or cleared
 * here, the stuSelect index into reportStumBeans, and a cached screenshot file. dismiss resets
 * tab, selection, text and scroll so the next show starts fresh.
 */
package com.zalnotra.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.adapter.ReportProblemAdapter;
import com.zalnotra.adapter.ReportStudentsAdapter;
import com.zalnotra.entity.ReportProblemBean;
import com.zalnotra.entity.ReportResultBean;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.tools.FileUtils;
import com.zalnotra.tools.GetSystenLanguageUtil;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.tools.ViewUtils;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class ReportProblemDialog extends Dialog implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {

    public final static int LOCATION_CODE = 1005;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Question entries shown by ReportProblemAdapter; cleared and refilled in place by each
     * initData response.
     */
    private List<ReportProblemBean> list = new ArrayList<>();
    /**
     * Ids of the ticked questions, sent whole as the questionid parameter; the dialog itself only
     * reads its size and clears it.
     */
    private List<String> selectList = new ArrayList<>();
    private ReportProblemAdapter adapter;
    private ProgressBar tk_loadding_report;
    private EditText editText;
    private Context mContext;
    // tab切换
    private TextView tvType1, tvType2;
    // 选择问题学生
    private TextView tvStudent;
    // 下拉学生列表
    private ImageView ivStudent;
    private RecyclerView rvStudentList;
    private CardView cvStudentList;
    private GridLayoutManager questionLaymag;
    private LinearLayoutManager rvStuLaymag;
    private boolean checkIsCanShow = true;


    /**
     * Set by the ViewUtils load listener and never cleared here, so every later commit reuses the
     * first captured screenshot instead of taking a new one.
     */
    private File screenShotsFile;

    // 学生数据
    private List<ReportProblemBean> reportStumBeans;
    // 学生适配器
    private ReportStudentsAdapter reportStudentsAdapter;


    /**
     * Index into reportStumBeans of the chosen student, or -1 for none; a value of 0 or more also
     * adds studentUserid and stuInfo to the commit request.
     */
    private int stuSelect = -1;
    private LinearLayout llyt_selected;

    /**
     * Uses the ReportDialogStyle theme.
     */
    public ReportProblemDialog(Context context) {
        this(context, R.style.ReportDialogStyle);
    }

    private int limitedTimeSec = 0;//举报限制时间

    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);

    /**
     * Sizes the window before initView inflates the content, so the panel is full screen height
     * and docked right.
     */
    public ReportProblemDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int screenheight = ScreenScale.getScreenHeight();

        int screenWidth = ScreenScale.getScreenWidth();
        // Integer arithmetic, e.g. a 1080 px wide screen gives 1080 * 420 / 1004 = 451 px; the
        // first successful question load may replace this with the measured row width.
        params.width = screenWidth * 420 / 1004;
        params.height = screenheight;
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
        // Touches outside the panel do not cancel it; only the close icon, a finished request or
        // code calls dismiss.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        // Picks the question type for the request: teacher or patrol gets 1, every other role gets
        // 2, matching the tab reset done in dismiss.
        int toast_text = TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isPatrol() ? 1 : 2;
        initData(toast_text);
        super.show();
    }

    private void initView() {
        // rootView is kept because its height later caps the student dropdown.
        rootView = View.inflate(mContext, R.layout.dialog_problem_report, null);
        setContentView(rootView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        tk_loadding_report = rootView.findViewById(R.id.tk_loadding_report);
        editText = rootView.findViewById(R.id.et_other_content);
        RelativeLayout rl_tea_contorl = rootView.findViewById(R.id.rl_tea_contorl);
        tvType1 = rootView.findViewById(R.id.tv_select_type1);
        tvType2 = rootView.findViewById(R.id.tv_select_type2);
        // The dropdown's top margin is computed once from the scroll view's position when it
        // opens, so any scroll closes it rather than leaving it misplaced.
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (cvStudentList.getVisibility() == View.VISIBLE) {
                    cvStudentList.setVisibility(View.GONE);
                    ivStudent.setImageResource(R.drawable.tk_iv_report_down);
                }
            }
        });
        tvStudent = rootView.findViewById(R.id.tv_report_tudents);
        llyt_selected = rootView.findViewById(R.id.llyt_selected);
        ivStudent = rootView.findViewById(R.id.iv_report_tudents);
        cvStudentList = rootView.findViewById(R.id.cv_student_list);
        rvStudentList = rootView.findViewById(R.id.rv_student_list);
        // Only teacher or patrol get the tab row, the student picker listeners and rvStuLaymag,
        // which the dropdown code later relies on.
        if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isPatrol()) {
            tvType1.setBackgroundResource(R.drawable.tk_bg_8690ae_100);
            tvType2.setBackgroundResource(R.drawable.tk_bg_939aa9_100);
            rvStuLaymag = new LinearLayoutManager(mContext);
            rvStudentList.setLayoutManager(rvStuLaymag);
            rl_tea_contorl.setVisibility(View.VISIBLE);
            tvType1.setOnClickListener(this);
            tvType2.setOnClickListener(this);
            tvStudent.setOnClickListener(this);
            ivStudent.setOnClickListener(this);
        } else {
            // Roles outside teacher and patrol lose the free-text box, so they can report only by
            // ticking questions.
            if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors() || TKUserUtil.mySelf_isPatrol()) {
                editText.setVisibility(View.GONE);
            }
        }


        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit needs at least one ticked question or non-empty text; otherwise it only
                // shows a toast.
                if (selectList.size() <= 0 && TextUtils.isEmpty(editText.getText().toString())) {
                    TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.please_add_the_problem));
                } else {
                    // A visible student picker (tab 2) also requires a chosen student before
                    // anything is uploaded.
                    if (tvStudent.getVisibility() == View.VISIBLE && stuSelect < 0) {
                        TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.tk_report_select_stu));
                        return;
                    }
                    // Takes or reuses the screenshot, and the request is sent from its callback.
                    uploadReportShotsAndCommit();
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typed text alone enables the button; when the text is emptied, the button stays
                // enabled only if a question is still ticked.
                if (!StringUtils.isEmpty(editText.getText())) {
                    findViewById(R.id.tv_commit).setAlpha(1);
                    findViewById(R.id.tv_commit).setClickable(true);
                } else {
                    if (selectList.size() > 0) {
                        setCommitBtnState(true);
                    } else {
                        setCommitBtnState(false);
                    }
                }
            }
        });


        // One-column grid, so each question takes a full row; the first row's width is measured in
        // initData.
        questionLaymag = new GridLayoutManager(mContext, 1);
        recyclerView.setLayoutManager(questionLaymag);
        adapter = new ReportProblemAdapter(mContext);
        // The adapter also gets the commit button, so it can change the button's state itself when
        // items are ticked.
        adapter.setCommitBt(findViewById(R.id.tv_commit));
        // The button starts dimmed and unclickable until text or a selection appears.
        findViewById(R.id.tv_commit).setAlpha(0.5f);
        findViewById(R.id.tv_commit).setClickable(false);
        // Passes the same list and selectList objects that initData later clears and refills
        // before calling notifyDataSetChanged.
        adapter.setData(list, selectList);
        recyclerView.setAdapter(adapter);
        // After the adapter clears all ticks, the button state depends on the text box alone.
        adapter.setOnClearSelectedListener(new ReportProblemAdapter.OnClearSelectedListener() {
            @Override
            public void onClearSelectedClick() {
                if (!StringUtils.isEmpty(editText.getText())) {
                    setCommitBtnState(true);
                } else {
                    setCommitBtnState(false);
                }
            }
        });
    }

    /**
     * true selects tab 1, hiding the student arrow, label and selection row; false selects tab 2
     * and shows them, with text colour and background of the two tabs swapped to match.
     */
    private void onTabUi(boolean type1) {
        ivStudent.setVisibility(type1 ? View.GONE : View.VISIBLE);
        tvStudent.setVisibility(type1 ? View.GONE : View.VISIBLE);
        llyt_selected.setVisibility(type1 ? View.GONE : View.VISIBLE);

        tvType1.setTextColor(getContext().getColor(type1 ? R.color.white : R.color.tk_report_type2));

        tvType2.setTextColor(getContext().getColor(type1 ? R.color.tk_report_type2 : R.color.white));
        tvType1.setBackgroundResource(type1 ? R.drawable.tk_bg_8690ae_100 : R.drawable.tk_bg_939aa9_100);
        tvType2.setBackgroundResource(type1 ? R.drawable.tk_bg_939aa9_100 : R.drawable.tk_bg_8690ae_100);

    }

    /**
     * Enabled means full alpha and clickable; disabled means half alpha and not clickable.
     */
    private void setCommitBtnState(boolean isChange) {
        if (isChange) {
            findViewById(R.id.tv_commit).setAlpha(1);
            findViewById(R.id.tv_commit).setClickable(true);
        } else {
            findViewById(R.id.tv_commit).setAlpha(0.5f);
            findViewById(R.id.tv_commit).setClickable(false);
        }
    }


    /**
     * 提交
     */
    private void commitReportRequest(File file) {
        String url = "https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/" + "subWorkOrder";
        String content = editText.getText().toString();
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("questionid", selectList);
        params.put("version", 1);
        // A FileNotFoundException is only printed, so the request still goes out without the
        // attachment.
        if (file != null) {
            try {
                params.put("workorder_attachment", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        params.put("companyid", RoomInfo.getInstance().getCompanyid());
        // Teacher and patrol send their own data as teaInfo; stuInfo is added only if a student
        // was picked.
        if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isPatrol()) {// 教师和巡课角色-老师信息
            params.put("teaInfo", getUserJson(TKUserUtil.mySelf()));
        } else if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors()) {//学生、旁听和旁观 上报老师信息
            // Takes the first user whose role is 0 in the iteration order of getUsers().values();
            // if there is none, teaInfo is left out.
            if (TKRoomManager.getInstance().getUsers().size() > 0) {
                // 取第一个老师
                for (RoomUser allUser : TKRoomManager.getInstance().getUsers().values()) {
                    if (allUser.getRole() == 0) {
                        params.put("teaInfo", getUserJson(allUser));
                        break;
                    }
                }
            }
            params.put("stuInfo", getUserJson(TKUserUtil.mySelf()));
        }

        params.put("roomInfo", getRoomJson());

        // The chosen entry's questionId holds the member's peer id (see the bean built in
        // onClick), so it serves both as studentUserid and as the key for getUser; this stuInfo
        // replaces the one set above.
        if (stuSelect >= 0) {
            params.put("studentUserid", reportStumBeans.get(stuSelect).getQuestionId());
            params.put("stuInfo", getUserJson(TKRoomManager.getInstance().getUser(reportStumBeans.get(stuSelect).getQuestionId())));
        }

        params.put("userid", TKUserUtil.mySelf().getPeerId());

        params.put("subRole", TKUserUtil.mySelf_role());

        params.put("nickname", TKUserUtil.mySelf().getNickName());

        // Text is optional and sent only when non-empty.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void failure(int code, Throwable throwable, JSONObject jsonObject) {
                // On failure the dialog closes without any toast.
                dismiss();
            }

            @Override
            public void success(int code, JSONObject jsonObject) {
                // Posting through editText runs dismiss on the view's UI thread, before the result
                // is inspected, whatever the outcome.
                editText.post(() ->
                        dismiss()
                );
                Gson gson = new Gson();
                // Gson maps the whole reply; result 0 shows the success toast, result -1 with data
                // picks a message by data code, and any other result shows the server message when
                // present.
                ReportResultBean bena = gson.fromJson(jsonObject.toString(), ReportResultBean.class);
                if (bena != null) {
                    if (bena.getResult() == 0) {
                        TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.tk_report_commit_msg));
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                ReportProblemDialog.this.dismiss();
                            }
                        });
                    } else if (bena.getResult() == -1 && bena.getData() != null) {
                        // Code 5208 always shows the limit message formatted with the returned
                        // time; 5207 picks between two messages using
                        // RoomControler.reportTimeLimitCommit().
                        if (bena.getData().getCode() == 5208) {//举报次数限制
                            TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.tk_report_limited, bena.getData().getTime()));
                        } else if (bena.getData().getCode() == 5207) {//举报次数限制
                            if (RoomControler.reportTimeLimitCommit()) {
                                TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.tk_report_limited, bena.getData().getTime()));
                            } else {
                                TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.repeat_operation_message, bena.getData().getTime()));
                            }
                        } else if (bena.getMessage() != null) {
                            TKToast.showToast(mContext.getApplicationContext(), bena.getMessage());
                        }
                    } else if (bena.getMessage() != null) {
                        TKToast.showToast(mContext.getApplicationContext(), bena.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Builds the roomInfo object from RoomInfo; a JSONException is printed and the partly filled
     * object is still returned.
     */
    private JSONObject getRoomJson() {
        JSONObject jsonObject = new JSONObject();
        //roomId
        try {
            jsonObject.put("roomid", RoomInfo.getInstance().getSerial());
            jsonObject.put("roomname", RoomInfo.getInstance().getRoomName());
            jsonObject.put("roomtype", RoomInfo.getInstance().getRoomType());
            jsonObject.put("starttime", RoomInfo.getInstance().starttime);
            jsonObject.put("endtime", RoomInfo.getInstance().getEndtime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the teaInfo or stuInfo object for one user; deviceModel is added only when the user's
     * properties contain tk_deviceinfo, and optString yields an empty string if devicemodel is
     * absent.
     */
    private JSONObject getUserJson(RoomUser user) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickName", user.getNickName());
            jsonObject.put("role", user.getRole());
            jsonObject.put("userid", user.getPeerId());
            //设备型号
            if (user.getProperties().containsKey("tk_deviceinfo")) {
                // The property value is cast to JSONObject.
                String da = ((JSONObject) user.getProperties().get("tk_deviceinfo")).optString("devicemodel");
                jsonObject.put("deviceModel", da);
            }
            jsonObject.put("tk_area", user.getTkArea());
            jsonObject.put("tk_ip", user.getTkIp());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Registers the load listener before starting a capture, so the callback that caches the file
     * and sends the request is in place when the screenshot is saved.
     */
    private void uploadReportShotsAndCommit() {
        ViewUtils.setLoadLister(file -> {
            screenShotsFile = file;
            commitReportRequest(file);
        });
        // Marks the capture as coming from the report; dismiss sets this back to false.
        ViewUtils.setIsFromReport(true);
        // The first commit captures a new screenshot; later commits skip capture and send the
        // cached file straight away.
        if (screenShotsFile == null) {
            // The capture method and views depend on the hosting activity; each file is named
            // tk-<current millis>.png under the screenshot directory. If the context is none of
            // the three activities, no capture starts and nothing is sent.
            if ((Activity) mContext instanceof OneToOneActivity) {
                ViewUtils.saveScreenShotViewOneToOne((Activity) mContext, ((OneToOneActivity) mContext).view, FileUtils.getScreenShotFilePath(mContext) + "tk-" + System.currentTimeMillis() + ".png", ((OneToOneActivity) mContext).teacherItem, ((OneToOneActivity) mContext).studentVideoItem, ((OneToOneActivity) mContext).mRootHolder);
            } else if ((Activity) mContext instanceof OneToManyActivity) {
                ViewUtils.saveScreenShotView((Activity) mContext, ((OneToManyActivity) mContext).view, FileUtils.getScreenShotFilePath(mContext) + "tk-" + System.currentTimeMillis() + ".png", ((OneToManyActivity) mContext).videoItems, ((OneToManyActivity) mContext).mRootHolder);
            } else if ((Activity) mContext instanceof LargeClassRoomActivity) {
                ViewUtils.saveScreenShotView((Activity) mContext, ((LargeClassRoomActivity) mContext).view, FileUtils.getScreenShotFilePath(mContext) + "tk-" + System.currentTimeMillis() + ".png", ((LargeClassRoomActivity) mContext).videoItems, ((LargeClassRoomActivity) mContext).mRootHolder);
            }
        } else {
            commitReportRequest(screenShotsFile);
        }
    }


    /**
     * Fetches the question list for a type (1 or 2) and replaces the shown entries when the reply
     * arrives.
     */
    private void initData(int type) {
        // Guards against null lists before the response handler clears them.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        if (list == null) {
            list = new ArrayList<>();
        }

        String url = "https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/" + "workOrderQuestion";

        // Maps the system language to the lang parameter by substring, tested in order: zh-CN
        // gives zh, zh-TW stays, ko-CN or ko-KR give ko, then zh-HK, fr, ja, and anything else
        // gives en. An empty string sends no lang at all.
        String str = GetSystenLanguageUtil.getSysytemLanguage(mContext);
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("zh-CN")) {
                params.put("lang", "zh");
            } else if (str.contains("zh-TW")) {
                params.put("lang", "zh-TW");
            } else if (str.contains("ko-CN") || str.contains("ko-KR")) {
                params.put("lang", "ko");
            } else if (str.contains("zh-HK")) {
                params.put("lang", "zh-HK");
            } else if (str.contains("fr")) {
                params.put("lang", "fr");
            } else if (str.contains("ja")) {
                params.put("lang", "ja");
            } else {
                params.put("lang", "en");
            }
        }
        params.put("type", type);
        params.put("companyid", RoomInfo.getInstance().getCompanyid());

        // A failure is ignored, so the loading spinner stays visible and the old entries remain.
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void failure(int code, Throwable throwable, JSONObject jsonObject) {

            }

            @Override
            public void success(int code, JSONObject jsonObject) {

                try {
                    int result = jsonObject.getInt("result");
                    // The spinner is hidden on any parseable reply, even when result is not 0.
                    tk_loadding_report.setVisibility(View.GONE);
                    if (result == 0) {
                        JSONArray data = jsonObject.getJSONArray("data");

                        // Clearing both lists drops ticks made under the previous type, so the
                        // button state is recomputed from the text alone.
                        list.clear();
                        selectList.clear();
                        setCommitBtnState(!TextUtils.isEmpty(editText.getText()));
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject2 = data.getJSONObject(i);
                            ReportProblemBean bean = new ReportProblemBean();
                            bean.setCheck(false);
                            bean.setThirdid(jsonObject2.optString("thirdid"));
                            // questionid and title use getString, so an entry missing either
                            // throws, stops the loop and skips notifyDataSetChanged; entries added
                            // before it stay in list.
                            bean.setQuestionId(jsonObject2.getString("questionid"));
                            bean.setTitle(jsonObject2.getString("title"));
                            // Sub-questions are attached only when child is a non-empty array;
                            // their fields fall back to empty strings.
                            JSONArray child = jsonObject2.optJSONArray("child");
                            if (child != null) {
                                if (child.length() > 0) {
                                    List<ReportProblemBean> childlist = new ArrayList<>();
                                    for (int j = 0; j < child.length(); j++) {
                                        JSONObject jsonObject1 = child.getJSONObject(j);
                                        ReportProblemBean childBbean = new ReportProblemBean();
                                        childBbean.setQuestionId(jsonObject1.optString("questionid"));
                                        childBbean.setThirdid(jsonObject1.optString("thirdid"));
                                        childBbean.setTitle(jsonObject1.optString("title"));
                                        childlist.add(childBbean);
                                    }
                                    bean.setChild(childlist);
                                }
                            }
                            list.add(bean);
                        }
                        adapter.notifyDataSetChanged();
                        // Runs only after the first successful load; posting waits for the
                        // RecyclerView to lay out its rows before the window width is set to the
                        // first row's measured width.
                        if (isMeasure) {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // If the first row is not laid out or measures 0 wide, the
                                    // window keeps its constructor width.
                                    if (questionLaymag.findViewByPosition(0) == null){
                                        return;
                                    }
                                    int width = questionLaymag.findViewByPosition(0).getMeasuredWidth();
                                    if (width == 0 ){
                                        return;
                                    }
                                    Window window = getWindow();
                                    WindowManager.LayoutParams attributes = window.getAttributes();
                                    attributes.width = width;
                                    window.setAttributes(attributes);
                                }
                            });
                            // Cleared before the posted run executes, so a skipped measurement is
                            // not retried on later loads.
                            isMeasure = false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // 初始进来按钮不可点击
        findViewById(R.id.tv_commit).setAlpha(0.5f);
        findViewById(R.id.tv_commit).setClickable(false);

    }

    /**
     * Resets all per-report state before closing: teacher or patrol go back to tab 1 with no
     * student, the scroll returns to the top, the text is cleared, the dropdown closes and every
     * question is unticked. It does not refetch; the next show calls initData again.
     */
    @Override
    public void dismiss() {
        // 恢复师生tab
        int typeShow = TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isPatrol() ? 1 : 2;
        if (typeShow == 1) {
            onTabUi(true);
            tvStudent.setText(mContext.getString(R.string.tk_report_select_stu));
            stuSelect = -1;
        }
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.scrollTo(0, 0);
        editText.setText("");
        editText.clearFocus();

        if (cvStudentList.getVisibility() == View.VISIBLE) {
            cvStudentList.setVisibility(View.GONE);
            ivStudent.setImageResource(R.drawable.tk_iv_report_down);
        }
        // Unticks entries in place so the same list shows unchecked after the next show.
        for (ReportProblemBean reportProblemBean : list) {
            reportProblemBean.setCheck(false);
        }
        selectList.clear();
        adapter.setData(list, selectList);
        adapter.notifyDataSetChanged();
        // Pairs with setIsFromReport(true) in uploadReportShotsAndCommit.
        ViewUtils.setIsFromReport(false);
        super.dismiss();
    }


    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Only ACTION_DOWN while the dropdown is open is checked; the event is always passed on to
        // super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && cvStudentList.getVisibility() == View.VISIBLE) {
            // Touches on the label or arrow are excluded so their onClick can toggle the list
            // instead of it closing here and reopening there.
            if (!Tools.isInView(ev, cvStudentList) && !Tools.isInView(ev, tvStudent) && !Tools.isInView(ev, ivStudent)) {
                cvStudentList.setVisibility(View.GONE);
                ivStudent.setImageResource(R.drawable.tk_iv_report_down);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Toggles the student choice: e.g. with stuSelect 2, tapping 2 sets -1 and restores the prompt
     * text, while tapping 4 unchecks and refreshes 2, selects 4 and shows its title.
     */
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // The placeholder row has an empty id and cannot be selected.
        if (TextUtils.isEmpty(reportStumBeans.get(position).getQuestionId())) {
            return;
        }
        if (stuSelect == position) {// 取消选择
            stuSelect = -1;
        } else {// 重新选择
            if (stuSelect >= 0) {
                reportStumBeans.get(stuSelect).setCheck(false);
                reportStudentsAdapter.notifyItemChanged(stuSelect);
            }
            stuSelect = position;
        }
        tvStudent.setText(stuSelect >= 0 ? reportStumBeans.get(position).getTitle() : mContext.getString(R.string.tk_report_select_stu));
        reportStumBeans.get(position).setCheck(stuSelect != -1);
        reportStudentsAdapter.notifyItemChanged(position);
    }


    /**
     * Handles the student label and arrow (open or close the dropdown) and the two type tabs.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ivStudent.getId() || v.getId() == tvStudent.getId()) {
            if (cvStudentList.getVisibility() == View.GONE) {
                // 初始化数据
                if (reportStumBeans == null) {
                    reportStumBeans = new ArrayList<>();
                }
                // The student list is rebuilt from room members each time the dropdown opens.
                reportStumBeans.clear();
                // Called before reading the static RoomSession.memberList.
                RoomSession.getInstance().getMemberList();
                for (int i = 0; i < RoomSession.memberList.size(); i++) {
                    // Members whose role is 1 are left out; each kept bean gets the member's peer
                    // id, which the commit later reads through getQuestionId.
                    if (RoomSession.memberList.get(i).getRole() != 1) {
                        reportStumBeans.add(new ReportProblemBean(RoomSession.memberList.get(i).getPeerId(), RoomSession.memberList.get(i).getNickName(), stuSelect == i, ""));

                    }
                }
                // With no eligible members, a single placeholder row with an empty id shows the
                // no-students text.
                if (reportStumBeans.size() == 0) {
                    reportStumBeans.add(new ReportProblemBean("", mContext.getString(R.string.tk_report_notstu), false, ""));
                }
                // A new adapter is built on every open, and the click listener is attached to it
                // further down.
                reportStudentsAdapter = new ReportStudentsAdapter(mContext, reportStumBeans, R.layout.tk_item_report_user);
                rvStudentList.setAdapter(reportStudentsAdapter);


                // INVISIBLE still takes part in layout, so the posted run can read the list's
                // measured height before showing it.
                cvStudentList.setVisibility(View.INVISIBLE);
                cvStudentList.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cvStudentList.getLayoutParams();
                        // Caps the height at 304/551 of the root height, e.g. a 1102 px root gives
                        // 1102 * 304 / 551 = 608 px.
                        if (cvStudentList.getMeasuredHeight() > rootView.getHeight() * 304 / 551) {
                            layoutParams.height = rootView.getHeight() * 304 / 551;
                        }
                        layoutParams.leftMargin = KeyBoardUtil.dp2px(getContext(), 19) / 2;
                        // Places the list just below the selection row, offset by the scroll
                        // view's top plus half of dp2px(19), the same half value used for the left
                        // margin.
                        layoutParams.topMargin = llyt_selected.getBottom() + findViewById(R.id.scrollView).getTop() + KeyBoardUtil.dp2px(getContext(), 19) / 2;
                        cvStudentList.setLayoutParams(layoutParams);
                        cvStudentList.setVisibility(View.VISIBLE);
                        // Scrolls so an existing selection is in view.
                        if (stuSelect >= 0) {
                            rvStuLaymag.scrollToPosition(stuSelect);
                        }
                        ivStudent.setImageResource(cvStudentList.getVisibility() == View.VISIBLE ? R.drawable.tk_iv_report_up : R.drawable.tk_iv_report_down);
                    }
                });

                reportStudentsAdapter.setOnItemClickListener(this);
            } else {
                cvStudentList.setVisibility(View.GONE);
                ivStudent.setImageResource(cvStudentList.getVisibility() == View.VISIBLE ? R.drawable.tk_iv_report_up : R.drawable.tk_iv_report_down);
            }

        } else if (v.getId() == tvType1.getId()) {
            // The arrow is visible only on tab 2, so the student choice is cleared only when
            // switching from tab 2 to tab 1.
            if (ivStudent.getVisibility() == View.VISIBLE) {
                stuSelect = -1;
                tvStudent.setText(mContext.getString(R.string.tk_report_select_stu));
            }
            // Refetching clears ticked questions, and the tab styling is then switched.
            initData(1);
            onTabUi(true);

        } else if (v.getId() == tvType2.getId()) {
            // Tab 2 refetches type 2 questions but keeps any chosen student.
            initData(2);
            onTabUi(false);
        }
    }

    /**
     * True until the first successful question load resizes the window.
     */
    private boolean isMeasure = true;
}
