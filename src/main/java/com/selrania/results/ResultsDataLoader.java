package com.selrania.results;

import android.util.Log;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.TimestampedRecord;
import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.model.UserProfile;
import com.selrania.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Loads one tracked number's statuses for one day, from the local Realm cache or the server, and
 * reports them through the listener.
 */
class ResultsDataLoader {

    private static final String TAG = ResultsDataLoader.class.getSimpleName();
    private final TrackedNumber trackedNumber;
    private Realm realm;
    private final UserApi serverApi;
    private ResultsLoadListener listener;
    private UserProfile userProfile;
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    ResultsDataLoader(TrackedNumber trackedNumber, Realm realm, UserApi apiServer) {
        this.trackedNumber = trackedNumber;
        this.realm = realm;
        this.serverApi = apiServer;
    }

    /**
     * force always goes to the server. Otherwise: with no stored UserProfile or an unparseable
     * date, the server is used. A day after today in the profile's time zone gives an empty list.
     * Today goes to the server. A past day is read from the cache only when a TimestampedRecord
     * marker exists for it, and otherwise from the server.
     */
    void refresh(String dateString, boolean force) {

        if(force) {
            fetchFromServer(dateString);
        } else {
            userProfile = realm.where(UserProfile.class).findFirst();
            if (userProfile != null) {
                Date date;
                TimeZone timeZone = TimeZone.getTimeZone(userProfile.getTimezone());
                try {
                    date = dayFormat.parse(dateString);
                    // Today in the profile's zone is reparsed with dayFormat, so both values are
                    // midnight in the same zone and compare by day.
                    Date myDate = dayFormat.parse(AppUtils.formatDateInZone(timeZone).toString());
                    if (date.compareTo(myDate) <= 0) {
                        if (date.compareTo(myDate) == 0) {
                            fetchFromServer(dateString);
                        } else {
                            TimestampedRecord record = realm.where(TimestampedRecord.class).equalTo("id", trackedNumber.getId()).equalTo("timestamp", date).findFirst();
                            if (record != null) {
                                // The day window runs from midnight in the profile's zone to one
                                // calendar day later. For a zone at UTC+2 it starts at 22:00 UTC
                                // of the previous day.
                                SimpleDateFormat dateFormatTimeZone = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                dateFormatTimeZone.setTimeZone(timeZone);
                                date = dateFormatTimeZone.parse(dateString);
                                Calendar dateFrom = Calendar.getInstance();
                                dateFrom.setTime(date);
                                Log.d("UTC_DATE", minuteFormat.format(dateFrom.getTime()));

                                Calendar dateTo = Calendar.getInstance();
                                dateTo.setTime(date);
                                dateTo.add(Calendar.DATE, 1);

                                Log.d("UTC_DATE", minuteFormat.format(dateTo.getTime()));

                                RealmResults<NumberStatus> cached = realm.where(NumberStatus.class).equalTo("trackedNumberId", trackedNumber.getTrackedNumberId()).greaterThanOrEqualTo("timestamp", dateFrom.getTime()).lessThan("timestamp", dateTo.getTime()).findAll();
                                Log.d(TAG, "Refreshing data from the local cache");

                                List<NumberStatus> items = new ArrayList<>(cached);
                                // Null timestamps sort first, so the last element is the latest
                                // timed entry.
                                Collections.sort(items, new TimestampComparator());

                                if (items.size() > 0) {
                                    NumberStatus item = items.get(items.size() - 1);
                                    if (item != null) {
                                        // When the day ends online, a status matched by dateTo and
                                        // online=false is appended, if one exists, so the list can
                                        // end with an offline entry.
                                        if (item.getOnline()) {
                                            NumberStatus offline = realm.where(NumberStatus.class).equalTo("trackedNumberId", trackedNumber.getTrackedNumberId()).greaterThanOrEqualTo("timestamp", dateTo.getTime()).equalTo("online", false).findFirst();
                                            if (offline != null) {
                                                items.add(offline);
                                            }
                                        }
                                    }
                                }
                                if (listener != null) {
                                    listener.onResultsLoaded(items, false);
                                }
                            } else {
                                fetchFromServer(dateString);
                            }
                        }
                    } else {
                        if (listener != null) {
                            // A day after today yields an empty list rather than a failure.
                            listener.onResultsLoaded(new ArrayList<NumberStatus>(), false);
                        }
                    }
                } catch (ParseException e) {
                    fetchFromServer(dateString);
                }
            } else {
                fetchFromServer(dateString);
            }
        }
    }

    /**
     * When no UserProfile is stored, nothing is requested and the listener is never called.
     */
    private void fetchFromServer(final String dateString) {
        Log.d(TAG, "Refreshing data from the server for number: " + trackedNumber.getId());
        userProfile = realm.where(UserProfile.class).findFirst();
        if (userProfile != null) {
            serverApi.getUserNumbersResult(userProfile.getAuthToken(), Integer.toString(trackedNumber.getId()), dateString, new ApiCallback<List<NumberStatus>>() {
                        @Override
                        public void onSuccess(List<NumberStatus> data) {

                            if (realm.isClosed()) {
                                realm = Realm.getDefaultInstance();
                            }
                            userProfile = realm.where(UserProfile.class).findFirst();

                            if (userProfile != null) {
                                TimeZone timeZone = TimeZone.getTimeZone(userProfile.getTimezone());
                                // Today's results are never cached, whether the date string is
                                // padded or unpadded, so today is always fetched again. A past day
                                // is cached only when it is empty or ends offline.
                                if (!dateString.equals(AppUtils.formatDateInZoneUnpadded(timeZone).toString()) && !dateString.equals(AppUtils.formatDateInZone(timeZone).toString())) {

                                    if (data != null && data.size() > 0) {
                                        if (!data.get(data.size() -1).getOnline()) {
                                            saveToCache(data, dateString);
                                        }
                                    } else {
                                        saveToCache(data, dateString);
                                    }
                                }

                                // The server data reaches the listener with refresh=true whether
                                // or not it was cached.
                                if (listener != null)
                                    listener.onResultsLoaded(data, true);
                            }
                        }

                        @Override
                        public void onError(Throwable e, int errorCode) {
                            Log.d(TAG, "Server Error when trying to getUserNumbersResult");
                            if (listener != null) {
                                listener.onLoadFailed();
                            }
                        }
                    });
        }
    }

    /**
     * Writes the statuses together with a TimestampedRecord marker for the day, which refresh
     * needs before it trusts the cache. The marker is created at most once per number and day.
     * When the date does not parse, data is stored without a marker, so that day keeps coming from
     * the server.
     */
    private void saveToCache(List<NumberStatus> data, String dateString) {
        Date date = null;
        try {
            date = dayFormat.parse(dateString);
        } catch (ParseException e) {
        }
        realm.beginTransaction();
        realm.insert(data);
        if(date != null) {
            TimestampedRecord record = realm.where(TimestampedRecord.class).equalTo("id", trackedNumber.getId()).equalTo("timestamp", date).findFirst();
            if (record == null){
                record = new TimestampedRecord();
                record.updateTimestamp(date);
                record.updateId(trackedNumber.getId());
                realm.copyToRealm(record);
            }
        }
        realm.commitTransaction();
    }

    /**
     * May be null; every callback checks before use.
     */
    void setListener(ResultsLoadListener listener) {
        this.listener = listener;
    }


}
