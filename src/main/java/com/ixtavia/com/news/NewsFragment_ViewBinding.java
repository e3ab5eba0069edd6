package com.ixtavia.com.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zzwm.whatsmonitor.R;

/**
 * Binds the list, the empty text and the error slate. The retry button is looked up by the
 * fragment itself.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text_view, "field 'emptyTextView'", TextView.class);
    target.errorSlate = Utils.findRequiredView(source, R.id.error_slate, "field 'errorSlate'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_text_view, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyTextView = null;
    target.errorSlate = null;
    target.errorTextView = null;
  }
}
