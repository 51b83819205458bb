/*
 * Process-wide singleton that reads meltevia_config.json from assets once and then builds the four
 * channel adapters from class names in it. All loading happens on the first getConfigData call;
 * until then every adapter getter returns null. It also owns the one SDKListenerManager where the
 * game's callbacks live, which MelteviaSDK writes and SDKHelper reads, and can queue a close-order
 * request.
 */
package com.meltevia.integrate.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.adapter.PocketPushAdapter;
import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.gson.JsonUtil;
import com.renlara.network.BaseRequest;
import com.renlara.network.LogCallBack;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * @Description: 读取配置，按配置里的类名加载渠道的适配器
 */
public class SDKMeltevia {
    public static final String CONFIG_FILE = "meltevia_config.json";
    private static final SDKMeltevia instance = new SDKMeltevia();

    /**
     * A single instance means a callback set through MelteviaSDK is the same one SDKHelper reads.
     */
    private final SDKListenerManager listenerManager = new SDKListenerManager();
    private SDKConfigData configData;
    private PocketUserAdapter userAdapter;
    private ActivityListenerAdapter activityListener;
    private PocketPushAdapter pushAdapter;
    private PocketPayAdapter payAdapter;

    public static SDKMeltevia getInstance() {
        return instance;
    }

    public SDKListenerManager getListenerManager() {
        return listenerManager;
    }

    /**
     * synchronized so two first callers cannot both read the file and build two sets of adapters.
     */
    public synchronized SDKConfigData getConfigData(Context context) {
        if (configData == null) {
            // If reading or parsing throws, configData stays null and the next call tries again.
            try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
                // The file must be a flat JSON object of string values, holding at least the four
                // adapter class names.
                configData = new SDKConfigData(JsonUtil.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                        new TypeToken<java.util.Map<String, String>>() {
                        }.getType()));
            } catch (Exception e) {
                throw new IllegalStateException("read " + CONFIG_FILE + " fail", e);
            }
            // configData must be set before these, since newAdapter reads it.
            userAdapter = newAdapter("userAdapter");
            activityListener = newAdapter("lifecycleAdapter");
            pushAdapter = newAdapter("pushAdapter");
            payAdapter = newAdapter("payAdapter");
        }
        return configData;
    }

    @SuppressWarnings("unchecked")
    private <T> T newAdapter(String key) {
        try {
            return (T) Class.forName(configData.getValue(key)).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("load " + key + " fail", e);
        }
    }

    public PocketUserAdapter getUserAdapter() {
        return userAdapter;
    }

    public ActivityListenerAdapter getActivityListener() {
        return activityListener;
    }

    public PocketPushAdapter getPushAdapter() {
        return pushAdapter;
    }

    public PocketPayAdapter getPayAdapter() {
        return payAdapter;
    }

    /**
     * 关闭异常订单
     */
    public void finishExceptionOrder(String orderId, int status, String reason, String exInfo) {
        // Queued without waiting; the outcome is handled only by LogCallBack with tag "close
        // order".
        new BaseRequest<Object>("closeOrder", Object.class).put("orderId", orderId).put("status", status)
                .put("reason", reason).put("exInfo", exInfo).enqueue(new LogCallBack<>("close order"));
    }
}
