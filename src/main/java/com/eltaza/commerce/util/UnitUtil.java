/*
 * Converts dp to whole pixels at the screen density, rounding to nearest; 1dp at density 1.5 gives
 * 2.
 */
package com.eltaza.commerce.util;

import android.content.Context;

public class UnitUtil {

    public static int getDp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
