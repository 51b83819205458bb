/*
 * Sends createOrder with the PayBean's fields as parameters and keeps a LoadingDialog on screen
 * for the whole request. enqueue wraps the caller's callback so the dialog is dismissed before
 * either outcome is delivered.
 */
package com.renlara.sdk.function.pay.request;

import com.renlara.gson.JsonUtil;
import com.renlara.network.BaseRequest;
import com.renlara.network.RequestCallBack;
import com.renlara.sdk.function.pay.bean.OrderInfo;
import com.renlara.sdk.function.pay.bean.PayBean;
import com.renlara.sdk.ui.dialog.LoadingDialog;

/**
 * @Description: 下单，请求期间显示等待框
 */
public class CreateOrderRequest extends BaseRequest<OrderInfo> {
    private final LoadingDialog loadingDialog;

    public CreateOrderRequest(PayBean payBean, LoadingDialog loadingDialog) {
        super("createOrder", OrderInfo.class);
        this.loadingDialog = loadingDialog;
        params.putAll(JsonUtil.getMapForJson(JsonUtil.toJson(payBean)));
    }

    @Override
    public void enqueue(RequestCallBack<OrderInfo> callBack) {
        // Shown before the request starts. LoadingDialog cannot be cancelled, so it stays up until
        // one of the wrapped callbacks dismisses it.
        loadingDialog.show();
        super.enqueue(new RequestCallBack<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo data) {
                loadingDialog.dismiss();
                callBack.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                loadingDialog.dismiss();
                callBack.onFailure(code, message);
            }
        });
    }
}
