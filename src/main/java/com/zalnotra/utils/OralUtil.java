package com.zalnotra.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.oralEvaluation.OralLoadingPopupWindow;
import com.zalnotra.oralEvaluation.OralPopupWindow;
import com.zalnotra.oralEvaluation.OralResultPopupWindow;
import com.zalnotra.ui.activity.BaseClassRoomActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State of the spoken-answer (oral) exercise of the classroom: its countdown, the microphone permission request and
 * whether the microphone was opened for it. The teacher's "OralEvaluation" signal gives the student a text to read
 * aloud in a time (action "start"), the student reads it and commits ("OralCommit"), and the teacher's evaluation
 * comes back as one student's level of one to five stars (action "result").
 */
public class OralUtil implements OralPopupWindow.OralCallback {
    private static OralUtil instance;
    /** The request code of the microphone permission asked for an oral answer. */
    public final int REQUEST_CODED = 1011;
    /** The running countdown of an oral answer, or null. */
    public CountDownTimer cdTimer;
    /** Whether the user refused the microphone. */
    public boolean isGrantDenyed;
    /** Whether the microphone was switched on for the answer. */
    public boolean isOpenAudio;
    private Activity activity;
    private JSONObject question;

    public static synchronized OralUtil getInstance() {
        if (instance == null) instance = new OralUtil();
        return instance;
    }

    /** Ends the oral answer in progress (e.g. when the room is joined again): stops its countdown, closes its windows. */
    public void closeAllORalPop() {
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
        OralPopupWindow.getInstance().dismiss();
        OralLoadingPopupWindow.getInstance().dismiss();
        // closing the result also takes the answer tool out of the tray: only a result that shows
        if (OralResultPopupWindow.getInstance().isShowing()) OralResultPopupWindow.getInstance().dismiss();
    }

    /** The teacher's "OralEvaluation" signal on the classroom screen: published (start, result) or taken back. */
    public void onOralMsg(Activity activity, boolean isPub, JSONObject data) {
        this.activity = activity;
        View root = activity.findViewById(android.R.id.content);
        if (!isPub) {
            restoreAudio();
            closeAllORalPop();
        } else if ("start".equals(data.optString("action")) && TKUserUtil.mySelf_isStudent()) {
            closeAllORalPop();
            question = data;
            OralPopupWindow oral = OralPopupWindow.getInstance();
            oral.setActivity(activity);
            oral.setCallback(this);
            oral.showPopupWindow(root);
            oral.setContent(data.optString("content"));
            oral.setOrigTime(data.optInt("time") + "s");
        } else if ("result".equals(data.optString("action")) && TKUserUtil.isMyself(data.optString("peerid"))) {
            OralLoadingPopupWindow.getInstance().dismiss();
            OralResultPopupWindow result = OralResultPopupWindow.getInstance();
            result.setActicity(activity);
            result.setLevel(data.optInt("level"));
            result.setReSult(data.optInt("level") > 0);
            result.showPopupWindow(root);
        }
    }

    /** The reading starts: the room's microphone is set aside for it and the time runs. */
    private void startReading() {
        if (activity instanceof BaseClassRoomActivity) ((BaseClassRoomActivity) activity).checkAudio();
        OralPopupWindow.getInstance().startCountTime(question.optInt("time") * 1000L);
    }

    /** The reading ends (committed or its time up): the microphone back as it was, the commit to the teacher. */
    private void commit(boolean timeout) {
        restoreAudio();
        JSONObject data = new JSONObject();
        try {
            data.put("peerid", TKUserUtil.mySelf_peerId());
            data.put("nickname", TKUserUtil.mySelf().getNickName());
            data.put("quesID", question.optString("quesID"));
            data.put("timeout", timeout);
        } catch (JSONException ignored) {
        }
        TKRoomManager.getInstance().pubMsg("OralCommit", "OralCommit_" + TKUserUtil.mySelf_peerId(),
                RoomPubMsgToIdUtil.getInstance().getToAll(), data.toString(), true, "ClassBegin", null);
        OralLoadingPopupWindow.getInstance().setActicity(activity);
        OralLoadingPopupWindow.getInstance().showPopupWindow(activity.findViewById(android.R.id.content));
    }

    /** The room's microphone back on if the reading had switched it off. */
    private void restoreAudio() {
        if (isOpenAudio && activity instanceof BaseClassRoomActivity) ((BaseClassRoomActivity) activity).onAudioChange();
        isOpenAudio = false;
    }

    @Override
    public void clickSubmit() {
        commit(false);
    }

    @Override
    public void clickRedo() {
        OralPopupWindow.getInstance().startCountTime(question.optInt("time") * 1000L);
    }

    @Override
    public void timeout() {
        commit(true);
    }

    @Override
    public void readygoEnd() {
        if (BaseClassRoomActivity.oralAudioCanUse(activity)) startReading();
    }

    /** The prompt's button: with the permissions now given the reading starts, else they are asked for. */
    @Override
    public void clickPermission() {
        if (BaseClassRoomActivity.oralAudioCanUse(activity)) {
            OralPopupWindow.getInstance().showOrHidePermission(false);
            startReading();
        } else {
            ActivityCompat.requestPermissions(activity, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                    : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_CODED);
        }
    }
}
