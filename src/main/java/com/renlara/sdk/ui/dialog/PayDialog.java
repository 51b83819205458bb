/*
 * Runs one payment in a non-cancelable full-screen dialog. The user picks a channel from a
 * PayAdapter list, and that channel's product description and amount are copied into the view and
 * into the shared PayBean. Pressing confirm sends CreateOrderRequest; the returned OrderInfo is
 * turned into a parameter map and handed to PayAgent for the WeChat or Alipay flow. The pay
 * listener stores the outcome in payStatus, reports it to the server through FinishPayRequest with
 * limited retries, and swaps the list for a success or failure view. Only closing through the
 * header passes the final result on through CallBackHelper.
 */
package com.renlara.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.renlara.gson.JsonUtil;
import com.renlara.logcat.LogUtil;
import com.renlara.network.RequestCallBack;
import com.renlara.pay.OnPayListener;
import com.renlara.pay.PayAgent;
import com.renlara.pay.PayType;
import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.common.utils.ResourceIdUtils;
import com.renlara.sdk.common.utils.ResourceUtil;
import com.renlara.sdk.function.CallBackHelper;
import com.renlara.sdk.function.pay.bean.OrderInfo;
import com.renlara.sdk.function.pay.bean.PayBean;
import com.renlara.sdk.function.pay.bean.PayChannelBean;
import com.renlara.sdk.function.pay.bean.PayResultBean;
import com.renlara.sdk.function.pay.request.CreateOrderRequest;
import com.renlara.sdk.function.pay.request.FinishPayRequest;
import com.renlara.sdk.ui.content.adapter.PayAdapter;
import com.renlara.sdk.utils.OnMultiTouchListener;
import com.renlara.sdk.utils.Toasts;
import com.renlara.sdk.utils.Util;
import com.renlara.sdk.widgets.HeaderView;

import java.util.List;
import java.util.Map;

/**
 * 支付弹窗
 */
public class PayDialog extends Dialog {
    /**
     * These codes are compared with PayBean.getPayChannel here and with PayChannelBean.getCode in
     * PayAdapter.
     */
    public static final String PAY_CHANNEL_WECHAT = "101";
    public static final String PAY_CHANNEL_ALIPAY = "105";

    private static final int PAY_SUCCESS = 0; // 支付成功
    private static final int PAY_FAIL = 5; // 支付失败
    private static final int PAY_CANCEL = 6; // 支付取消

    /**
     * Counts finishPay attempts for the current report. It is 1 before the first attempt and goes
     * back to 1 on success, on any other error, or after the third failed try.
     */
    private int finishFlag = 1;
    /**
     * Written by resultShow and read by finishPay and callBackPayResult.
     */
    private int payStatus = -1; // 支付状态：默认未知

    private final Activity activity;
    private final PayBean payBean;
    private final List<PayChannelBean> payChannelList;
    /**
     * Set only by a successful CreateOrderRequest. finishPay and callBackPayResult read it, so
     * both rely on an order having been created first.
     */
    private OrderInfo orderInfo;
    private final PayAgent payAgent;

    private TextView productName;
    private TextView moneyView;
    private ListView channelListView;
    private View btnPayConfirm;
    private View paySuccessView;
    private View payFailView;

    public static PayDialog newInstance(Activity activity, PayBean payBean, List<PayChannelBean> payChannelList) {
        return new PayDialog(activity, payBean, payChannelList);
    }

    public PayDialog(Activity activity, PayBean payBean, List<PayChannelBean> payChannelList) {
        super(activity, ResourceIdUtils.getStyleByName("DialogTheme"));
        this.activity = activity;
        this.payBean = payBean;
        this.payChannelList = payChannelList;

        // The agent gets the platform's debug flag and is initialised with the activity here,
        // because openPayChannelUI calls onPay with no further setup.
        payAgent = PayAgent.getInstance();
        payAgent.setDebug(Road7Platform.getInstance().isDebug);
        payAgent.initPay(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false); // 禁止取消支付弹窗
        setContentView(ResourceUtil.getLayoutId(getContext(), "cg_dialog_pay"));

        // The views must be found before selectPayChannel(0), which writes the product name and
        // money text. That call also needs a non-empty channel list.
        initView();

        selectPayChannel(0);
        // The method reference makes each tap in the list rerun selectPayChannel with the tapped
        // index.
        channelListView.setAdapter(new PayAdapter(payChannelList, this::selectPayChannel));
    }

