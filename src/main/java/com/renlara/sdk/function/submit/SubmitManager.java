/*
 * Collects package names from PackageManager and posts them with exInfo to the "appList" path. The
 * outcome goes only to a LogCallBack, and the method returns nothing to its caller.
 */
package com.renlara.sdk.function.submit;

import android.content.pm.PackageInfo;

import com.renlara.network.BaseRequest;
import com.renlara.network.LogCallBack;
import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.common.cache.BaseCache;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 上报数据
 */
public class SubmitManager {
    /**
     * 服务器打开 is_app_list_report_flag 时上报已安装的应用
     */
    public static void submitAppInfo(String exInfo) {
        if (!BaseCache.getInstance().getBoolean("is_app_list_report_flag")) {
            return;
        }
        List<String> packages = new ArrayList<>();
        // Flags 0 asks for basic package info only, which is enough for packageName.
        for (PackageInfo info : Road7Platform.getInstance().getContext().getPackageManager().getInstalledPackages(0)) {
            packages.add(info.packageName);
        }
        new BaseRequest<Object>("appList", Object.class).put("packages", packages).put("exInfo", exInfo)
                .enqueue(new LogCallBack<>("app list report"));
    }
}
