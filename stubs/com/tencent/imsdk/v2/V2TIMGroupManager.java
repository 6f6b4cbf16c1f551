// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2): a relay of groups, members, messages and group
// attributes among the participants of a room, kept by stubserver.RoomServer in this process; callbacks come on the main thread.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

import stubserver.RoomServer;

public class V2TIMGroupManager {
    /** Custom info given here is merged into the group's attributes; the group must have been joined. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        if (m.user == null || !m.groups.contains(info.getGroupID())) {
            V2TIMManager.post(() -> callback.onError(10007, "not a member of the group"));
            return;
        }
        RoomServer.hub().putAttributes(info.getGroupID(), info.getCustomInfo());
        V2TIMManager.post(callback::onSuccess);
    }

    public void getGroupsInfo(List<String> groupIDs, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        // read when the answer is told, so that a caller waiting on the room server does not hold up its place in the queue
        V2TIMManager.post(() -> {
            List<V2TIMGroupInfoResult> list = new ArrayList<>();
            for (String id : groupIDs) {
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.setGroupID(id);
                info.setCustomInfo(RoomServer.hub().attributes(id));
                list.add(new V2TIMGroupInfoResult(info));
            }
            callback.onSuccess(list);
        });
    }
}
