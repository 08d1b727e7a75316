/*
 * Static helpers that read device and app facts from Android system services, the package manager
 * and the window manager, plus a recursive file delete. getDeviceId is the only method that keeps
 * state: it computes an id once, stores it in a private SharedPreferences file and reads it back
 * on later calls, and on one branch it uses getWifiMacAddress. getChannel builds on getMetaData,
 * and getRealDisplayMetrics builds on getDisplayMetrics. Lookups that fail mostly fall back to a
 * fixed value ("", "mac", "version", 0, "channel", false or null) instead of throwing.
 */
package com.peltetra.mrzjclient.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class DeviceInfoUtils {

	public static boolean isAppForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The app's own process tells whether it is in the foreground; the running tasks hold
		// only the app's own tasks since Android 5.0, and may be empty.
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				// Only the process whose name equals the package name counts, so the result is
				// false when the list is null, when that process is not listed, or when its
				// importance is anything but foreground.
				if (process.processName.equals(context.getPackageName())) {
					return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}
	/**
	 * 获得设备唯一id<br>
	 * 1.首先找device_id.xml,有就返回;第一次算出后便保存起来,以后都读缓存的<br>
	 * 2.如果xml没有,再算一次:如果android_id不是已知的错误值9774d56d682e549c,就用android_id,否则用<br>
	 * IMEI(没有IMEI时用wifi的mac地址)+simserial的哈希<br>
	 */
	public static String getDeviceId(Context context) {

		String result = "";
		// The class lock makes the read, compute and store one step, so two threads calling
		// together cannot compute and save separately.
		synchronized (DeviceInfoUtils.class) {
			final String id = "device_id";
			SharedPreferences sharedPrefs = context.getSharedPreferences(id + ".xml", Context.MODE_PRIVATE);
			result = sharedPrefs.getString(id, null);
			if (result == null) {
				String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				try {
					UUID uuid;
					// Any android_id other than this one fixed value is hashed into a name-based
					// UUID, so the same android_id always yields the same id string.
					if (!"9774d56d682e549c".equals(android_id)) {
						uuid = UUID.nameUUIDFromBytes(android_id.getBytes("utf8"));
					} else {
						TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
						final String imei = tm.getDeviceId();
						String terminalId = TextUtils.isEmpty(imei) ? getWifiMacAddress(context) : imei;
						String macAddress = terminalId;
						// Concatenating with "" turns a null serial into the text "null", so
						// hashCode below still works when there is no SIM serial.
						String siminfo = "" + tm.getSimSerialNumber();
						// The high half comes from android_id's hash; the low half packs the
						// terminal id's hash into the top 32 bits and the SIM serial hash into
						// the bottom 32.
						uuid = new UUID(android_id.hashCode(), ((long) macAddress.hashCode() << 32) | (siminfo.hashCode() & 0xffffffffL));
					}
					result = uuid.toString();
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e);
				}
			}
			// The value is written back on every call, also when it was just read from the file,
			// so the stored id never changes once it has been set.
			sharedPrefs.edit().putString(id, result).commit();
		}
		return result;
	}

	public static String getWifiMacAddress(Context context) {
		String result = "";
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			// Returns "" when there is no WifiManager, no connection info or an empty address;
			// otherwise the colons are stripped, and any exception gives "mac".
			if (info != null && !TextUtils.isEmpty(info.getMacAddress()))
				result = info.getMacAddress().replace(":", "");
			else
				return result;
		} catch (Exception e) {
			result = "mac";
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 获取当前应用程序的版本名称。
	 */
	public static String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		String versionName = "version";
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			// Falls back to "version" only when the package is not found; a package without a
			// version name gives null.
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * 获取当前应用程序的版本号。
	 */
	public static int getVersionCode(Context context) {
		PackageManager pm = context.getPackageManager();
		int versionCode = 0;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			// Gives 0 when the package cannot be found.
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric;
	}

	/**
	 * The metrics are first filled by getDisplayMetrics and then overwritten in place by
	 * getRealMetrics.
	 */
	public static DisplayMetrics getRealDisplayMetrics(Activity activity) {
		DisplayMetrics metric = getDisplayMetrics(activity);
		// The full display, with the system bars' area.
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metric);
		return metric;
	}
	/**
	 * 获取application中指定的meta-data
	 * 
	 * @return 如果没有获取成功(没有对应值 ， 或者异常)，则返回值为空
	 */
	public static String getMetaData(Context context, String key) {
		if (context == null || key == null) {
			return null;
		}
		String resultData = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (applicationInfo != null) {
				if (applicationInfo.metaData != null) {
					// Gives null when the application has no meta-data bundle or no string under
					// the key; a missing package also gives null, because the exception is
					// swallowed.
					resultData = applicationInfo.metaData.getString(key);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return resultData;
	}

	public static String getChannel(Context context) {
		  String channel = getMetaData(context, "UMENG_CHANNEL");
	        // An empty or missing "UMENG_CHANNEL" entry is replaced by the literal "channel", so
	        // callers never get null or "".
	        if (TextUtils.isEmpty(channel)) {
	        	channel = "channel";
	        }
	        return channel;
	}
	/**
	 * 设备是否有smart bar
	 */
	public static boolean hasSmartBar() {
		boolean hasSmartBar = false;
		try {
			// Asks Build for a static hasSmartBar method by reflection; if it is missing or fails,
			// the device name decides, and only "mx2" gives true.
			Class<?> c = Class.forName("android.os.Build");
			Method m = c.getMethod("hasSmartBar");
			hasSmartBar = (Boolean) m.invoke(null);
		} catch (Exception e) {
			if (android.os.Build.DEVICE.equals("mx2")) {
				hasSmartBar = true;
			} else if (android.os.Build.DEVICE.equals("mx") || android.os.Build.DEVICE.equals("m9")) {
				hasSmartBar = false;
			}
		}
		return hasSmartBar;
	}
	 public static void deleteRecursively(File pathFile) {
	        if (pathFile.exists()) {
	            if (pathFile.isFile()) {// 文件则直接删除文件
	                pathFile.delete();
	                return;
	            } else if (pathFile.isDirectory()) {// 文件夹则执行递归操作
	                File[] files = pathFile.listFiles();
	                if (files == null || files.length == 0) { // 文件夹为空 则直接删除文件夹本身
	                    pathFile.delete();
	                    return;
	                }
	                // 删除文件夹下所有文件
	                for (File file : files) {
	                    deleteRecursively(file);
	                }
	                // 删除本身文件夹
	                pathFile.delete();
	            }
	        }
	    }
}
