/*
 * Drives the demo app's pay dialog against the test server and checks its views, toasts and the
 * orders the server records. The payment outcome is controlled by replacing the PayAgent singleton
 * through reflection: answer installs an agent whose onPay hands the listener to a chosen
 * callback, and restoreAgent puts back the agent captured when the test object was built. Tests
 * sign in by calling the server's register directly and saving the result, then press pay, which
 * waits for a new PayDialog and keeps it in dialog. view, shown, confirm and close all act on that
 * dialog, so pressPay must run before them.
 */
package com.renlara.internal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meltevia.integrate.helper.PayHelper;
import com.renlara.internal.R;
import com.renlara.network.BaseRequest;
import com.renlara.network.RequestCallBack;
import com.renlara.pay.OnPayListener;
import com.renlara.pay.PayAgent;
import com.renlara.pay.PayType;
import com.renlara.sdk.common.utils.ResourceIdUtils;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.ui.dialog.LoadingDialog;
import com.renlara.sdk.ui.dialog.PayDialog;
import com.renlara.sdk.utils.Util;
import com.renlara.server.Road7Server;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Consumer;

public class PayTest extends AppTestBase {
    /**
     * Captured when each test instance is built, before any test swaps the singleton; left in
     * place, it is the agent whose payment ends as failed in the first test.
     */
    private final PayAgent unpaid = PayAgent.getInstance();
    /**
     * The PayDialog opened by the most recent pressPay.
     */
    private Dialog dialog;

    @After
    public void restoreAgent() throws Exception {
        setAgent(unpaid);
    }

