/*
 * Static helpers that read device and system facts (telephony identifiers, Android ID, build
 * fields, screen size, network type, Wi-Fi MAC address and total memory) and delete files or
 * directory trees. Several of the readers catch exceptions and return an empty string, null or
 * zero instead of failing. Every method is independent and keeps no state.
 */
package com.torvovex.scoremin.libs.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class MobilePhoneInfo {
    /**
     * 检查文件是否存在，且文件大小大于0
     * @param path
     * @return
     */
    public static boolean checkFileExit(String path){
        // Returns false for a null path, a missing file, or a file of zero length.
        if (path!=null) {
            File file=new File(path);
            // 如果文件存在
            if (file.exists() && file.length()>0) {
                return true;
            }
        }
        return false;
    }

    public static void deleteFile(File file) {
        if (file == null || !file.exists())
            return;

        // Plain files and empty directories are deleted directly; a non-empty directory has each
        // of its children removed recursively.
        if(file.isFile() || file.list().length == 0){
            file.delete();
        }else{
            File[] files = file.listFiles();
            if(files!=null) {
                if(files.length>0){
                    for(int i=0; i<files.length; i++){
                        File file1 = files[i];
                        deleteFile(file1);

                        // After the recursive call has emptied a child directory, this delete
                        // removes the now-empty directory itself.
                        file1.delete();
                    }
                }
            }
        }
    }

    /**
     * Any exception from the recursive delete is swallowed.
     */
    public static void deleteFile(String path) {
        if(path!=null) {
            File file = new File(path);
            try {
                deleteFile(file);
            }catch (Exception e){}
        }
    }

    /**
     * 获取手机唯一标识
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // Returns "" for a null context, a null device id, or any exception.
        String imei = "";
        try {

            if (context != null) {
                if ("".equals(imei)) {
                    TelephonyManager tm = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    imei = tm.getDeviceId();
                    if (imei == null)
                        imei = "";
                }
            }

        } catch (Throwable e) {

        }
        return imei;
    }

    /*
     * 获取手机卡唯一标识
     */
    @SuppressLint("MissingPermission")
    public static String getIMSI(Context context) {
        // Stays null if the lookup throws, but becomes "" when the SIM reports no subscriber id,
        // so callers can see either value.
        String imsi = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();

            if (imsi == null)
                imsi = "";
        } catch (Exception e) {}
        return imsi;
    }

    public static String getAndroid_Id(Context context) {
        String androidId = "";
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {

        }
        return androidId;

    }

    @SuppressLint("MissingPermission")
    public static String getIccid(Context context) {
        // Same pattern as getIMSI: null if the lookup throws, "" if no serial is reported.
        String iccid = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            iccid = tm.getSimSerialNumber();//这就是获取传说中的ICCID啦
            if (iccid == null)
                iccid = "";
        } catch (Exception e) {}
        return iccid;
    }

    /*
     * 获取手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取系统版本号
     *
     */
    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机分辨率
     *
     */
    public static String getResolution(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        // Width comes first and an uppercase X joins the two, e.g. 1080 by 1920 gives "1080X1920".
        return width + "X" + height;
    }

    /**
     * 获取手机制造商
     *
     */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取BOARD
     *
     */
    public static String getDeviceBOARD() {
        return Build.BOARD;
    }

    /**
     * 获得系统SDK版本号
     *
     */
    public static String getSDKVersion() {
        // Returns the API level as a string; getSDKVersionInt parses the same field and returns 0
        // if parsing fails.
        return Build.VERSION.SDK;
    }

    /**
     * 获得系统版本名称
     *
     */
    public static String getSDKVerName() {
        // Returns the same Build field as getReleaseVersion.
        return Build.VERSION.RELEASE;
    }

    /**
     * 获得软件包名
     *
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 获得当前sdk版本号
     *
     */
    public static int getSDKVersionInt() {
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (Exception e) {

        }
        return sdkVersion;
    }

    /**
     * Returns 1 for Wi-Fi, 0 for any other active network type, and -1 when there is no active
     * network.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            int nType = info.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return -1;
        }

    }

    /**
     * 获取 MAC 地址
     *
     * @param context
     * @return MAC 地址信息，无法获取则返回空字符串
     */
    public static String getMacAddress(Context context) {
        // Returns "" when there is no Wi-Fi service, no connection info, or no MAC address.
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null)
            return "";
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getMacAddress() == null)
            return "";
        return wifiInfo.getMacAddress();
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }
    //	获取手机内存大小
    public static long getmem_TOLAL() {

// /proc/meminfo读出的内核信息进行解释
        int beginIndex = 0;
        int endIndex = 0;
        BufferedReader br = null;
        String content = null;
        try {
            // Only the first line of /proc/meminfo is read, which on Linux is the MemTotal entry.
            String path = "/proc/meminfo";
            br = new BufferedReader(new FileReader(path), 8);

            String line = br.readLine();
            if (line != null) {
                content = line;
            }
        } catch (Throwable e) {

            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }
// beginIndex
        beginIndex = content.indexOf(':');
// endIndex
        endIndex = content.indexOf('k');
// 截取beginIndex和endIndex之间的字符串
        content = content.substring(beginIndex + 1, endIndex)
                .trim();
// 转换为KB
        return Integer.parseInt(content);

    }

}
