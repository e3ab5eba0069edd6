/*
 * The sign-in screen. onCreate binds and injects, and finishes a duplicate start from the
 * launcher. It then opens a default Realm and looks for a stored UserProfile. If one exists, it
 * reports version 130 to the server when the stored version differs, and goes straight to
 * MyNumbersActivity. onLoginClicked validates the email and password and calls loginUser. On
 * success it saves the profile to Realm, refreshes the push token, and opens either
 * MyNumbersActivity or the terms screen. The register and forgot-password buttons only start their
 * activities.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.selrania.notifications.MyFirebaseInstanceIDService;
import com.selrania.util.AppUtils;
import com.selrania.util.PushTokenTask;
import com.zzwm.whatsmonitor.R;

import io.realm.Realm;

import java.io.IOException;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity {

	private final String tag = LoginActivity.class.getSimpleName();

    ProgressDialog loginProgressDialog;

	@BindView(R.id.email_field)
	AppCompatEditText emailField;

	@BindView(R.id.password_field)
	AppCompatEditText passwordField;

	@BindView(R.id.toolbar_login_title)
	TextView toolbarTitle;

    /**
     * Holds the instance opened in onCreate so that onDestroy can close it.
     */
    private Realm realm;

	@Inject
	UserApi userService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

		((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        // A launcher start with ACTION_MAIN while another activity already sits below this one in
        // the task finishes immediately. The return skips screen logging and Realm access.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }

        screenLogger.logScreen(getString(R.string.login_title, getString(R.string.application_specific_name) + " v4.130"));

        toolbarTitle.setText(getString(R.string.login_toolbar_title, getString(R.string.application_specific_name)));

        realm = Realm.getDefaultInstance();

        // findFirst returns null when no profile is stored; otherwise the first stored profile is
        // treated as the logged-in user.
        UserProfile user = realm.where(UserProfile.class).findFirst();
        if(user == null){

            Log.d(tag, getString(R.string.no_user_logged));

        }else{

            // The stored version is compared with 130. A mismatch sends updateAppVersion with the
            // user's token, and both outcomes are ignored, so navigation does not wait for it.
            if (130 != user.getAppVersion()) {
                userService.updateAppVersion(user.getAuthToken(), 130, new ApiCallback<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile userProfile) {
                        // not interested
                    }

                    @Override
                    public void onError(Throwable e, int responseCode) {
                        // not interested
                    }
                });
            }

            // This activity is not finished, so it stays beneath MyNumbersActivity.
            Intent intent = new Intent(this, MyNumbersActivity.class);
            startActivity(intent);

        }

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The null check covers the early-finish path, where onCreate returns before opening
		// Realm.
		if (realm != null) {
			realm.close();
		}
	}
	
	@OnClick(R.id.loginButton)
	public void onLoginClicked() {

        // Each failed check shows a toast and returns, in this order: empty email, empty password,
        // invalid format, no network.
        if (emailField.getText().toString().isEmpty()) {

            Log.d(tag, "Email field is empty.");
            Toast.makeText(this, getString(R.string.no_email_entered), Toast.LENGTH_LONG).show();
            return;

        } else if (passwordField.getText().toString().isEmpty()) {

            Log.d(tag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_entered), Toast.LENGTH_LONG).show();
            return;

        } else if (AppUtils.isInvalidEmail(emailField.getText().toString())) {

            Log.d(tag, "Invalid email format");
            Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
            return;

        } else if (!checkConnection()) {

            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            return;

        } else {

            loginProgressDialog = ProgressDialog.show(LoginActivity.this, getString(R.string.loading_text),
                    getString(R.string.loging_in_string));

            // The email is lowercased before sending. The password is sent as typed, together with
            // 130 as the app version.
            userService.loginUser(emailField.getText().toString().toLowerCase(), passwordField.getText().toString(), 130, new ApiCallback<UserProfile>() {
                @Override
                public void onSuccess(UserProfile user) {

                    Log.d(tag, getResources().getString(R.string.login_successfull_message));

                    // The server's profile is inserted or replaced in a short transaction on a
                    // fresh default instance stored in the realm field, which is closed right
                    // after the commit.
                    realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.insertOrUpdate(user);
                    realm.commitTransaction();
                    realm.close();

                    // The instance id from getSecondaryInstanceId is deleted before PushTokenTask
                    // runs with the new auth token. An IOException is swallowed so login still
                    // continues.
                    try {
                        MyFirebaseInstanceIDService.getSecondaryInstanceId().deleteInstanceId();
                    } catch (IOException e) {
                    }
                    new PushTokenTask(user.getAuthToken(), userService).execute();

                    // getTermsAgreed picks the destination. The terms screen receives
                    // "terms_and_conditions_buttons" set to true.
                    if (user.getTermsAgreed()) {
                        Intent intent = new Intent(getBaseContext(), MyNumbersActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getBaseContext(), TermsAndConditionsActivity.class);
                        intent.putExtra("terms_and_conditions_buttons", true);
                        startActivity(intent);
                    }

                    loginProgressDialog.dismiss();
                }

                @Override
                public void onError(Throwable e, int errorCode) {
                    Log.d(tag, "Server error. Could not login");
                    // Every error code leads to the same message, whatever errorCode holds.
                    Toast.makeText(getApplicationContext(), getString(R.string.server_error_at_login), Toast.LENGTH_LONG).show();
                    loginProgressDialog.dismiss();
                }
            });
        }
	}
		
	@OnClick(R.id.registerButton)
	public void onRegisterClicked() {
		
		Log.i(tag, "let's register some ppl!");
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
		
	}

	@OnClick(R.id.forgot_password_id)
	public void onPasswordForgotten() {
		startActivity(new Intent(this, AccountRecoveryActivity.class));
	}

}
