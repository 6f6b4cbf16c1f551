// Stand-in for the messenger runtime's protobuf messages com.belrozo.videobox.ptapp.IMProtos (generated code,
// not available): plain value holders with the fields the chat lists read.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IMProtos {
    private IMProtos() {}

    public static final class MessageInfo {
        private final String guid;
        private final long svrTime;

        /**
         * Fields keep whatever the constructor receives, null included, whereas a generated
         * protobuf message has no public constructor and its string getters return "" rather than
         * null.
         */
        public MessageInfo(String guid, long svrTime) { this.guid = guid; this.svrTime = svrTime; }
        public String getGuid() { return guid; }
        public long getSvrTime() { return svrTime; }
    }

    public static final class PinMessageInfo {
        private final MessageInfo message;

        public PinMessageInfo(MessageInfo message) { this.message = message; }
        public MessageInfo getMessage() { return message; }
    }

    public static final class PinMessageInfoList {
        private final List<PinMessageInfo> infos;

        public PinMessageInfoList(List<PinMessageInfo> infos) { this.infos = infos; }
        public int getPinMessageInfoCount() { return infos.size(); }
        public PinMessageInfo getPinMessageInfo(int index) { return infos.get(index); }
    }

    public static final class PinMessageCallBackInfo {
        private final String sessionID;
        private final int result;
        private final PinMessageInfoList pinMsgs;
        private final boolean hasRemovedTop;
        private final String removedTopMsgID;

        public PinMessageCallBackInfo(String sessionID, int result, PinMessageInfoList pinMsgs, boolean hasRemovedTop,
                String removedTopMsgID) {
            this.sessionID = sessionID;
            this.result = result;
            this.pinMsgs = pinMsgs;
            this.hasRemovedTop = hasRemovedTop;
            this.removedTopMsgID = removedTopMsgID;
        }
        public String getSessionID() { return sessionID; }
        public int getResult() { return result; }
        public PinMessageInfoList getPinMsgs() { return pinMsgs; }
        public boolean getHasRemovedTop() { return hasRemovedTop; }
        public String getRemovedTopMsgID() { return removedTopMsgID; }
    }

    public static final class ReducedGroupCallBackInfo {
        private final String groupID;
        private final List<String> subGroups;

        public ReducedGroupCallBackInfo(String groupID, List<String> subGroups) { this.groupID = groupID; this.subGroups = subGroups; }
        public String getGroupID() { return groupID; }
        /**
         * The list is returned exactly as it was passed in, so callers can change it, whereas
         * protobuf list getters return unmodifiable lists.
         */
        public List<String> getSubGroupsList() { return subGroups; }
    }

    public static final class GroupCallBackInfo {
        private final int result;
        private final String groupID;
        private final List<String> subGroups;

        public GroupCallBackInfo(int result, String groupID, List<String> subGroups) {
            this.result = result;
            this.groupID = groupID;
            this.subGroups = subGroups;
        }
        public int getResult() { return result; }
        public String getGroupID() { return groupID; }
        public List<String> getSubGroupsList() { return subGroups; }
    }

    public static final class SharedSpacesPropertyInfo {
        private final String name;

        public SharedSpacesPropertyInfo(String name) { this.name = name; }
        public String getSharedSpacesName() { return name; }
    }

    public static final class SharedSpacesResultInfo {
        private final String sharedSpaceID;
        private final SharedSpacesPropertyInfo propertyInfo;

        public SharedSpacesResultInfo(String sharedSpaceID, SharedSpacesPropertyInfo propertyInfo) {
            this.sharedSpaceID = sharedSpaceID;
            this.propertyInfo = propertyInfo;
        }
        public String getSharedSpaceID() { return sharedSpaceID; }
        public SharedSpacesPropertyInfo getPropertyInfo() { return propertyInfo; }
    }

    public static final class SelectParam {
        private final String sessionId;
        private final String messageId;

        public SelectParam(String sessionId, String messageId) { this.sessionId = sessionId; this.messageId = messageId; }
        public String getSessionId() { return sessionId; }
        public String getMessageId() { return messageId; }
    }

    public static final class CrawlLinkResponse {
        private final String msgGuid;

        public CrawlLinkResponse(String msgGuid) { this.msgGuid = msgGuid; }
        public String getMsgGuid() { return msgGuid; }
    }

    public static final class StarredGuidInfo {
        private final String key;
        private final List<String> values;

        public StarredGuidInfo(String key, List<String> values) { this.key = key; this.values = values; }
        public String getKey() { return key; }
        public List<String> getValueList() { return values; }
    }

    /** Starred message guids by session; the wire form here is lines of "session:guid,guid". */
    public static final class StarredGuidList {
        private final List<StarredGuidInfo> infos;

        public StarredGuidList(List<StarredGuidInfo> infos) { this.infos = infos; }
        public List<StarredGuidInfo> getStarredGuidInfoList() { return infos; }

        /**
         * Reads UTF-8 text lines of "session:guid,guid" instead of the protobuf binary format, and
         * a line whose colon is missing or comes first is skipped rather than raising
         * InvalidProtocolBufferException; "s:" yields key s with an empty list.
         */
        public static StarredGuidList parseFrom(byte[] data) {
            if (data == null) throw new IllegalArgumentException("no data");
            List<StarredGuidInfo> infos = new ArrayList<>();
            for (String line : new String(data, java.nio.charset.StandardCharsets.UTF_8).split("\n")) {
                int colon = line.indexOf(':');
                if (colon <= 0) continue;
                String guids = line.substring(colon + 1);
                infos.add(new StarredGuidInfo(line.substring(0, colon),
                        guids.isEmpty() ? Collections.emptyList() : java.util.Arrays.asList(guids.split(","))));
            }
            return new StarredGuidList(infos);
        }
    }

    public static final class ChatAppsBotsInfo {
        private final String botJid;
        private final String description;
        private final boolean supportedInChannel;

        public ChatAppsBotsInfo(String botJid, String description, boolean supportedInChannel) {
            this.botJid = botJid;
            this.description = description;
            this.supportedInChannel = supportedInChannel;
        }
        public String getBotJid() { return botJid; }
        public String getDescription() { return description; }
        public boolean getIsSupportedInChannel() { return supportedInChannel; }
    }

    public static final class ChatAppsGetBotsRsp {
        private final int returnCode;
        private final String reqId;
        private final List<ChatAppsBotsInfo> bots;

        public ChatAppsGetBotsRsp(int returnCode, String reqId, List<ChatAppsBotsInfo> bots) {
            this.returnCode = returnCode;
            this.reqId = reqId;
            this.bots = bots;
        }
        public int getReturnCode() { return returnCode; }
        public String getReqId() { return reqId; }
        public List<ChatAppsBotsInfo> getChatAppsBotsList() { return bots; }
    }
}
