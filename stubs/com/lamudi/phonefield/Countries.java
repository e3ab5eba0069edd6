// Stand-in for the phonefield widget's country list: every region libphonenumber supports, with its
// dial code, sorted by display name.
package com.lamudi.phonefield;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Countries {
    public static final List<Country> COUNTRIES = load();

    private static List<Country> load() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<Country> countries = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            countries.add(new Country(region, util.getCountryCodeForRegion(region)));
        }
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return a.getDisplayName().compareTo(b.getDisplayName());
            }
        });
        return Collections.unmodifiableList(countries);
    }
}
