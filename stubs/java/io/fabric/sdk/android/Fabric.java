/* Stand-in for Fabric (io.fabric.sdk.android), the crash-reporting service's SDK, not served by the registry: starts nothing. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
