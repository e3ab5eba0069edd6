/*
 * Binds LoginActivity to its layout. The email, password and toolbar-title views are stored in the
 * activity. The login, register and forgot-password buttons each get a debouncing listener,
 * calling onLoginClicked, onRegisterClicked or onPasswordForgotten in turn. The three button views
 * are kept only so that unbind can detach their listeners. unbind also nulls the three fields and
 * throws IllegalStateException on a second call.
 */
package com.selrania;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zzwm.whatsmonitor.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View loginButtonView;

    private View registerButtonView;

    private View forgotPasswordView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws here, with the quoted field name in the
        // message.
        target.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", AppCompatEditText.class);
        target.passwordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'passwordField'", AppCompatEditText.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_login_title, "field 'toolbarTitle'", TextView.class);
        // The one local variable is reused for each button, and its value is copied into a field
        // before being replaced.
        view = Utils.findRequiredView(source, R.id.loginButton, "method 'onLoginClicked'");
        loginButtonView = view;
        // The debouncing listener drops extra clicks until it re-enables itself, so a quick double
        // tap runs onLoginClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.registerButton, "method 'onRegisterClicked'");
        registerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegisterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_password_id, "method 'onPasswordForgotten'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordForgotten();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind hits the check above and throws.
        this.target = null;

        target.emailField = null;
        target.passwordField = null;
        target.toolbarTitle = null;

        // Each listener captured the activity, so it is cleared along with the stored view.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
    }
}
