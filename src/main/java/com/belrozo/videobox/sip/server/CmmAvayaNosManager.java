/*
 * Tracks incoming calls and their cancels as they arrive by push, and keeps one call notification
 * in step. showIncomingCall sets the shown call. handleIncomingPushCallInBG queues a call by sid.
 * Both record the trace id for that sid. Cancels add the sid to a blocked set, so a push for that
 * sid that arrives later is dropped. Each change that alters which call is visible calls
 * notifyIncomingCallUi, which posts or removes the single notification. Every method that touches
 * this state is synchronized on the one instance.
 */
package com.belrozo.videobox.sip.server;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import us.zoom.proguard.Logger2;

/**
 * Keeps the Avaya calls announced by push: the call shown, the calls waiting for the phone engine,
 * the trace-id to session-id mapping and the sessions already cancelled.
 */
public class CmmAvayaNosManager {
    private static final String TAG = "CmmAvayaNosManager";
    private static final String CHANNEL_ID = "avaya_incoming_call";
    /**
     * One fixed id makes each post replace the last notification instead of stacking a new one.
     */
    private static final int NOTIFICATION_ID = 0x5a1;
    private static final CmmAvayaNosManager INSTANCE = new CmmAvayaNosManager();

    private final Map<String, String> sidByTraceId = new LinkedHashMap<>();
    /**
     * Keyed by sid; insertion order decides which waiting call is shown.
     */
    private final Map<String, NosSIPCallItem> waitingCalls = new LinkedHashMap<>();
    /**
     * Nothing here removes entries, so a cancelled sid stays blocked for the life of the process.
     */
    private final Set<String> cancelledSids = new HashSet<>();
    @Nullable
    private NosSIPCallItem shownCall;

    public static CmmAvayaNosManager getInstance() {
        return INSTANCE;
    }

    public synchronized void showIncomingCall(@NonNull NosSIPCallItem item) {
        // A call whose cancel arrived first is dropped without any mapping.
        if (cancelledSids.contains(item.getSid())) return;
        sidByTraceId.put(item.getTraceId(), item.getSid());
        shownCall = item;
        notifyIncomingCallUi();
    }

    public synchronized boolean handleIncomingPushCallInBG(@NonNull NosSIPCallItem item) {
        // False for a cancelled or already queued sid, true only when newly queued; no
        // notification is posted here, so notifyIncomingCallUi must run to show it.
        if (cancelledSids.contains(item.getSid()) || waitingCalls.containsKey(item.getSid())) return false;
        sidByTraceId.put(item.getTraceId(), item.getSid());
        waitingCalls.put(item.getSid(), item);
        return true;
    }

    public synchronized void notifyIncomingCallUi() {
        NosSIPCallItem call = shownCall;
        // The most recently queued waiting call wins over the shown call: with A shown and B then
        // C queued, C is displayed.
        for (NosSIPCallItem item : waitingCalls.values()) call = item;
        Application app = android.app.ActivityThread.currentApplication();
        NotificationManager nm = app == null ? null : app.getSystemService(NotificationManager.class);
        // With no application or notification service there is nothing to update.
        if (nm == null) return;
        if (call == null) {
            // No call is left, so any posted notification is removed.
            nm.cancel(NOTIFICATION_ID);
            return;
        }
        // Creating a channel that already exists does not change the importance it was first
        // given.
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Calls", NotificationManager.IMPORTANCE_HIGH));
        // The caller's name is used when present; a null or empty name falls back to the number.
        String from = call.getFromName() == null || call.getFromName().isEmpty() ? call.getFrom() : call.getFromName();
        nm.notify(NOTIFICATION_ID, new Notification.Builder(app, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle(from)
                .setContentText(call.getFrom())
                .setCategory(Notification.CATEGORY_CALL)
                .build());
    }

    @Nullable
    public synchronized String getSidByTraceId(@Nullable String traceId) {
        // Returns null for an unknown or null trace id.
        return sidByTraceId.get(traceId);
    }

    public synchronized void removeTraceId(@Nullable String traceId) {
        sidByTraceId.remove(traceId);
    }

    public synchronized boolean isCancelNosSIPCall(@NonNull NosSIPCancelItem item) {
        // A null sid gives false; otherwise the result is true only when the sid is queued or
        // shown.
        return item.getSid() != null && (waitingCalls.containsKey(item.getSid())
                || (shownCall != null && item.getSid().equals(shownCall.getSid())));
    }

    public synchronized void cancelNosSIPCall(@NonNull NosSIPCancelItem item) {
        // The sid is blocked before removal, so a call push for it that arrives late is ignored.
        cancelledSids.add(item.getSid());
        waitingCalls.remove(item.getSid());
        if (shownCall != null && item.getSid().equals(shownCall.getSid())) shownCall = null;
        notifyIncomingCallUi();
    }

    public synchronized void handleCancelCall(@NonNull NosSIPCancelItem item) {
        // Only blocks the sid; queued or shown calls and the notification stay as they are.
        if (item.getSid() != null) cancelledSids.add(item.getSid());
        Logger2.info(TAG, "handleCancelCall sid=%s trace=%s", item.getSid(), item.getTraceId());
    }

    public void clearPushPayload(@Nullable String payload) {
        // Only the payload's length is logged, 0 for null, never its content.
        Logger2.info(TAG, "clearPushPayload length=%d", payload == null ? 0 : payload.length());
    }
}
