/*
 * Launches an Activity from a fragment with no UI that is added to the caller's Activity, so the
 * result comes back to that fragment and is passed to a CallbackAdapter. Call get(), from() and
 * to() before startForResult(), because startForResult reads both fields. Each get() returns a new
 * builder.
 */
package com.renlara.sdk.manager;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

/**
 * @Description: 打开界面并把结果交给回调，不经过宿主 Activity 的 onActivityResult
 */
public class StartForResultManager {
    private static final int REQUEST_CODE = 0x7d;

    private Activity activity;
    private Class<? extends Activity> target;

    public static StartForResultManager get() {
        return new StartForResultManager();
    }

    public StartForResultManager from(Activity activity) {
        this.activity = activity;
        return this;
    }

    public StartForResultManager to(Class<? extends Activity> target) {
        this.target = target;
        return this;
    }

    public void startForResult(CallbackAdapter callback) {
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        fragment.intent = new Intent(activity, target);
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where commit() would throw.
        activity.getFragmentManager().beginTransaction().add(fragment, "start_for_result").commitAllowingStateLoss();
    }

    public static class CallbackAdapter {
        public void onActivityResult(int resultCode, Intent data) {
        }
    }

    /**
     * 无界面的 Fragment，负责启动和接收结果
     */
    public static class ResultFragment extends Fragment {
        CallbackAdapter callback;
        Intent intent;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                // Starting from the fragment routes the result to this fragment's
                // onActivityResult. When intent is unset, nothing is launched.
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The fragment removes itself before forwarding, whatever the requestCode, so each
            // fragment serves exactly one launch.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
