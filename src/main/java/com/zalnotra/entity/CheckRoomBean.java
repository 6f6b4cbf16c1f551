package com.zalnotra.entity;

import java.io.Serializable;

/**
 * The room as the check-room answer describes it (its "room" object), the parts the classroom screens read: the
 * share card of the room and whether spectators may ask to go on stage.
 */
public class CheckRoomBean implements Serializable {
    private ShareBean share;
    private String support_connection;
    private String synceditingversion;

    public ShareBean getShare() {
        return share;
    }

    /** "1" when a spectator of a live class may raise a hand to go on stage. */
    public String getSupport_connection() {
        return support_connection;
    }

    /** The version of the collaborative editor's page. */
    public String getSynceditingversion() {
        return synceditingversion;
    }

    /** The room's share card: the link, its title, picture and text. */
    public static class ShareBean implements Serializable {
        private String share_link;
        private String share_title;
        private String share_pic;
        private String share_description;

        public String getShare_link() {
            return share_link;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_pic() {
            return share_pic;
        }

        public String getShare_description() {
            return share_description;
        }
    }
}
