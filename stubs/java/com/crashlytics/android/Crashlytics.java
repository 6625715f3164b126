/* Stand-in for Crashlytics (com.crashlytics.android), an outside crash-reporting service not served by the registry: reports nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
