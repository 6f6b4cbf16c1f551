/*
 * Shows and edits the logged-in student's profile. initViews reads the student from SettingUtils
 * and fills the rows; bottom dialogs, pickers and search dialogs then change fields on the
 * in-memory student, and httpUpdateStudent sends them to the server and stores the returned
 * student. Row clicks go through onClick(View), which packs the call into
 * UserSettingFragment$AjcClosure1 and passes it to SingleClickAspectJ, which may then run
 * onClick_aroundBody0. The student, etNickname and etSkype fields are set in initViews and read by
 * the later handlers, so initViews must run first. Site id 102 adds language, time-zone and mobile
 * rows, and site 102 or 600 triggers a mobile-binding lookup.
 */
package com.torretix.online.fragment.setting;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.torretix.online.R;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.SiteAccount;
import com.torretix.online.bean.model.Student;
import com.torretix.online.bean.model.SupportLangBean;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.master.MasterSiteConfig;
import com.torretix.online.master.MasterTimeZone;
import com.torretix.online.master.MasterTimeZone.TimeZoneBean;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.LoadConfigData;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.update.IUpdateHttpService;
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl;
import com.torretix.online.widget.serach_select_dlalog.SerachSelectDialog;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

@Page(name = "个人信息")
public class UserSettingFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {

    /**
     * Cached SingleClick annotation of onClick(View); it is filled by reflection on the first
     * click and reused afterwards.
     */
    public static Annotation ajc$anno$0;
    /**
     * Static join-point description of onClick(View), built once in ajc$preClinit and used by
     * every click to create its JoinPoint.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    @BindView(R.id.btn_sure)
    public ButtonView btn_sure;

    @BindView(R.id.user_img)
    public SuperTextView userImg;
    @BindView(R.id.tv_nickname)
    public SuperTextView tvNickname;
    @BindView(R.id.tv_gender)
    public SuperTextView tvGender;
    @BindView(R.id.tv_birthday)
    public SuperTextView tvBirthday;
    @BindView(R.id.tv_video_tool)
    public SuperTextView tvVideoTool;
    @BindView(R.id.tv_skype)
    public SuperTextView tvSkype;
    @BindView(R.id.tv_time_zone)
    public SuperTextView tvTimeZone;
    @BindView(R.id.tv_emile)
    public SuperTextView tvEmile;
    @BindView(R.id.tv_lang)
    public SuperTextView tvLang;
    @BindView(R.id.tv_mobile)
    public SuperTextView tvMobile;
    @BindView(R.id.v_bind_mobile)
    public LinearLayout vBindMobile;
    @BindView(R.id.bt_bind)
    public ButtonView btBindView;

    /**
     * Shared Glide options for the avatar: a circular crop, the student icon while loading, and
     * disk caching of both the source and the transformed images.
     */
    public final RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
            .placeholder(R.drawable.student_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * In-memory copy of the student that the pickers edit and httpUpdateStudent sends; initViews
     * reassigns it, and so does a successful save.
     */
    public Student student;
    /**
     * Center edit fields of the nickname and Skype rows, set by initEditView. Their text is copied
     * into student before saving or after a dialog choice.
     */
    public EditText etNickname;
    public EditText etSkype;
    /**
     * timeZoneList and mTimeZoneDatas are filled together in getTimeZoneDatas, so index i of the
     * display list matches entry i of the bean list.
     */
    public List<TimeZoneBean> timeZoneList;
    public ArrayList<String> mTimeZoneDatas;
    /**
     * Parallel arrays built by initLang: str holds display names and strLang the matching language
     * keys; chooseLang is the index preselected in the language dialog.
     */
    public String[] str;
    public String[] strLang;
    public int chooseLang = 0;
    /**
     * The currently shown bottom dialog. onClickListener dismisses it, so showDialog must assign
     * it before any of its buttons can fire.
     */
    public Dialog mCameraDialog;

    /**
     * Handles the buttons of both bottom dialogs (gender and video tool). Every handled button
     * except cancel dismisses the dialog, copies both edit fields into student and refreshes the
     * rows through initViews.
     */
    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Gender id 2 pairs with the female label and id 1 with male; initViews later
                // shows male only for id 1.
                case R.id.btn_female:
                    student.setGender(((ShadowButton) v).getText().toString());
                    student.setGender_id(2);
                    break;
                case R.id.btn_male:
                    student.setNickname(etNickname.getText().toString());
                    student.setGender(((ShadowButton) v).getText().toString());
                    student.setGender_id(1);
                    break;
                case R.id.btn_cancel:
                    mCameraDialog.dismiss();
                    return;
                case R.id.btn_classroom:
                    student.setDefault_video_tool("classroom");
                    break;
                case R.id.btn_skype:
                    student.setDefault_video_tool("skype");
                    break;
                // Unknown ids return without dismissing the dialog or touching the student.
                default:
                    return;
            }
            mCameraDialog.dismiss();
            student.setNickname(etNickname.getText().toString());
            student.setSkype_id(etSkype.getText().toString());

