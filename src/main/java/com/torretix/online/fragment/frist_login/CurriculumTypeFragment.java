/*
 * Lets a logged-in student choose an adult or child course type and confirm a nickname before
 * moving on. initViews loads the student from SettingUtils, or logs out if there is none, then
 * fills in the nickname, disables the next button, hides the name and birthday rows, and attaches
 * one text watcher to all four fields. Choosing a type sets curriculumApplicableUserId and calls
 * setBtActvity, which enables next only when a type is set and the nickname has text. Next opens
 * InitCurriculumFragmentPage with a JSON map holding the type id and the nickname. When child
 * courses are unavailable, adult is preselected and the child option is hidden.
 */
package com.torretix.online.fragment.frist_login;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.torretix.online.R;
import com.torretix.online.bean.model.Student;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.fragment.curriculum.InitCurriculumFragmentPage;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.SettingUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@Page(name = "CurriculumTypeFragment")
@SuppressLint("NonConstantResourceId")
public class CurriculumTypeFragment extends BaseFragment {
    /**
     * -1 means no type is chosen yet, and setBtActvity keeps next disabled while it is -1.
     * chooesAdult sets it to 5 and chooesChildren sets it to 1; it is sent as a string under
     * curriculum_applicable_user_id.
     */
    private int curriculumApplicableUserId = -1;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.image_children)
    ImageView imageChildren;
    @BindView(R.id.children)
    LinearLayout children;
    @BindView(R.id.image_adult)
    ImageView imageAdult;
    @BindView(R.id.adult)
    LinearLayout adult;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    /**
     * 姓别
     */
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;

    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;
    @BindView(R.id.last_name)
    EditText lastName;
    @BindView(R.id.first_name)
    EditText firstName;
    @BindView(R.id.tv_birthday)
    TextView birthday;
    @BindView(R.id.nikename)
    EditText nikename;
    /**
     * 某些情况下, 小孩课程临时不可用得情况下, 不显示
     */
    @BindView(R.id.tv_children)
    TextView tvChildren;
    @BindView(R.id.tv_adult)
    TextView tvAdult;
    @BindView(R.id.img_next)
    XUIAlphaImageButton imgNext;
    @BindView(R.id.linearLayout_birthday)
    LinearLayout linearLayout_birthday;

    @OnClick({R.id.children, R.id.adult, R.id.img_next, R.id.tv_birthday, R.id.back})
    @SingleClick
    public void onClick(View v){
        // The clicked view's id selects the action. The binding passes clicks through a debouncing
        // listener, so a rapid repeat tap does not run a case twice.
        switch (v.getId()){
            case R.id.back:
                exitLogin();
                break;
            case R.id.children:
                chooesChildren(v);
                break;
            case R.id.adult:
                chooesAdult(v);
                break;
            case R.id.tv_birthday:
            case R.id.linearLayout_birthday:
                // student is set in initViews; while it is null the picker is not shown. The
                // picker opens at the student's stored birthday, as parsed by
                // DateUtil.strToCalendar.
                if (student != null) {
                    Calendar calendar = DateUtil.strToCalendar(student.getBirthday());
                    TimePickerView pvTime = new TimePickerBuilder(getContext(), (date, v1) -> {
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        int year = c.get(Calendar.YEAR);
                        // Calendar.MONTH counts from zero, hence month + 1 below; for example, 5
                        // March 2010 gives month 2 and is formatted as 2010-03-05.
                        int month = c.get(Calendar.MONTH);
                        int day = c.get(Calendar.DAY_OF_MONTH);
                        String dateString = String.format("%d-%02d-%02d", year, month + 1, day);
                        // Setting the text fires the shared TextWatcher, which runs setBtActvity
                        // again.
                        birthday.setText(dateString);
                    }).build();
                    pvTime.setDate(calendar);
                    pvTime.show();
                }
                break;
            case R.id.img_next:
                Map<String,String> map = new HashMap<>();
                // The id is sent as text, so adult gives "5". Gson turns the map into JSON, which
                // becomes the new page's parameter string.
                map.put("curriculum_applicable_user_id", String.valueOf(curriculumApplicableUserId));
                // The nickname is sent as typed, without trimming, even though the button check
                // trims it.
                map.put("nickname", nikename.getText().toString());

                openPage(InitCurriculumFragmentPage.class, new Gson().toJson(map));
                break;
        }
    }
    private void exitLogin(){
        AppConfig.INSTANCE.studentExit(this);
    }
    /**
     * 选择成年
     */
    public void chooesAdult(View view){
        adult.setTag("yes");
        imageAdult.setBackgroundResource(R.mipmap.yellow_circle);
        children.setTag("no");
        curriculumApplicableUserId = 5;
        imageChildren.setBackground(null);

        tvAdult.setTextColor(ContextCompat.getColor(getContext(), R.color.setting_curr_type_color_waring));
        tvChildren.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // Checked again here because choosing a type can be the last condition needed to enable
        // next.
        setBtActvity();
        tvSelectType.setText(getString(R.string.VT_SelectGenderAdult_Tip));
    }

    /**
     * 选择小孩
     */
    public void chooesChildren(View view){
        // When child courses cannot be shown, the call is ignored entirely, so the selection and
        // the id stay as they were.
        if (!SettingUtils.canShowChildCurriculum())
            return;
        adult.setTag("no");
        imageAdult.setBackground(null);
        children.setTag("yes");
        curriculumApplicableUserId = 1;
        imageChildren.setBackgroundResource(R.mipmap.yellow_circle);

        tvAdult.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        tvChildren.setTextColor(ContextCompat.getColor(getContext(), R.color.setting_curr_type_color_waring));
        setBtActvity();
        tvSelectType.setText(getString(R.string.VT_SelectGenderChild_Tip));
    }


    @Override
    public TitleBar initTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_curriculum_type;
    }

    Student student;

    @Override
    public void initViews() {
        // nikename is null when views are not bound, so setup is skipped instead of throwing.
        if (nikename == null) // Avoid NPE
            return;
        student = SettingUtils.getStudent();
        // With no stored student, the user is logged out through AppConfig and nothing else is set
        // up.
        if (student == null){
            exitLogin();
            return;
        }
        // The text is set before the watcher is attached, so setBtActvity does not run here; the
        // button is disabled explicitly until a type is chosen.
        nikename.setText(student.getNickname());
        imgNext.setEnabled(false);
        // The surname, given-name and birthday rows are hidden, but their fields still feed the
        // watcher.
        linearLayout4.setVisibility(View.GONE);
        linearLayout_birthday.setVisibility(View.GONE);

        // One watcher is shared by all four fields. Only onTextChanged does anything, and it
        // checks the next button again on every edit.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtActvity();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        nikename.addTextChangedListener(textWatcher);
        lastName.addTextChangedListener(textWatcher);
        firstName.addTextChangedListener(textWatcher);
        birthday.addTextChangedListener(textWatcher);

        // With child courses off, adult is chosen at once and the child option is hidden.
        // chooesAdult ignores its view argument, so passing null is fine.
        if (!SettingUtils.canShowChildCurriculum()){
            chooesAdult(null);
            children.setVisibility(View.GONE);
        }
    }

    /**
     * Next is enabled only when a type is chosen and the trimmed nickname has text; for example,
     * id 5 with "  " stays disabled and shows button_darkgray.
     */
    private void setBtActvity(){
        boolean canNext = false;
        if ((curriculumApplicableUserId != -1) && nikename.getText().toString().trim().length() > 0) {
            canNext = true;
        }
        if (canNext) {
            imgNext.setEnabled(true);
            imgNext.setBackgroundResource(R.drawable.yellowbutton);
        } else {
            imgNext.setEnabled(false);
            imgNext.setBackgroundResource(R.drawable.button_darkgray);
        }
    }

    /**
     * Opens a DatePickerDialog at the given calendar date and writes the picked date without zero
     * padding, for example 2010-3-5.
     */
    private void showDatePickerDialog(Context context, int spinerTheme, final TextView dateText, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, spinerTheme, (datePicker, year, month, day) -> dateText.setText(String.format("%d-%d-%d", year, month + 1, day)), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
