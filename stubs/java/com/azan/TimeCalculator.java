/* Stand-in for the com.azan prayer-time library (not served by the registry); hands the computation to com.batoulapps.adhan. */
package com.azan;

import com.azan.types.AngleCalculationType;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.data.DateComponents;

import java.util.GregorianCalendar;

public class TimeCalculator {

    private GregorianCalendar date;
    private Coordinates coordinates;
    private AngleCalculationType type;

    public TimeCalculator date(GregorianCalendar date) {
        this.date = date;
        return this;
    }

    /** Height and timezone are not needed: the times come back as instants (Dates). */
    public TimeCalculator location(double latitude, double longitude, double height, double timezone) {
        coordinates = new Coordinates(latitude, longitude);
        return this;
    }

    public TimeCalculator timeCalculationMethod(AngleCalculationType type) {
        this.type = type;
        return this;
    }

    public PrayerTimes calculateTimes() {
        return new PrayerTimes(new com.batoulapps.adhan.PrayerTimes(coordinates, DateComponents.from(date.getTime()),
                new CalculationParameters(type.fajrAngle, type.ishaAngle)));
    }
}
