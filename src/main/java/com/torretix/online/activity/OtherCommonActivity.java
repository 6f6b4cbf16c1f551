/*
 * Shows the after-lesson teacher review for a lesson handed over through the static setLesson
 * before launch. onCreate forwards the lesson as JSON to LessonFinishCommonFragment. When no
 * lesson is set or canReviewForTeacher is false, the activity finishes at once instead. finish
 * clears the field so a later launch cannot reuse it.
 */
package com.torretix.online.activity;

import android.os.Bundle;

import com.torretix.online.R;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.core.BaseActivity;
import com.torretix.online.fragment.lesson.LessonFinishCommonFragment;
import com.xuexiang.xutil.net.JsonUtil;

/**
 * 课后评价老师页面
 */
public class OtherCommonActivity extends BaseActivity {

    /**
     * A static holder rather than an intent extra: it is shared by every instance, and finish
     * clears it.
     */
    static Lesson lesson;

    public static Lesson getLesson() {
        return lesson;
    }

    public static void setLesson(Lesson lesson) {
        OtherCommonActivity.lesson = lesson;
    }

    @Override
    public void finish() {
        lesson = null;
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_lesson_finish_common;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lesson != null && OtherCommonActivity.lesson.canReviewForTeacher()) {
            Bundle Bundle = new Bundle();
            Bundle.putString(LessonFinishCommonFragment.PARAMS_KEY, JsonUtil.b(OtherCommonActivity.lesson));
            changePage(LessonFinishCommonFragment.class, Bundle);
        } else {
            finish();
        }
    }
}
