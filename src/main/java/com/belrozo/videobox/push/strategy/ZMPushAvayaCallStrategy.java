/*
 * Handles the "avayaPush" push: reads a JSON payload carrying either an incoming call or a call
 * cancellation and passes it to the Avaya NOS manager. execute checks the payload and the "time"
 * key, traces the message, then calls parseAvayaTelephony with that time. The incoming path builds
 * a call item with a number taken from a SIP address and either shows the call or, when the main
 * board is not ready, schedules a job and hands the item to background handling. The cancel path
 * resolves the session id from the call id and cancels or records the cancellation.
 */
package com.belrozo.videobox.push.strategy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.PBXJobService;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.ZMBottomSheetVariations;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.sip.server.CmmAvayaNosManager;
import com.belrozo.videobox.sip.server.NosSIPCallItem;
import com.belrozo.videobox.sip.server.NosSIPCancelItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.PushTraceReporter;
import us.zoom.proguard.StringBuilderFactory;
import us.zoom.proguard.StringUtils2;

public class ZMPushAvayaCallStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    private static final String TAG = "ZMPushPhonePBXCallParseStrategy";

    @Override
    public void execute(@Nullable Context context, @NonNull Map<String, String> dataMap, @NonNull RemoteMessage remoteMessage) {
        String avayaPush = dataMap.get("avayaPush");
        // The raw string must contain "telephony" somewhere, otherwise nothing is parsed and only
        // the finish line is logged.
        if (!StringUtils2.isEmptyOrNull(avayaPush) && avayaPush.contains("telephony")) {
            String timePush = dataMap.get("time");
            // Without a "time" value the push is skipped silently; a value that is not a whole
            // number makes Long.parseLong throw, which the catch below only logs.
            if (timePush != null) {
                String traceData = StringBuilderFactory.create("ZMFirebaseMessagingService Message data payload,messageId: ")
                        .append(remoteMessage.getMessageId()).append(", priority:").append(remoteMessage.getPriority())
                        .append(",").append(remoteMessage.getOriginalPriority()).toString();
                try {
                    PushTraceReporter.getInstance().trace(0, StringUtils2.safeString(remoteMessage.getMessageId()), StringUtils2.safeString(remoteMessage.getMessageId()), traceData, 0L);
                    parseAvayaTelephony(context, avayaPush, Long.parseLong(timePush));
                } catch (Exception e) {
                    ZMFirebaseMessagingService.PushLogger.info(TAG, e.getMessage());
                }
            }
        }
        ZMFirebaseMessagingService.PushLogger.info(TAG, "execute avayaPush finish");
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "avayaPush";
    }

    @Override
    public boolean isNeedRecoveryToAutoLogin () {
        // Returning true makes checkIsNeedRecoveryToAutoLogin pass 0 instead of the current time.
        return true;
    }

    private void parseAvayaTelephony(@Nullable Context context, @Nullable String avayaPushStr, long xmppTime) {
        String timeFormat;
        // In SDK mode the payload is ignored and never cleared from the manager.
        if (ZMBottomSheetVariations.isSDKMode()) {
            return;
        } else {
            ZMFirebaseMessagingService.PushLogger.info(TAG, "parseAvayaTelephony");
            if (!TextUtils.isEmpty(avayaPushStr)) {
                try {
                    // A payload without a "content" object returns early, so clearPushPayload is
                    // not reached.
                    JSONObject pushContent = (new JSONObject(avayaPushStr)).optJSONObject("content");
                    if (pushContent == null) {
                        return;
                    }

                    // getString and getJSONObject throw when "timeStamp" or "telephony" is
                    // missing; the outer catch logs it and the payload is not cleared.
                    timeFormat = pushContent.getString("timeStamp");
                    JSONObject telephony = pushContent.getJSONObject("telephony");
                    long timeStamp = 0;
                    // An empty timestamp leaves timeStamp at 0, so the elapse values below equal
                    // the current epoch milliseconds.
                    if (!timeFormat.isEmpty()) {
                        // The pattern expects milliseconds and a literal Z; the zone is set to GMT
                        // so the text is read as UTC, and text in another shape throws
                        // ParseException into the outer catch.
                        SimpleDateFormat simpleDateFormat =
                            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        Date parsedDate = simpleDateFormat.parse(timeFormat);
                        if (parsedDate != null) {
                            timeStamp = parsedDate.getTime();
                        }
                    }

                    if (telephony.has("incomingCall")) {
                        // incoming call push
                        JSONObject incomingCall = telephony.getJSONObject("incomingCall");
                        NosSIPCallItem item = new NosSIPCallItem();
                        item.setSid(incomingCall.getString("globalSessionId"));
                        item.setTraceId(incomingCall.getString("callId"));
                        item.setFromName(incomingCall.optString("callingName"));
                        item.setFromExtName(item.getFromName());
                        // parseSipNumber returns null for a number that is not a "sip:" address,
                        // and the check below then rejects the push.
                        item.setFrom(parseSipNumber(incomingCall.optString("callingNumber")));
                        item.setTimestamp(timeStamp);

                        // Delay from the Avaya timestamp to now; a timestamp 1500 ms old gives
                        // 1500.
                        long pushTimeElapse = System.currentTimeMillis() - item.getTimestamp();
                        String traceData = "[ZMFirebaseMessagingService]parseAvayaTelephony,incoming_call,xmpp:" + xmppTime
                                + ",xmpp elapse:" + (System.currentTimeMillis() - xmppTime) + ", Avaya:" + item.getTimestamp()
                                + ",Avaya elapse:" + pushTimeElapse;
                        PushTraceReporter.getInstance().trace(0, item.getSid(), item.getTraceId(), traceData, pushTimeElapse);

                        // Both caller number and session id are required; otherwise the method
                        // returns here and the payload stays uncleared.
                        if (!TextUtils.isEmpty(item.getFrom()) && !TextUtils.isEmpty(item.getSid())) {
                            // A ready main board shows the call at once; otherwise the job is
                            // scheduled first and the item goes to background handling.
                            if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) {
                                PushTraceReporter.getInstance().trace(0, item.getSid(), item.getTraceId(),
                                "[ZMFirebaseMessagingService]parseAvayaTelephony,CmmSIPCallManager.isInit()");
                                CmmAvayaNosManager.getInstance().showIncomingCall(item);
                            } else {
                                PushTraceReporter.getInstance().trace(0, item.getSid(), item.getTraceId(),
                                "[ZMFirebaseMessagingService]parseAvayaTelephony,not CmmSIPCallManager.isInit()");
                                ZMFirebaseMessagingService.PushLogger.info(TAG, "CmmSIPCallManager not init");
                                // Job id 1 is used for incoming calls and id 2 for cancels, so
                                // scheduling one does not replace a pending job of the other kind.
                                if (ZmOsUtils.isAtLeastO()) {
                                    scheduleJob(context, 1);
                                }
                                // Only when background handling accepts the item is the call UI
                                // notified; a refusal is traced with level 2.
                                if (CmmAvayaNosManager.getInstance().handleIncomingPushCallInBG(item)) {
                                    CmmAvayaNosManager.getInstance().notifyIncomingCallUi();
                                    PushTraceReporter.getInstance().trace(0, item.getSid(), item.getTraceId(),
                                    "[ZMFirebaseMessagingService]parseAvayaTelephony,handleIncomingPushCallInBG");
                                } else {
                                    ZMFirebaseMessagingService.PushLogger.info(TAG,
                                        "CmmAvayaNosManager.getInstance().handleIncomingPushCallInBG is false , sid:" + item.getSid());
                                    PushTraceReporter.getInstance().trace(2, item.getSid(), item.getTraceId(),
                                    "[ZMFirebaseMessagingService]parseAvayaTelephony,handleIncomingPushCallInBG");
                                }
                            }

                            ZMFirebaseMessagingService.PushLogger.info(TAG, String.format(
                                    "parseAvayaTelephony , show incoming call from:%s",
                                    item.getFrom()));
                        } else {
                            ZMFirebaseMessagingService.PushLogger.error(TAG, "parseAvayaTelephony with error format");
                            return;
                        }
                    } else if (telephony.has("callCancelled")) {
                        // cancel call push
                        JSONObject callCancelled = telephony.getJSONObject("callCancelled");
                        NosSIPCancelItem item = new NosSIPCancelItem();
                        item.setTimestamp(timeStamp);
                        item.setTraceId(callCancelled.getString("callId"));
                        // The cancel push carries only the call id, so the session id is looked up
                        // from the id the manager recorded.
                        item.setSid(CmmAvayaNosManager.getInstance().getSidByTraceId(item.getTraceId()));
                        long pushTimeElapse = System.currentTimeMillis() - item.getTimestamp();
                        long currentTimestamp = System.currentTimeMillis();
                        String traceData = "[ZMFirebaseMessagingService]parseAvayaTelephony,cancel_call,reason:" + item.getReason()
                                + ",xmpp:" + xmppTime + ",xmpp elapse:" + (currentTimestamp - xmppTime)
                                + ",pbx:" + item.getTimestamp() + ",pbx elapse:" + pushTimeElapse;
                        PushTraceReporter.getInstance().trace(1, item.getSid(), item.getTraceId(), traceData, pushTimeElapse);
                        // The trace id is removed before the cancel decision, so a repeat cancel
                        // push for the same call no longer finds it.
                        CmmAvayaNosManager.getInstance().removeTraceId(item.getTraceId());
                        // The manager decides whether to cancel the call or only record the
                        // cancellation; a cancel also schedules job 2 on API 26 and up.
                        if (CmmAvayaNosManager.getInstance().isCancelNosSIPCall(item)) {
                            CmmAvayaNosManager.getInstance().cancelNosSIPCall(item);
                            PushTraceReporter.getInstance().trace(1, item.getSid(), item.getTraceId(),
                                "[ZMFirebaseMessagingService]parseAvayaTelephony,CmmAvayaNosManager.getInstance().isCancelNosSIPCall(item)");
                            if (ZmOsUtils.isAtLeastO()) {
                                scheduleJob(context, 2);
                            }
                            ZMFirebaseMessagingService.PushLogger.info(TAG, "parseAvayaTelephony cancelNosSIPCall " + item.getSid());
                        } else {
                            CmmAvayaNosManager.getInstance().handleCancelCall(item);
                            PushTraceReporter.getInstance().trace(1, item.getSid(), item.getTraceId(),
                                "[ZMFirebaseMessagingService]parseAvayaTelephony, not CmmAvayaNosManager.getInstance().isCancelNosSIPCall(item)");
                        }
                    }
                    // Reached after either path completes and also when "telephony" holds neither
                    // key, so such payloads are cleared without action.
                    CmmAvayaNosManager.getInstance().clearPushPayload(avayaPushStr);
                } catch (Exception e) {
                    ZMFirebaseMessagingService.PushLogger.error(TAG, e, "onMessageReceived");
                }
            } else {
                ZMFirebaseMessagingService.PushLogger.info(TAG, "parseAvayaTelephony pushBody is empty");
            }
        }
    }

    // Takes the user part of a "sip:" address and drops a leading "+1".
    @Nullable
    private String parseSipNumber(@Nullable String sipAddress) {
        if (StringUtils2.isEmptyOrNull(sipAddress)) {
            return null;
        }
        // For "sip:+15551234567@host" group 1 is "+15551234567", and replaceFirst removes the
        // first "+1" found, giving "5551234567"; input without "sip:" and "@" returns null.
        Pattern sipPattern = Pattern.compile("^sip:([^@]+)@.*$");
        Matcher matcher = sipPattern.matcher(sipAddress);
        if (matcher.find()) {
            String number = matcher.group(1);
            return number == null ? "" : number.replaceFirst("\\+1", "");
        }
        return null;
    }

    @RequiresApi(
            api = 26
    )
    private void scheduleJob(@Nullable Context context, int jobId) {
        if (ZmOsUtils.isAtLeastO()) {
            JobScheduler jobScheduler;
            if (context == null) {
                return;
            }

            jobScheduler = context.getSystemService(JobScheduler.class);
            ComponentName componentName = new ComponentName(context, PBXJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
            // An override deadline of 100 ms makes the job run within that time regardless of
            // other conditions; scheduling an id already pending replaces that job.
            builder.setOverrideDeadline(100L);
            // getSystemService can return null, in which case nothing is scheduled.
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }
    }
}
