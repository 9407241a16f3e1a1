// Stand-in for JPush's CustomMessage (not served): a custom (in-app) push message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
