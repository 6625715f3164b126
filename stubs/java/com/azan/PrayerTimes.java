/* Stand-in for the com.azan prayer-time library (not served by the registry); reads the times com.batoulapps.adhan computed. */
package com.azan;

import com.azan.types.PrayersType;

import java.util.Date;

public class PrayerTimes {

    private final com.batoulapps.adhan.PrayerTimes times;

    PrayerTimes(com.batoulapps.adhan.PrayerTimes times) {
        this.times = times;
    }

    public Date getPrayTime(PrayersType type) {
        switch (type) {
            case FAJR: return times.fajr;
            case SUNRISE: return times.sunrise;
            case ZUHR: return times.dhuhr;
            case ASR: return times.asr;
            case MAGHRIB: return times.maghrib;
            default: return times.isha;
        }
    }
}
