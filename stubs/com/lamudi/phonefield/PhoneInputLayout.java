// Stand-in for the phonefield widget's PhoneInputLayout: a country Spinner (Countries.COUNTRIES) and
// a number EditText in a LinearLayout; parsing, validation and E.164 formatting by libphonenumber.
package com.lamudi.phonefield;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneInputLayout extends LinearLayout {
    private final Spinner spinner;
    private final EditText editText;
    private TextWatcher textWatcher;

    public PhoneInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, Countries.COUNTRIES));
        editText = new EditText(context);
        editText.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Selects the country with this region code; an unknown or already selected code changes nothing. */
    public void setDefaultCountry(String code) {
        for (int i = 0; i < Countries.COUNTRIES.size(); i++) {
            if (Countries.COUNTRIES.get(i).getCode().equalsIgnoreCase(code)) {
                if (spinner.getSelectedItemPosition() != i) {
                    spinner.setSelection(i);
                }
                return;
            }
        }
    }

    public Spinner getSpinner() {
        return spinner;
    }

    /** Adds watcher to the number field; replace removes the one set by an earlier call first. */
    public void setTextWatcher(TextWatcher watcher, boolean replace) {
        if (replace && textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        editText.addTextChangedListener(watcher);
    }

    public void setError(CharSequence error) {
        editText.setError(error);
    }

    public boolean isValid() {
        Phonenumber.PhoneNumber number = parse();
        return number != null && PhoneNumberUtil.getInstance().isValidNumber(number);
    }

    /** E.164 form, e.g. "+4915123456789"; the typed text as it is when it does not parse. */
    public String getPhoneNumber() {
        Phonenumber.PhoneNumber number = parse();
        if (number == null) {
            return editText.getText().toString();
        }
        return PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /** A number typed with "+" carries its own country; otherwise the selected country's applies. */
    private Phonenumber.PhoneNumber parse() {
        Country country = (Country) spinner.getSelectedItem();
        try {
            return PhoneNumberUtil.getInstance().parse(editText.getText().toString(), country == null ? "" : country.getCode());
        } catch (NumberParseException e) {
            return null;
        }
    }
}