    /**
     * Overwrites PayAgent's private static field "instance"; the tests rely on the pay flow
     * reading the agent from this field.
     */
    private static void setAgent(PayAgent agent) throws Exception {
        Field field = PayAgent.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, agent);
    }

    /**
     * The installed agent ignores type, activity and params and only passes the listener on, so
     * each test reports success or failure synchronously inside onPay.
     */
    private static void answer(Consumer<OnPayListener> answer) throws Exception {
        setAgent(new PayAgent() {
            @Override
            public void onPay(PayType type, Activity activity, Map<String, Object> params, OnPayListener listener) {
                answer.accept(listener);
            }
        });
    }

    /** Signs in through the server's register, as the login screen does. */
    private static void signIn() {
        // A one-element array lets the anonymous callback store the result; failures are ignored,
        // which would leave the waitFor below polling.
        UserInfo[] user = new UserInfo[1];
        new BaseRequest<UserInfo>("register", UserInfo.class).put("account", "payer").put("password", "pw")
                .enqueue(new RequestCallBack<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        user[0] = data;
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
        waitFor(() -> user[0] != null);
        // Saving the user is what lets the pay button get past the login check.
        AccountManager.saveLoginInfo(user[0]);
    }

    private void pressPay() {
        // Kept so that a dialog left over from an earlier pressPay is not mistaken for the new
        // one.
        Dialog old = dialog;
        click(R.id.btn_pay);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog() != old);
        dialog = ShadowDialog.getLatestDialog();
        // Lets pending main-thread work run so the dialog's texts and channel rows are filled in
        // before the test reads them.
        idle();
    }

    private void initSignInAndPay() {
        launchAndInit();
        signIn();
        pressPay();
    }

    private View view(String name) {
        // Dialog view ids are looked up by name through ResourceIdUtils rather than taken from R.
        return dialog.findViewById(ResourceIdUtils.getId(name));
    }

    private boolean shown(String name) {
        return view(name).getVisibility() == View.VISIBLE;
    }

    private static boolean checked(ListView list, int row) {
        // The check icon of the chosen channel's row is in the selected state.
        return list.getChildAt(row).findViewById(R.id.pay_way_check_iv).isSelected();
    }

    private void confirm() {
        View confirm = view("pay_confirm");
        // The confirm button is pressed with a raw down/up touch pair at (1, 1) rather than
        // performClick, so the press goes through the view's touch handling.
        confirm.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        confirm.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private void close() {
        ((ViewGroup) view("headerView")).getChildAt(1).performClick();
        idle();
    }

    private static Road7Server.Order order() {
        // Waits until exactly one order exists; if a test created more, the wait would never end.
        waitFor(() -> server.orders.size() == 1);
        return server.orders.values().iterator().next();
    }

    @Test
    public void payUnpaidFailsAndCloseBeforePayingCancels() {
        launch();
        click(R.id.btn_pay);
        // Paying before init and paying before login each get their own toast.
        assertEquals("请先初始化", ShadowToast.getTextOfLatestToast());
        answerPrivacy(true);
        // Init starts only after the privacy answer, so the test polls Util.checkInit.
        waitFor(Util::checkInit);
        click(R.id.btn_pay);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        signIn();
        pressPay();
        assertEquals("钻石60", ((TextView) view("product_name")).getText().toString());
        assertEquals("RMB  6", ((TextView) view("money")).getText().toString());
        ListView list = (ListView) view("pay_channel_list");
        // Two channels are listed, the first is checked by default, and clicking the second moves
        // the check to it.
        assertEquals(2, list.getChildCount());
        assertEquals("微信支付", ((TextView) list.getChildAt(0).findViewById(R.id.pay_way_name)).getText());
        assertEquals("支付宝", ((TextView) list.getChildAt(1).findViewById(R.id.pay_way_name)).getText());
        assertTrue(checked(list, 0));
        list.getChildAt(1).performClick();
        idle();
        assertFalse(checked(list, 0));
        assertTrue(checked(list, 1));

        confirm();
        // A LoadingDialog is shown right after confirm while the order is created.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        Road7Server.Order order = order();
        // The order carries the second row's channel code and the order id that PayHelper holds.
        assertEquals("105", order.payChannel);
        assertEquals(PayHelper.getInstance().getPayParams().getOrderId(), order.gameOrderId);
        // With the default agent the order ends as failed; the loading dialog is then closed and
        // the pay dialog swaps its confirm button for the fail view.
        waitFor(() -> "failed".equals(order.status));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown("pay_fail"));
        assertFalse(shown("pay_confirm"));
        close();
        assertFalse(dialog.isShowing());
        // Closing after a failure toasts twice, a fixed message and then one with the error code,
        // so showedToast checks the earlier one.
        assertTrue(ShadowToast.showedToast("支付失败！"));
        assertEquals("errorCode:-1   支付失败", ShadowToast.getTextOfLatestToast());

        // Closing a fresh dialog before confirming counts as a cancel, and the server then closes
        // that unpaid order.
        pressPay();
        close();
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());
        String orderId = PayHelper.getInstance().getPayParams().getOrderId();
        waitFor(() -> server.closedOrders.containsKey(orderId));
    }

    @Test
    public void paidShowsSuccess() throws Exception {
        // onPaySuccess is called straight from onPay, so the order is reported paid and the dialog
        // shows its success view.
        answer(OnPayListener::onPaySuccess);
        initSignInAndPay();
        confirm();
        Road7Server.Order order = order();
        waitFor(() -> "paid".equals(order.status));
        assertTrue(shown("pay_success"));
        assertFalse(shown("pay_fail"));
        close();
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void code111111OnlyToasts() throws Exception {
        // Code 111111 only toasts its message: the dialog stays on its confirm view, no finish-pay
        // request reaches the server, and closing then counts as a cancel.
        answer(listener -> listener.onPayFail(111111, "请稍后再试"));
        initSignInAndPay();
        confirm();
        waitFor(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown("pay_confirm"));
        assertFalse(shown("pay_fail"));
        assertEquals(0, server.finishPayCount);
        close();
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishPayRetriedOn30501ThreeRequestsAtMost() throws Exception {
        // The server's orders are cleared before CODE_UNPAID is reported, so the finish-pay
        // requests that follow find no order; the test expects exactly three of them.
        answer(listener -> {
            server.orders.clear();
            listener.onPayFail(PayAgent.CODE_UNPAID, "unpaid");
        });
        initSignInAndPay();
        confirm();
        waitFor(() -> server.finishPayCount == 3);
        // A further 500 ms of wall time passes to show that no fourth request follows.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(3, server.finishPayCount);
        assertTrue(shown("pay_fail"));
    }

    @Test
    public void createOrderFailureShowsFailView() {
        initSignInAndPay();
        // After server.reset() the order request fails with the server's "token invalid" message;
        // the dialog hides the channel list and confirm button and shows its fail view.
        server.reset();
        confirm();
        waitFor(() -> shown("pay_fail"));
        assertFalse(shown("pay_channel_list"));
        assertFalse(shown("pay_confirm"));
        idle();
        assertEquals("token invalid", ShadowToast.getTextOfLatestToast());
    }
}
