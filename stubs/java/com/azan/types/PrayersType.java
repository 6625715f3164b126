/* Stand-in for the com.azan prayer-time library (not served by the registry). */
package com.azan.types;

public enum PrayersType {
    FAJR, SUNRISE, ZUHR, ASR, MAGHRIB, ISHA
}
