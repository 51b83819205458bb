/*
 * Touching outside the screen does not close it, and the back key counts as a refusal. The screen
 * therefore closes only through answer(), which always sets a result before finish().
 */
package com.renlara.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlara.sdk.common.utils.ResourceUtil;

/**
 * @Description: 隐私协议，同意返回 RESULT_OK 和 result=true
 */
public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "cg_activity_privacy"));
        setFinishOnTouchOutside(false);
        findViewById(ResourceUtil.getId(this, "privacy_agree")).setOnClickListener(v -> answer(true));
        findViewById(ResourceUtil.getId(this, "privacy_refuse")).setOnClickListener(v -> answer(false));
    }

    private void answer(boolean agree) {
        // The boolean extra repeats what the result code says, so a caller may read either one.
        setResult(agree ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("result", agree));
        finish();
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }
}
