/*
 * ButterKnife binding for RegisterActivity. The constructor assigns the email, password,
 * verification, timezone spinner, terms checkbox and toolbar title fields from source. It then
 * attaches debounced click listeners that call onSubmitClicked and onTermsTextClicked. The two
 * clickable views are kept in fields only so unbind can remove their listeners; unbind may run
 * once.
 */
package com.selrania;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zzwm.whatsmonitor.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View termsTextView;

  private View submitButtonView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has another type, so binding
    // fails at once instead of leaving a null field.
    target.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", AppCompatEditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'passwordField'", AppCompatEditText.class);
    target.passwordVerificationField = Utils.findRequiredViewAsType(source, R.id.password_verification_field, "field 'passwordVerificationField'", AppCompatEditText.class);
    target.timeZoneSpinner = Utils.findRequiredViewAsType(source, R.id.timezone_spinner, "field 'timeZoneSpinner'", Spinner.class);
    target.termsAndConditionsCheckbox = Utils.findRequiredViewAsType(source, R.id.terms_and_condition_checkbox, "field 'termsAndConditionsCheckbox'", CheckBox.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_register_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onSubmitClicked'");
    submitButtonView = view;
    // Debouncing drops a quick second tap, so one press sends one sign-up request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    // The terms text view is only a click target; no activity field refers to it.
    view = Utils.findRequiredView(source, R.id.terms_and_condition_textview, "method 'onTermsTextClicked'");
    termsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsTextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding twice throws; clearing target first is what lets the next call detect that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailField = null;
    target.passwordField = null;
    target.passwordVerificationField = null;
    target.timeZoneSpinner = null;
    target.termsAndConditionsCheckbox = null;
    target.toolbarTitle = null;

    // Detaching the listeners stops a late tap from reaching an activity whose view fields are now
    // null.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    termsTextView.setOnClickListener(null);
    termsTextView = null;
  }
}
