/*
 * Shows live subtitles for spoken audio using the Speech SDK. It first fetches an authorization
 * token and region from the room server, then builds one of two recognizers fed from a
 * PushAudioInputStream: a translation recognizer when stu_subtitle is 1, or a plain speech
 * recognizer otherwise. Recognition events post text to a SubtitleTextView, and the text clears 3
 * seconds after the last update. The view's queue also re-fetches the token every 8 minutes.
 * Recognition starts only once both the token and the stream are present, so whichever of token
 * arrival or the start call comes second actually builds the recognizer.
 */
package com.zalnotra.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.tools.GetSystenLanguageUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.ui.holder.OneToManyRootHolder;
import com.zalnotra.ui.holder.OneToOneRootHolder;
import com.zalnotra.ui.view.SubtitleTextView;
import com.microsoft.cognitiveservices.speech.CancellationErrorCode;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.microsoft.cognitiveservices.speech.translation.SpeechTranslationConfig;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;
import com.velmeren.media.entity.TKAudioFrame;

import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * 语音识别、翻译单例类
 */
public class SpeechTranslationManager {

    public static final int requestCodes = 1000;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SpeechTranslationManager mInstance = null;
    private SpeechRecognizer speechRecognizer;
    private TranslationRecognizer translationRecognizer;
    private String SpeechRegion = "southeastasia";
    private String SpeechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
    private String token;
    private static final int MAXRECOGNIZER = 5;//识别失败时的最大重试次数。
    private int recognizerNum = 0;//识别服务器调用失败时重新识别，进行重试，该参数记录重试次数。
    private SubtitleTextView subtitleTextView;
    private PushAudioInputStream pushAudioInputStream;
    private boolean isToken = false;//是否是token过期，如果是则重试连接;
    private boolean isRecognizer = false;//语音识别服务是否已经打开。
    private static String TAG = "SpeechTranslation";
    /**
     * Room layout mode: 2 and 3 place the subtitle full width near the screen bottom, and any
     * other value sets isHide so the layout listener re-aligns it to the whiteboard container.
     */
    private int mLayoutStat;
    /**
     * Forces the next global layout pass to reposition the subtitle even when the container size
     * is unchanged.
     */
    private boolean isHide;
    /**
     * Last measured container size and left edge, compared on each layout pass to detect changes;
     * only the 1v1 listener tracks the left edge.
     */
    private int relWbContainerWid;
    private int relWbContainerHid;
    private int relWbContainerleft;

    /**
     * 获取单例
     */
    public static SpeechTranslationManager getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the inner check stops two threads that both saw null from building two
        // instances.
        if (mInstance == null) {
            synchronized (SpeechTranslationManager.class) {
                if (mInstance == null) {
                    mInstance = new SpeechTranslationManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The guard rejects a second construction, and the token fetch is posted to the main looper so
     * it runs on the UI thread whichever thread first calls getInstance.
     */
    private SpeechTranslationManager() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            onGetToken();
        });
    }

    /**
     * Maps frame fields to a PCM wave format, converting bytes per sample to bits; for example
     * 16000 samples per second, 2 bytes and 1 channel give 16000 Hz, 16-bit mono.
     */
    public static AudioStreamFormat onGetAudioStreamFormat(TKAudioFrame tkAudioFrame) {
        return AudioStreamFormat.getWaveFormatPCM(tkAudioFrame.samplesPerSec, (short) (tkAudioFrame.bytesPerSample * 8), (short) tkAudioFrame.channels);
    }


