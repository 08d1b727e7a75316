package cn.jpush.android.api;

import android.content.Context;

/**
 * Plain stand-in for the JPush push service, which can't be had here: it keeps the settings
 * and the alias in memory and answers the alias callback at once.
 */
public class JPushInterface {
    private static boolean debugMode;
    private static boolean inited;
    private static boolean stopped;
    private static int latestNotificationNumber;
    private static int[] silenceTime;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        inited = true;
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        silenceTime = new int[]{startHour, startMinute, endHour, endMinute};
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, newAlias, null);
        }
    }

    public static String getAlias() {
        return alias;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
