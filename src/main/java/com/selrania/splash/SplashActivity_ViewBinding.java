/*
 * Looks up the splash screen's views in the source view and stores them in SplashActivity's
 * fields, and sends OK-button clicks to onOkButtonClicked; unbind undoes both. The constructor
 * runs once before unbind, and unbind may run only once, because the first call clears target and
 * any later call then throws IllegalStateException.
 */
package com.selrania.splash;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zzwm.whatsmonitor.R;

/**
 * Binds the splash screen's seven views. The OK button is both a field and the click target of
 * onOkButtonClicked.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept apart from target.button so unbind can still detach the listener after it has nulled the
   * activity's fields.
   */
  private View okButtonView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.messageContainer = Utils.findRequiredView(source, R.id.message_container, "field 'messageContainer'");
    target.errorSlate = Utils.findRequiredView(source, R.id.error_slate, "field 'errorSlate'");
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", Button.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onOkButtonClicked'");
    target.button = view;
    okButtonView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so rapid
    // taps do not each reach onOkButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.message = null;
    target.messageContainer = null;
    target.errorSlate = null;
    target.errorMessage = null;
    target.retry = null;
    target.button = null;

    // Removing the listener stops the view from calling into an activity whose bound fields are
    // now null.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
