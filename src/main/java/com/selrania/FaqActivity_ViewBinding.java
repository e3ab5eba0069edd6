/*
 * Looks up the FAQ WebView by id and stores it in the activity's field. unbind nulls it and throws
 * if called again.
 */
package com.selrania;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zzwm.whatsmonitor.R;

public class FaqActivity_ViewBinding implements Unbinder {
    private FaqActivity target;

    public FaqActivity_ViewBinding(FaqActivity target, View source) {
        this.target = target;

        // Fails at once if the layout lacks this id or the view is not a WebView.
        target.faqWebView = Utils.findRequiredViewAsType(source, R.id.faq, "field 'faqWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaqActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here makes any later unbind throw.
        this.target = null;

        target.faqWebView = null;
    }
}
