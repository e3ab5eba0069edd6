package com.selrania.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zzwm.whatsmonitor.R;

/**
 * Binds online_button and offline_button to the fragment's handlers. findRequiredView fails at
 * bind time if either view is missing from the layout.
 */
public final class OreoSettingsFragment_ViewBinding implements Unbinder {
  private OreoSettingsFragment target;

  private View viewOnline;

  private View viewOffline;

  public OreoSettingsFragment_ViewBinding(final OreoSettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.online_button, "method 'onOnlineClicked'");
    viewOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOnlineClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_button, "method 'onOfflineClicked'");
    viewOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOfflineClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Clearing the listeners stops both views from keeping the fragment
    // reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewOnline.setOnClickListener(null);
    viewOnline = null;
    viewOffline.setOnClickListener(null);
    viewOffline = null;
  }
}
