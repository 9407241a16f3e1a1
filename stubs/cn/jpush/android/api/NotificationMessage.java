// Stand-in for JPush's NotificationMessage (not served): a notification the push service delivered.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
