// Stand-in for the phonefield widget's Country: one region with its libphonenumber dial code; the
// display name comes from java.util.Locale.
package com.lamudi.phonefield;

import java.util.Locale;

public class Country {
    private final String code;
    private final int dialCode;

    public Country(String code, int dialCode) {
        this.code = code;
        this.dialCode = dialCode;
    }

    /** ISO region code, e.g. "DE". */
    public String getCode() {
        return code;
    }

    public int getDialCode() {
        return dialCode;
    }

    public String getDisplayName() {
        return new Locale("", code).getDisplayCountry();
    }

    /** What the picker shows for this country, e.g. "Germany (+49)". */
    @Override
    public String toString() {
        return getDisplayName() + " (+" + dialCode + ")";
    }
}
