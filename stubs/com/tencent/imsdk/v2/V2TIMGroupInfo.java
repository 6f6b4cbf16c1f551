// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2): a relay of groups, members, messages and group
// attributes among the participants of a room, kept by stubserver.RoomServer in this process; callbacks come on the main thread.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupInfo {
    private String groupID;
    private Map<String, byte[]> customInfo = new HashMap<>();

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupID() {
        return groupID;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }
}
