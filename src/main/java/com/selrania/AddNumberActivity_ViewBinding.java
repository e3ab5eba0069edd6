/*
 * Wires AddNumberActivity's fields to its layout. The phone input, the preview text, the dial-code
 * label and the save button are looked up in the source view. The save button's clicks reach
 * onSaveClicked through a debouncing listener. unbind nulls the four fields, detaches the listener
 * and throws if called twice.
 */
package com.selrania;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lamudi.phonefield.PhoneInputLayout;
import com.zzwm.whatsmonitor.R;

public class AddNumberActivity_ViewBinding implements Unbinder {
    private AddNumberActivity target;

    private View saveButtonView;

    public AddNumberActivity_ViewBinding(final AddNumberActivity target, View source) {
        this.target = target;

        View view;
        target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'phoneInputLayout'", PhoneInputLayout.class);
        target.userPhoneNumber = Utils.findRequiredViewAsType(source, R.id.users_phone_number, "field 'userPhoneNumber'", TextView.class);
        // The save button is both a field and a click target, so it is found once as a plain View.
        // It is then cast to Button for the field and kept in saveButtonView for unbind.
        view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onSaveClicked'");
        target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClicked();
            }
        });
        // The dial-code label is bound after the button; the order of lookups does not matter
        // because each uses its own id.
        target.dialCodeTextView = Utils.findRequiredViewAsType(source, R.id.dial_code_id, "field 'dialCodeTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNumberActivity target = this.target;
        // A repeated unbind finds target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneInputLayout = null;
        target.userPhoneNumber = null;
        target.saveButton = null;
        target.dialCodeTextView = null;

        // Removing the listener drops its captured reference to the activity.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