    @Override
    public void show() {
        // The window stays non-focusable while it is shown and the immersive flags are applied,
        // then it is made focusable again. This keeps the system bars from coming back when the
        // dialog first takes focus.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the activity behind the dialog to 30 percent on the 0 to 1 scale.
        layoutParams.dimAmount = 0.3f;
        getWindow().setAttributes(layoutParams);
        super.show();

        // IMMERSIVE_STICKY exists only from API 19, so older versions get the same flags without
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setWindowAnimations(ResourceUtil.getAnimId(getContext(), "view_enter_anim"));
    }

    private void initView() {
        HeaderView headerView = findViewById(ResourceUtil.getId(getContext(), "headerView"));
        headerView.setLeftType(HeaderView.LeftType.DEFAULT);
        headerView.setRightType(HeaderView.RightType.CLOSE);
        // Closing first reports the current result. A close before any payment outcome therefore
        // reports a cancel.
        headerView.setOnRightViewClick(v -> {
            callBackPayResult();
            dismiss();
        });

        productName = findViewById(ResourceUtil.getId(getContext(), "product_name"));
        moneyView = findViewById(ResourceUtil.getId(getContext(), "money"));
        channelListView = findViewById(ResourceUtil.getId(getContext(), "pay_channel_list"));
        channelListView.setFocusable(false);
        btnPayConfirm = findViewById(ResourceUtil.getId(getContext(), "pay_confirm"));
        btnPayConfirm.setOnTouchListener(new OnMultiTouchListener() {
            @Override
            public void onTouchClick(View v) {
                //下单
                createOrder();
            }
        });
        paySuccessView = findViewById(ResourceUtil.getId(getContext(), "pay_success"));
        payFailView = findViewById(ResourceUtil.getId(getContext(), "pay_fail"));
    }

