package com.selrania.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zzwm.whatsmonitor.R;

/**
 * Wires the clear-cache button to onClearCache. DebouncingOnClickListener drops rapid repeat
 * clicks, so a double tap opens one dialog.
 */
public class NewSettingsActivity_ViewBinding implements Unbinder {
  private NewSettingsActivity target;

  private View viewClearCache;

  public NewSettingsActivity_ViewBinding(final NewSettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clear_local_cache_button, "method 'onClearCache'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearCache();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
  }
}
