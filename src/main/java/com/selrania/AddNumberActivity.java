/*
 * Lets a signed-in user register a phone number with the server. onCreate binds the views and
 * injects UserApi. It also presets the country from the device locale and keeps the dial-code
 * label and the field's default country in step with the country spinner. onSaveClicked validates
 * the number, rejects countries listed in RestrictedCodes, checks connectivity and the user, then
 * calls addNumberForUsers with the number as a BigInteger. On success it opens MyNumbersActivity
 * with the new id; on error it shows the server's message or a fallback. realm, user,
 * checkConnection and isUserValid come from the inherited drawer activity.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.IdResponse;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.lamudi.phonefield.Country;
import com.lamudi.phonefield.PhoneInputLayout;
import com.selrania.drawer.BaseDrawerActivity;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.util.PhoneNumberTextWatcher;
import com.selrania.util.RestrictedCodes;
import com.zzwm.whatsmonitor.R;

import io.realm.Realm;

import java.math.BigInteger;
import java.util.Locale;

import javax.inject.Inject;

public class AddNumberActivity extends BaseDrawerActivity {

    private final String tag = AddNumberActivity.class.getSimpleName();

    @BindView(R.id.phone_input_layout)
    PhoneInputLayout phoneInputLayout;

    @BindView(R.id.users_phone_number)
    TextView userPhoneNumber;

    @BindView(R.id.dial_code_id)
    TextView dialCodeTextView;


    private ProgressDialog addNumberProgressDialog;

    @BindView(R.id.save_button)
    Button saveButton;

    @Inject
    UserApi userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_add_number);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        // The two-letter region of the device locale, such as "DE", picks the starting country.
        phoneInputLayout.setDefaultCountry(Locale.getDefault().getCountry());
        phoneInputLayout.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a country with dial code 49 sets the label to "+49" and makes that
                // country the field's default.
                Country item = (Country) adapterView.getAdapter().getItem(i);
                dialCodeTextView.setText("+" + item.getDialCode());
                phoneInputLayout.setDefaultCountry(item.getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        phoneInputLayout.setTextWatcher(new PhoneNumberTextWatcher(userPhoneNumber, phoneInputLayout), true);

    }

    @OnClick(R.id.save_button)
    public void onSaveClicked() {

        if(!phoneInputLayout.isValid()) {

            phoneInputLayout.setError(getString(R.string.invalid_phone_number));
            Toast.makeText(this, R.string.invalid_phone_number, Toast.LENGTH_LONG).show();

            return;
        }
        // Clears an error left by an earlier invalid attempt once the number passes.
        phoneInputLayout.setError(null);

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {

            boolean isRestricted = false;
            // With an empty default region, libphonenumber parses only numbers written with a
            // leading "+", so "+44 20..." gives country code 44. If parsing throws, the exception
            // is only printed and the save goes on without the restriction check.
            int countryCode = phoneUtil.parse(phoneInputLayout.getPhoneNumber(), "").getCountryCode();
            // The loop visits every entry without breaking, so the flag ends true if any entry
            // equals the parsed code.
            for(int i = 0; i < RestrictedCodes.countryCodes.length; i++) {

                if(countryCode == RestrictedCodes.countryCodes[i]) isRestricted = true;
            }

            if(isRestricted) {

                // The toast names the country currently selected in the spinner, not one derived
                // from the parsed code.
                Toast.makeText(this, getString(R.string.numbers_not_available, ((Country)phoneInputLayout.getSpinner().getSelectedItem()).getDisplayName()),Toast.LENGTH_LONG).show();
                return;
            };
        } catch (NumberParseException e) {
            e.printStackTrace();
        }


        // The field's text is parsed again, this time as a decimal BigInteger for the request.
        BigInteger phoneNumber = new BigInteger(phoneInputLayout.getPhoneNumber());
        // A closed inherited Realm is replaced by a fresh default instance before the request is
        // made.
        if (realm.isClosed() == true) realm = Realm.getDefaultInstance();

        if(!checkConnection()) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            return;
        }
        // When the inherited user check fails, this method stops with no toast of its own.
        // user.getAuthToken() below relies on that check having passed.
        if(!isUserValid()) {
            return;
        }

        addNumberProgressDialog = ProgressDialog.show(AddNumberActivity.this, getString(R.string.loading_text),
                getString(R.string.number_is_added));

        userService.addNumberForUsers(user.getAuthToken(), phoneNumber,new ApiCallback<IdResponse>() {
            @Override
            public void onSuccess(IdResponse idResponse) {

                Log.d(tag, "LocalPhoneNumber:" + idResponse.toString());
                addNumberProgressDialog.dismiss();
                Toast.makeText(getBaseContext(), phoneInputLayout.getPhoneNumber() + " " + getString(R.string.add_number_successful), Toast.LENGTH_LONG).show();

                Intent intent = new Intent(getBaseContext(), MyNumbersActivity.class);

                // The server-assigned id travels to MyNumbersActivity as the "number_added" extra.
                intent.putExtra("number_added", idResponse.getId());
                startActivity(intent);

            }

            @Override
            public void onError(Throwable throwable, int responseCode) {

                Log.d(tag, "Server error. Could not save the number");
                String message = getString(R.string.server_error_at_addnumber);

                // The throwable's own message, when present, replaces the fallback text from
                // resources.
                if (throwable.getMessage() != null) {
                    message = throwable.getMessage();
                }

                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                addNumberProgressDialog.dismiss();
            }
        });




    }
}
