package com.selrania.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.TimestampedRecord;
import com.selrania.drawer.BaseDrawerActivity;
import com.selrania.drawer.DrawerItem;
import com.zzwm.whatsmonitor.R;

import io.realm.Realm;

public class NewSettingsActivity extends BaseDrawerActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keep the layout set before super.onCreate, so BaseDrawerActivity's onCreate runs with
        // this content view already in place.
        setContentView(R.layout.activity_new_settings);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // From Android O on, OreoSettingsFragment fills the settings_fragment container; earlier
        // versions get SettingsFragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getFragmentManager().beginTransaction().add(R.id.settings_fragment, new OreoSettingsFragment()).commit();
        }else{
            getFragmentManager().beginTransaction().add(R.id.settings_fragment, new SettingsFragment()).commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and paired with the unregister in onPause, so preferences
        // hold no reference to a paused activity.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        setCheckedItem(DrawerItem.SETTINGS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }


    /**
     * Bound to clear_local_cache_button by NewSettingsActivity_ViewBinding. After confirmation it
     * deletes every TimestampedRecord and NumberStatus, so ResultsDataLoader goes back to the
     * server for every day.
     */
    @OnClick
    public void onClearCache(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.are_you_sure);
        builder.setMessage(R.string.delete_local_cache);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (realm.isClosed()) {
                    realm = Realm.getDefaultInstance();
                }
                realm.beginTransaction();
                realm.delete(TimestampedRecord.class);
                realm.delete(NumberStatus.class);
                realm.commitTransaction();
                dialog.dismiss();
                Toast.makeText(NewSettingsActivity.this, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

}
