package com.selrania.news;

import android.os.Bundle;

import com.ixtavia.com.news.NewsFragment;
import com.selrania.drawer.BaseDrawerActivity;
import com.zzwm.whatsmonitor.R;

public class SystemStatusActivity extends BaseDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate runs with
        // activity_news already in place.
        setContentView(R.layout.activity_news);
        super.onCreate(savedInstanceState);

        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, NewsFragment.Companion.newInstance(false))
                    .commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked every time the screen returns to the foreground.
        isUserValid();
    }
}