    /**
     * Copies the chosen channel into payBean, which later drives both CreateOrderRequest and the
     * choice of PayType. For example, a selected product with amount "6" sets money to "6" and
     * shows "RMB  6". An empty amount leaves the previous money and text in place.
     */
    private void selectPayChannel(int position) {
        PayChannelBean selectPayChannel = payChannelList.get(position);
        productName.setText(selectPayChannel.getSelectedProduct().getProductDesc());
        payBean.setPayChannel(selectPayChannel.getChannel());
        String amount = selectPayChannel.getSelectedProduct().getAmount();
        if (!TextUtils.isEmpty(amount)) {
            payBean.setMoney(amount);
            moneyView.setText(String.format("RMB  %s", amount));
        }
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // The LoadingDialog is handed to the request. A non-null result is kept and opens the
        // payment flow. A null result is sent to onFailure with code 6011, so both failure paths
        // end in the same view.
        new CreateOrderRequest(payBean, new LoadingDialog(getContext())).enqueue(new RequestCallBack<OrderInfo>() {

            @Override
            public void onSuccess(OrderInfo data) {
                if (data != null) {
                    orderInfo = data;
                    openPayChannelUI();
                } else {
                    onFailure(6011, "下单失败");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.e("code：" + code + ",message:" + message);
                // Failure hides the list and the confirm button and shows the fail view, so this
                // dialog offers no second order. The toast text comes from Util.getErrorMessage
                // for the code and message.
                channelListView.setVisibility(View.GONE);
                btnPayConfirm.setVisibility(View.GONE);
                paySuccessView.setVisibility(View.GONE);
                payFailView.setVisibility(View.VISIBLE);
                Toasts.INSTANCE.show(Util.getErrorMessage(getContext(), code, message));
            }
        });
    }

    /**
     * 打开支付渠道
     */
    private void openPayChannelUI() {
        OnPayListener mOnPayListener = new OnPayListener() {

            @Override
            public void onPaySuccess() {
                LogUtil.d("支付成功");
                resultShow(PAY_SUCCESS);
            }

            @Override
            public void onPayFail(int code, String s) {
                LogUtil.d("支付失败");
                // Code 111111 only shows the message as a toast and changes nothing else:
                // payStatus, the server report and the visible views stay as they are.
                if (code == 111111) {
                    Toasts.INSTANCE.show(s);
                } else {
                    resultShow(PAY_FAIL);
                }
            }

            @Override
            public void onPayCancel() {
                LogUtil.d("支付取消");
                resultShow(PAY_CANCEL);
            }

        };

        // OrderInfo goes through a JSON round trip to become the map that PayAgent.onPay takes.
        Map<String, Object> params = JsonUtil.getMapForJson(JsonUtil.toJson(orderInfo));
        // The channel stored by selectPayChannel decides which payment flow runs; any other
        // channel is only logged and the dialog stays as it is.
        if (payBean.getPayChannel().equals(PAY_CHANNEL_WECHAT)) {
            payAgent.onPay(PayType.WECHATPAY, activity, params, mOnPayListener);
        } else if (payBean.getPayChannel().equals(PAY_CHANNEL_ALIPAY)) {
            payAgent.onPay(PayType.ALIPAY, activity, params, mOnPayListener);
        } else {
            LogUtil.e("支付方式不支持！");
        }
    }

    /**
     * The field must be set before finishPay, which sends it to the server. Success and failure
     * swap in their result views. A cancel is reported but leaves the channel list and confirm
     * button visible for another attempt.
     */
    private void resultShow(int payStatus) {
        this.payStatus = payStatus;
        finishPay();
        if (payStatus == PAY_SUCCESS) {
            channelListView.setVisibility(View.GONE);
            btnPayConfirm.setVisibility(View.GONE);
            paySuccessView.setVisibility(View.VISIBLE);
            payFailView.setVisibility(View.GONE);
        } else if (payStatus == PAY_FAIL) {
            channelListView.setVisibility(View.GONE);
            btnPayConfirm.setVisibility(View.GONE);
            paySuccessView.setVisibility(View.GONE);
            payFailView.setVisibility(View.VISIBLE);
        }
    }

    private void callBackPayResult() {
        // Example: an orderInfo amount of "6.00" becomes money 6.0, and a null or empty amount
        // leaves money unset. Currency and transaction id come from the order the server returned;
        // the game order id and product id come from payBean.
        if (payStatus == PAY_SUCCESS) {
            PayResultBean payResultBean = new PayResultBean();
            payResultBean.setGameOrderId(payBean.getGameOrderId());
            payResultBean.setProductId(payBean.getProductId());
            String amount = orderInfo.getAmount();
            if (amount != null && !TextUtils.isEmpty(amount)) {
                payResultBean.setMoney(Double.parseDouble(amount));
            }
            payResultBean.setCurrency(orderInfo.getCurrency());
            payResultBean.setTransactionId(orderInfo.getTransactionId());
            CallBackHelper.INSTANCE.paySuccess(payResultBean);
        } else if (payStatus == PAY_FAIL) {
            // Failure passes the localised txt_pay_fail string. Every other status, including the
            // initial -1, counts as a cancel.
            CallBackHelper.INSTANCE.payFail(activity.getResources().getString(ResourceIdUtils.getStringId("txt_pay_fail")));
        } else {
            CallBackHelper.INSTANCE.payCancel();
        }
    }

    /**
     * 第三方支付完成
     */
    private void finishPay() {
        // Without a transaction id nothing is reported.
        String orderId = orderInfo.getTransactionId();
        if (orderId == null)
            return;

        // Sends the outcome code, the transaction id and the channel; the callback below handles
        // the limited retry.
        new FinishPayRequest(payStatus, orderId, payBean.getPayChannel()).enqueue(new RequestCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                finishFlag = 1;
            }

            @Override
            public void onFailure(int code, String message) {
                // retry a limited number of times when the server reports this code
                if (code == 30501) {
                    // Trace: the first failure with flag 1 retries and sets it to 2, the second
                    // retries and sets it to 3, and the third finds 3, resets it and stops. At
                    // most three requests go out per report. The increment still runs before the
                    // retry's callback because the request is queued.
                    if (finishFlag == 3) {
                        finishFlag = 1;
                        return;
                    }
                    finishPay();
                    ++finishFlag;
                } else {
                    // Any other error gives up at once and resets the count for the next report.
                    finishFlag = 1;
                }
            }
        });
    }

}
