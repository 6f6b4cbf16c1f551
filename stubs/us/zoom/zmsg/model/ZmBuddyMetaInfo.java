// Stand-in for the messenger runtime's contact summary us.zoom.zmsg.model.ZmBuddyMetaInfo (not available).
package us.zoom.zmsg.model;

public class ZmBuddyMetaInfo {
    private final String jid;
    private final String screenName;

    public ZmBuddyMetaInfo(String jid, String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    public String getJid() { return jid; }

    public String getScreenName() { return screenName; }

    private String avatarPath;

    public void setAvatarPath(String path) { avatarPath = path; }

    public String getAvatarPath() { return avatarPath; }

    public static ZmBuddyMetaInfo fromZoomBuddy(us.zoom.zmsg.ptapp.jnibean.ZoomBuddy buddy, us.zoom.proguard.MessengerInstance inst) {
        if (buddy == null) return null;
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(buddy.getJid(), buddy.getScreenName());
        info.robot = buddy.isRobot();
        info.mioBot = buddy.isMioBot();
        return info;
    }

    private boolean robot;
    private boolean mioBot;

    public us.zoom.business.buddy.IBuddyExtendInfo getBuddyExtendInfo() { return null; }

    public boolean getIsRobot() { return robot; }

    public boolean isMioBot() { return mioBot; }

    public boolean getIsRoomDevice() { return false; }

    public boolean getIsAuditRobot() { return false; }

    public boolean isPersonalContact() { return false; }

    public boolean isZoomRoomContact() { return false; }

    public boolean getIsChannelPendingMember(String groupId) { return false; }

    public boolean getIsGroupMember(String groupId) { return false; }
}
