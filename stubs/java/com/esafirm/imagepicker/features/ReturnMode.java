/* Stand-in for com.esafirm.android:image-picker (not served by the registry). */
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    ALL
}
