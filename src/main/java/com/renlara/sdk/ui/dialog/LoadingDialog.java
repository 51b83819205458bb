/*
 * A Dialog whose content is a ProgressBar built in code. setCancelable(false) blocks back-key
 * dismissal, so only dismiss(), as called by CreateOrderRequest, closes it.
 */
package com.renlara.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * @Description: 请求进行中的等待框
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }
}
