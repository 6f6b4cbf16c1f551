/*
 * Registration screen that sets up an image banner and three alternative sign-up forms (account,
 * password and code; phone; email and name), switched by the show*Form methods. It also offers an
 * age picker, a recycler list and a video-backed list view. Each form reports input changes to its
 * own text watcher and password submissions to an EditorActionHandler, and a RegisterHandler is
 * bound as the data-binding handler. Video playback is paused and released when the activity is
 * destroyed.
 */
package com.main.online.view.activity;

import androidx.databinding.DataBindingUtil;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.m.b.b.b.KeyboardAdjuster;
import b.m.b.b.c.BaseItemAdapter;
import b.m.b.e.ActRegisterBinding;
import b.m.b.e.CnFormBinding;
import b.m.b.e.EmailFormBinding;
import b.m.b.e.PhoneFormBinding;
import b.m.b.g.DimenUtils;
import b.m.b.g.MarginUtils;
import b.m.b.g.RecyclerUtils;
import b.m.b.f.RegisterHandler;
import b.m.b.h.a.ActivityView;
import b.m.b.h.b.AgePickerListener;
import b.m.b.h.b.CnTextWatcher;
import b.m.b.h.b.EditorActionHandler;
import b.m.b.h.b.EmailTextWatcher;
import b.m.b.h.b.FadeOutListener;
import b.m.b.h.b.HeightAnimatorListener;
import b.m.b.h.b.ItemAdapterImpl;
import b.m.b.h.b.ListScrollListener;
import b.m.b.h.b.PhoneTextWatcher;
import b.m.b.h.b.SwipeConfigListener;
import b.m.b.h.c.a.PickerAdapter;
import b.m.b.h.c.a.PickerItem;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.main.online.App;
import com.main.online.base.banner.GlideImageLoader;
import com.main.online.view.absActivity.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.torretix.online.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Act_Register extends BaseActivity implements ActivityView{
    /**
     * Shared with pickerAdapter. onBackPressed offers each back press to it first, before the
     * activity handles it.
     */
    public GSYVideoHelper swipeHelper;
    public BaseItemAdapter listAdapter = null;
    public PickerAdapter pickerAdapter;
    public ListView listView;
    public ActRegisterBinding binding;
    public Banner banner;
    public GSYVideoHelper.GSYVideoHelperBuilder pickerConfig;
    public int pageIndex;
    public int pageSize;
    @Override
    public void initLayout() {
        // binding must exist before initBanner and bindEditorListeners, which read its views.
        binding = DataBindingUtil.setContentView(this, R.layout.act_register);
        binding.titleBar.setLeftText(R.string.logIn);
        initBanner();
        bindEditorListeners();
    }

    @Override
    public void onBeforeLocaleChanged() {
        super.onBeforeLocaleChanged();
    }

    /**
     * The left margin is fixed at 13 dp converted to pixels, and only the top margin varies with
     * the caller.
     */
    public void setTopMargin(int top) {
        int left = DimenUtils.dp2px(this, 13.0F);
        MarginUtils.setMargins(binding.headerView, top, left);
    }
    @Override
    public void onBackPressed() {
        // When the helper reports it consumed the back press, the activity is not closed.
        if (swipeHelper != null && swipeHelper.backFromFull()) return;
        super.onBackPressed();
    }
    @Override
    @SuppressLint("ObjectAnimatorBinding")
    public void onCreate(Bundle savedInstanceState) {
        // requestFeature must be called before content is set, and content is set by initLayout
        // inside super.onCreate. So the transition feature and the Explode enter and exit
        // transitions are configured first.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            //设置允许使用transitions
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());

        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; swipeHelper is set only in setupPickerList, so it may still
        // be null here.
        pauseSession();
        if (swipeHelper != null) swipeHelper.releaseVideoPlayer();
        GSYVideoManager.releaseAllVideos();
    }
    @Override
    public void initPresenter() {
        RegisterHandler registerHandler = new RegisterHandler(this);
        binding.setHandler((RegisterHandler) registerHandler);

        ActRegisterBinding b = binding;
        // Only contentLayout is given to the adjuster here, whereas the login screen binds a
        // container and an anchor with offset 415.
        KeyboardAdjuster keyboardAdjuster = KeyboardAdjuster.with(this);
        keyboardAdjuster.bindViews(b.contentLayout);
        keyboardAdjuster.setOffset(500);
    }

    public final TextView.OnEditorActionListener createEditorListener() {
        return new EditorActionHandler(this);
    }

   public void pauseSession() {
        GSYVideoManager.onPause();
    }
    /**
     * Lays out the list in the recycler using item_reg rows. createAdapter also keeps the adapter
     * in listAdapter.
     */
    public void setupRecycler(List countries) {
        RecyclerView v = binding.recyclerView;
        RecyclerView.LayoutManager layoutManager = RecyclerUtils.createLayoutManager(this, false);
        v.setLayoutManager(layoutManager);
        BaseItemAdapter adapter = createAdapter(R.layout.item_reg, countries);
        v.setAdapter(adapter);
    }

    /**
     * The fade and the height collapse run at the same time, each lasting 1000 ms, so the tips
     * area fades as it shrinks.
     */
    public void playFadeOut() {
        com.daimajia.androidanimations.library.YoYo.with(Techniques.FadeOut)
                .duration(1000L)
                .repeat(0)
                .withListener(new FadeOutListener(this))
                .playOn(binding.tipsLayout);

        animateHeightCollapse();
    }

    /**
     * Starts with one placeholder drawable and an empty title so the banner has content before
     * setBannerData supplies real images. Images autoplay and change every 1500 ms.
     */
    public final void initBanner(){
        banner = binding.banner;
        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

        banner.setBannerAnimation(Transformer.Default);
        //轮播是否自动播放
        banner.isAutoPlay(true);
        //设置轮播图片间隔时间
        banner.setDelayTime(1500);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        // The list is typed Object because it holds a drawable resource id here, while
        // setBannerData later passes string URIs.
        ArrayList<Object> imageUrls = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<> ();
        imageUrls.add(Integer.valueOf(R.drawable.imgnull));

        titles.add("");
        banner.setImages(imageUrls);
        banner.setBannerTitles(titles);
        banner.start();
    }

    /**
     * Each password field gets its own EditorActionHandler instance.
     */
    public final void bindEditorListeners() {
        binding.cnForm.passwordInput.setOnEditorActionListener(createEditorListener());
        binding.phoneForm.passwordInput.setOnEditorActionListener(createEditorListener());
        binding.emailForm.passwordInput.setOnEditorActionListener(createEditorListener());
    }
    public void animateHeightCollapse() {
        // UNSPECIFIED specs let tipsLayout report its full natural height whatever its current
        // constraints are, and that height is the animation's start value.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View linearLayout = binding.tipsLayout;
        int topMargin = DimenUtils.dp2px(this, 16.0F);
        int bottomMargin = DimenUtils.dp2px(this, 25.0F);
        linearLayout.measure(widthSpec, heightSpec);
        int currentHeight = linearLayout.getMeasuredHeight();

        // Animates from that height to 0 over 1000 ms. For 300 px, the listener sees values from
        // 300 down to 0 together with the 25 dp bottom and 16 dp top margins, passed in that
        // order.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{currentHeight, 0});
        valueAnimator.addUpdateListener(new HeightAnimatorListener(this, linearLayout, currentHeight, bottomMargin, topMargin));
        valueAnimator.setDuration(1000L);
        valueAnimator.start();
    }
    public void onAgeClick() {
        showAgePicker();

    }
    public final void showAgePicker() {
        // All picker strings come from localized resources. AgePickerListener gets the same labels
        // list the picker shows, so the option indexes reported on selection line up with it.
        String labelTips = getResources().getString(R.string.cn_reg_age);
        String[] ages = getResources().getStringArray(R.array.reg_age);
        String ok = getResources().getString(R.string.QQ_Sure);
        String cancel = getResources().getString(R.string.QQ_Cancle);
        List<String> labels = Arrays.asList(ages);

        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new AgePickerListener(this, labels));
        builder.setSubmitText(ok);
        builder.setCancelText(cancel);
        builder.setTitleText(labelTips);
        OptionsPickerView picker = builder.build();
        picker.setPicker(labels);
        picker.show();
    }

    public void setupPickerList(List<PickerItem> countries) {
        // The video manager is bound to the application context, not this activity, before any
        // player is created.
        GSYVideoManager swipeRegistry = GSYVideoManager.instance();
        App app = App.getInstance();
        swipeRegistry.initContext(app.getApplicationContext());
        listView = binding.listView;
        swipeHelper = new GSYVideoHelper(this);
        swipeHelper.c();
        // Selects the system media player for playback created after this call.
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        this.pickerConfig = new GSYVideoHelper.GSYVideoHelperBuilder();
        GSYVideoHelper.GSYVideoHelperBuilder config = this.pickerConfig;
        // Full-screen playback hides the action and status bars, can lock, does not cache while
        // playing, does not rotate automatically and animates into full screen. Callbacks go to
        // SwipeConfigListener.
        config.setHideActionBar(true);
        config.setHideStatusBar(true);
        config.setNeedLockFull(true);
        config.setCacheWithPlay(false);
        config.setRotateViewAuto(false);
        config.setShowFullAnimation(true);
        config.setVideoAllCallBack(new SwipeConfigListener(this));
        swipeHelper.setGsyVideoOptionBuilder(this.pickerConfig);
        // The adapter is created after the builder is configured and set on the helper, so it
        // receives the finished configuration along with contentLayout as its attached view.
        this.pickerAdapter = new PickerAdapter(this, swipeHelper, this.pickerConfig, countries);
        this.pickerAdapter.attachView(binding.contentLayout);
        this.listView.setAdapter(this.pickerAdapter);
        this.listView.setOnScrollListener(new ListScrollListener(this));
    }

    /**
     * Shows the first form and hides the phone and email inputs. Each show*Form call attaches a
     * fresh watcher through addTextChangedListener, which adds rather than replaces, so repeated
     * calls stack watchers on the same fields.
     */
    public void showCnForm() {
        binding.cnForm.formLayout.setVisibility(View.VISIBLE);
        binding.phoneForm.phoneInput.setVisibility(View.GONE);
        binding.emailForm.emailInput.setVisibility(View.GONE);

        addCnWatcher(binding.cnForm);
        highlightTips("CN");
    }

    public void showEnForm() {
        binding.cnForm.formLayout.setVisibility(View.GONE);
        binding.phoneForm.phoneInput.setVisibility(View.VISIBLE);
        binding.emailForm.emailInput.setVisibility(View.GONE);

        addPhoneWatcher(binding.phoneForm);
        highlightTips("EN");
    }

    /**
     * Same visibility and watcher as showEnForm, but leaves the tips text unstyled.
     */
    public void showMainForm() {
        binding.cnForm.formLayout.setVisibility(View.GONE);
        binding.phoneForm.phoneInput.setVisibility(View.VISIBLE);
        binding.emailForm.emailInput.setVisibility(View.GONE);

        addPhoneWatcher(binding.phoneForm);
    }

    /**
     * Only the email input is visible, and the hidden first form is also made non-focusable so it
     * cannot take focus.
     */
    public void showGuestForm() {
        binding.cnForm.formLayout.setVisibility(View.GONE);
        binding.phoneForm.phoneInput.setVisibility(View.GONE);
        binding.emailForm.emailInput.setVisibility(View.VISIBLE);
        addEmailWatcher(binding.emailForm);
        CnFormBinding view = binding.cnForm;
        view.formLayout.setFocusable(false);
        view.formLayout.setFocusableInTouchMode(false);
    }

    /**
     * Replaces the placeholder images and titles set by initBanner, then restarts the banner.
     */
    public void setBannerData(ArrayList<String> imagesUris, ArrayList<String> adsTitles) {
        banner.setImages(imagesUris);
        banner.setBannerTitles(adsTitles);
        banner.start();
    }
    /**
     * Colors fixed character ranges of RegistTopTips red, end exclusive: 0 to 2 and 4 to 8 for CN,
     * 27 to 39 for EN. The localized string must be long enough or setSpan throws
     * IndexOutOfBoundsException. Any other lang value changes nothing.
     */
    public final void highlightTips(String lang) {
        String str_main = getResources().getString( R.string.RegistTopTips);
        SpannableString spannableString = new SpannableString(str_main);
        // Two span objects are needed because setting one span instance again moves it rather than
        // marking a second range.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5050"));
        ForegroundColorSpan colorSpanBottom = new ForegroundColorSpan(Color.parseColor("#FF5050"));
        switch (lang) {
            case "CN":
                spannableString = new SpannableString(str_main);
                spannableString.setSpan(colorSpan, 0, 2,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpanBottom, 4, 8,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.cnForm.tipsText.setText(spannableString);
                break;
            case "EN":
                spannableString = new SpannableString(str_main);
                spannableString.setSpan(colorSpan, 27, 39,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.phoneForm.tipsText.setText(spannableString);
                break;
        }
    }

    public final void addCnWatcher(CnFormBinding cnFormBinding) {

        // One watcher instance listens to all three inputs, so it reacts to any of them changing.
        CnTextWatcher textWatcher = new CnTextWatcher(this, cnFormBinding);

        cnFormBinding.accountInput.addTextChangedListener(textWatcher);
        cnFormBinding.passwordInput.addTextChangedListener(textWatcher);
        cnFormBinding.codeInput.addTextChangedListener(textWatcher);
    }
    public final void addPhoneWatcher(PhoneFormBinding phoneFormBinding) {
        PhoneTextWatcher textWatcher = new PhoneTextWatcher(this, phoneFormBinding);

        phoneFormBinding.accountInput.addTextChangedListener(textWatcher);
        phoneFormBinding.phoneInput.addTextChangedListener(textWatcher);
        phoneFormBinding.passwordInput.addTextChangedListener(textWatcher);
        // The watcher is attached to the tips text as well as the inputs.
        phoneFormBinding.tipsText.addTextChangedListener(textWatcher);
    }
    public void addEmailWatcher(EmailFormBinding emailFormBinding) {

        EmailTextWatcher textWatcher = new EmailTextWatcher(this, emailFormBinding);

        emailFormBinding.emailInput.addTextChangedListener(textWatcher);
        emailFormBinding.nameInput.addTextChangedListener(textWatcher);
        emailFormBinding.passwordInput.addTextChangedListener(textWatcher);
    }
    /**
     * Stored in listAdapter as well as returned, so the activity can reach the adapter later.
     */
    public final BaseItemAdapter createAdapter(int id, List data) {
        listAdapter = new ItemAdapterImpl(this, this, id, data);
        return listAdapter;
    }
}
