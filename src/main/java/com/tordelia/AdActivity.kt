/*
 * Full-screen activity that reads a position extra, looks up the ad AdManager stored for it in
 * overScreen, and makes AdManager's native view its whole content.
 */
package com.tordelia

import android.app.Activity
import android.os.Bundle

/**
 * Shows the ad AdManager.show(position) took, full screen, over the current screen; back closes it.
 */
class AdActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extra the position reads as 0, which no AdPosition code uses; whenever no ad is
        // stored, the activity finishes without any content.
        val item = AdManager.get().overScreen[intent.getIntExtra(EXTRA_POSITION, 0)] ?: return finish()
        setContentView(AdManager.get().nativeView(this, item))
    }

    companion object {
        const val EXTRA_POSITION = "position"
    }
}
