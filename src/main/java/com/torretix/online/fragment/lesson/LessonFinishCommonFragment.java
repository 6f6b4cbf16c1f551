/*
 * Shows a finished lesson's teacher, curriculum, start time and review state, offers a
 * teacher-review dialog, and shows a puzzle-game card when the student's site allows it. The
 * lesson arrives as JSON in the fragment arguments. initViews parses it, fills the views, and
 * opens the review dialog unless this lesson id matches the static last-reviewed id. The dialog
 * reports back through a Handler. On a REVIEW_OK status the handler stores the review on the
 * lesson, redraws the views, drops the cached lesson detail, posts an event and reloads the main
 * lesson list. The puzzle card stays hidden until a server reply reports a game-currency value of
 * at least 30.
 */
package com.torretix.online.fragment.lesson;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.bean.master.Master;
import com.torretix.online.bean.master.SiteConfig;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.TeacherReview;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.ext.EventBusExtKt;
import com.torretix.online.utils.CustomDialog;
import com.torretix.online.utils.LoadConfigData;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.Utils;
import com.torretix.online.utils.update.IUpdateHttpService;
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.cache.model.CacheMode;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
@Page(name = "LessonFinishCommonFragment")
public class LessonFinishCommonFragment extends BaseFragment {
    @BindView(R.id.teacher_image)
    RadiusImageView teacherImage;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_curriculum_name)
    TextView tvCurriculumName;
    @BindView(R.id.time_from_to)
    TextView timeFromTo;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.v_review_bt_view)
    XUILinearLayout vReviewBtView;
    @BindView(R.id.show_puzzle_game_num)
    TextView showPuzzleGameNum;
    @BindView(R.id.puzzle_game)
    CardView puzzleGame;
    @BindView(R.id.go_puzzle_game)
    ButtonView goPuzzleGame;
    /**
     * Filled on the first successful lookup in getSiteConfitgForStudent and reused after that.
     */
    SiteConfig siteConfig = null;


    /**
     * Null until initLesson parses the arguments. initLessonView and the review handler both read
     * the teacher, curriculum, id and review from here.
     */
    private Lesson lesson;

    /**
     * Argument key under which callers pass the lesson, as a JSON string that Gson turns into a
     * Lesson.
     */
    public static String PARAMS_KEY = "lesson";

    private final Handler handler;

    // Id of the lesson last reviewed, so the review dialog is not opened again for it
    static String lastReviewLessonId = "";

    /**
     * Builds the handler that the review dialog reports to. The handler is made without an
     * explicit looper, so it uses the looper of the thread constructing the fragment.
     */
    public LessonFinishCommonFragment() {
        handler = new Handler((Handler.Callback) msg -> {
            try {
                Bundle b = msg.getData();
                String status = b.getString("status");
                // A status other than REVIEW_OK, or a missing one, does nothing. Calling equals on
                // the constant keeps a null status from throwing.
                if (CustomDialog.REVIEW_OK.equals(status)) {
                    // The id is recorded before anything else. A later instance for the same
                    // lesson then skips the automatic dialog, even if a later step in this block
                    // throws.
                    LessonFinishCommonFragment.lastReviewLessonId = String.valueOf(this.lesson.getId());
                    TeacherReview teacherReview = (TeacherReview) msg.obj;
                    // The fixed id and the "now" created time mark the review as present locally.
                    // initLessonView treats any non-null created time as already reviewed and
                    // shows the stars instead of the button.
                    teacherReview.setId(200);
                    teacherReview.setCreated_time("now");

                    this.lesson.setCan_post_review(0);
                    this.lesson.setTeacher_review(teacherReview);

                    initLessonView();

                    Api.removeLessonDetail(this.lesson.getId());
                    EventBusExtKt.updateLessonReview(EventBus.getDefault(), teacherReview);


                    MainActivity.getInstance().reloadMainLesson(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        });
    }

    /**
     * Reads the stored student's site id and picks that site's config from the loaded configs. A
     * null result is not cached, so the lookup repeats on the next call.
     */
    private SiteConfig getSiteConfitgForStudent() {
        if (this.siteConfig != null) {
            return this.siteConfig;
        }
        int site_id = SettingUtils.getStudent().getSite_id();
        this.siteConfig = Master.INSTANCE.getSiteConfig(LoadConfigData.INSTANCE.getSiteConfigs(), site_id);
        return this.siteConfig;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_finish_common;
    }

    @Override
    public TitleBar initTitle() {
        // The string title replaces the resource title straight away, so the bar shows an empty
        // title and only the close action.
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_LeaveMsg_Title);
        titleBar.setTitle("");
        // Close icon with 10 padding on each side. Tapping it pops this fragment off the back
        // stack.
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.close_outline) {
            @Override
            public int leftPadding() {
                return 10;
            }

            @Override
            public void performAction(View view) {
                popToBack();
            }

            @Override
            public int rightPadding() {
                return 10;
            }

        });

        return titleBar;
    }


    @Override
    public void initViews() {

        initLesson();
        initPuzzleGame();

    }


    /**
     * Asks the server for the student's puzzle-game balance and shows the card with the number of
     * plays that balance covers.
     */
    private void getGamePuzzleMessage() {

        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String is_success = jsonObj.getString("is_success");
                    // Only a success flag of "1" leads to reading data.item.gameCurrency. Other
                    // flags, parse errors and request errors all leave the card hidden.
                    if ("1".equals(is_success)) {
                        JSONObject data = new JSONObject(jsonObj.get("data").toString());
                        JSONObject item = new JSONObject(data.get("item").toString());
                        int gameCurrency = Integer.valueOf(item.get("gameCurrency").toString());
                        if (gameCurrency < 30) {
                            return;
                        }

                        // Integer division already floors the result: 95 gives 3 plays and 30
                        // gives 1. Math.floor only widens the value to double and back.
                        int showNum = (int) Math.floor(gameCurrency / 30);
                        puzzleGame.setVisibility(View.VISIBLE);
                        showPuzzleGameNum.setText(String.format(getString(R.string.puzzle_game_num_text), showNum));

                    } else {
                        getActivity().runOnUiThread(() -> {
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The same URL is requested twice: once by GET with empty params, and once by POST with
        // the student uid. Both requests share the callback, so a success from either one can show
        // the card.
        String get_url = SettingUtils.getApiDomain() + Api.api_student_get_game_puzzle_message_url;
        GetRequest getRequest = XHttp.i(XHttpUpdateHttpServiceImpl.modifyUrl(get_url)).params(new HashMap())
                .cacheMode(CacheMode.NO_CACHE).cacheTime(10 * 60).keepJson(true);

        XHttpUpdateHttpServiceImpl xHttpUpdateHttpService = new XHttpUpdateHttpServiceImpl();
        xHttpUpdateHttpService.asyncGet(getRequest, callback, true);


        xHttpUpdateHttpService = new XHttpUpdateHttpServiceImpl();
        String post_url = SettingUtils.getApiDomain() + Api.api_student_get_game_puzzle_message_url;
        Map<String, Object> data_json = new HashMap<>();
        // studentUid comes from the locally stored student, and Gson serialises this map as the
        // JSON body.
        data_json.put("studentUid", SettingUtils.getStudent().getUid());

        xHttpUpdateHttpService.asyncPost(post_url, new Gson().toJson(data_json), null, callback, true);

    }

    private void initPuzzleGame() {

        // Hidden first so that the card appears only after a reply with enough currency. On sites
        // without the game it stays hidden.
        puzzleGame.setVisibility(View.GONE);
        // Only a can_play_puzzle_game value of "1" requests the balance and sets the click
        // targets. The card and its button both open the same puzzle page under the app domain.
        if (getSiteConfitgForStudent().getGame().getCan_play_puzzle_game().equals("1")) {

            getGamePuzzleMessage();

            String puzzleDomain = SettingUtils.getDomain() + "/m/game/puzzle/";
            puzzleGame.setOnClickListener(view -> Utils.goWeb(getContext(), puzzleDomain));
            goPuzzleGame.setOnClickListener(view -> Utils.goWeb(getContext(), puzzleDomain));
        }

    }


    private void initLesson() {
        // Missing arguments, empty JSON or JSON that parses to null each return early. The views
        // then keep their layout defaults and no dialog is shown.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String json = bundle.getString(LessonFinishCommonFragment.PARAMS_KEY);
        Gson gson = new Gson();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        this.lesson = gson.fromJson(json, Lesson.class);
        if (this.lesson == null) {
            return;
        }

        initLessonView();

        String lessonId = String.valueOf(this.lesson.getId());
        // The last-reviewed id is static, so it outlives this instance. Only the lesson reviewed
        // most recently skips the automatic dialog. For an unreviewed lesson, the button set in
        // initLessonView can still open the dialog.
        if (!TextUtils.equals(LessonFinishCommonFragment.lastReviewLessonId, lessonId))
            CustomDialog.showDialogForTeacherReview(this.lesson, this, this.handler);
    }

    /**
     * Fills the views from lesson. A null teacher, curriculum or context throws, and the exception
     * is caught, leaving the views after that point unfilled.
     */
    private void initLessonView() {

        try {
            this.timeFromTo.setText(this.lesson.getStart_time());
            this.tvTeacherName.setText(this.lesson.getTeacher().getName());
            this.tvCurriculumName.setText(this.lesson.getCurriculum().getName());

            Drawable placeHolder = ContextCompat.getDrawable(this.getContext(), R.drawable.placeholder_head);
            ImageLoader.get().c(this.teacherImage, this.lesson.getTeacher().getImage(), placeHolder, DiskCacheStrategyEnum.AUTOMATIC, null);
            // A review counts as posted only when it has a created time. In that case the stars
            // show its rating and the review button is hidden. Otherwise the button opens the
            // review dialog with this fragment's handler.
            if (this.lesson.getTeacher_review() != null && this.lesson.getTeacher_review().getCreated_time() != null) {
                this.ratingBar.setRating(this.lesson.getTeacher_review().getRating_num());
                this.ratingBar.setVisibility(View.VISIBLE);
                this.vReviewBtView.setVisibility(View.GONE);
            } else {
                this.vReviewBtView.setOnClickListener(view -> {
                    CustomDialog.showDialogForTeacherReview(this.lesson, this, this.handler);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
