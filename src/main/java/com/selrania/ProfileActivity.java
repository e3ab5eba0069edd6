/*
 * Profile screen where a signed-in user changes their timezone or password. onCreate binds views,
 * injects UserApi, reads the stored user's timezone and loads parallel name and value timezone
 * arrays; refreshUser then fills the spinner and preselects the current zone. Each save button
 * checks its inputs and connectivity, shows a progress dialog and calls UserApi. On success the
 * returned UserProfile is written into Realm, and the timezone path also wipes cached records and
 * number statuses. currentTimezone is the shared state that decides whether a timezone save sends
 * anything.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.TimestampedRecord;
import com.example.database_and_network.model.UserProfile;
import com.selrania.drawer.BaseDrawerActivity;
import com.selrania.drawer.DrawerItem;
import com.selrania.util.AppUtils;
import com.zzwm.whatsmonitor.R;

import io.realm.Realm;

import javax.inject.Inject;

public class ProfileActivity extends BaseDrawerActivity {

    /**
     * Filled by the application component in onCreate; both save handlers depend on it being set.
     */
    @Inject
    UserApi apiService;
    @BindView(R.id.old_password_field) AppCompatEditText oldPasswordField;
    @BindView(R.id.new_password_field) AppCompatEditText newPasswordField;
    @BindView(R.id.new_password_verification_field) AppCompatEditText newPasswordVerificationField;
    /**
     * The user's timezone value, taken from the stored profile in onCreate and replaced by the
     * server reply after an update, so saving the same zone again sends nothing.
     */
    private String currentTimezone;
    @BindView(R.id.change_timezone_spinner) Spinner timezoneSpinner;
    /**
     * Display labels for the spinner. Index i here and in timezoneValues must describe the same
     * zone, because one spinner position indexes both arrays.
     */
    private String[] timezoneNames;
    private String[] timezoneValues;
    ProgressDialog progressDialog;
    private final String tag = ProfileActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profile);

        super.onCreate(savedInstanceState);

        // Binding needs the content view already set; every @BindView field stays null until this
        // call.
        ButterKnife.bind(this);

        ((WhatsMonitorApplication)getApplication())
                .getAppComponent().inject(this);

        // With no valid user, setup stops here: the timezone arrays stay null and the spinner gets
        // no adapter.
        if(!isUserValid()){
            return;
        }
        currentTimezone = user.getTimezone();
        timezoneNames = AppUtils.getTimeZoneIds(false);
        timezoneValues = AppUtils.getTimeZoneIds(true);
        refreshUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCheckedItem(DrawerItem.PROFILE);
    }

    /**
     * Rebuilds the spinner adapter from timezoneNames and selects each entry whose text contains
     * currentTimezone. The loop does not stop at the first hit, so the last match wins: if entries
     * 3 and 7 both contain it, position 7 ends up selected. timezoneNames and currentTimezone must
     * be set before this runs.
     */
    public void refreshUser(){
        ArrayAdapter<String> timezoneAdapter = new ArrayAdapter<String> (this,android.R.layout.simple_spinner_dropdown_item, timezoneNames);
        timezoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timezoneSpinner.setAdapter(timezoneAdapter);

        for(int i = 0; i < timezoneAdapter.getCount(); i++){
            String tz = timezoneAdapter.getItem(i);
            if(tz != null && tz.contains(currentTimezone)){
                timezoneSpinner.setSelection(i);
            }
        }
    }

    @OnClick(R.id.save_timezone_button)
    public void onSaveTimezoneClicked() {
        // The spinner position indexes timezoneValues, not the displayed names. When that value
        // equals currentTimezone the click does nothing and shows no message.
        if(!timezoneValues[timezoneSpinner.getSelectedItemPosition()].equals(currentTimezone)){
            if(checkConnection()) {
                progressDialog = ProgressDialog.show(this, getString(R.string.loading_text),
                        getString(R.string.updating_timezone));
                apiService.updateTimezone(user.getAuthToken(), timezoneValues[timezoneSpinner.getSelectedItemPosition()],
                        new ApiCallback<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile model) {
                        if(realm.isClosed())
                            realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.insertOrUpdate(model);
                        realm.commitTransaction();
                        // Taking the timezone from the reply keeps the no-op check above in line
                        // with what the server actually stored.
                        currentTimezone = model.getTimezone();
                        Log.d(tag, model.toString());
                        Toast.makeText(getApplicationContext(), getString(R.string.success_updateTimeZone),
                                Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();

                        //Clear cache on changing timezone
                        // Cached records and number statuses are wiped after a timezone change.
                        // The reopen above is there because the activity's Realm may already be
                        // closed when the reply arrives.
                        realm.beginTransaction();
                        realm.delete(TimestampedRecord.class);
                        realm.delete(NumberStatus.class);
                        realm.commitTransaction();

                        Toast.makeText(ProfileActivity.this, R.string.cache_cleared, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Throwable error, int status) {
                        Log.d(tag, "Server error. Could not update timezone");
                        Toast.makeText(getApplicationContext(), getString(R.string.server_error_at_updateTimeZone),
                                Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                });
            } else {
                Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.save_new_password_button)
    public void onSaveNewPasswordClicked() {
        // Validation and the connectivity check both return before the dialog is created, so
        // neither failure leaves a dialog open.
        if(!validatePasswordFields()){
            return;
        }
        if(!checkConnection()){
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            return;
        }
        progressDialog = ProgressDialog.show(this, getString(R.string.loading_text),
                getString(R.string.updating_password));
        // Argument order is token, new password, then old password.
        apiService.changePasswordFromProfile(user.getAuthToken(), newPasswordField.getText().toString(),
                oldPasswordField.getText().toString(), new ApiCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile model) {
                realm.beginTransaction();
                realm.insertOrUpdate(model);
                realm.commitTransaction();
                // The fields are cleared only on success; after an error the entered passwords
                // stay so the user can retry.
                newPasswordField.setText("");
                newPasswordVerificationField.setText("");
                oldPasswordField.setText("");
                Log.d(tag, model.toString());
                Toast.makeText(getApplicationContext(),
                        getString(R.string.success_changePasswordFromProfile), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable error, int status) {
                Log.d(tag, "Server error. Could not change the user password");
                Toast.makeText(getApplicationContext(), getString(R.string.server_error_at_changePasswordFromProfile),
                        Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Stops at the first failing check, each with its own toast, in this order: empty new
     * password, empty verification, then mismatch. equals compares exact text, so "Abc" and "abc"
     * count as a mismatch.
     */
    public boolean validatePasswordFields(){
        if(newPasswordField.getText().toString().isEmpty()) {
            Log.d(tag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if(newPasswordVerificationField.getText().toString().isEmpty()) {
            Log.d(tag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_verification_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if(!newPasswordField.getText().toString().equals(newPasswordVerificationField.getText().toString())) {
            Log.d(tag, "Passwords entered doen't match");
            Toast.makeText(this, getString(R.string.passwords_not_match), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

}
