/*
 * Android helpers for installs and updates: launching the system installer for an APK file,
 * testing whether this app's process is in the foreground, and reading the installed version name.
 * They also start the update check and the APK download. checkAppUpdate sends the current version
 * name to ApiCheckAppUpdate and hands the result to UpdateCheckCallback. showUpdateDialog
 * downloads the file and passes the button label and paths to ApkDownloadCallback.
 */
package com.aw.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.aw.request.api.app.ApiCheckAppUpdate;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.List;

public class AppUtils {
    /**
     * 安装apk
     *
     * @param context
     * @param apkPath
     */
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(apkPath);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 判断当前应用程序是否后台运行
     *
     * @param context
     * @return true - 前台运行<br>
     * false - 后台运行
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case is reported as background.
        if (appProcesses == null)
            return false;
        // Foreground means a process named exactly like the package with IMPORTANCE_FOREGROUND;
        // processes with a name suffix are not matched.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                LogUtils.i("wq 0710 app 处于前台" + appProcess.processName);
                return true;
            }
        }
        LogUtils.i("wq 0710 app 处于后台");
        return false;
    }

    /**
     * 安装之前检查升级
     *
     * @param activity
     */
    public static void checkAppUpdate(Activity activity) {
        ApiCheckAppUpdate apiCheckAppUpdate = new ApiCheckAppUpdate(activity, getVersionName(activity));
        apiCheckAppUpdate.request(new UpdateCheckCallback(apiCheckAppUpdate, activity));
    }

    /**
     * 版本更新提示
     *
     * @param context
     * @param url
     * @param filePath
     * @param isForce
     */
    public static void showUpdateDialog(Activity context, final String url, final String filePath, boolean isForce) {
        com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils();
        // The cancel label is 退出 for a forced update and 返回 otherwise; either label goes to the
        // download callback.
        String cancelText = "退出";
        if (!isForce) {
            cancelText = "返回";
        }
        // xUtils download with auto-resume on and auto-rename off, so the file stays at filePath.
        http.download(url, filePath, true, false, new ApkDownloadCallback(context, isForce, filePath, cancelText, url, filePath));
    }

    /**
     * 获取版本号
     *
     * @param context the context
     * @return versionName 版本号
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Relies on getPackageInfo returning non-null, but that method returns null when the
        // lookup throws.
        return packageInfo.versionName;
    }

    /**
     * 获取包的信息
     *
     * @param context
     * @return
     */
    private static PackageInfo getPackageInfo(Context context) {

        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }
}
