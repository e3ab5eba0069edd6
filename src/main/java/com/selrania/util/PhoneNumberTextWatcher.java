/*
 * TextWatcher that ties a phone number field to a PhoneInputLayout. On every edit it mirrors the
 * number, without its international dial code, into textView. After the edit it rewrites a leading
 * 00 as + and selects the country whose dial code the text spells out. parseCountryCode recognises
 * a dial code only when the text is exactly + followed by that code, so dialCodeLength remembers
 * the prefix length to keep stripping it while more digits are typed.
 */
package com.selrania.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import com.lamudi.phonefield.PhoneInputLayout;
import com.lamudi.phonefield.Country;

import java.util.Locale;

public class PhoneNumberTextWatcher implements TextWatcher {

    private TextView textView;
    private PhoneInputLayout phoneInput;
    /**
     * Guards afterTextChanged against re-entry when its own replace call fires the watchers again.
     */
    private boolean isUpdating = false;
    /**
     * Length of the last recognised + and dial code prefix, or -1 when none is remembered.
     */
    private int dialCodeLength = -1;

    public PhoneNumberTextWatcher(TextView textView, PhoneInputLayout phoneInput) {
        this.textView = textView;
        this.phoneInput = phoneInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = "";
        if (s.length() >= 1) {
            CountryCode mCountryCode = parseCountryCode(s.toString());
            // Example: typing +44 matches dial code 44, so dialCodeLength becomes 3 and input
            // stays empty. Typing on to +4412 no longer matches (as long as no country's code is
            // 4412), so the branch below strips 3 characters and gives 12.
            if (mCountryCode.isDialCodeFound()) {
                dialCodeLength = mCountryCode.getPrefixLength();
                if (s.length() > mCountryCode.getPrefixLength()) {
                    input = s.subSequence(mCountryCode.getPrefixLength(),
                            s.length()).toString();
                }
            } else if (dialCodeLength != -1 && s.charAt(0) == '+') {
                // Once the text is shorter than the remembered prefix, the memory is dropped and
                // the fallback below applies. A text without '+' has no dial code to strip.
                if (s.length() >= dialCodeLength) {
                    input = s.subSequence(dialCodeLength, s.length()).toString();
                } else {
                    dialCodeLength = -1;
                }
            } else {
                // With no dial code known, a single leading 0 or + is dropped, and anything else
                // is copied unchanged.
                if (s.charAt(0) == '0' || s.charAt(0) == '+') {
                    if (s.length() > 1) {
                        input = s.subSequence(1, s.length()).toString();
                    }
                } else if (s.toString().equals("00") || s.toString().equals("+0")) {
                    if (s.length() > 2) {
                        input = s.subSequence(2, s.length()).toString();
                    }
                } else {
                    input = s.toString();
                }
            }
        }

        // Text that is empty, or that is only a prefix, clears textView.
        textView.setText(input);
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if (isUpdating) return;

        isUpdating = true;
        if (s.toString().length() >= 1) {

            // 00 is rewritten to +, so 0044 becomes +44 and can then be matched below.
            if (s.toString().startsWith("00")) {
                s.replace(0, 2, "+");
            }
            CountryCode mCountryCode = parseCountryCode(s.toString());
            if (mCountryCode.isDialCodeFound()) {
                // setDefaultCountry receives the matched country's code. Without a match, the
                // selection is left unchanged.
                phoneInput.setDefaultCountry(mCountryCode.getCountryCode());
                Log.d("devuser::", ((Country) phoneInput.getSpinner().getSelectedItem()).getDisplayName());
            }
        }
        isUpdating = false;
    }

    /**
     * Returns the first country in Countries.COUNTRIES whose dial code, prefixed by +, equals the
     * whole number, so list order decides between countries that share a code. Without a match or
     * a leading +, the result keeps dialCodeFound false and the default locale's country. Callers
     * check the length first because charAt(0) needs at least one character.
     */
    private CountryCode parseCountryCode(String number) {
        CountryCode countryCode = new CountryCode();
        if (number.charAt(0) != '+') return countryCode; // not going to bother parsing a
        // number without a + prefix

        for (int i = 0; i < com.lamudi.phonefield.Countries.COUNTRIES.size(); i++) {
            Country countryOption = com.lamudi.phonefield.Countries.COUNTRIES.get(i);
            String countryDialCode = Integer.toString(countryOption.getDialCode());

            if (number.length() == countryDialCode.length() + 1 &&
                    number.substring(1, countryDialCode.length() + 1).equals(countryDialCode)) {

                countryCode.markDialCodeFound();
                countryCode.setPrefixLength(countryDialCode.length() + 1);
                countryCode.setCountryCode(countryOption.getCode());

                return countryCode;
            }
        }
        return countryCode;
    }

    /**
     * Result holder for parseCountryCode. prefixLength counts the + as well, giving 3 for a
     * two-digit code.
     */
    private class CountryCode {
        int prefixLength;
        boolean dialCodeFound;

        String countryCode;

        CountryCode() {
            prefixLength = -1;
            dialCodeFound = false;
            countryCode = Locale.getDefault().getCountry();
        }

        int getPrefixLength() {
            return prefixLength;
        }

        void setPrefixLength(int prefixLength) {
            this.prefixLength = prefixLength;
        }

        boolean isDialCodeFound() {
            return dialCodeFound;
        }

        void markDialCodeFound() {
            this.dialCodeFound = true;
        }

        String getCountryCode() {
            return countryCode;
        }

        void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }
    }
}
