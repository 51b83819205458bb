/*
 * Each request collects parameters in its own map. On enqueue it merges them over the shared
 * common parameters, posts the JSON from a pooled background thread and delivers the outcome on
 * the main thread. baseUrl and commonParams are static and shared by all requests, so they must be
 * set before the first enqueue, as Road7Platform.init does.
 */
package com.renlara.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlara.gson.JsonUtil;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description: 请求基类：参数以 json POST 到 baseUrl + path，应答 {code, msg, data}，code 0 为成功
 */
public class BaseRequest<T> {
    /** 网络不通等传输错误 */
    public static final int NET_ERROR = -1;
    /**
     * The request address is this string with the path appended directly. A base of api/ with
     * tokenLogin gives api/tokenLogin, while api without the slash gives apitokenLogin.
     */
    public static String baseUrl = "";
    /** 每个请求都带上的公共参数 */
    public static final Map<String, Object> commonParams = new HashMap<>();
    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent requests do not
     * queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String path;
    private final Type type;
    protected final Map<String, Object> params = new HashMap<>();

    public BaseRequest(String path, Type type) {
        this.path = path;
        this.type = type;
    }

    public BaseRequest<T> put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void enqueue(RequestCallBack<T> callBack) {
        // The snapshot is taken on the calling thread. Request params override common params with
        // the same key, and later put calls do not change a request that is already enqueued.
        Map<String, Object> body = new HashMap<>(commonParams);
        body.putAll(params);
        // The handler is bound to the main looper, so callbacks run on the UI thread whichever
        // thread called enqueue.
        Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            int code;
            String msg;
            T data = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                // Enabling output makes HttpURLConnection send the request as a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(JsonUtil.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
                JsonObject answer = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                // A reply that is not a JSON object, or that lacks code or msg, throws and is
                // treated as a network error below.
                code = answer.get("code").getAsInt();
                msg = answer.get("msg").getAsString();
                // data is parsed only for code 0; any other server code goes to onFailure with the
                // server's msg. Code 0 with no data field throws while parsing and becomes
                // NET_ERROR.
                if (code == 0) {
                    data = JsonUtil.fromJson(answer.get("data").toString(), type);
                }
            } catch (Exception e) {
                // Any exception, from connecting through parsing, becomes code -1 with the
                // exception text as the message. A server reply of -1 is reported the same way.
                code = NET_ERROR;
                msg = e.toString();
            }
            // Copied into effectively final locals, because code, msg and data are assigned in
            // several branches and cannot be captured by the lambda.
            int resultCode = code;
            String resultMsg = msg;
            T result = data;
            handler.post(() -> {
                if (resultCode == 0) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailure(resultCode, resultMsg);
                }
            });
        });
    }
}
