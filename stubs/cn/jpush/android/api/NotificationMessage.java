// Stand-in for the JPush SDK's (cn.jiguang / io.github.jpush:jiguang-sdk) NotificationMessage.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Keeps only four of the fields the SDK's NotificationMessage carries.
 */
public class NotificationMessage implements Serializable {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    public NotificationMessage(String msgId, String title, String content, String extras) {
        this.msgId = msgId;
        this.notificationTitle = title;
        this.notificationContent = content;
        this.notificationExtras = extras;
    }
}