    /**
     * 获取token
     */
    private void onGetToken() {
        // Token endpoint is built from the room server host and port; the request identifies the
        // company, room serial and local peer.
        String getTokenUrl = "https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/getVoiceSign";
        RequestParams requestParams = new RequestParams();
        requestParams.put("companyid", RoomInfo.getInstance().getCompanyid());
        requestParams.put("serial", RoomInfo.getInstance().getSerial());
        requestParams.put("userid", TKUserUtil.mySelf().getPeerId());
        // A failure callback does nothing, so the token stays as it was until the next scheduled
        // re-fetch.
        HttpHelp.getInstance().post(getTokenUrl, requestParams, new ResponseCallBack() {
            @Override
            public void failure(int requestCode, Throwable ex, JSONObject jsonObject) {

            }

            @Override
            public void success(int requestCode, JSONObject jsonObject) {
                // Result 0 is success: it clears isToken, stores the token, and replaces the
                // default region with the server's value before any recognizer is created or
                // refreshed.
                if (jsonObject.optInt("result") == 0) {
                    isToken = false;
                    JSONObject dataInfo = jsonObject.optJSONObject("data");
                    token = dataInfo.optString("token");
                    SpeechRegion = dataInfo.optString("region");
                    // An existing recognizer only gets its token swapped in place; otherwise one
                    // is built from the stored stream, which returns at once if no stream has been
                    // supplied yet.
                    if (RoomInfo.getInstance().getStu_subtitle() == 1) {  //语音翻译
                        if (translationRecognizer != null) {
                            translationRecognizer.setAuthorizationToken(token);
                        } else {
                            onTranslation(pushAudioInputStream);
                        }
                    } else {//语音识别
                        if (speechRecognizer != null) {
                            speechRecognizer.setAuthorizationToken(token);
                        } else {
                            onSpeechRecognizer(pushAudioInputStream);
                        }
                    }
                }
            }
        });
        // Schedules the next refresh 480000 ms (8 minutes) later, but only while a subtitle view
        // exists to hold the callback.
        if (subtitleTextView != null)
            subtitleTextView.postDelayed(getToken, 1000 * 60 * 8);
    }

    //清空字幕
    private Runnable clearText = () -> {
        // The view may already be released by resetInstance by the time this runs.
        if (subtitleTextView != null)
            subtitleTextView.setText("", TextView.BufferType.NORMAL);
    };

    //定时重新获取token
    private Runnable getToken = () -> onGetToken();

    /**
     * 设置显示字幕
     *
     * @param text
     */
    private void setSubTitleText(String text) {
        // Recognizer events arrive off the UI thread, so the update is posted to the view;
        // removing and reposting clearText means the subtitle disappears 3 seconds after the
        // latest update.
        if (subtitleTextView != null)
            subtitleTextView.post(() -> {
                // Checked again because the view can be released between posting and running.
                if (subtitleTextView != null) {
                    subtitleTextView.setText(text, TextView.BufferType.NORMAL);
                    subtitleTextView.removeCallbacks(clearText);
                    subtitleTextView.postDelayed(clearText, 3000);
                }
            });
    }

    public SubtitleTextView getSubtitleTextView() {
        return subtitleTextView;
    }

    public boolean isRecognizer() {
        return isRecognizer;
    }

