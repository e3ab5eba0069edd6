/*
 * Shows the FAQ page in a WebView with JavaScript enabled, requesting it in the device language
 * when a connection is available. Without a connection it shows a no-network toast instead. On
 * each resume the drawer marks the FAQ entry as checked.
 */
package com.selrania;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrania.drawer.BaseDrawerActivity;
import com.selrania.drawer.DrawerItem;
import com.zzwm.whatsmonitor.R;

import java.util.Locale;

public class FaqActivity extends BaseDrawerActivity {

    @BindView(R.id.faq)
    WebView faqWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate here, and ButterKnife binds only after both have
        // run.
        setContentView(R.layout.activity_faq);

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        faqWebView.getSettings().setJavaScriptEnabled(true);

        if (checkConnection()) {
            // A blank page is loaded first, clearing any earlier content before the FAQ request.
            faqWebView.loadUrl("about:blank");
            // The lang parameter is the device language code, such as "de".
            faqWebView.loadUrl("https://www.service.example/api/v1/faq_mobile?lang=" + Locale.getDefault().getLanguage());
        }
        else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen marks the FAQ entry again.
        setCheckedItem(DrawerItem.FREQUENT_QUESTIONS);
    }
}
