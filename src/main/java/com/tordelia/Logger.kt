/*
 * Forwards messages to Log.d at debug level.
 */
package com.tordelia

import android.util.Log

object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
