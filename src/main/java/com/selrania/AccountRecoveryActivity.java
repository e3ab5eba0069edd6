/*
 * Lets a user ask for a password-reset email for an address typed into one field. onCreate binds
 * the views and injects the UserApi before logging the screen. recoverPassword checks the address
 * locally, then checks connectivity, then shows a progress dialog and calls resetPassword. That
 * call's callback closes the dialog and reports the outcome. The "have a code" button opens
 * ChangePasswordActivity, where the emailed code is entered.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.zzwm.whatsmonitor.R;

import java.net.HttpURLConnection;

import javax.inject.Inject;

public class AccountRecoveryActivity extends BaseActivity {

    @BindView(R.id.email_edittext_id)
    AppCompatEditText emailEditText;

    @Inject
    UserApi userService;

    ProgressDialog recoveryProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);

        // ButterKnife fills the annotated fields here, so this must run before any click handler
        // reads emailEditText.
        ButterKnife.bind(this);

        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        screenLogger.logScreen(getString(R.string.password_recovery_title, getString(R.string.application_specific_name) + " v4.130"));

    }

    @OnClick(R.id.recover_button_id)
    public void recoverPassword() {

        // Each check returns early, so no dialog is shown and no request is sent when the address
        // is malformed or the device is offline.
        if (!isValidEmail(emailEditText.getText().toString())) {
            Toast.makeText(getApplicationContext(), R.string.email_not_valid_text, Toast.LENGTH_LONG).show();
            return;
        }

        if (!checkConnection()) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            return;
        }

        // The dialog is kept in a field because the asynchronous callbacks below dismiss it later.
        recoveryProgressDialog = ProgressDialog.show(AccountRecoveryActivity.this, getString(R.string.loading_text),
                getString(R.string.verify_email_text));

        userService.resetPassword(emailEditText.getText().toString(), new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                recoveryProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.email_sent_succesfully, Toast.LENGTH_LONG).show();

            }

            @Override
            public void onError(Throwable e, int errorCode) {
                Log.d("LOG_TAG", getString(R.string.server_error_at_login));
                // A 404 reply is shown as an unknown address. Any other code is formatted into the
                // generic reset error text, so a 500 appears in the message.
                if (errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    Toast.makeText(getApplicationContext(), R.string.email_not_valid, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.error_reset_password, errorCode), Toast.LENGTH_LONG).show();
                }

                recoveryProgressDialog.dismiss();

            }
        });

    }

    public static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @OnClick(R.id.haveACodeButton)
    public void haveACodeClicked() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }
}
