package com.selrania.mynumbers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.database_and_network.model.NumberPolicy;
import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.network.ApiService;
import com.selrania.AddNumberActivity;
import com.selrania.WhatsMonitorApplication;
import com.selrania.drawer.BaseDrawerActivity;
import com.selrania.drawer.DrawerItem;
import com.selrania.payment.PaymentLauncher;
import com.selrania.util.AppUtils;
import com.zzwm.whatsmonitor.R;

import droids.wmwh.com.payments.PaymentListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The stored user's tracked numbers, loaded from the server on every resume, sorted by rank, with
 * their countries set, and kept in Realm (the session clear removes them again). AddNumberActivity
 * comes back here with the new number's id under "number_added", and the list scrolls to it.
 */
public class MyNumbersActivity extends BaseDrawerActivity implements PaymentListener {
    ApiService numberService;
    private final List<TrackedNumber> contacts = new ArrayList<>();
    private MyNumbersAdapter adapter;
    private RecyclerView numbersList;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_numbers);
        super.onCreate(savedInstanceState);
        ((WhatsMonitorApplication) getApplication()).getNetworkComponent().inject(this);

        numbersList = findViewById(R.id.numbers_list);
        numbersList.setLayoutManager(new LinearLayoutManager(this));
        // Without a stored profile the base class has already cleared the session and restarted.
        if (user != null) {
            adapter = new MyNumbersAdapter(contacts, getApplication(), user.getAuthToken(), this);
            adapter.setPaymentHandler(this);
            numbersList.setAdapter(adapter);
        }

        findViewById(R.id.add_number_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddNumber();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCheckedItem(DrawerItem.MY_NUMBERS);
        loadNumbers();
    }

    private void loadNumbers() {
        if (user == null) {
            return;
        }
        subscriptions.add(numberService.getUserNumbers(user.getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TrackedNumber>>() {
                    @Override
                    public void onNext(List<TrackedNumber> numbers) {
                        contacts.clear();
                        contacts.addAll(numbers);
                        AppUtils.sortByRank(contacts);
                        adapter.formatPhoneNumbers();

                        realm.beginTransaction();
                        realm.delete(TrackedNumber.class);
                        realm.insert(contacts);
                        realm.commitTransaction();

                        adapter.notifyDataSetChanged();
                        int added = getIntent().getIntExtra("number_added", -1);
                        for (int i = 0; i < contacts.size(); i++) {
                            if (contacts.get(i).getId() == added) {
                                numbersList.scrollToPosition(i);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyNumbersActivity.this, R.string.numbers_error, Toast.LENGTH_LONG).show();
                        AppUtils.handleAuthError(e, MyNumbersActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * The server decides whether another number may be added; when not, its message is shown.
     */
    private void openAddNumber() {
        subscriptions.add(numberService.getCanAddNewNumbers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NumberPolicy>() {
                    @Override
                    public void onNext(NumberPolicy policy) {
                        if (policy.getCanAddNewNumbers()) {
                            startActivity(new Intent(MyNumbersActivity.this, AddNumberActivity.class));
                        } else {
                            Toast.makeText(MyNumbersActivity.this, policy.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyNumbersActivity.this, R.string.can_add_error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public boolean isNetworkAvailable() {
        return checkConnection();
    }

    @Override
    public void onNumbersChanged() {
        loadNumbers();
    }

    @Override
    public void onTrackingClicked(int userNumberId, int position, boolean isActive) {
        for (TrackedNumber number : contacts) {
            if (number.getId() == userNumberId) {
                new PaymentLauncher(this).launchPayment(userNumberId, number.getPhoneNumber(), user.getAuthToken());
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
