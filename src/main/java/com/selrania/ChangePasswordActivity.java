/*
 * Sets a new password using a verification code that is either typed in or taken from the link
 * that opened the screen. onCreate binds the views and injects UserApi. When the intent data
 * contains "?hash=", it copies the text after it into the code field and moves focus to the
 * password field. setNewPassword runs its checks in a fixed order, shows the first failure as a
 * toast, and only then calls changePassword. Success opens SplashActivity, and either outcome
 * closes the progress dialog.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.selrania.splash.SplashActivity;
import com.zzwm.whatsmonitor.R;

import javax.inject.Inject;

public class ChangePasswordActivity extends BaseActivity {

    private final String tag = ChangePasswordActivity.class.getSimpleName();

    ProgressDialog changePasswordProgressDialog;

    @BindView(R.id.password_edittext_id)
    AppCompatEditText passwordEditTextView;

    @BindView(R.id.retype_edittext_id)
    AppCompatEditText rePasswordEditTextView;

    @BindView(R.id.email_verification_code_id)
    AppCompatEditText verificationCodeEditText;

    @Inject
    UserApi userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        ButterKnife.bind(this);

        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        Intent intent = getIntent();
        // getData is null when the activity is started from inside the app, as
        // AccountRecoveryActivity does, so only an opening link fills in the code.
        if (intent.getData() != null) {
            if (intent.getData().toString().contains("?hash=")) {
                String fullLink = intent.getData().toString();
                // lastIndexOf finds the final occurrence and +6 skips the six characters of
                // "?hash=", so "x?hash=abc" yields "abc". Anything after that point, including
                // further parameters, stays in the code.
                verificationCodeEditText.setText(fullLink.substring(fullLink.lastIndexOf("?hash=") + 6));
                passwordEditTextView.requestFocus();
            }
        }

        screenLogger.logScreen(getString(R.string.change_password_rec_title, getString(R.string.application_specific_name) + " v4.130"));

    }

    @OnClick(R.id.set_new_pass_id)
    public void setNewPassword() {

        // The else-if chain stops at the first failed check: empty password, empty retype,
        // mismatch, then connectivity.
        if (passwordEditTextView.getText().toString().isEmpty()) {
            Log.d(tag, getString(R.string.password_field_empty));
            Toast.makeText(this, getString(R.string.password_field_empty), Toast.LENGTH_LONG).show();
        }
        else if (rePasswordEditTextView.getText().toString().isEmpty()) {
            Log.d(tag, getString(R.string.retype_password_fieled_empty));
            Toast.makeText(this, getString(R.string.retype_password_fieled_empty), Toast.LENGTH_LONG).show();
        }
        else if (!passwordEditTextView.getText().toString().equals(rePasswordEditTextView.getText().toString())) {
            Log.d(tag, getString(R.string.password_not_match));
            Toast.makeText(this, getString(R.string.password_not_match), Toast.LENGTH_LONG).show();
        }
        else if (!checkConnection()) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
        else {

            changePasswordProgressDialog = ProgressDialog.show(ChangePasswordActivity.this, getString(R.string.loading_text),
                    getString(R.string.password_changing_text));

            // The code field's text is sent as it stands, whether it came from the link or was
            // typed.
            userService.changePassword(passwordEditTextView.getText().toString(), verificationCodeEditText.getText().toString(), new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    Toast.makeText(getApplicationContext(), getString(R.string.passwrod_changed_message), Toast.LENGTH_LONG).show();
                    Log.d(tag, getString(R.string.passwrod_changed_message));

                    // SplashActivity is started on top, and this activity is not finished.
                    Intent intent = new Intent(getBaseContext(), SplashActivity.class);
                    startActivity(intent);

                    changePasswordProgressDialog.dismiss();
                }

                @Override
                public void onError(Throwable e, int errorCode) {
                    Toast.makeText(getApplicationContext(), getString(R.string.error_set_password), Toast.LENGTH_LONG).show();
                    Log.d(tag, getString(R.string.error_set_password));

                    changePasswordProgressDialog.dismiss();
                }
            });

        }

    }

}
