/*
 * Carries room signaling over the V2TIM instant-messaging SDK. Outgoing events are wrapped in a
 * JSON envelope, filtered, and queued for one worker thread that sends them to the room's group
 * one at a time; incoming group messages and the group's stored custom info come back as listener
 * notifications. init must run before connect, because it builds the queue, the worker and the SDK
 * listener. connect logs in, then joins the group, then replays the group's custom info. The SDK
 * callbacks and the worker share the connected flag, the failure flag and the worker's work flag,
 * which drive reconnection and the 30-second leave check.
 */
package com.velmeren.signaling;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.velmeren.utils.NetUtil;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class SignalConnectionSocketTencentImp extends SignalConnection<SignalConnectionSocketTencentImp.Params> {

    public static final String TAG = "SignalConnectionSocketTencentImp";
    /**
     * Static, so every instance shares it; disconnect sets it to null and nothing here creates it
     * again. After that, the leave check is no longer scheduled.
     */
    public static Handler handler = new Handler();
    public String mUserAccount;

    public Context mContext;
    public String mGroupId;
    public String mUserSig;
    public String mRoomId;
    /**
     * Subtracted from the local clock in updateBoxing, so UpdateTime timestamps follow the offset
     * given in Params.
     */
    public long mDifferenceTime;
    public WorkThread mWorkThread;
    /**
     * Holds messages waiting for the worker. put blocks the caller once 10000 messages are
     * waiting.
     */
    public ArrayBlockingQueue<SendMessage> mArrayBlockingQueue;
    public RoomListener mListener;
    public int sdkAppID;
    public String userId;

    /**
     * Set by connect and by a plain connect success, and cleared on connect failure; connected()
     * also needs the SDK login status.
     */
    public boolean isConnected = false;
    /**
     * Set by onConnectFailed and cleared once onConnectSuccess has run connect again, so connect
     * knows not to start the worker a second time.
     */
    public boolean isConnectFailed;


    /**
     * Carries the values init copies into the connection. appId is a decimal string that init
     * turns into the SDK app id.
     */
    public static class Params extends SignalingParams {

        public String userId;
        public String userAccount;
        public String groupId;
        public String appId;
        public String userSign;
        public String roomId;
        public long differenceTime;


        public Params(String userAccount, String groupId, String appId, String userSign, String roomId,
                      String userId, long differenceTime) {
            super();
            this.userAccount = userAccount;
            this.groupId = groupId;
            this.appId = appId;
            this.userSign = userSign;
            this.roomId = roomId;
            this.differenceTime = differenceTime;
            this.userId = userId;
        }
    }

    /**
     * Scheduled 30 seconds after a connect failure; if the connection has not come back by then,
     * the listener is told the room was left.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!connected()) {
                mListener.onRoomLeave(getConnectionType());
            }
        }
    };


    /**
     * Copies Params into fields, builds the queue and an unstarted worker, starts the SDK with a
     * connection listener, then registers the message listener. connect starts the worker later.
     */
    @Override
    public void init(Context context, Params params, RoomListener listener) {
        mListener = listener;
        mContext = context;
        mUserAccount = params.userAccount;
        mGroupId = params.groupId;
        // An empty appId leaves sdkAppID at 0; a non-numeric one makes Integer.valueOf throw
        // NumberFormatException out of init.
        if (!TextUtils.isEmpty(params.appId)) {
            sdkAppID = Integer.valueOf(params.appId);
        }
        mUserSig = params.userSign;
        mDifferenceTime = params.differenceTime;
        userId = params.userId;
        mArrayBlockingQueue = new ArrayBlockingQueue<>(10000);
        mWorkThread = new WorkThread();

        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(3);

        V2TIMManager.getInstance().initSDK(context, sdkAppID, config, new V2TIMSDKListener() {

            @Override
            public void onConnectFailed(int code, String error) {
                // Pauses the worker by clearing work, reports the disconnect, and restarts the
                // 30-second leave check. removeCallbacks first keeps repeated failures from
                // stacking timers.
                super.onConnectFailed(code, error);
                isConnected = false;
                isConnectFailed = true;
                if (mListener != null) {
                    mListener.onRoomDisconnected("连接已断开", getConnectionType());
                }
                if (mWorkThread != null) {
                    mWorkThread.work = false;
                }
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1000 * 30);
                }
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                // Only a success that follows a failure resumes sending and logs in again. A first
                // success only sets the connected flag.
                if (isConnectFailed) {
                    if (mWorkThread != null) {
                        mWorkThread.work = true;
                        // A Thread can be started once only, so a worker that has already ended is
                        // replaced rather than restarted.
                        if (!mWorkThread.isAlive()) {
                            mWorkThread = new WorkThread();
                            mWorkThread.requestStart();
                        }
                    }
                    // isConnectFailed is still true during this call, so connect does not call
                    // requestStart on the worker handled just above; the flag is cleared only
                    // afterwards.
                    connect();
                    isConnectFailed = false;
                } else {
                    isConnected = true;
                }
            }

            @Override
            public void onConnecting() {
                super.onConnecting();
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                super.onSelfInfoUpdated(info);
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
            }
        });

        receiveMessage();
    }

    @Override
    public String getConnectionType() {
        return "signalConnection_tencent";
    }

    @Override
    public boolean connected() {
        // Both must hold: the SDK reports a logged-in user and this class has not seen a failure
        // since.
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED && isConnected;
    }

    @Override
    public void connect() {
        if (connected()) {
            return;
        }
        // Set before login finishes, so a second connect call made while the login is still
        // pending returns at once.
        isConnected = true;
        // On reconnection the worker was already resumed in onConnectSuccess.
        if (!isConnectFailed) {
            mWorkThread.requestStart();
        }

        V2TIMManager.getInstance().login(mUserAccount, mUserSig, new V2TIMCallback() {

            @Override
            public void onError(int code, String s) {
                if (mListener != null) {
                    mListener.onRoomDisconnected("连接已断开", getConnectionType());
                }
            }

            @Override
            public void onSuccess() {
                // The group is joined only after login succeeds, and its info is fetched only
                // after the join succeeds. A login or join error is reported to the listener as
                // a disconnect.
                joinGroup(mGroupId);
            }
        });
    }

    @Override
    public void disconnect() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
        if (NetUtil.getNetWorkState(mContext) == -1) {
            if (mListener != null) {
                mListener.onRoomDisconnected("连接已断开", getConnectionType());
            }
            if (mWorkThread != null) {
                mWorkThread.requestStop();
                mWorkThread = null;
            }
        } else {
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onError(int code, String s) {
                }

                @Override
                public void onSuccess() {
                    if (mListener != null) {
                        mListener.onRoomDisconnected("连接已断开", getConnectionType());
                    }
                    if (mWorkThread != null) {
                        mWorkThread.requestStop();
                        mWorkThread = null;
                    }
                }
            });
        }
        // Cancels any pending leave check so it cannot fire after disconnect.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    @Override
    public void sendMessageToConnection(String event, Object data, Object... args) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(event);
        if (args != null) {
            for (Object arg : args) {
                jsonArray.put(arg);
            }
        }
        SendMessage sendMessage = interceptSendMessage(jsonArray);
        checkGroupCacheAndSendMessage(sendMessage);
    }

    @Override
    public void close() {

    }

    /**
     * 发送消息体
     */
    public static class SendMessage {
        public static final int TYPE_SEND_C2C = 0;
        public static final int TYPE_SEND_GROUP = 1;
        /**
         * Set from mGroupId; the message goes to this group.
         */
        public String groupID;
        /**
         * Passed to the SDK send as the message priority: 3 for sendMessage events and 2 for all
         * others.
         */
        public int priority;
        /**
         * The serialized envelope {"msgType": event, "msg": {...}} that interceptSendMessage
         * builds.
         */
        public String message;
        public String event;
        public String userID;
        public int type;
    }

    /**
     * Holds a decoded event name and its inner message string. An empty or null message means
     * nothing is delivered.
     */
    public static class ReceiveMessage {
        public String event;
        public String message;

        /**
         * Reads msgType into event and the msg string into message. If either parse throws, the
         * fields keep what was set before the throw: non-JSON data leaves both null, and a msg
         * that is not a JSON object leaves message null, so callers drop it.
         */
        public void analysisMessage(String data, long currentTime) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                event = jsonObject.optString("msgType");
                String tempMsg = jsonObject.optString("msg");
                JSONObject jsonObjMsg = new JSONObject(tempMsg);
                // Deduplicates by uuid through cacheMap. A uuid already seen sets message to
                // empty, so a second copy, such as a locally echoed send followed by the same
                // message arriving from the group, is not delivered twice.
                if (jsonObjMsg.has("uuid")) {
                    String uuid = jsonObjMsg.optString("uuid");
                    // An empty uuid never counts as a duplicate; it goes to the else branch and is
                    // stored like any other.
                    if (!TextUtils.isEmpty(uuid) && cacheMap.containsKey(uuid)) {
                        message = "";
                    } else {
                        cacheMap.put(uuid, uuid);
                        message = tempMsg;
                    }
                } else {
                    message = tempMsg;
                }
                if (!jsonObject.has("ts")) {
                    jsonObject.put("ts", currentTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 工作线程，消耗消息
     */
    public class WorkThread extends Thread {

        /**
         * Read by the loop without the lock, so volatile makes a change from a callback thread
         * visible to the worker.
         */
        public volatile boolean work;
        public ReentrantLock mMessageWorkLock = new ReentrantLock();
        public Condition mMessageWorkCondition = mMessageWorkLock.newCondition();
        // set by the send callback, so a callback that comes before the worker waits is not lost
        private boolean sent;

        private WorkThread() {
        }

        /**
         * Called from both send callbacks. Setting sent under the lock means a callback that
         * arrives before the worker starts waiting is still seen.
         */
        public void requestNotify() {
            mMessageWorkLock.lock();
            try {
                sent = true;
                mMessageWorkCondition.signal();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mMessageWorkLock.unlock();
            }
        }

        @Override
        public void run() {
            // Each round takes one message, sends it, and then waits for its callback. Clearing
            // work stops the loop only at the top of a round or during the wait; a worker blocked
            // in take stays there until a message arrives.
            while (work) {
                SendMessage sendMessage = null;
                try {
                    // An interrupt leaves sendMessage null, which sendTencentMessage ignores, and
                    // the wait step then runs as usual.
                    sendMessage = mArrayBlockingQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendTencentMessage(sendMessage);

                // wait until the send callback signals before taking the next message
                mMessageWorkLock.lock();
                try {
                    // The worker blocks here after each send until the send callback calls
                    // requestNotify, so at most one message is in flight and sends go out in queue
                    // order. A send that fails also signals, so the worker moves on to the next
                    // message.
                    while (!sent && work) mMessageWorkCondition.await();
                    sent = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    mMessageWorkLock.unlock();
                }
            }
        }

        /**
         * Calls Thread.start, so calling it again on the same worker throws
         * IllegalThreadStateException.
         */
        public void requestStart() {
            work = true;
            start();
        }

        /**
         * Clears work and wakes a worker waiting for a send callback, so that worker leaves its
         * loop.
         */
        public void requestStop() {
            work = false;
            mMessageWorkLock.lock();
            try {
                mMessageWorkCondition.signal();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mMessageWorkLock.unlock();
            }
        }
    }

    /**
     * Text messages are used for the sendMessage event and custom byte messages for all others;
     * both go to groupID with no receiver user.
     */
    private void sendTencentMessage(SendMessage sendMessage) {
        if (sendMessage == null) {
            return;
        }
        V2TIMMessage v2TIMMessage;
        if ("sendMessage".equals(sendMessage.event)) {
            v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(sendMessage.message);
        } else {
            v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(sendMessage.message.getBytes());
        }
        // Both outcomes call requestNotify, so the worker is released whether the send succeeds or
        // fails.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, sendMessage.groupID, sendMessage.priority, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (mWorkThread != null) {
                    mWorkThread.requestNotify();
                }
                // A successful send is passed through the incoming path with the local clock, so
                // this side's listener gets the same notification as the other members.
                handleReceiveMessage(sendMessage.message, System.currentTimeMillis());
            }

            @Override
            public void onError(int i, String s) {
                if (mWorkThread != null) {
                    mWorkThread.requestNotify();
                }
            }

        });
    }

    /**
     * Blocks while the queue is full; an interrupt drops the message after printing the trace.
     */
    private void addMessageTask(SendMessage sendMessage) {
        try {
            mArrayBlockingQueue.put(sendMessage);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a local notification from the inner msg with ts replaced by server-adjusted seconds.
     * A parse failure returns a ReceiveMessage whose message is null.
     */
    private ReceiveMessage updateBoxing(SendMessage sendMessage) {
        // With the clock at 125000 ms and mDifferenceTime 5000, ts is 120000, and the stored value
        // is 120000 / 1000 = 120.
        long ts = System.currentTimeMillis() - mDifferenceTime;
        ReceiveMessage receiveMessage = new ReceiveMessage();
        try {
            JSONObject jsonObject = new JSONObject(sendMessage.message);
            JSONObject jsonMessage = new JSONObject(jsonObject.optString("msg"));
            jsonMessage.put("ts", ts / 1000);
            receiveMessage.message = jsonMessage.toString();
            receiveMessage.event = sendMessage.event;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return receiveMessage;
    }

    /**
     * Routes by the inner message's name. ClassBegin and EveryoneBanChat are first saved in the
     * group's custom info and queued only if that save succeeds; UpdateTime is never sent and goes
     * only to the local listener; every other message, or one without a name, is queued as it is.
     */
    private void checkGroupCacheAndSendMessage(final SendMessage sendMessage) {
        if (sendMessage == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(sendMessage.message);
            String msgStr = jsonObject.optString("msg");
            JSONObject jsonMessage = new JSONObject(msgStr);
            if (jsonMessage.has("name")) {
                String tempEvent = jsonMessage.getString("name");
                // These two are kept in group state so that members who join later receive them
                // from getGroupInfo.
                if ("ClassBegin".equals(tempEvent) || "EveryoneBanChat".equals(tempEvent)) {
                    // Stored under the message id with isPub, the form getGroupInfo reads back.
                    Map<String, byte[]> teamCustomInfo = new HashMap<>();
                    // Records whether the event was pubMsg (1) or anything else (0);
                    // groupInfoBoxing turns this back into pubMsg or delMsg.
                    jsonMessage.put("isPub", "pubMsg".equals(sendMessage.event) ? 1 : 0);
                    // The key is the message's id, or the name when id is missing, so a later
                    // message with the same key replaces the earlier entry.
                    teamCustomInfo.put(jsonMessage.optString("id", tempEvent), jsonMessage.toString().getBytes());

                    V2TIMGroupInfo info = new V2TIMGroupInfo();
                    info.setGroupID(sendMessage.groupID);
                    info.setCustomInfo(teamCustomInfo);

                    // If the update fails, the message is neither queued nor reported.
                    V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess() {
                            addMessageTask(sendMessage);
                        }
                    });
                } else if ("UpdateTime".equals(tempEvent)) {
                    // Notified with the original event name and the adjusted ts, so no group
                    // traffic is produced.
                    ReceiveMessage receiveMessage = updateBoxing(sendMessage);
                    if (mListener != null && !TextUtils.isEmpty(receiveMessage.message)) {
                        JSONObject jsonObjMessage = null;
                        try {
                            jsonObjMessage = new JSONObject(receiveMessage.message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mListener.onRoomNotification(receiveMessage.event, new Object[]{jsonObjMessage}, getConnectionType());
                    }
                } else {
                    addMessageTask(sendMessage);
                }
            } else {
                addMessageTask(sendMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects array element 1 to be a JSONObject. It adds fromID and the current time in seconds,
     * then wraps the result under msg with msgType set to the event. With fewer than two elements,
     * get(1) throws and null is returned; a non-object element also gives null.
     */
    private SendMessage interceptSendMessage(JSONArray jsonArray) {
        SendMessage sendMessage = null;
        try {
            String event = jsonArray.getString(0);
            Object jsonObject = jsonArray.get(1);
            if (jsonObject instanceof JSONObject) {
                sendMessage = new SendMessage();
                JSONObject object = (JSONObject) jsonObject;
                JSONObject jsonMessage = new JSONObject();
                // These keys are added to the caller's JSONObject itself, not to a copy.
                object.put("fromID", userId);
                object.put("ts", System.currentTimeMillis() / 1000);
                jsonMessage.put("msgType", event);
                jsonMessage.put("msg", object);

                sendMessage.groupID = mGroupId;
                // Example: event sendMessage gets priority 3 and later becomes a text message;
                // pubMsg gets 2 and becomes a custom message.
                sendMessage.priority = "sendMessage".equals(event) ? 3 : 2;
                sendMessage.message = jsonMessage.toString();
                sendMessage.event = event;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendMessage;
    }

    /**
     * Shared by incoming messages and successful local sends. Duplicates and unparsable data end
     * with an empty or null message and are dropped.
     */
    private void handleReceiveMessage(String data, long ts) {
        ReceiveMessage message = new ReceiveMessage();
        message.analysisMessage(data, ts);
        if (mListener != null && !TextUtils.isEmpty(message.message)) {
            JSONObject jsonObjMessage = null;
            try {
                jsonObjMessage = new JSONObject(message.message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Normally the parsed object; the raw string is passed only if it cannot be parsed
            // again.
            mListener.onRoomNotification(message.event, new Object[]{jsonObjMessage == null ? message.message : jsonObjMessage}, getConnectionType());
        }
    }

    /**
     * Registered in init and removed in disconnect. Only text and custom elements carry data.
     */
    public V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
            super.onRecvNewMessage(v2TIMMessage);

            int messageType = v2TIMMessage.getElemType();
            String data = "";

            switch (messageType) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    V2TIMTextElem textElem = v2TIMMessage.getTextElem();
                    data = textElem.getText();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
                    // Decoded with the platform default charset; sendTencentMessage encodes the
                    // same way with getBytes().
                    data = new String(customElem.getData());
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                case V2TIMMessage.V2TIM_ELEM_TYPE_MERGER:
                case V2TIMMessage.V2TIM_ELEM_TYPE_NONE:
                // All other element types leave data empty, which analysisMessage cannot parse, so
                // they reach the listener as nothing.
                default:
                    break;
            }

            // The SDK timestamp is passed on, but the listener only sees the message's own ts
            // field.
            long ts = v2TIMMessage.getTimestamp();
            handleReceiveMessage(data, ts);
        }
    };

    private void receiveMessage() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);
    }


    /**
     * Joined with an empty request message. A failed join is reported as a disconnect, and the
     * group info is not fetched.
     */
    private void joinGroup(String groupId) {
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (mListener != null) {
                    mListener.onRoomDisconnected("连接已断开", getConnectionType());
                }
            }

            @Override
            public void onSuccess() {
                if (mListener != null) {
                    // Tells the listener that the group join succeeded, before the stored state is
                    // replayed.
                    mListener.onRoomResponse("tencentImJoinRoom", null, null, null, getConnectionType());
                }
                getGroupInfo(mGroupId);
            }
        });
    }

    /**
     * Asks for this single group's info and replays each custom-info entry as a notification, so a
     * new member picks up saved state such as ClassBegin.
     */
    private void getGroupInfo(String groupId) {
        List<String> groupList = new ArrayList(Arrays.asList(groupId));
        V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // A null result list is treated like an empty one.
                for (int i = 0; v2TIMGroupInfoResults != null && i < v2TIMGroupInfoResults.size(); i++) {
                    V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(i);
                    V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfoResult.getGroupInfo();
                    Map<String, byte[]> customInfo = v2TIMGroupInfo.getCustomInfo();
                    List<ReceiveMessage> list = groupInfoBoxing(customInfo);
                    for (int j = 0; j < list.size(); j++) {
                        ReceiveMessage receiveMessage = list.get(j);
                        if (mListener != null && !TextUtils.isEmpty(receiveMessage.message)) {
                            JSONObject jsonObjMessage = null;
                            try {
                                jsonObjMessage = new JSONObject(receiveMessage.message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mListener.onRoomNotification(receiveMessage.event, new Object[]{jsonObjMessage == null ? receiveMessage.message : jsonObjMessage}, getConnectionType());
                        }
                    }
                }
            }

        });
    }

    /**
     * Turns each custom-info value back into a notification. Empty values and values that are not
     * JSON are skipped, so the list may be shorter than the map.
     */
    private List<ReceiveMessage> groupInfoBoxing(Map<String, byte[]> data) {
        List<ReceiveMessage> list = new ArrayList<>();
        Iterator iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = new String((byte[]) entry.getValue());
            try {
                if (!TextUtils.isEmpty(value)) {
                    JSONObject jsonObject = new JSONObject(value);
                    int isPub = jsonObject.optInt("isPub");
                    ReceiveMessage message = new ReceiveMessage();
                    long ts = System.currentTimeMillis();
                    JSONArray jsonContent = new JSONArray();
                    // isPub is 0 when absent, so only entries stored with isPub 1 replay as
                    // pubMsg; all others become delMsg.
                    message.event = isPub == 1 ? "pubMsg" : "delMsg";
                    // The whole stored object is delivered, including the isPub key added when it
                    // was saved.
                    message.message = jsonObject.toString();
                    list.add(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
