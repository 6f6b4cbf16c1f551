// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2): a relay of groups, members, messages and group
// attributes among the participants of a room, kept by stubserver.RoomServer in this process; callbacks come on the main thread.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