    //大班课初始化字幕控件
    public void onInitSubTitleView(Context mContext, OneToManyRootHolder oneToManyRootHolder) {
        subtitleTextView = new SubtitleTextView(mContext);
        subtitleTextView.removeCallbacks(getToken);
        // Starts the 8-minute token refresh cycle on this view's message queue.
        subtitleTextView.postDelayed(getToken, 1000 * 60 * 8);
        subtitleTextView.setTextColor(0xFFFFFFFF);
        subtitleTextView.setShadowLayer(1f, 0f, 1f, Color.parseColor("#cc000000"));//颜色#cc000000
        subtitleTextView.setTextSize(22f);
        // Added without params, so the cast below only holds when tk_rel_parent is a
        // RelativeLayout that supplies RelativeLayout.LayoutParams.
        oneToManyRootHolder.tk_rel_parent.addView(subtitleTextView);
        subtitleTextView.postInvalidate();
        subtitleTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subtitleTextView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        subtitleTextView.setLayoutParams(layoutParams);
        // Modes 2 and 3 span the screen width with 10 px on each side, 30 px above the bottom.
        if (mLayoutStat == 3 || mLayoutStat == 2) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) subtitleTextView.getLayoutParams();
            layoutParams1.width = ScreenScale.getScreenWidth() - 20;
            layoutParams1.leftMargin = 10;
            layoutParams1.bottomMargin = 30;
            subtitleTextView.setLayoutParams(layoutParams1);
        }
        // The global layout listener removes itself once its subtitle view is released or replaced.
        ViewTreeObserver vto = oneToManyRootHolder.rel_wb_container.getViewTreeObserver();
        // Captures this view so the listener can tell when it has been replaced or released and
        // then unregister itself.
        SubtitleTextView subtitleView = subtitleTextView;
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            if (subtitleTextView != subtitleView) {
                oneToManyRootHolder.rel_wb_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
            int oldW = relWbContainerWid;
            int oldH = relWbContainerHid;
            int tempW = oneToManyRootHolder.rel_wb_container.getMeasuredWidth();
            int tempH = oneToManyRootHolder.rel_wb_container.getMeasuredHeight();
            // Params are only reassigned when something changed, because setLayoutParams requests
            // another layout and would otherwise retrigger this listener on every pass.
            if (isHide || tempW != oldW || tempH != oldH) {
                isHide = false;
                relWbContainerWid = tempW;
                relWbContainerHid = tempH;
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) subtitleTextView.getLayoutParams();
                int[] location = new int[2];
                oneToManyRootHolder.rel_wb_container.getLocationInWindow(location);
                layoutParams1.width = relWbContainerWid - 20;
                layoutParams1.leftMargin = location[0] + 10;
                // Places the subtitle just below the container's bottom edge, raised by the page
                // bar height; for example, screen 1920, container top 200 and height 1000, page
                // view 80 give 1920 - 1200 + 80 = 800.
                layoutParams1.bottomMargin = ScreenScale.getScreenHeight() - (location[1] + relWbContainerHid) + oneToManyRootHolder.tk_page_view.getMeasuredHeight();
                subtitleTextView.setLayoutParams(layoutParams1);
            }
            }
        });
    }

    /**
     * 开始语音识别
     */
    public synchronized void onSpeechRecognizer(PushAudioInputStream pushAudioInputStream) {
        // The stream is stored even on early return so a later token success can start recognition
        // with it.
        this.pushAudioInputStream = pushAudioInputStream;
        // With no token or no stream nothing is built yet; token arrival or a later call with a
        // stream completes the start.
        if (TextUtils.isEmpty(token) || pushAudioInputStream == null) {

            return;
        }
        try {
            AudioConfig audioInput = AudioConfig.fromStreamInput(pushAudioInputStream);
            SpeechConfig config = SpeechConfig.fromAuthorizationToken(token, SpeechRegion);
            // Recognition uses the teacher subtitle language from the room.
            config.setSpeechRecognitionLanguage(RoomInfo.getInstance().getTea_subtitle_language());
            speechRecognizer = new SpeechRecognizer(config, audioInput);
            {
                // Subscribes to events.
                speechRecognizer.recognizing.addEventListener((s, e) ->
                {
                    String resultInfo = "原文：" + e.getResult().getText();
                    // Interim hypotheses are shown as they arrive and are overwritten by the final
                    // text from recognized.
                    setSubTitleText(e.getResult().getText());
                });

                speechRecognizer.recognized.addEventListener((s, e) ->
                {
                    {
                        String resultInfo = "原文：" + e.getResult().getText();
                        setSubTitleText(e.getResult().getText());
                        // A final result resets the retry count used by the cancel handler.
                        recognizerNum = 0;
                    }
                });

                speechRecognizer.canceled.addEventListener((s, e) ->
                {

                    // An authentication failure within the retry limit sets isToken and re-fetches
                    // the token, whose success path updates this same recognizer; any other cancel
                    // stops recognition.
                    if (e.getErrorCode() == CancellationErrorCode.AuthenticationFailure && recognizerNum <= MAXRECOGNIZER) {
                        isToken = true;
                        onGetToken();
                    } else {
                        speechRecognizer.stopContinuousRecognitionAsync();
                    }
                    String resultInfo = "cancel: ErrorCode=" + e.getErrorCode() + "  reason=" + e.getReason() +
                            "  details=" + e.getErrorDetails();
                });
                // A session stop during a token refresh keeps isRecognizer true, so callers still
                // see the service as open.
                speechRecognizer.sessionStopped.addEventListener((s, a) -> {
                    if (!isToken && recognizerNum <= MAXRECOGNIZER) {
                        isRecognizer = false;
                    }
                });
                // Blocks until the recognizer has started; isRecognizer is set only after that,
                // and any exception is printed and leaves it unchanged.
                Future<Void> task = speechRecognizer.startContinuousRecognitionAsync();
                task.get();
                isRecognizer = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Stops both recognizers but keeps the references, so a later token success only refreshes the
     * token and does not rebuild them.
     */
    public void onStopSpeech() {
        if (translationRecognizer != null) {
            translationRecognizer.stopContinuousRecognitionAsync();
        }
        if (speechRecognizer != null) {
            speechRecognizer.stopContinuousRecognitionAsync();
        }
    }


    /**
     * Same flow as onSpeechRecognizer but translates; the target language comes from the subtitle
     * view's context, so onInitSubTitleView must run first.
     */
    public synchronized void onTranslation(PushAudioInputStream pushAudioInputStream) {
        this.pushAudioInputStream = pushAudioInputStream;
        if (TextUtils.isEmpty(token) || pushAudioInputStream == null) {
            return;
        }

        try {
            {
                AudioConfig audioInput = AudioConfig.fromStreamInput(pushAudioInputStream);
                SpeechTranslationConfig config = SpeechTranslationConfig.fromAuthorizationToken(token, SpeechRegion);
                config.setSpeechRecognitionLanguage(RoomInfo.getInstance().getTea_subtitle_language());
                config.addTargetLanguage(GetSystenLanguageUtil.getPhoneLanguage(subtitleTextView.getContext()));
                translationRecognizer = new TranslationRecognizer(config, audioInput);
                {
                    // Subscribes to events.
                    translationRecognizer.recognizing.addEventListener((s, e) ->
                    {
                        // There is one entry per target language, and only one is added, so the
                        // subtitle shows that single translation.
                        for (Map.Entry<String, String> element : e.getResult().getTranslations().entrySet()) {
                            String resultInfo = "原文：" + e.getResult().getText() + "--正在翻译： " + element.getValue();
                            setSubTitleText(element.getValue());
                        }
                    });

                    translationRecognizer.recognized.addEventListener((s, e) ->
                    {
                        for (Map.Entry<String, String> element : e.getResult().getTranslations().entrySet()) {
                            String resultInfo = "原文：" + e.getResult().getText() + "--翻译结果： " + element.getValue();
                            recognizerNum = 0;
                            setSubTitleText(element.getValue());
                        }
                    });

                    translationRecognizer.canceled.addEventListener((s, e) ->
                    {

                        // Retries while recognizerNum is 0 through 5: six cancels in a row give
                        // six token re-fetches, and the seventh, seeing 6, stops recognition; a
                        // recognized result resets the count.
                        if (e.getErrorCode() == CancellationErrorCode.AuthenticationFailure && recognizerNum <= MAXRECOGNIZER) {
                            isToken = true;
                            onGetToken();
                        } else {
                            translationRecognizer.stopContinuousRecognitionAsync();
                        }
                        recognizerNum++;
                        String resultInfo = "cancel: ErrorCode=" + e.getErrorCode() + "  reason=" + e.getReason() +
                                "  details=" + e.getErrorDetails();
                    });

                    translationRecognizer.sessionStopped.addEventListener((s, a) ->
                    {
                        if (!isToken && recognizerNum <= MAXRECOGNIZER) {
                            // Only a stop that is not part of a token retry shows the stop
                            // message, which clears after 3 seconds like any subtitle.
                            setSubTitleText("停止服务");
                            isRecognizer = false;
                        }
                    });

                    Future<Void> task = translationRecognizer.startContinuousRecognitionAsync();
                    task.get();
                    isRecognizer = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Cancels the token refresh, detaches and drops the view, stops both recognizers and clears
     * the singleton; the layout listeners notice the view is gone and unregister on their next
     * pass.
     */
    public void resetInstance() {
        if (subtitleTextView != null)
            subtitleTextView.removeCallbacks(getToken);
        TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(subtitleTextView);
        subtitleTextView = null;
        if (translationRecognizer != null) {
            translationRecognizer.stopContinuousRecognitionAsync();
        }
        translationRecognizer = null;
        if (speechRecognizer != null) {
            speechRecognizer.stopContinuousRecognitionAsync();
        }
        speechRecognizer = null;
        mInstance = null;
    }

    /**
     * Modes 2 and 3 apply full-width placement immediately, while other modes only set isHide so
     * the next layout pass re-aligns the subtitle to the container.
     */
    public void setRoomLayout(int layoutStat) {
        mLayoutStat = layoutStat;
        if (mLayoutStat != 3 && mLayoutStat != 2) {
            isHide = true;
        } else {
            if (subtitleTextView != null) {
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) subtitleTextView.getLayoutParams();
                layoutParams1.width = ScreenScale.getScreenWidth() - 20;
                layoutParams1.leftMargin = 10;
                layoutParams1.bottomMargin = 30;
                subtitleTextView.setLayoutParams(layoutParams1);
            }
        }
    }

    //1v1初始化字幕控件
    public void onInitSubTitleView(Context mContext, OneToOneRootHolder oneToOneRootHolder) {
        subtitleTextView = new SubtitleTextView(mContext);
        subtitleTextView.removeCallbacks(getToken);
        subtitleTextView.postDelayed(getToken, 1000 * 60 * 8);
        subtitleTextView.setTextColor(0xFFFFFFFF);
        // The 1v1 view uses a heavier black shadow than the large-class view.
        subtitleTextView.setShadowLayer(11f, 2f, 10f, 0xFF000000);
        subtitleTextView.setTextSize(22f);
        oneToOneRootHolder.tk_rel_parent.addView(subtitleTextView);
        subtitleTextView.postInvalidate();
        subtitleTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subtitleTextView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        subtitleTextView.setLayoutParams(layoutParams);
        if (mLayoutStat == 3 || mLayoutStat == 2) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) subtitleTextView.getLayoutParams();
            layoutParams1.width = ScreenScale.getScreenWidth() - 20;
            layoutParams1.leftMargin = 10;
            layoutParams1.bottomMargin = 30;
            subtitleTextView.setLayoutParams(layoutParams1);
        }
        ViewTreeObserver vto = oneToOneRootHolder.rel_wb_container.getViewTreeObserver();
        SubtitleTextView subtitleView = subtitleTextView;
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (subtitleTextView != subtitleView) {
                    oneToOneRootHolder.rel_wb_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                int oldW = relWbContainerWid;
                int oldH = relWbContainerHid;
                int tempW = oneToOneRootHolder.rel_wb_container.getMeasuredWidth();
                int tempH = oneToOneRootHolder.rel_wb_container.getMeasuredHeight();
                int templeft = oneToOneRootHolder.rel_wb_container.getLeft();
                // A zero size means the container is not measured or laid out yet; returning keeps
                // the cached size so the width never becomes -20.
                if (tempW == 0 || tempH == 0) {
                    return;
                }
                // The left edge is also compared because the 1v1 container can shift sideways
                // without resizing.
                if (isHide || templeft != relWbContainerleft || tempW != oldW || tempH != oldH) {
                    isHide = false;
                    relWbContainerWid = tempW;
                    relWbContainerHid = tempH;
                    relWbContainerleft = templeft;
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) subtitleTextView.getLayoutParams();
                    int[] location = new int[2];
                    oneToOneRootHolder.rel_wb_container.getLocationInWindow(location);
                    layoutParams1.width = relWbContainerWid - 20;
                    layoutParams1.leftMargin = location[0] + 10;
                    layoutParams1.bottomMargin = ScreenScale.getScreenHeight() - (location[1] + relWbContainerHid) + oneToOneRootHolder.tk_page_view.getMeasuredHeight();
                    subtitleTextView.setLayoutParams(layoutParams1);
                }
            }
        });
    }
}
