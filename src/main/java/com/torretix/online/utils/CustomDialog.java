/*
 * Builds and runs a review dialog for a finished lesson: it shows teacher, course and start time,
 * wires a star rating bar, a comment box, a public switch and a tag flow layout, and posts the
 * result through Api.postLessonReview. Each rating change runs initTags, then changeRating, then
 * checkBT, and each text edit runs checkBT again. State sits in static fields (dialog, flow,
 * tagAdapter, showTag, the loading dialog), so a new dialog overwrites the previous one's
 * references. On success the caller's Handler gets REVIEW_OK, the dialog closes, a coin animation
 * plays and the returned review is posted on the EventBus.
 */
package com.torretix.online.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torretix.online.R;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.TeacherReview;
import com.torretix.online.bean.qqe_api.ReviewTagItem;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiCache;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.ext.EventBusExtKt;
import com.torretix.online.fragment.lesson.FlowTagAdapterReview;
import com.torretix.online.fragment.review.enums.ReviewRatingEnum;
import com.torretix.online.utils.review.ReviewTagConfig;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class CustomDialog {
    /**
     * Spinner shared by showLoading and hideLoading; it is created on first use and reused until
     * dismiss() sets it back to null.
     */
    static MiniLoadingDialog mMiniLoadingDialog;

    /**
     * The review dialog currently shown; each showDialogForTeacherReview replaces it, and the
     * close button sets it to null.
     */
    public static AlertDialog dialog;
    /**
     * Reset to false when the tag layout is set up and set to true once the scroll view height has
     * been changed, which stops the layout listener from resizing again.
     */
    private static boolean showTag;

    /**
     * Values stored under the "status" key of the message sent to the caller's Handler after a
     * post.
     */
    public static String REVIEW_OK = "review_ok";
    public static String REVIEW_FAIL = "review_fail";

    /**
     * 点星星变颜色
     *
     * @param rate 评分
     * @param v    dialog view
     */
    private static void changeRating(float rate, View v) {
        // A rating of 0 hides the icon, caption and tag prompt. Any other rating shows them,
        // filled from the ReviewRatingEnum for the rounded rating, so 3.5 stars shows the 4-star
        // content.
        ImageView rating_img = v.findViewById(R.id.tv_rating_img);
        EditText et_review = v.findViewById(R.id.et_review);
        TextView rating_bar_msg = v.findViewById(R.id.tv_rating_bar_msg);
        TextView select_tag_text_tip = v.findViewById(R.id.select_tag_text_tip);
        if (rate == 0f) {
            rating_img.setVisibility(View.GONE);
            rating_bar_msg.setVisibility(View.GONE);
            select_tag_text_tip.setVisibility(View.GONE);
        } else {
            rating_img.setVisibility(View.VISIBLE);
            rating_bar_msg.setVisibility(View.VISIBLE);
            select_tag_text_tip.setVisibility(View.VISIBLE);

            final ReviewRatingEnum reviewTag = getReviewRatingEnum(rate);
            rating_img.setImageDrawable(ResUtils.getDrawable(reviewTag.getDrawableId()));
            rating_bar_msg.setText(reviewTag.getMsgSrc());
            et_review.setHint(reviewTag.getEditTip());
            select_tag_text_tip.setText(reviewTag.getTittleTip());
        }

    }

    /**
     * Submit is enabled at exactly five stars, or at any lower rating when StringUtils.c returns
     * false for the comment text. At 0 stars the button is left as it is; the dialog disables it
     * when it opens.
     */
    private static void checkBT(float rate, String text, Button bt_submit) {
        if (rate == 0f) return;
        // 不满5星需要写评语
        bt_submit.setEnabled(rate == 5f || !StringUtils.c(text));
    }

    /**
     * Clears the tag adapter and loading dialog so the next dialog builds fresh ones; an exception
     * is printed and swallowed.
     */
    private static void dismiss() {
        try {
            dialog.dismiss();
            tagAdapter = null;
            mMiniLoadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ReviewRatingEnum getReviewRatingEnum(float rate) {
        // Math.round rounds half up, so 4.5 maps to 5 and 4.4 maps to 4 before the enum lookup.
        final int round = Math.round(rate);
        return ReviewRatingEnum.Companion.findByRating(round);
    }

    private static FlowTagLayout flow;
    private static FlowTagAdapterReview tagAdapter;

    /**
     * Joins the ids of the selected tags into a comma-separated string such as "3,7", and returns
     * "" when the layout or the adapter list is null.
     */
    private static String getTagIds() {
        List<ReviewTagItem> list = tagAdapter.getList();
        if (flow == null) {
            return "";
        }
        if (list == null) {
            return "";
        }
        final List<Integer> selectIndexes = flow.getSelectedIndexs();
        // Each selected index is looked up in the adapter's list, so the indexes must line up with
        // the list that initTags stored.
        return selectIndexes.stream().map(list::get).map(ReviewTagItem::getId).map(String::valueOf).collect(Collectors.joining(","));
    }

    private static List<ReviewTagItem> getTags(int rating) {
        // When the config has no tags for this rating, the five-star tag set is used instead.
        final List<ReviewTagItem> tags = ReviewTagConfig.INSTANCE.getTags(rating);
        return tags == null ? ReviewTagConfig.INSTANCE.getTags(5) : tags;
    }

    /**
     * Measures the view with no width or height limit and returns its natural height, whatever
     * space the dialog gives it.
     */
    private static int getViewHeight(View view) {
        final int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    /**
     * Dismisses the spinner only while it reports loading; exceptions are printed and ignored.
     */
    public static void hideLoading() {
        try {
            if (mMiniLoadingDialog != null && mMiniLoadingDialog.isLoading()) {
                mMiniLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the tag layout and a new adapter in the static fields, then adds a layout listener
     * that limits the height of the scroll view.
     */
    private static void initSingleFlowTagLayout(Fragment fragment, View v) {
        showTag = false;
        flow = v.findViewById(R.id.single_review_select);
        tagAdapter = new FlowTagAdapterReview(fragment.getContext());
        flow.setAdapter(tagAdapter);
        flow.setTagCheckedMode(2);
        flow.setOnTagSelectListener((parent, position, selectedList) -> {

        });
        tagAdapter.getView(0, null, flow).setEnabled(false);
        final NestedScrollView nestedScrollView = v.findViewById(R.id.nested_scrollView);
        nestedScrollView.setVerticalScrollBarEnabled(true);
        // On each layout pass until showTag is set, the scroll view takes the tag area's height,
        // reduced by however much the dialog's natural height is above the screen height plus 100
        // px. Example: with a screen of 1600, content of 1900 and tags of 600, the excess is 1900
        // − 1700 = 200, so the scroll view becomes 400 px.
        flow.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (showTag) {
                return;
            }
            int heightPx = flow.getHeight();
            Logger.i("height?:" + heightPx);
            final int screenHeightPx = DensityUtils.getScreenHeight();

            int viewHeightPx = getViewHeight(v);
            // 内容超出 screenHeightPx + 100 时，缩小标签区域
            if (screenHeightPx + 100 < viewHeightPx) {
                heightPx = heightPx - (viewHeightPx - (screenHeightPx + 100));
            }
            ViewGroup.LayoutParams layoutParams = nestedScrollView.getLayoutParams();
            // showTag is set only when a different height is applied, so the listener keeps
            // checking until that happens.
            if (layoutParams.height != heightPx) {
                layoutParams.height = heightPx;
                nestedScrollView.setLayoutParams(layoutParams);
                showTag = true;
            }
        });
    }

    /**
     * Returns without change for rating 0 or before the layout is set up. Otherwise it stores the
     * rating's tags in the adapter and shows their localized labels in the same order, so an item
     * index equals its list index for getTagIds.
     */
    private static void initTags(int rating) {
        if (rating == 0) return;
        if (flow == null) return;
        if (tagAdapter == null) return;
        final List<ReviewTagItem> tags = getTags(rating);
        if (tags == null) return;
        tagAdapter.setList(tags);
        String[] items = new String[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            items[i] = tags.get(i).getLocalize_lang();
        }
        flow.setItems(items);
    }

    /**
     * Sends the lesson id, rating, comment and public flag as fields, and the tag ids only when
     * they are not empty; the fragment's loading indicator covers the request.
     */
    private static void postLessonReview(TeacherReview teacherReview, Handler hander, BaseFragment fragment) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", teacherReview.getLesson_id());
        httpParams.put("teacher.rating_id", teacherReview.getRating_id());
        httpParams.put("teacher.comment", teacherReview.getComment());
        httpParams.put("teacher.public_flag", teacherReview.getPublic_flag());
        String tagIds = teacherReview.getTag_ids();
        if (!TextUtils.isEmpty(tagIds)) {
            httpParams.put("teacher.tag_ids", tagIds);
        }

        fragment.showLoading();
        Api.postLessonReview(new TipCallBack<JsonObject>() {

            @Override
            public void onError(ApiException e) {
                // On failure the dialog stays open, and the caller gets REVIEW_FAIL with the
                // unsent review as msg.obj.
                super.onError(e);
                fragment.hideLoading();
                if (hander != null) {
                    Message msg = new Message();//实例化消息对象
                    Bundle data = new Bundle();
                    data.putString("status", REVIEW_FAIL);
                    msg.setData(data);
                    msg.obj = teacherReview;
                    hander.sendMessage(msg);
                }
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                // The message carries the submitted review. The review object sent on the EventBus
                // is instead parsed with Gson from the response's "teacher_review" member.
                fragment.hideLoading();
                if (hander != null) {
                    Message msg = new Message();//实例化消息对象
                    Bundle data = new Bundle();
                    data.putString("status", REVIEW_OK);
                    msg.setData(data);
                    msg.obj = teacherReview;
                    hander.sendMessage(msg);
                }
                CustomDialog.dismiss();
                CoinDialog.showAnim(fragment);
                // Drops the cached history lesson list before the updated review is posted on the
                // EventBus.
                ApiCache.INSTANCE.removeHistoryLessonList();
                JsonElement je = jsonObject.get("teacher_review");
                final TeacherReview review = new Gson().fromJson(je, TeacherReview.class);
                EventBusExtKt.updateLessonReview(EventBus.getDefault(), review);
            }

        }, httpParams);
    }

    /**
     * Opens the same dialog without a Handler, so no status message is sent.
     */
    public static void showDialogForTeacherReview(Lesson lesson, BaseFragment fragment) {
        showDialogForTeacherReview(lesson, fragment, null);
    }

    /**
     * Builds a non-cancellable spinner with the given message on first use; later calls reuse it
     * and ignore msg.
     */
    public static void showLoading(String msg) {
        try {
            if (mMiniLoadingDialog == null) {
                mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(XUI.getContext(), msg);
                mMiniLoadingDialog.setCancelable(false);
                mMiniLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> false);
            }
            mMiniLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout, fills the lesson details, wires the listeners, shows the dialog at a
     * fixed width, and sets up the tag layout last.
     */
    public static void showDialogForTeacherReview(Lesson lesson, BaseFragment fragment, Handler hander) {
        Context context = fragment.getContext();
        @SuppressLint("InflateParams") View v = LayoutInflater.from(context).inflate(R.layout.custom_teacher_review_dialog, null, false);
        ((TextView) v.findViewById(R.id.tv_teacher_name)).setText(lesson.getTeacher().getName());
        // avatar
        ImageLoader.get().a((ImageView) v.findViewById(R.id.img_teacher), lesson.getTeacher().getImage());

        ((TextView) v.findViewById(R.id.tv_curriculum_name)).setText(lesson.getCurriculum().getName());
        ((TextView) v.findViewById(R.id.tv_start_time)).setText(lesson.getStart_time());

        EditText et_review = v.findViewById(R.id.et_review);
        SwitchButton sb = v.findViewById(R.id.sb_ios);
        // The public switch starts on, so the flag is "t" unless the user turns it off.
        sb.setChecked(true);
        RatingBar rating_bar = v.findViewById(R.id.rating_bar);
        RoundButton bt_submit = v.findViewById(R.id.bt_submit);

        // Tag lookup uses the truncated rating while changeRating rounds it, so 4.5 stars shows
        // the 4-star tags with the 5-star icon. Once a star is chosen the minimum becomes one
        // star, so the rating cannot go back to zero.
        rating_bar.setOnRatingChangeListener((ratingBar, rating) -> {
            final int ratingI = (int) rating;
            initTags(ratingI);
            changeRating(rating, v);
            checkBT(rating, et_review.getText().toString(), bt_submit);
            if (rating > 0f) {
                rating_bar.setMinimumStars(1f);
            }
        });
        et_review.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the submit state again with the current rating on every edit.
                final float rating = rating_bar.getRating();
                checkBT(rating, et_review.getText().toString(), bt_submit);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.TransparentDialog);
        builder.setView(v);
        dialog = builder.create();
        // Close hides the keyboard, dismisses the dialog and sets the static reference to null;
        // errors are ignored.
        v.findViewById(R.id.bt_close).setOnClickListener((v1 -> {
            try {
                KeyboardUtils.c(v);
                dialog.dismiss();
                dialog = null;
            } catch (Exception ignored) {
            }
        }));

        // The review is built from the widgets' state at the moment of the click, and the tag ids
        // come from the static tag layout.
        bt_submit.setOnClickListener((v1 -> {
            final String ed = et_review.getText().toString();
            final String isPublic = sb.isChecked() ? "t" : "f";
            // The rating is scaled before the cast, so a half star is kept: 4.5 stars gives 45.
            final int rate = (int) (rating_bar.getRating() * 10);
            // post
            final TeacherReview teacherReview = new TeacherReview();
            teacherReview.setTag_ids(getTagIds());
            teacherReview.setLesson_id(lesson.getId());
            teacherReview.setComment(ed);
            teacherReview.setRating_id(rate);
            teacherReview.setPublic_flag(isPublic);
            KeyboardUtils.c(v);
            postLessonReview(teacherReview, hander, fragment);
        }));

        // The width is set after show() to seven eighths of the screen, dividing first: 1080 px
        // gives 135 × 7 = 945 px. The height wraps the content.
        dialog.show();
        if (ScreenUtils.getScreenWidth() <= 720) {
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 8 * 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 8 * 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_in_bottom_out_anim);
        // Opens with no rating, so the icon, caption and prompt are hidden and submit stays off
        // until a star is picked.
        changeRating(0f, v);
        bt_submit.setEnabled(false);
        v.findViewById(R.id.single_review_select).setVisibility(View.GONE);
        v.findViewById(R.id.single_review_select).setVisibility(View.VISIBLE);

        // The tag layout is set up only after the dialog has been shown, so its layout listener
        // measures the view inside the dialog.
        initSingleFlowTagLayout(fragment, v);
    }

}
