/*
 * Sign-up screen. onCreate binds views, injects UserApi, sets the toolbar and app titles, fills
 * the timezone spinner with the device's zone preselected, and opens a Realm that onDestroy
 * closes. Submitting runs validateFields and checks connectivity, then calls signUpUser. On
 * success the returned UserProfile is stored in Realm, a push token task starts with its auth
 * token, and MyNumbersActivity opens as a new task. Tapping the terms text opens
 * TermsAndConditionsActivity without its drawer.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.UserProfile;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.util.AppUtils;
import com.selrania.util.PushTokenTask;
import com.zzwm.whatsmonitor.R;

import io.realm.Realm;

import java.util.TimeZone;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity {

    /**
     * Injected in onCreate after binding; both the sign-up call and the push token task use it.
     */
    @Inject
    UserApi apiService;
    @BindView(R.id.email_field) AppCompatEditText emailField;
    @BindView(R.id.password_field) AppCompatEditText passwordField;
    @BindView(R.id.password_verification_field) AppCompatEditText passwordVerificationField;
    @BindView(R.id.timezone_spinner) Spinner timeZoneSpinner;
    @BindView(R.id.terms_and_condition_checkbox) CheckBox termsAndConditionsCheckbox;
    @BindView(R.id.toolbar_register_title) TextView toolbarTitle;
    /**
     * Spinner labels; timezoneValues holds, at the same index, the value that is sent to the
     * server.
     */
    private String[] timezoneNames;
    private String[] timezoneValues;
    ProgressDialog progressDialog;
    private ArrayAdapter<String> timezoneAdapter;
    private final String tag = RegisterActivity.class.getSimpleName();
    private Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        ButterKnife.bind(this);

        ((WhatsMonitorApplication)getApplication())
                .getAppComponent().inject(this);

        // The application name string fills a placeholder in both the toolbar title and the title
        // passed to UserProfile.setAppTitle.
        toolbarTitle.setText(getString(R.string.register_toolbar_title, getString(R.string.application_specific_name)));
        UserProfile.setAppTitle(getString(R.string.register_title,
                getString(R.string.application_specific_name) + " v4.130"));

        timezoneNames = AppUtils.getTimeZoneIds(false);
        timezoneValues = AppUtils.getTimeZoneIds(true);
        populateTimezoneSpinner();

        // Opened here and closed in onDestroy. The sign-up callback writes through this instance,
        // or through a new one once it is closed.
        realm = Realm.getDefaultInstance();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Selects, in turn, each entry whose text contains the device's default zone ID, so the last
     * match stays selected. With no match the spinner keeps its first entry.
     */
    public void populateTimezoneSpinner(){
        timezoneAdapter = new ArrayAdapter<String> (this,android.R.layout.simple_spinner_dropdown_item, timezoneNames);
        timezoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeZoneSpinner.setAdapter(timezoneAdapter);

        for(int i = 0; i < timezoneAdapter.getCount(); i++){
            String tz = timezoneAdapter.getItem(i);
            if(tz.contains(TimeZone.getDefault().getID())){
                timeZoneSpinner.setSelection(i);
            }
        }
    }

    @OnClick(R.id.submitButton)
    public void onSubmitClicked() {
        // Nothing is sent unless every field passes; when offline, the click only shows a toast.
        if(validateFields()) {
            if(checkConnection()) {
                progressDialog = ProgressDialog.show(this, getString(R.string.loading_text),
                        getString(R.string.accorunt_registering));
                apiService.signUpUser(emailField.getText().toString().toLowerCase(), passwordField.getText().toString(),
                        timezoneValues[timeZoneSpinner.getSelectedItemPosition()],
                        130, new ApiCallback<UserProfile>() {
                            @Override
                            public void onSuccess(UserProfile model) {
                                Log.d(tag, "User:" + model.toString());
                                // The reply may arrive after onDestroy closed the activity's Realm.
                                if (realm.isClosed())
                                    realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                realm.insertOrUpdate(model);
                                realm.commitTransaction();
                                // The push token is registered using the new account's auth token,
                                // after the profile is stored.
                                new PushTokenTask(model.getAuthToken(), apiService).execute();
                                // The dialog is dismissed before the next screen starts.
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), getString(R.string.registration_successfull),
                                        Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(getBaseContext(), MyNumbersActivity.class);
                                // Closing all the Activities
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }

                            @Override
                            public void onError(Throwable error, int status) {
                                Log.d(tag, "Server error. Could not register");
                                Toast.makeText(getApplicationContext(), R.string.email_ha_been_used,
                                        Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                        });
            } else {
                Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.terms_and_condition_textview)
    public void onTermsTextClicked() {
        // Only the no-drawer extra is set, so the terms screen does not force its accept and
        // decline buttons visible.
        Intent intent = new Intent(getBaseContext(), TermsAndConditionsActivity.class);
        intent.putExtra("tc_no_navigation_drawer", true);
        startActivity(intent);
    }

    /**
     * Stops at the first failure, in this order: empty email, empty password, empty verification,
     * email format, password match, terms checkbox. A blank email therefore reports "missing", not
     * "invalid". For example, with both passwords filled as "abc" and "abd" and the box unchecked,
     * the user sees the mismatch toast, not the terms one.
     */
    public boolean validateFields(){
        if(emailField.getText().toString().isEmpty()) {
            Log.d(tag, "Email field is empty.");
            Toast.makeText(this, getString(R.string.no_email_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if(passwordField.getText().toString().isEmpty()) {
            Log.d(tag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if(passwordVerificationField.getText().toString().isEmpty()) {
            Log.d(tag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_verification_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if(AppUtils.isInvalidEmail(emailField.getText().toString())) {
            Log.d(tag, "Invalid email format");
            Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
            return false;
        }
        if(!passwordField.getText().toString().equals(passwordVerificationField.getText().toString())) {
            Log.d(tag, "Passwords entered doen't match");
            Toast.makeText(this, getString(R.string.passwords_not_match), Toast.LENGTH_LONG).show();
            return false;
        }
        if(!termsAndConditionsCheckbox.isChecked()){
            Log.d(tag, "Terms and conditions are not checked");
            Toast.makeText(this, getString(R.string.terms_and_condition_not_checked), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

}
