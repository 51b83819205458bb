/*
 * Posts to the main looper so show can be called from any thread. The toast uses the platform
 * context rather than an Activity.
 */
package com.renlara.sdk.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.renlara.sdk.Road7Platform

/**
 * 在主线程显示提示
 */
object Toasts {
    fun show(msg: String?) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(Road7Platform.getInstance().context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
