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
        return buddy == null ? null : new ZmBuddyMetaInfo(buddy.getJid(), buddy.getScreenName());
    }
}
