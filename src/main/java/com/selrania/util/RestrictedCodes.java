package com.selrania.util;

import java.util.TimeZone;

/**
 * The zones the timezone spinners offer (AppUtils.getTimeZoneIds) and the country dial codes whose
 * numbers cannot be added (AddNumberActivity).
 */
public class RestrictedCodes {
    /**
     * The register spinner preselects the device's own zone (for example "Europe/Berlin") and the
     * profile spinner the user's stored one, so every zone id the platform knows is offered.
     */
    public static final String[] restrictedZones = TimeZone.getAvailableIDs();

    /**
     * None is blocked.
     */
    public static int[] countryCodes = {};
}
