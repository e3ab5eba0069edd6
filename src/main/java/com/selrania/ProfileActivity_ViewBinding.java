/*
 * ButterKnife binding for ProfileActivity. The constructor looks up the three password fields and
 * the timezone spinner in source, and wires the two save buttons to their handlers through
 * debounced listeners. It keeps the button views only so unbind can detach them. unbind may run
 * once; it nulls the activity's view fields and removes both listeners.
 */
package com.selrania;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zzwm.whatsmonitor.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View saveTimezoneButton;

  private View saveNewPasswordButton;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here instead of leaving a null field.
    target.oldPasswordField = Utils.findRequiredViewAsType(source, R.id.old_password_field, "field 'oldPasswordField'", AppCompatEditText.class);
    target.newPasswordField = Utils.findRequiredViewAsType(source, R.id.new_password_field, "field 'newPasswordField'", AppCompatEditText.class);
    target.newPasswordVerificationField = Utils.findRequiredViewAsType(source, R.id.new_password_verification_field, "field 'newPasswordVerificationField'", AppCompatEditText.class);
    target.timezoneSpinner = Utils.findRequiredViewAsType(source, R.id.change_timezone_spinner, "field 'timezoneSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.save_timezone_button, "method 'onSaveTimezoneClicked'");
    saveTimezoneButton = view;
    // The debounced listener drops a quick second tap, so one press starts one timezone request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveTimezoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_new_password_button, "method 'onSaveNewPasswordClicked'");
    saveNewPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveNewPasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws; clearing target first is what lets the next call detect this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordField = null;
    target.newPasswordField = null;
    target.newPasswordVerificationField = null;
    target.timezoneSpinner = null;

    // Removing the listeners stops a later tap from calling into an activity whose fields were
    // just nulled.
    saveTimezoneButton.setOnClickListener(null);
    saveTimezoneButton = null;
    saveNewPasswordButton.setOnClickListener(null);
    saveNewPasswordButton = null;
  }
}
