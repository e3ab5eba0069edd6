/*
 * Base screen class that sets a titled action bar and offers a reference-counted progress dialog,
 * a toast kept on screen for a chosen time, and a connectivity check. showProgress calls must be
 * paired: each true raises loadingCount and each false lowers it. The dialog only closes once the
 * count falls to zero or below.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.ConnectivityHelper;
import com.zzwm.whatsmonitor.R;

public abstract class BaseActivity extends AppCompatActivity {
  protected ActionBar actionBar;
  protected ProgressDialog progressDialog;
  protected boolean hideActionBar = false;
  /**
   * Number of outstanding showProgress(true) calls. It is reset to 0 whenever it drops to zero or
   * below, so an extra false call cannot leave it negative for later calls.
   */
  protected int loadingCount = 0;
  /**
   * Logs the title of the screen shown.
   */
  protected final ScreenLogger screenLogger = new ScreenLogger();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //ActionBar
    actionBar = getSupportActionBar();
    if (null != actionBar) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(R.string.application_specific_name) + " v4.130");
    }
  }

  /**
   * Example: true, true, false leaves loadingCount at 1, so the dialog stays. A second false
   * brings it to 0 and hides it.
   */
  public void showProgress(boolean show, String message) {
    if (show) {
      loadingCount++;
    } else {
      loadingCount--;
    }

    if (loadingCount > 0) {
      // While finishing, no dialog is shown, but the count was still raised, so a matching false
      // call is still needed.
      if (!isFinishing()) {
        // A new dialog is only created when none is visible, so a nested call's message does not
        // replace the one already on screen.
        if (progressDialog == null || !progressDialog.isShowing()) {
          progressDialog = ProgressDialog.show(this, getString(R.string.loading_text), message);
        }
      }
    } else {
      loadingCount = 0;
      hideProgress();
    }
  }

  protected void hideProgress() {
    // The whole step is skipped once the activity is destroyed.
    if (!isDestroyed()) {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }

      progressDialog = null;
    }
  }

  public void showToast(String text, int duration) {

    // The toast is always created with LENGTH_LONG. The duration argument only drives the timer
    // below.
    final Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);

    // Re-shows the toast every second so it stays visible for the given duration
    CountDownTimer countDownTimer = new CountDownTimer(duration, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        toast.show();
      }

      @Override
      public void onFinish() {
        toast.cancel();
      }
    };
    toast.show();
    countDownTimer.start();
  }

  public boolean isConnected() {
    return checkConnection();
  }

  /**
   * Protected and overridable, so a subclass can change what isConnected reports.
   */
  protected boolean checkConnection() {
    return ConnectivityHelper.INSTANCE.isOnline(this);
  }

  public void showUpdateProgress(boolean show) {
    showProgress(show, getString(R.string.update_data));
  }

  protected static class ScreenLogger {
    public void logScreen(String screenName) {
      Log.d("ScreenLogger", screenName);
    }
  }
}
