package com.selrania.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.DateRange;
import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.model.UserProfile;
import com.selrania.WhatsMonitorApplication;
import com.selrania.util.DateFormats;
import com.zzwm.whatsmonitor.R;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The online periods of one number for one day, newest first: from, to and duration, or only the
 * start of a period still open. The refresh button asks the server again, past days included.
 */
public class ResultsListFragment extends Fragment implements ResultsLoadListener {
    UserApi repository;
    private Realm realm;
    private ResultsDataLoader loader;
    private String dateString;
    private ListView listView;
    private TextView emptyView;
    private TextView errorView;
    private ArrayAdapter<DateRange> adapter;
    // Times of day are shown in the profile's zone, the zone the day was chosen in.
    private final SimpleDateFormat clockFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WhatsMonitorApplication) requireActivity().getApplication()).getAppComponent().inject(this);
        realm = Realm.getDefaultInstance();
        UserProfile user = realm.where(UserProfile.class).findFirst();
        if (user != null) {
            clockFormat.setTimeZone(TimeZone.getTimeZone(user.getTimezone()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_results, container, false);
        listView = view.findViewById(R.id.results_list);
        emptyView = view.findViewById(R.id.results_empty);
        errorView = view.findViewById(R.id.results_error);
        adapter = new ArrayAdapter<DateRange>(inflater.getContext(), R.layout.item_result) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_result, parent, false);
                DateRange range = getItem(position);
                ((TextView) row.findViewById(R.id.result_from)).setText(format(clockFormat, range.getStartDate()));
                ((TextView) row.findViewById(R.id.result_to)).setText(format(clockFormat, range.getEndDate()));
                ((TextView) row.findViewById(R.id.result_duration)).setText(format(DateFormats.timeFormat, range.getLastDate()));
                return row;
            }
        };
        listView.setAdapter(adapter);
        view.findViewById(R.id.refresh_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loader != null) {
                    loader.refresh(dateString, true);
                }
            }
        });
        return view;
    }

    /**
     * A new loader per call, so an answer still due for an earlier day no longer reaches the list.
     */
    void showResults(TrackedNumber trackedNumber, String dateString) {
        this.dateString = dateString;
        if (loader != null) {
            loader.setListener(null);
        }
        loader = new ResultsDataLoader(trackedNumber, realm, repository);
        loader.setListener(this);
        loader.refresh(dateString, false);
    }

    @Override
    public void onResultsLoaded(List<NumberStatus> data, boolean refresh) {
        List<DateRange> groups = new ResultsGrouper(data != null ? data : new ArrayList<NumberStatus>()).buildGroups();
        adapter.clear();
        adapter.addAll(groups);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadFailed() {
        adapter.clear();
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    private static String format(SimpleDateFormat dateFormat, Date date) {
        return date == null ? "" : dateFormat.format(date);
    }

    @Override
    public void onDestroy() {
        if (loader != null) {
            loader.setListener(null);
        }
        realm.close();
        super.onDestroy();
    }
}
