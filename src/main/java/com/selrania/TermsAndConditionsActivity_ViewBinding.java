/*
 * ButterKnife binding for TermsAndConditionsActivity. The WebView is bound as a field. Each of the
 * two buttons is both a field and a click target: it is looked up once, cast to Button and wired
 * through a debounced listener to the accept or decline handler. unbind clears the fields and both
 * listeners, and may run only once.
 */
package com.selrania;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zzwm.whatsmonitor.R;

public class TermsAndConditionsActivity_ViewBinding implements Unbinder {
  private TermsAndConditionsActivity target;

  private View acceptedButtonView;

  private View notAcceptedButtonView;

  public TermsAndConditionsActivity_ViewBinding(final TermsAndConditionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.termsAndConditionsWebView = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions, "field 'termsAndConditionsWebView'", WebView.class);
    // The view is fetched once and then cast, so the field and the listener always refer to the
    // same button.
    view = Utils.findRequiredView(source, R.id.terms_accepted_button, "field 'tcAccepted' and method 'termAndConditionsAccepted'");
    target.tcAccepted = Utils.castView(view, R.id.terms_accepted_button, "field 'tcAccepted'", Button.class);
    acceptedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termAndConditionsAccepted();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_not_accepted_button, "field 'tcNotAccepted' and method 'termAndConditionsNotAccepted'");
    target.tcNotAccepted = Utils.castView(view, R.id.terms_not_accepted_button, "field 'tcNotAccepted'", Button.class);
    notAcceptedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termAndConditionsNotAccepted();
      }
    });
  }

  @Override
  public void unbind() {
    TermsAndConditionsActivity target = this.target;
    // A second unbind throws; clearing target first is what allows this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsAndConditionsWebView = null;
    target.tcAccepted = null;
    target.tcNotAccepted = null;

    // Removing the listeners stops a later tap from calling into a destroyed activity.
    acceptedButtonView.setOnClickListener(null);
    acceptedButtonView = null;
    notAcceptedButtonView.setOnClickListener(null);
    notAcceptedButtonView = null;
  }
}