            initViews();
        }
    };

    static {
        // The join point must exist before any click, so it is created when the class loads.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("UserSettingFragment.java", UserSettingFragment.class);
        // Describes onClick as a public method taking one View parameter named view and returning
        // void; each Factory.makeJP call reuses this static part.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torretix.online.fragment.setting.UserSettingFragment", "android.view.View",
                        "view", "", "void"), 265);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings_user;
    }

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.setTitle(R.string.VT_Mine_PersonMsg_Title);
        return titleBar;
    }

    @Override
    public void initViews() {

        student = SettingUtils.getStudent();
        if (SettingUtils.getStudent() == null) {
            return;
        }
        //设置图片加载高度
        int sizes = (int) DensityUtils.dip2px(getContext(), 40.0f);
        // The avatar icon height is fixed to 40dp converted to pixels for this device, e.g. 80px
        // on a density-2 screen.
        ImageView imgView;
        imgView = userImg.getRightIconIV();
        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        layoutParams.height = sizes;
        imgView.setLayoutParams(layoutParams);

        // Loads the avatar into a custom target rather than an ImageView, so the drawable ends up
        // on the right side of the row's text. The null checks cover callbacks that arrive when
        // userImg is null.
        Glide.with(this)
                .load(student.getImage_file()).apply(options).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (userImg != null) {
                    userImg.setRightTvDrawableRight(placeholder);
                }
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable @io.reactivex.annotations.Nullable Transition<? super Drawable> transition) {
                if (userImg != null) {
                    userImg.setRightTvDrawableRight(resource);
                }
            }
        });

        // Gender id 1 shows the male label; any other value, including 0 or unset, shows female.
        if (student.getGender_id() == 1) {
            tvGender.setRightString(getString(R.string.VT_Mine_PersonMsg_Male));
        } else {
            tvGender.setRightString(getString(R.string.VT_Mine_PersonMsg_Female));
        }

        // The edit handles are recreated on each initViews call and replace the previous ones.
        etNickname = initEditView(tvNickname, student.getNickname());
        etSkype = initEditView(tvSkype, student.getSkype_id());
        tvBirthday.setRightString(student.getBirthday());
        tvVideoTool.setRightString(student.getDefault_video_tool());
        tvEmile.setRightString(student.getEmail());
        // Only site 102 shows the mobile, language and time-zone rows; initLang needs the student
        // already loaded.
        if (SettingUtils.getStudent().getSite_id() == 102) {
            tvMobile.setVisibility(View.VISIBLE);
            tvMobile.setRightString(student.getTel());
        }
        if (SettingUtils.getStudent().getSite_id() == 102) {
            initLang();
            tvTimeZone.setVisibility(View.VISIBLE);
            tvLang.setVisibility(View.VISIBLE);
            initTimeZone(student.getTime_zone());
        }

        // The mobile-binding rows stay hidden unless the asynchronous lookup reports a bound
        // mobile.
        if (SettingUtils.getStudent().getSite_id() == 102 || SettingUtils.getStudent().getSite_id() == 600) {
            //查询是否绑定了手机号码，如果绑定了就显示
            getSiteAccount();
        }
    }

    public void initLang() {
        // Reads the site's supported languages from the loaded site configuration; a null or empty
        // list falls back to Chinese then English.
        List<SupportLangBean> support_lang = MasterSiteConfig.getSiteConfig(LoadConfigData.siteConfigs, student.getSite_id()).getSupport_lang();
        if (support_lang == null || support_lang.size() == 0) {
            support_lang = new ArrayList<>();
            SupportLangBean enBean = new SupportLangBean();
            enBean.setKey("en");
            enBean.setNameX("英语");

            SupportLangBean zhBean = new SupportLangBean();
            zhBean.setKey("zh");
            zhBean.setNameX("简体中文");

            // The add order sets the dialog order: with the fallback, zh is index 0 and en is
            // index 1.
            support_lang.add(zhBean);
            support_lang.add(enBean);
        }
        //创建语言的下拉选中数据
        str = new String[support_lang.size()];
        strLang = new String[support_lang.size()];
        // Walks the list once, filling both arrays. The entry whose key equals the student's lang
        // becomes the row text and chooseLang, e.g. lang "en" with the fallback gives chooseLang
        // 1. If no key matches, the row text is left as is and chooseLang keeps its previous
        // value.
        for (int i = 0; i < support_lang.size(); i++) {
            SupportLangBean supportLangBean = support_lang.get(i);
            str[i] = supportLangBean.getNameX();
            strLang[i] = supportLangBean.getKey();
            if (strLang[i].equals(student.getLang())) {
                tvLang.setRightString(str[i]);
                chooseLang = i;
            }
        }
    }

    private EditText initEditView(SuperTextView superTextView, String value) {
        // Turns the row's center edit text into an end-aligned, wrap-width field that ellipsizes
        // long text. It drops focus so the keyboard does not open, then fills the field with the
        // value.
        EditText editText = superTextView.getCenterEditText();
        editText.setEllipsize(TextUtils.TruncateAt.END);
        ViewGroup.LayoutParams lp = editText.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        editText.setPadding(0, 10, 1, 10);
        editText.setGravity(Gravity.END);
        editText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        editText.clearFocus();
        editText.setText(value);
        return editText;
    }

    private boolean isChangLang(Student oldStudent, Student newStudent) {
        return !oldStudent.getLang().equals(newStudent.getLang());
    }

    @Override
    public void onClick(SuperTextView superTextView) {

    }

    // 点击经 SingleClick 切面分发，防止重复点击
    @SingleClick
    @OnClick({R.id.tv_nickname,
            R.id.tv_birthday,
            R.id.btn_sure,
            R.id.tv_gender,
            R.id.tv_video_tool,
            R.id.tv_skype,
            R.id.tv_lang,
            R.id.bt_bind,
            R.id.tv_time_zone})
    public void onClick(View v) {
        try {
            // Packs the fragment, view and join point into the closure so the aspect can later run
            // the real body through it.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] args = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new UserSettingFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Reflection on onClick(View) runs only while the static cache is empty, that is, on
            // the first click.
            if (annotation == null) {
                annotation = UserSettingFragment.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect decides whether the closure proceeds; when it does, onClick_aroundBody0
            // handles the click.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, including checked ones, without declaring them on
            // onClick.
            throw rethrow$(throwable);
        }
    }

    /**
     * Body of the click handler. It is static because the closure calls it with the fragment
     * passed in, and it dispatches on the clicked view id.
     */
    public static final void onClick_aroundBody0(UserSettingFragment fragment, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tv_nickname:
                // Focuses the row's edit field and asks the input method to show the keyboard for
                // it.
                fragment.etNickname.requestFocus();
                InputMethodManager imm = (InputMethodManager) fragment.etNickname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment.etNickname, 0);
                break;
            case R.id.tv_skype:
                fragment.etSkype.requestFocus();
                imm = (InputMethodManager) fragment.etSkype.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment.etSkype, 0);
                break;
            case R.id.tv_gender:
                fragment.selectGender();
                break;
            case R.id.tv_video_tool:
                fragment.selectVideoTool();
                break;
            case R.id.tv_birthday:
                // The picker opens on the student's stored birthday as parsed by DateUtil.
                Calendar dateT = DateUtil.strToCalendar(fragment.student.getBirthday());
                TimePickerBuilder pvTime = new TimePickerBuilder(fragment.getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View pickerView) {//选中事件回调

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        int year = cal.get(Calendar.YEAR);
                        int month = cal.get(Calendar.MONTH);
                        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                        // Calendar months start at 0, so a pick of 5 March 2001 (MONTH 2) becomes
                        // "2001-03-05". The text goes to both the row and student, and is sent
                        // only on save.
                        String dataTime = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
                        ((SuperTextView) v).setRightString(dataTime);
                        fragment.student.setBirthday(dataTime);
                    }
                });
                TimePickerView pvTimes = pvTime.build();

                pvTimes.setDate(dateT);
                pvTimes.show();
                break;
            case R.id.tv_lang:
                fragment.selectLang();
                break;
            case R.id.tv_time_zone:
                fragment.selectTimeZone();
                break;
            case R.id.btn_sure: {
                // Sends all edited fields to the server.
                fragment.httpUpdateStudent();
                break;
            }
            case R.id.bt_bind:
                // Opens the bind-mobile page.
                fragment.openNewPage(com.torretix.online.fragment.main.my.user.profile.BindMobileFragmentPage.class);
                break;
        }


    }

    private void selectLang() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.e(R.string.VT_Mine_PersonMsg_Language);
        builder.a(str);
        // Selection callback: stores the chosen key from strLang, shows the matching name from
        // str, and remembers the index so the dialog reopens on it.
        builder.a(chooseLang, (materialDialog, view, i, charSequence) -> {
            student.setLang(strLang[i]);
            tvLang.setRightString(str[i]);
            chooseLang = i;
            return true;
        });
        builder.d(R.string.QQ_Sure);
        builder.c(R.string.QQ_Cancle);
        builder.f();
    }

    private void selectTimeZone() {
        // The list is rebuilt from MasterTimeZone each time the dialog opens, which also refreshes
        // timeZoneList.
        final ArrayList<String> timezoneData = getTimeZoneDatas();
        String title = getString(R.string.VT_Regist_Third_TimeZone_Tip);
        //返回选中的item数据
        openSearchSelectDialog(title, timezoneData)
                .setSelectedListiner(new SerachSelectDialog.Builder.OnSelectedListiner() {
                    @Override
                    public void onSelected(String selectStr, int SelectPos) {
                        tvTimeZone.setRightString(selectStr);
                        // Finds the index of the selected display string and takes the label from
                        // timeZoneList at the same index. The label is stored both as the row tag
                        // and as student.time_zone. A string with no match changes only the row
                        // text.
                        for (int i = 0; i < timezoneData.size(); i++) {
                            if (selectStr.equals(timezoneData.get(i))) {
                                tvTimeZone.setTag(timeZoneList.get(i).getLabel());
                                student.setTime_zone(timeZoneList.get(i).getLabel());
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * 根据时区的key设置上对应的数据
     */
    private void initTimeZone(String key) {
        // The display text has the form "( GMT offset ) label"; an unknown key clears both the
        // text and the tag.
        TimeZoneBean item = MasterTimeZone.getTimeZone(key);
        if (item == null) {
            tvTimeZone.setRightString("");
            tvTimeZone.setTag("");
        } else {
            tvTimeZone.setRightString("( GMT " + item.getOffset() + " ) " + item.getLabel());
            tvTimeZone.setTag(item.getLabel());
        }
    }

    private ArrayList<String> getTimeZoneDatas() {
        mTimeZoneDatas = new ArrayList<>();
        if (!mTimeZoneDatas.isEmpty()) {
            return mTimeZoneDatas;
        }
        // Each bean becomes one "( GMT offset ) label" string in the same order, keeping the two
        // lists index-aligned.
        timeZoneList = MasterTimeZone.get();
        for (int i = 0; i < timeZoneList.size(); i++) {
            TimeZoneBean timeZoneBean = timeZoneList.get(i);
            mTimeZoneDatas.add(("( GMT " + timeZoneBean.getOffset() + " ) " + timeZoneBean.getLabel()));
        }
        return mTimeZoneDatas;
    }

    public SerachSelectDialog.Builder openSearchSelectDialog(String titleStr, List<String> data) {
        // Shows the search dialog with the given title and list, sized to 0.9 of the screen. It
        // returns the builder so the caller can attach a selection listener after the dialog is
        // shown.
        SerachSelectDialog.Builder builder = new SerachSelectDialog.Builder(getContext());
        //设置数据
        builder.setListData(data);
        builder.setTitle(titleStr);

        SerachSelectDialog dialog = builder.show(); // 显示弹窗
        builder.searchBtnOnClick();

        //dialog宽高设为屏幕的0.9倍
        dialog.setDialogWindowAttr(0.9, 0.9, getActivity());

        return builder;
    }

    private void httpUpdateStudent() {
        // Copies the two edit fields first, since their text is not written to student while
        // typing.
        student.setNickname(etNickname.getText().toString());
        student.setSkype_id(etSkype.getText().toString());
        TipCallBack<Student> stuCallBack = new TipCallBack<Student>() {

            @Override
            public void onSuccess(Student response) {
                // Replaces the student inside the stored login record and saves it, clears the
                // cached student lookup, then hides the loading view and shows a toast. All of
                // this runs only when a login record exists.
                ApiLoginStudent apiLoginStudent = SettingUtils.getLoginStudent();
                if (apiLoginStudent != null) {

                    apiLoginStudent.setStudent(response);
                    student = response;
                    SettingUtils.setLoginStudent(apiLoginStudent);

                    Api.reomveFindStudentCache();
                    hideLoading();
                    ToastUtils.a(getString(R.string.VT_Mine_SaveSuccess));
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }
        };
        // Every editable field is sent on each save, whether it changed or not.
        HttpParams params = new HttpParams();

        params.put("nickname", student.getNickname());//昵称
        params.put("birthday", student.getBirthday());//生日
        params.put("gender_id", student.getGender_id());//性别
        params.put("video_tool", student.getDefault_video_tool());//工具 :classroom为空中，skype为skype
        params.put("skype_id", student.getSkype_id());//skype id
        params.put("time_zone", student.getTime_zone());//时区
        params.put("lang", student.getLang());//选择的语言

        // Loading is shown before the request; onSuccess or onError hides it.
        showLoading();
        Api.updateStudent(stuCallBack, params);
    }

    private void showDatePickerDialog(Context context, int themeResId, final SuperTextView tv, Calendar calendar) {
        // Birthday date dialog without zero padding: 5 March 2001 gives "2001-3-5". The picker's
        // month starts at 0 and is shifted by one.
        DatePickerDialog dateDialog = new DatePickerDialog(context,
                themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
                String dataTime = String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth);
                tv.setRightString(dataTime);
                student.setBirthday(dataTime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dateDialog.show();
    }

    private void getSiteAccount() {
        Api.getSiteAccount(new TipCallBack<SiteAccount>() {
            @Override
            public void onSuccess(SiteAccount response) {
                // Only a bind_mobile value of "1" shows the binding section; other values and
                // errors leave it hidden.
                if ("1".equals(response.getBind_mobile())) {
                    showBindMobile();
                }

            }

            @Override
            public void onError(ApiException e) {

            }

        });
    }

    /**
     * 是否绑定了 手机号固话
     */
    private void showBindMobile() {
        // Shows the mobile row from student.mobile, then checks separately whether to show the
        // bind button.
        vBindMobile.setVisibility(View.VISIBLE);
        tvMobile.setRightString(student.getMobile());
        getLastBind();
    }

    /**
     * 查询最近是否绑定了手机号
     */
    private void getLastBind() {
        IUpdateHttpService.Callback stringCallBack = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String s) {
                JSONObject obj;
                try {
                    // An is_success value of "1" hides the bind button and any other value shows
                    // it. A malformed body or a missing field is caught and only printed.
                    obj = new JSONObject(s);
                    if ("1".equals(obj.getString("is_success"))) {
                        btBindView.setVisibility(View.GONE);
                        //已经绑定了
                    } else {
                        //没有绑定
                        btBindView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
            }

        };

        // Posts an empty JSON object ("{}") to the last-bind endpoint under the current API
        // domain.
        String url = SettingUtils.getApiDomain() + Api.api_student_q_last_bind_mobile_url;
        IUpdateHttpService httpService = new XHttpUpdateHttpServiceImpl();
        Map<String, String> params = new HashMap<>();
        String bodyJson = new Gson().toJson(params);
        httpService.asyncPost(url, bodyJson, null, stringCallBack, true);
    }


    private void selectGender() {

        // Inflates the gender sheet and routes all three buttons to onClickListener; showDialog
        // then assigns mCameraDialog before any of them can be tapped.
        LinearLayout bottom_view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bottom_setting_gender, null);
        bottom_view.findViewById(R.id.btn_male).setOnClickListener(onClickListener);
        bottom_view.findViewById(R.id.btn_female).setOnClickListener(onClickListener);
        bottom_view.findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);
        //这里为底部弹窗界面，
        showDialog(bottom_view);
    }

    private void selectVideoTool() {

        LinearLayout bottom_view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bottom_setting_videtool, null);
        bottom_view.findViewById(R.id.btn_classroom).setOnClickListener(onClickListener);
        bottom_view.findViewById(R.id.btn_skype).setOnClickListener(onClickListener);
        bottom_view.findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);
        //这里为底部弹窗界面，
        showDialog(bottom_view);
    }




    /**
     * 底部dialog弹窗
     */
    private void showDialog(View view) {
        // Bottom-sheet style dialog: full screen width, height from the view's unconstrained
        // measure, and background dimmed to half. The new dialog replaces mCameraDialog.
        mCameraDialog = new Dialog(getContext(), com.torretix.online.R.style.DialogAnimation);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.setContentView(view);
        Window dialogWindow = mCameraDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;// 新位置X坐标
            lp.y = 0;// 新位置Y坐标
            lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
            // measure(0, 0) passes unspecified specs, so the view reports its natural height.
            view.measure(0, 0);
            lp.height = view.getMeasuredHeight();
            lp.alpha = 9f; // 透明度
            dialogWindow.setAttributes(lp);
            dialogWindow.setDimAmount(0.5f);
        }
        mCameraDialog.show();
    }

    /**
     * The generic cast lets a checked Throwable escape as if it were unchecked; the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
