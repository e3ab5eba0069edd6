/*
 * Runs the launch screen: it checks a license flag, starts a background config service, fetches
 * server messages and then moves on to the login screen. When messages arrive, the first one is
 * shown and the user leaves through the OK button. An empty result or a failed fetch instead plays
 * the logo pulse and jumps to login after a short delay. The shared Handler and the news
 * Subscription hold the pending work, and both are cancelled on retry and in onDestroy. Views and
 * the three service fields must be set before checkLicense runs, because it reads them.
 */
package com.selrania.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.example.analytics.AnalyticsProvider
import com.example.analytics.AnalyticsTracker
import com.example.config.FeatureFlags
import com.example.config.RemoteConfigProvider
import com.example.database_and_network.network.ApiService
import com.example.database_and_network.network.ApiServiceFactory
import com.selrania.LoginActivity
import com.selrania.UpdateInitialConfigService
import com.zzwm.whatsmonitor.R
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SplashActivity : AppCompatActivity() {
    /**
     * Bound to the creating thread's looper; it carries the delayed login jump so that all pending
     * callbacks can be cancelled together.
     */
    private val handler = Handler()
    @BindView(R.id.logo)  lateinit var logo: View
    @BindView(R.id.message)  lateinit var message: TextView
    @BindView(R.id.message_container)  lateinit var messageContainer: View
    @BindView(R.id.error_slate)  lateinit var errorSlate: View
    @BindView(R.id.error_message)  lateinit var errorMessage: TextView
    @BindView(R.id.retry)  lateinit var retry: Button
    @BindView(R.id.button)  lateinit var button: View
    /**
     * These three are not view bindings; they must be assigned before checkLicense runs in
     * onCreate.
     */
    lateinit var rxServerService: ApiService
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var licenseProvider: FeatureFlags

    private var logoAnimation: Animation? = null
    private var newsSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appContext: Context = this
        setContentView(R.layout.activity_splash)
        // Views must be bound first, since the injection and license steps below lead into code
        // that touches them.
        ButterKnife.bind(this)
        SplashComponent.builder()
                .analyticsProvider(AnalyticsProvider(appContext))
                .apiServiceFactory(ApiServiceFactory())
                .remoteConfigProvider(RemoteConfigProvider())
                .build()
                .inject(this)
        logoAnimation = AnimationUtils.loadAnimation(appContext, R.anim.logo_pulse_animation)
        // An infinite repeat keeps the pulse running until clearAnimation is called.
        logoAnimation?.repeatCount = Animation.INFINITE
        checkLicense()
        // Retry reruns the whole license check and, if it passes, starts a new fetch.
        retry.setOnClickListener { checkLicense() }
    }

    /**
     * When the app is unlicensed, the error slate shows the support email as a tappable mail link
     * and no fetch starts.
     */
    private fun checkLicense() {
        if (licenseProvider.isLicensed()) {
            newsSubscription = loadNews()
        } else {
            showErrorSlate()
            errorMessage.text = getString(R.string.app_disabled_error, getString(R.string.support_email))
            Linkify.addLinks(errorMessage, Linkify.EMAIL_ADDRESSES)
        }
    }

    private fun loadNews(): Subscription? {
        // A retry drops the earlier fetch and the login it may have scheduled.
        newsSubscription?.unsubscribe()
        handler.removeCallbacksAndMessages(null)
        // The config service is started on every load, retries included.
        startUpdateService()
        logo.startAnimation(logoAnimation)
        errorSlate.visibility = View.INVISIBLE
        // The fetch runs on the computation scheduler, and results come back on the main thread,
        // where the views are updated.
        return rxServerService.getMessages()
                .subscribeOn(Schedulers.computation())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ serverNewsFeed ->
                    logo.clearAnimation()
                    // Only the first message is shown, parsed as HTML with clickable links; no
                    // timer is posted on this path.
                    if (serverNewsFeed.isNotEmpty()) {
                        logo.visibility = View.VISIBLE
                        messageContainer.visibility = View.VISIBLE
                        message.text = Html.fromHtml(serverNewsFeed[0].message)
                        message.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        playLogoAnimation()
                    }
                }) {
                    // On error the slate is shown, yet the timed jump to login still follows.
                    analyticsTracker.logError()
                    showErrorSlate()
                    errorMessage.text = (getString(R.string.news_error))
                    playLogoAnimation()
                }
    }

    private fun startUpdateService() {
        startService(Intent(this, UpdateInitialConfigService::class.java))
    }

    private fun showErrorSlate() {
        logo.clearAnimation()
        logo.visibility = View.INVISIBLE
        messageContainer.visibility = View.INVISIBLE
        errorSlate.visibility = View.VISIBLE
    }

    private fun playLogoAnimation() {
        logo.startAnimation(logoAnimation)
        // After splashDelayMillis, 1000 ms by default, the pulse stops and login opens; posting
        // through the shared handler lets a retry or destroy cancel it.
        handler.postDelayed({
            logo.clearAnimation()
            openLoginScreen()
        }, splashDelayMillis)
    }

    private fun openLoginScreen() {
        val intent = Intent(this, LoginActivity::class.java)
        // Nothing here finishes this activity, so it stays beneath the login screen.
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the fetch and any pending login jump, so neither touches views after destroy.
        newsSubscription?.unsubscribe()
        handler.removeCallbacksAndMessages(null)
    }

    @OnClick(R.id.button)
    fun onOkButtonClicked() {
        openLoginScreen()
    }

    companion object {
        private var splashDelayMillis: Long = 1000
    }
}
