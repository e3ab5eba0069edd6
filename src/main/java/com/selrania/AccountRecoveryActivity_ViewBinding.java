/*
 * Connects an AccountRecoveryActivity to its layout. The constructor looks up the email field and
 * both buttons in the source view, and attaches click listeners that call recoverPassword and
 * haveACodeClicked. unbind undoes this by clearing the field and the listeners so nothing here
 * still refers to the activity. unbind may be called only once.
 */
package com.selrania;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zzwm.whatsmonitor.R;

public class AccountRecoveryActivity_ViewBinding implements Unbinder {
    private AccountRecoveryActivity target;

    private View recoverButtonView;

    private View haveACodeButtonView;

    public AccountRecoveryActivity_ViewBinding(final AccountRecoveryActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the id is absent from the layout, naming the quoted
        // field or method in the message.
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext_id, "field 'emailEditText'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.recover_button_id, "method 'recoverPassword'");
        recoverButtonView = view;
        // The debouncing listener drops extra clicks that arrive before it re-enables itself, so a
        // quick double tap sends one reset request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recoverPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.haveACodeButton, "method 'haveACodeClicked'");
        haveACodeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.haveACodeClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountRecoveryActivity target = this.target;
        // Nulling target on the first call makes any second unbind fail here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailEditText = null;

        // Each anonymous listener holds the activity, so it is detached along with the view
        // reference.
        recoverButtonView.setOnClickListener(null);
        recoverButtonView = null;
        haveACodeButtonView.setOnClickListener(null);
        haveACodeButtonView = null;
    }
}
