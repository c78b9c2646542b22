/*
 * Forwards info messages to Android's log only after setEnv has turned debug output on.
 */
package com.weltavan.signalr

import android.util.Log

internal object LogTool {

    private var isDebugEnv = false

    fun setEnv(isDebugEnv: Boolean) {
        this.isDebugEnv = isDebugEnv
    }


    fun i(tag: String?, msg: String) {
        if (isDebugEnv) {
            Log.i(tag, msg)
        }
    }
}
