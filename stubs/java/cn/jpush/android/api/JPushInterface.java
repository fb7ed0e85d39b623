/*
 * Stand-in for JPush's JPushInterface (push service SDK): only the two extra keys that
 * JPushBroadcast reads from the notification-received broadcast that the host delivers.
 */
package cn.jpush.android.api;

public class JPushInterface {
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
}
