/*
 * Shows the terms and conditions in a WebView and, when an intent extra asks for it, offers accept
 * and decline buttons. onCreate reads two boolean extras: one decides whether the action bar is
 * hidden, the other whether the buttons are shown. If online, it loads the terms page for the
 * device language; it then reads the first stored UserProfile from a Realm that onDestroy closes.
 * Accepting sends that user's token to acceptTermsAndConditions and opens MyNumbersActivity on
 * success. Declining opens LoginActivity with no server call.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.UserProfile;
import com.selrania.drawer.BaseDrawerActivity;
import com.selrania.drawer.DrawerItem;
import com.selrania.mynumbers.MyNumbersActivity;
import com.zzwm.whatsmonitor.R;

import io.realm.Realm;

import java.util.Locale;

import javax.inject.Inject;

public class TermsAndConditionsActivity extends BaseDrawerActivity {

    @BindView(R.id.terms_and_conditions) WebView termsAndConditionsWebView;
    @BindView(R.id.terms_accepted_button) Button tcAccepted;
    @BindView(R.id.terms_not_accepted_button) Button tcNotAccepted;
    @Inject
    UserApi apiService;
    ProgressDialog progressDialog;
    private final String tag = TermsAndConditionsActivity.class.getSimpleName();
    /**
     * Both flags stay false when the intent has no extras or lacks either key.
     */
    private boolean showButtons = false;
    private boolean noNavigationDrawer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            showButtons = extras.getBoolean("terms_and_conditions_buttons");
            noNavigationDrawer = extras.getBoolean("tc_no_navigation_drawer");
        }

        // Assigned before setContentView and the base onCreate run.
        hideActionBar = noNavigationDrawer;

        setContentView(R.layout.activity_terms_and_conditions);

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        ((WhatsMonitorApplication)getApplication())
                .getAppComponent().inject(this);

        if(checkConnection()) {
            // A blank page is loaded first, then the terms page with the device's language code as
            // its lang parameter.
            termsAndConditionsWebView.loadUrl("about:blank");
            termsAndConditionsWebView.loadUrl("http://terms.example/api/v1/terms_mobile?lang=" +
                    Locale.getDefault().getLanguage());
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }

        realm = Realm.getDefaultInstance();
        // The token sent by the accept button comes from this first stored profile.
        user = realm.where(UserProfile.class).findFirst();

        // When the extra is false, the buttons keep whatever visibility the layout gives them.
        if(showButtons){
            tcAccepted.setVisibility(View.VISIBLE);
            tcNotAccepted.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCheckedItem(DrawerItem.TERMS_AND_CONDITIONS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @OnClick(R.id.terms_accepted_button)
    public void termAndConditionsAccepted() {
        Log.d(tag, "Terms accepted.");
        if (checkConnection()) {
            progressDialog = ProgressDialog.show(this, getString(R.string.loading_text), "");
            apiService.acceptTermsAndConditions(user.getAuthToken(), true, new ApiCallback<UserProfile>() {
                @Override
                public void onSuccess(UserProfile model) {
                    Log.d(tag, "Terms and Conditions:" + "\n" + model.toString());
                    progressDialog.dismiss();

                    Intent intent = new Intent(getBaseContext(), MyNumbersActivity.class);
                    // No finish call follows, so the terms screen stays on the back stack.
                    startActivity(intent);
                }

                @Override
                public void onError(Throwable error, int status) {
                    Log.d(tag, "Server error. Could not get the response from terms and conditions");
                    Toast.makeText(getApplicationContext(), getString(R.string.server_error_at_tc),
                                   Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.terms_not_accepted_button)
    public void termAndConditionsNotAccepted() {
        Log.d(tag, "Terms not accepted.");
        // Declining makes no server call and leaves this screen on the back stack.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

}
