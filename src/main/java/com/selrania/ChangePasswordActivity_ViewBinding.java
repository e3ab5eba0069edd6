/*
 * Connects ChangePasswordActivity to its layout. The three text fields are looked up by id and
 * assigned. The set-password button gets a debouncing listener that calls setNewPassword. unbind
 * clears the fields and the listener, and rejects a second call with IllegalStateException.
 */
package com.selrania;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zzwm.whatsmonitor.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View setNewPassButtonView;

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.passwordEditTextView = Utils.findRequiredViewAsType(source, R.id.password_edittext_id, "field 'passwordEditTextView'", AppCompatEditText.class);
        target.rePasswordEditTextView = Utils.findRequiredViewAsType(source, R.id.retype_edittext_id, "field 'rePasswordEditTextView'", AppCompatEditText.class);
        target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.email_verification_code_id, "field 'verificationCodeEditText'", AppCompatEditText.class);
        // The button has no field in the activity, so its view is kept here only so that unbind
        // can detach the listener.
        view = Utils.findRequiredView(source, R.id.set_new_pass_id, "method 'setNewPassword'");
        setNewPassButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setNewPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // Clearing target first is what makes a repeated unbind reach this check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordEditTextView = null;
        target.rePasswordEditTextView = null;
        target.verificationCodeEditText = null;

        // The listener captured the activity, so removing it releases that reference.
        setNewPassButtonView.setOnClickListener(null);
        setNewPassButtonView = null;
    }
}
