/*
 * Converts dp to pixels using the display density, rounding half up: 18 dp at density 2.75 gives
 * 49.5 + 0.5 = 50.
 */
package com.it.video.utils;

import com.it.video.App;

public class DensityUtils {
    public static int dp2px(float dpValue) {
        float scale = App.instance.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
