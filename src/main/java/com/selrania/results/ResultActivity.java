package com.selrania.results;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.network.ApiService;
import com.selrania.WhatsMonitorApplication;
import com.selrania.drawer.BaseDrawerActivity;
import com.selrania.util.AppUtils;
import com.zzwm.whatsmonitor.R;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Online periods of one tracked number for one day. MyNumbersAdapter passes intent_number (the
 * phone number without its first character) and position; the drawer passes neither, which shows
 * the first number by rank. The day starts as today in the profile's time zone and is changed with
 * a date picker.
 */
public class ResultActivity extends BaseDrawerActivity {
    ApiService numberService;
    private TrackedNumber trackedNumber;
    private ResultsListFragment resultsFragment;
    private Button dateButton;
    private Subscription subscription;
    private int year;
    private int month;
    private int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_result);
        super.onCreate(savedInstanceState);
        ((WhatsMonitorApplication) getApplication()).getNetworkComponent().inject(this);

        // Added only on first creation; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            resultsFragment = new ResultsListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.results_container, resultsFragment)
                    .commit();
        } else {
            resultsFragment = (ResultsListFragment) getSupportFragmentManager().findFragmentById(R.id.results_container);
        }

        dateButton = findViewById(R.id.date_button);
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(ResultActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        showDay(year, month, day);
                    }
                }, year, month, day).show();
            }
        });

        // Without a stored profile the base class has already cleared the session and restarted.
        if (user != null) {
            Calendar today = Calendar.getInstance(TimeZone.getTimeZone(user.getTimezone()));
            showDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            loadTrackedNumber();
        }
    }

    /**
     * month is zero-based as in Calendar. The date string is the padded yyyy-MM-dd form that the
     * server and ResultsDataLoader expect.
     */
    private void showDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        String dateString = AppUtils.formatDate(year, month, day).toString();
        dateButton.setText(dateString);
        if (trackedNumber != null) {
            resultsFragment.showResults(trackedNumber, dateString);
        }
    }

    /**
     * Looks the number up in the server's list, by phone number first and by position in rank
     * order otherwise.
     */
    private void loadTrackedNumber() {
        final String number = getIntent().getStringExtra("intent_number");
        final int position = getIntent().getIntExtra("position", 0);
        subscription = numberService.getUserNumbers(user.getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TrackedNumber>>() {
                    @Override
                    public void onNext(List<TrackedNumber> numbers) {
                        AppUtils.sortByRank(numbers);
                        for (TrackedNumber candidate : numbers) {
                            if (candidate.getPhoneNumber().substring(1).equals(number)) {
                                trackedNumber = candidate;
                            }
                        }
                        if (trackedNumber == null && position < numbers.size()) {
                            trackedNumber = numbers.get(position);
                        }
                        if (trackedNumber == null) {
                            Toast.makeText(ResultActivity.this, R.string.results_no_number, Toast.LENGTH_LONG).show();
                            return;
                        }
                        setTitle(trackedNumber.getPhoneNumber());
                        showDay(year, month, day);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ResultActivity.this, R.string.numbers_error, Toast.LENGTH_LONG).show();
                        AppUtils.handleAuthError(e, ResultActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
