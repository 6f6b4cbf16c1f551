// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2): a relay of groups, members, messages and group
// attributes among the participants of a room, kept by stubserver.RoomServer in this process; callbacks come on the main thread.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_ELEM_TYPE_MERGER = 10;

    final int elemType;
    final byte[] data;
    long timestamp;

    V2TIMMessage(int elemType, byte[] data) {
        this.elemType = elemType;
        this.data = data;
        timestamp = System.currentTimeMillis() / 1000;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elemType == V2TIM_ELEM_TYPE_TEXT ? new V2TIMTextElem(new String(data, java.nio.charset.StandardCharsets.UTF_8)) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elemType == V2TIM_ELEM_TYPE_CUSTOM ? new V2TIMCustomElem(data) : null;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
