/*
 * Keeps the room's chat list in the shared RoomSession.chatList and sends outgoing chat through
 * TKRoomManager. A single lazily created instance holds the chat target, the private-chat flag,
 * the listener and the last group whose history was fetched. History comes from getChatList, which
 * posts to the chat-list endpoint and passes a successful response to parseChatData; that clears
 * the list, converts each record, sorts by message time and calls setChatListResult. Live messages
 * go through getChatData and then handleChatData, which also ends in setChatListResult, so the
 * listener's onGetMsgSuccess is the refresh signal for every list change.
 */
package com.zalnotra.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talmeno.http.HttpHelp;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.zalnotra.R;
import com.zalnotra.entity.ChatData;
import com.zalnotra.entity.ChatUserBean;
import com.zalnotra.entity.GetHistoryMsgBean;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class ChatManager {

    /**
     * Built once, when the class is first initialised, from the value RoomClient.webServer has at
     * that moment.
     */
    private static final String URI = "https://" + RoomClient.webServer + "/ClientAPI/getChatList";
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ChatManager INSTANCE;
    /**
     * Last history response whose result was 0; it is static, so it outlives resetInstance and
     * parseChatData can rebuild the list from it again.
     */
    public static JSONObject chatHistoryResponse;
    /**
     * Created on the first parseChatData call and reused after that.
     */
    private static Gson gson;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static ChatManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ChatManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChatManager();
                }
            }
        }
        return INSTANCE;
    }

    private OnChatManagerOperateListener listener;
    /**
     * Chat target; isToAll treats null as everyone, and getChatUser replaces null with a user
     * whose peer id is the to-all id.
     */
    private RoomUser chatUser;
    /**
     * When false, both send methods address the to-all id whatever chatUser holds.
     */
    private boolean isPrivateChat = false;
    /**
     * Group id used by the last history request, or empty when not in a group; getChatList uses it
     * to skip refetching the same group's history.
     */
    private String lastGroup;

    private ChatManager() {
    }

    /**
     * Sets sender, server timestamp, target, type and message type from a history record; the
     * extra block may be absent, so the target name and trophy title are set only when it exists.
     */
    private ChatData getHistoryChatData(GetHistoryMsgBean.DataBean dataBean) {
        ChatData data = new ChatData();
        data.setUser(new ChatUserBean(dataBean.getNickname(), dataBean.getFromID(), dataBean.getRole()));
        data.setStystemMsg(false);
        //获取消息时间戳
        data.setMsgTime(dataBean.getTs());
        data.setToId(dataBean.getToID());
        data.setType(dataBean.getType());
        data.setMsgtype(dataBean.getMsgtype());
        if (dataBean.getExtra() != null) {
            data.setToName(dataBean.getExtra().getFromNickname());
            data.setTrophyTitleId(dataBean.getExtra().getTrophyTitleId());
        }
        return data;
    }

    /**
     * Appends one history entry without notifying the listener; parseChatData sorts and notifies
     * after its loop.
     */
    private void handleHistoryChatData(GetHistoryMsgBean.DataBean dataBean) {
        ChatData data = getHistoryChatData(dataBean);
        String msg = dataBean.getMsg();
        if ("onlyimg".equals(dataBean.getMsgtype())) {
            String[] strs = msg.split("\\.");
            if (strs.length == 2) {
                msg = strs[0] + "-1." + strs[1];//显示的图片地址
                msg = "https://" + WhiteBoradConfig.getsInstance().getFileServierUrl() + ":" + WhiteBoradConfig.getsInstance().getFileServierPort() + msg;
                data.setImage(msg); //显示的图片地址
            }
        } else if (dataBean.getExtra() != null && dataBean.getMsgtype() != null && "redenvelope".equals(dataBean.getMsgtype())) {
            data.setRedpacket_id(dataBean.getExtra().getRedpacket_id());
            data.setRedpacket_blessing(dataBean.getExtra().getRedpacket_blessing());
            data.setMessage(msg);
        } else {
            data.setMessage(msg);
            data.setTrans(false);
            // Shows the current clock time when RoomVariable.path is empty, otherwise the record's
            // own timestamp; image and red-envelope entries get no time string.
            data.setTime(new SimpleDateFormat("HH:mm")

                    .format(StringUtils.isEmpty(RoomVariable.path) ? new Date(System.currentTimeMillis()) : new Date(dataBean.getTs()))
            );
        }
        RoomSession.chatList.add(data);

    }

    /**
     * Builds the shell of a live message; handleChatData fills in the body. msgTime is the local
     * receive time, so live messages sort by arrival. optString returns "" for absent keys, which
     * the isEmpty checks leave unset.
     */
    public ChatData getChatData(RoomUser user, String toId, JSONObject jsonObject) {
        ChatData chatData = new ChatData();
        chatData.setUser(new ChatUserBean(user.getNickName(), user.getPeerId(), user.getRole()));
        chatData.setStystemMsg(false);
        //获取消息时间戳
        chatData.setMsgTime(System.currentTimeMillis());
        chatData.setToId(toId);
        chatData.setType(jsonObject.optInt("type"));

        String msgtype = jsonObject.optString("msgtype");
        chatData.setMsgtype(msgtype);

        String fromNickname = jsonObject.optString("fromNickname");
        if (!TextUtils.isEmpty(fromNickname)) {
            chatData.setToName(fromNickname);
        }

        String trophyTitleId = jsonObject.optString("trophyTitleId");
        if (!TextUtils.isEmpty(trophyTitleId)) {
            chatData.setTrophyTitleId(trophyTitleId);
        }
        return chatData;
    }

    public void getChatList(boolean isClear) {
        if (RoomControler.isRetainHistoricalMsg()) {
            // Without isClear, a repeat call for the group fetched last time returns early;
            // outside a group lastGroup is empty, so this check never blocks the fetch.
            if (!isClear && !TextUtils.isEmpty(lastGroup)) {
                if (TextUtils.equals(lastGroup, StartGroupingDataUtil.getMyGroupId())) {
                    return;
                }
            }
            // Only a thread named "main" sends the request; calls from any other thread return
            // silently.
            if (!Thread.currentThread().getName().equals("main"))
                return;
            RequestParams requestParams = new RequestParams();
            try {
                // No serial means no request; returning here also leaves lastGroup unchanged.
                if (StringUtils.isEmpty(RoomVariable.serial))
                    return;
                requestParams.put("companyid", RoomInfo.getInstance().getCompanyid());
                requestParams.put("serial", RoomVariable.serial);
                requestParams.put("userId", TKUserUtil.mySelf_peerId());
                requestParams.put("ts", System.currentTimeMillis());
                // Asks for the first page of up to 500 records.
                requestParams.put("pagesize", 500);
                requestParams.put("page", 1);
                if (StartGroupingDataUtil.myselyInGroup()) {
                    // Group members ask only for their group's history, using the same "__group:"
                    // target form that the send methods use.
                    requestParams.put("groupId", "__group:" + StartGroupingDataUtil.getMyGroupId());
                    lastGroup = StartGroupingDataUtil.getMyGroupId();
                } else {
                    lastGroup = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only a result of 0 stores the response and rebuilds the list; any other result
            // leaves both untouched.
            HttpHelp.getInstance().post(URI, requestParams, (statusCode, response) -> {
                try {
                    int result = response.getInt("result");
                    if (result == 0) {
                        chatHistoryResponse = response;
                        parseChatData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            });
        } else {
            // When history is not retained, group members keep the list as it is, and everyone
            // else has all type 2 (group) entries removed.
            if (StartGroupingDataUtil.myselyInGroup()) {
                return;
            }
            //消息记录项消除分组
            for (int i = 0; i < RoomSession.chatList.size(); i++) {
                if (RoomSession.chatList.get(i).getType() == 2) {
                    RoomSession.chatList.remove(i);
                    // Stepping back re-checks the same index after the later entries shift down.
                    // For types [2,2,0], index 0 is checked twice and both type 2 entries are
                    // removed.
                    i--;
                }
            }
            if (listener != null) {
                listener.onGetMsgSuccess();
            }
        }
    }

    /**
     * On the first call, or after a null was set, a to-all user is stored and returned, so the
     * result is not null.
     */
    public RoomUser getChatUser() {
        if (chatUser == null) {
            RoomUser _user = new RoomUser();
            _user.setPeerId(RoomPubMsgToIdUtil.getInstance().getToAll());
            getInstance().setChatUser(_user);
        }
        return chatUser;
    }

    public void handleChatData(Context context, RoomUser user, ChatData chatData, JSONObject jsonObject, long path) {
        String msg = jsonObject.optString("msg");
        String msgtym = jsonObject.optString("msgtype");
        if (TextUtils.equals("onlyimg", msgtym)) {
            String[] srts = msg.split("\\.");
            String cospath = jsonObject.optString("cospath");
            if (srts.length == 2) {
                msg = srts[0] + "-1." + srts[1];//显示的图片地址
                chatData.setImage(cospath + msg); //显示的图片地址
            }
        } else if (TextUtils.equals("redenvelope", msgtym)) {
            chatData.setRedpacket_id(jsonObject.optString("redpacket_id"));
            chatData.setRedpacket_blessing(jsonObject.optString("redpacket_blessing"));
            chatData.setMessage(msg);
        } else {
            // When suggestion is "block" and a context is given, the text is replaced by the
            // localised blocked-words string; without a context the original text stays.
            boolean isSuggestion = "block".equals(jsonObject.optString("suggestion"));
            if (isSuggestion && context != null) {
                chatData.setMessage(context.getString(R.string.tk_block_sensitive_words));
            } else {
                chatData.setMessage(msg);
            }
            chatData.setTrans(false);
            // The path argument is used as the timestamp only when RoomVariable.path is non-empty.
            chatData.setTime(new SimpleDateFormat("HH:mm")
                    .format(StringUtils.isEmpty(RoomVariable.path) ? new Date(System.currentTimeMillis()) : new Date(path))
            );
        }
        if (user != null) {
            // With a sender given and DisableChatUtil.isAllDisChatNew set, messages from roles 2
            // and 98 are dropped; a message without a sender is always appended.
            if (!DisableChatUtil.isAllDisChatNew || (user.getRole() != 2 && user.getRole() != 98)) {
                RoomSession.chatList.add(chatData);
            }
        } else {
            RoomSession.chatList.add(chatData);
        }

        // The listener is notified even when the message was dropped.
        setChatListResult();
    }

    public boolean isIsPrivateChat() {
        return isPrivateChat;
    }

    public boolean isToAll() {
        if (chatUser == null) {
            return true;
        }
        return TextUtils.equals(RoomPubMsgToIdUtil.getInstance().getToAll(), chatUser.getPeerId());
    }

    /**
     * Does nothing until a history response is stored; otherwise it rebuilds the whole list from
     * it, which also clears any live messages already shown.
     */
    public void parseChatData() {
        if (chatHistoryResponse == null)
            return;
        if (gson == null) {
            gson = new Gson();
        }
        RoomSession.chatList.clear();
        GetHistoryMsgBean historyMsgBean = gson.fromJson(chatHistoryResponse.toString(), GetHistoryMsgBean.class);
        // An empty history still notifies the listener, so the cleared list is shown.
        if (historyMsgBean == null || historyMsgBean.getData() == null || historyMsgBean.getData().isEmpty()) {
            if (this.listener != null) {
                this.listener.onGetMsgSuccess();
            }
            return;
        }
        for (int i = 0; i < historyMsgBean.getData().size(); i++) {
            GetHistoryMsgBean.DataBean dataBean = historyMsgBean.getData().get(i);
            if (dataBean == null)
                continue;
            handleHistoryChatData(dataBean);
        }
        // Sorts by ascending msgTime; Collections.sort is stable, so entries with equal times keep
        // their order.
        Collections.sort(RoomSession.chatList, new Comparator<ChatData>() {
            @Override
            public int compare(ChatData o1, ChatData o2) {
                long t1 = o1.getMsgTime(), t2 = o2.getMsgTime();
                return Long.compare(t1, t2);
            }
        });
        // Trims the list if needed and notifies the listener.
        setChatListResult();
    }

    /**
     * Clears only the static reference, so the next getInstance starts with no target, private
     * chat off and no listener; chatHistoryResponse and gson stay.
     */
    public void resetInstance() {
        INSTANCE = null;
    }

    /**
     * urlPath is the message body sent; img is the prefix used to build the sender's own preview
     * image.
     */
    public void sendImageMessage(String urlPath, String img) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Epoch milliseconds do not depend on the calendar's time zone, so this is the current
        // time.
        long time = c.getTime().getTime();
        Map<String, Object> extensionObj = new HashMap<>();
        extensionObj.put("time", time);
        extensionObj.put("msgtype", "onlyimg");
        extensionObj.put("cospath", img);
        // The trophy title is attached only when the own user's properties hold a non-empty value.
        if (TKUserUtil.mySelf().getProperties().get("trophyTitleId") != null) {
            String trophyTitleId = TKUserUtil.mySelf().getProperties().get("trophyTitleId").toString();
            if (!(TextUtils.isEmpty(trophyTitleId))) {
                extensionObj.put("trophyTitleId", trophyTitleId);
            }
        }
        // Type 0 for everyone, or 2 when this user is in a group.
        int type = 0;
        if (StartGroupingDataUtil.myselyInGroup()) {
            type = 2;
        }
        if (isPrivateChat) {
            // In private mode with everyone as the target, group members send to their group and
            // others send to everyone.
            if (isToAll()) {
                extensionObj.put("type", type);
                if (StartGroupingDataUtil.myselyInGroup()) {
                    TKRoomManager.getInstance().sendMessage(urlPath, "__group:" + StartGroupingDataUtil.getMyGroupId(), extensionObj);
                } else {
                    TKRoomManager.getInstance().sendMessage(urlPath, RoomPubMsgToIdUtil.getInstance().getToAll(), extensionObj);
                }
            } else {
                // A direct message has type 1, or 2 inside a group, and carries the target's
                // nickname as fromNickname.
                int typeTemp = 1;
                if (StartGroupingDataUtil.myselyInGroup()) {
                    typeTemp = 2;
                }
                extensionObj.put("type", typeTemp);
                extensionObj.put("fromNickname", chatUser.getNickName());
                TKRoomManager.getInstance().sendMessage(urlPath, chatUser.getPeerId(), extensionObj);
                // The sender's copy of a direct message goes to the listener through
                // onPrivateChat; it is not added to chatList here.
                if (listener != null) {
                    ChatData chatData = new ChatData();
                    chatData.setUser(new ChatUserBean(TKUserUtil.mySelf().getNickName(), TKUserUtil.mySelf().getPeerId(), TKUserUtil.mySelf().getRole()));
                    chatData.setType(typeTemp);
                    chatData.setStystemMsg(false);

                    chatData.setMessage(urlPath);
                    chatData.setToId(chatUser.getPeerId());
                    chatData.setToName(chatUser.getNickName());
                    chatData.setMsgtype("onlyimg");
                    //获取消息时间戳
                    chatData.setMsgTime(System.currentTimeMillis());

                    // Same "-1" name rewrite as received images, with img as the prefix.
                    String[] strs = urlPath.split("\\.");
                    if (strs.length == 2) {
                        urlPath = strs[0] + "-1." + strs[1];//显示的图片地址
                        chatData.setImage(img + urlPath); //显示的图片地址
                    }

                    listener.onPrivateChat(chatData);
                }
            }
        } else {
            // Outside private mode a message always goes to everyone, even from a group member,
            // though its type is still 2.
            extensionObj.put("type", type);
            TKRoomManager.getInstance().sendMessage(urlPath, RoomPubMsgToIdUtil.getInstance().getToAll(), extensionObj);
        }
    }

    /**
     * Routes exactly as sendImageMessage does, with a text body and no cospath; the sender's copy
     * of a direct message has msgtype "txt" and no image.
     */
    public void sendTextMessage(String trim) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        long time = c.getTime().getTime();
        Map<String, Object> extensionObj = new HashMap<>();
        extensionObj.put("time", time);
        if (TKUserUtil.mySelf().getProperties().get("trophyTitleId") != null) {
            String trophyTitleId = TKUserUtil.mySelf().getProperties().get("trophyTitleId").toString();
            if (!(TextUtils.isEmpty(trophyTitleId))) {
                extensionObj.put("trophyTitleId", trophyTitleId);
            }
        }
        int type = 0;
        if (StartGroupingDataUtil.myselyInGroup()) {
            type = 2;
        }
        if (isPrivateChat) {
            if (isToAll()) {
                extensionObj.put("type", type);
                if (StartGroupingDataUtil.myselyInGroup()) {
                    TKRoomManager.getInstance().sendMessage(trim, "__group:" + StartGroupingDataUtil.getMyGroupId(), extensionObj);
                } else {
                    TKRoomManager.getInstance().sendMessage(trim, RoomPubMsgToIdUtil.getInstance().getToAll(), extensionObj);
                }
            } else {
                int typeTemp = 1;
                if (StartGroupingDataUtil.myselyInGroup()) {
                    typeTemp = 2;
                }
                extensionObj.put("type", typeTemp);
                extensionObj.put("fromNickname", chatUser.getNickName());
                TKRoomManager.getInstance().sendMessage(trim, chatUser.getPeerId(), extensionObj);
                if (listener != null) {
                    ChatData chatData = new ChatData();
                    chatData.setUser(new ChatUserBean(TKUserUtil.mySelf().getNickName(), TKUserUtil.mySelf().getPeerId(), TKUserUtil.mySelf().getRole()));
                    chatData.setType(typeTemp);
                    chatData.setStystemMsg(false);

                    chatData.setMessage(trim);
                    chatData.setToId(chatUser.getPeerId());
                    chatData.setToName(chatUser.getNickName());
                    chatData.setMsgtype("txt");
                    //获取消息时间戳
                    chatData.setMsgTime(System.currentTimeMillis());

                    listener.onPrivateChat(chatData);
                }
            }
        } else {
            //发送普通聊天
            extensionObj.put("type", type);
            TKRoomManager.getInstance().sendMessage(trim, RoomPubMsgToIdUtil.getInstance().getToAll(), extensionObj);
        }
    }

    /**
     * Removes only the single oldest entry when there are more than 1000, which keeps the size at
     * 1000 as long as each call follows one append.
     */
    public void setChatListResult() {
        if (RoomSession.chatList != null && RoomSession.chatList.size() > 1000) {
            RoomSession.chatList.remove(0);
        }
        if (listener != null)
            listener.onGetMsgSuccess();
    }

    public void setChatUser(RoomUser chatUser) {
        this.chatUser = chatUser;
    }

    public void setIsPrivateChat(boolean isPrivateChat) {
        this.isPrivateChat = isPrivateChat;
    }

    public void setListener(OnChatManagerOperateListener listener) {
        this.listener = listener;
    }

    /**
     * onGetMsgSuccess is a no-op by default, so an implementer has to supply only onPrivateChat.
     */
    public interface OnChatManagerOperateListener {

        default void onGetMsgSuccess() {

        }

        void onPrivateChat(ChatData chatData);
    }

}
