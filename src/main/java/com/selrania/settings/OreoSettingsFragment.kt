/*
 * Shows a screen whose two handlers each open the system notification settings page for one of
 * this app's notification channels, one for online presence alerts and one for offline ones.
 */
package com.selrania.settings

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import com.zzwm.whatsmonitor.R

/**
 * A simple [Fragment] subclass.
 * Constructor creates fragment settings for Oreo platform.
 */
class OreoSettingsFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_oreo_settings, container, false)
        // Links this fragment's annotated members to views in the inflated layout.
        ButterKnife.bind(this, v)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OnClick
    fun onOnlineClicked() {
        openChannelSettings("presenceOnlineNotificationsChannel")
    }

    @OnClick
    fun onOfflineClicked() {
        openChannelSettings("presenceOfflineNotificationsChannel")
    }

    /**
     * Builds the channel settings intent from its action string, naming this app's package and the
     * channel id so the system opens that single channel's page.
     */
    private fun openChannelSettings(channelId: String) {
        val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
        intent.putExtra("android.provider.extra.CHANNEL_ID", channelId)
        // Reaches the package name and starts the screen through the host activity, which the
        // fragment has only while attached.
        activity.startActivity(intent)
    }
}
