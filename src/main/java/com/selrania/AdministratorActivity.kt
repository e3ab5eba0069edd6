/*
 * Administrator screen that shows whether new numbers may be added and when dead devices were last
 * checked. It loads both values from UserApi using the inherited user's auth token. onCreate finds
 * the views, injects dataServiceInterface from the application component and then makes the first
 * load. The refresh button repeats that same load, and onResume marks the administrator entry in
 * the drawer.
 */
package com.selrania

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import com.example.database_and_network.api.ApiCallback
import com.example.database_and_network.api.UserApi
import com.example.database_and_network.model.AppStatus
import com.selrania.drawer.BaseDrawerActivity
import com.selrania.drawer.DrawerItem
import com.zzwm.whatsmonitor.R
import java.text.SimpleDateFormat
import java.util.Locale

class AdministratorActivity : BaseDrawerActivity() {
    lateinit var numbersAllowed: Switch
    lateinit var lastDeadCheck: TextView
    lateinit var refreshButton: Button
    private val tag: String = "AdministratorActivity"
    lateinit var dataServiceInterface: UserApi

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_administrator)
        super.onCreate(savedInstanceState)

        numbersAllowed = findViewById<Switch>(R.id.switch1)!!
        lastDeadCheck = findViewById<TextView>(R.id.last_dead_check)!!
        refreshButton = findViewById<Button>(R.id.refresh_button)!!
        refreshButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View){
                loadLastDeadCheck()
            }
        })

        val wmApplication: WhatsMonitorApplication = (application as WhatsMonitorApplication)
        // Injection must come before the first loadLastDeadCheck call, because
        // dataServiceInterface is lateinit and would throw if it were read unset.
        wmApplication.appComponent.inject(this)

        loadLastDeadCheck()

    }

    override fun onResume(){
        super.onResume()
        setCheckedItem(DrawerItem.ADMINISTRATOR)
    }

    private fun loadLastDeadCheck() {
        // Each call, whether from onCreate or from the refresh button, issues a fresh request. The
        // views are written only when a non-null response arrives.
        dataServiceInterface.getAdminConfiguration(this.user.authToken, object :ApiCallback<AppStatus>{
            override fun onSuccess(response: AppStatus?) {
                if (response != null) {
                    numbersAllowed.isChecked = response.getCanAddNewNumbers()
                    val date = response.getLastDeadDevicesCheck()
                    // When the server sends no date, the label keeps whatever text it already had.
                    if (date != null) {
                        // The pattern gives day-month-year, a literal space, then 24-hour time
                        // with seconds. Locale.US keeps the digits ASCII.
                        val formatter = SimpleDateFormat("dd-MM-yyyy' 'HH:mm:ss", Locale.US)
                        val strDate = formatter.format(date)
                        lastDeadCheck.text = strDate
                    }
                }
            }

            // A failure is only logged, so the switch and the label keep their previous values.
            override fun onError(error: Throwable?, responseCode: Int) {
                Log.d(tag, "Call failed")
            }
        })

    }
}
