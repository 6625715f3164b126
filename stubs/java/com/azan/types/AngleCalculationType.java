/* Stand-in for the com.azan prayer-time library (not served by the registry); the computation is done by com.batoulapps.adhan. */
package com.azan.types;

public enum AngleCalculationType {
    MUHAMMADIYAH(20, 18);

    public final double fajrAngle;
    public final double ishaAngle;

    AngleCalculationType(double fajrAngle, double ishaAngle) {
        this.fajrAngle = fajrAngle;
        this.ishaAngle = ishaAngle;
    }
}
