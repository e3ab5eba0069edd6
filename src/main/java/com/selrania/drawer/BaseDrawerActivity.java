/*
 * Base activity for screens with a left navigation drawer. onCreate opens a Realm, loads the
 * stored UserProfile, wires the action-bar toggle to the DrawerLayout and sets the subtitle. Each
 * onResume reloads the user, rebuilds the visible menu from DrawerItem values and binds it to the
 * list. A row tap passes the matching DrawerItem to navigateTo, which starts a screen, opens the
 * update link, shows the support dialog or logs out. The realm, user, menuItems and updateUrl
 * fields are shared across these steps, so setCheckedItem only finds a row once onResume has
 * filled menuItems.
 */
package com.selrania.drawer;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.ConnectivityHelper;
import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.AppConfig;
import com.example.database_and_network.model.UserProfile;
import com.selrania.AdministratorActivity;
import com.selrania.BaseActivity;
import com.selrania.FaqActivity;
import com.selrania.ProfileActivity;
import com.selrania.TermsAndConditionsActivity;
import com.selrania.WhatsMonitorApplication;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.news.SystemStatusActivity;
import com.selrania.results.ResultActivity;
import com.selrania.settings.NewSettingsActivity;
import com.selrania.util.AppUtils;
import com.selrania.util.SupportDialog;
import com.zzwm.whatsmonitor.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDrawerActivity extends BaseActivity {
    protected Realm realm;
    private final String tag = BaseDrawerActivity.class.getSimpleName();
    /**
     * The first stored UserProfile, or null when none is stored; it is reloaded on every resume.
     */
    protected UserProfile user;
    /**
     * Package-private so that DrawerActivityMembersInjector, which is in the same package, can
     * assign it.
     */
    UserApi apiService;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    private CharSequence title;
    /**
     * Rows in display order. List positions index this list, so the adapter, the click handler and
     * setCheckedItem all have to read the same instance.
     */
    private List<DrawerItem> menuItems = new ArrayList<>();
    /**
     * Filled only when onResume adds the UPDATE_APP row, and that row is the only one whose tap
     * reads it.
     */
    private String updateUrl;

    /**
     * Injection runs before anything else, so apiService is set before any menu action can use it.
     * The Realm instance opened here is closed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        realm = Realm.getDefaultInstance();
        // Realm's findFirst returns null on an empty table, so user can be null here.
        user = realm.where(UserProfile.class).findFirst();

        title = getTitle();
        drawerLayout = findViewById(R.id.drawer_layout);

        drawerList = findViewById(R.id.left_drawer);

        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeButtonEnabled(true);
        }

        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            public void onDrawerOpened(View view) {
            }
        };

        invalidateOptionsMenu();
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_drawer);
        drawerToggle.setDrawerIndicatorEnabled(true);
        // Registering the toggle as the drawer listener lets it follow opening and closing and run
        // the onDrawerClosed override above.
        drawerLayout.addDrawerListener(drawerToggle);

        if (bar != null) {
            // hideActionBar comes from BaseActivity; a hidden bar gets no subtitle.
            if (hideActionBar) {
                bar.hide();
            } else {
                // When no user is logged in, isUserValid clears the session and starts the splash
                // screen, so this check can log out during creation.
                if (isUserValid()) {
                    bar.setSubtitle(user.getEmail());
                }
            }
        }
    }

    /**
     * Both branches run the same query. When isClosed() reports true, the field is first replaced with a
     * fresh Realm.getDefaultInstance() instance, and that replacement is the one onDestroy later closes.
     */
    private void refreshUser() {
        if (realm.isClosed()) {
            // If realm is closed, refresh the realm instance and get user
            realm = Realm.getDefaultInstance();
            user = realm.where(UserProfile.class).findFirst();
        } else {
            // If realm is open, fetch user in current realm
            user = realm.where(UserProfile.class).findFirst();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is refreshed first because the menu built below depends on the user's role.
        refreshUser();

        // Cleared because onResume runs on every return to the screen; without this, rows would be
        // appended a second time.
        menuItems.clear();
        for (DrawerItem item : DrawerItem.values()) {
            // Items of type 2 appear only for a user whose role is 2. With no user, they are
            // skipped.
            if (item.getItemType() == 2) {
                if (user != null && user.getRole() == 2) {
                    addItem(item);
                }
            } else if (item == DrawerItem.UPDATE_APP) {
                // UPDATE_APP is shown only when the stored AppConfig has a non-empty update link.
                // A missing config or an empty link hides the row.
                AppConfig appConfig = realm.where(AppConfig.class).findFirst();
                if (appConfig != null && !TextUtils.isEmpty(appConfig.getUpdateLink())) {
                    updateUrl = appConfig.getUpdateLink();
                    addItem(item);
                }
            } else {
                addItem(item);
            }
        }

        drawerList.setAdapter(new NavigationAdapter(this, R.layout.navigation_drawer_list_item, menuItems));
        drawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires every row view of navigation_drawer_list_item to be an AppCompatTextView.
                Log.d(tag, ((AppCompatTextView) view).getText().toString());

                // position maps straight into menuItems because the adapter was built from that
                // same list.
                navigateTo(menuItems.get(position));

                drawerLayout.closeDrawer(drawerList);
            }
        });
    }

    /**
     * Finds the item's index by a linear scan and checks that row. If the item is not in menuItems
     * (for instance, a role-filtered one), the selection is left unchanged. Example: with three
     * rows listed and the item third, row 2 is checked.
     */
    protected void setCheckedItem(DrawerItem item) {
        int i = 0;
        for (DrawerItem drawerItem : menuItems) {
            if (drawerItem == item) {
                drawerList.setItemChecked(i, true);
                break;
            }
            i++;
        }
    }

    private void addItem(DrawerItem menuItem) {
        menuItems.add(menuItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy. Managed objects read through this instance, such as user,
        // cannot be used after this point.
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is kept in the field as well as set on the action bar.
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update its indicator after a configuration change.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    protected void navigateTo(DrawerItem item) {
        switch (item) {
            case UPDATE_APP:
                // openUrl does nothing when updateUrl is null or empty.
                AppUtils.openUrl(this, updateUrl);
                break;
            case MY_NUMBERS:
                Intent intent = new Intent(this, MyNumbersActivity.class);
                launchActivity(intent);
                break;
            case RESULTS:
                intent = new Intent(this, ResultActivity.class);
                launchActivity(intent);
                break;
            case SETTINGS:
                intent = new Intent(this, NewSettingsActivity.class);
                launchActivity(intent);
                break;
            case PROFILE:
                intent = new Intent(this, ProfileActivity.class);
                launchActivity(intent);
                break;
            case SYSTEM_STATUS:
                intent = new Intent(this, SystemStatusActivity.class);
                launchActivity(intent);
                break;
            case FREQUENT_QUESTIONS:
                intent = new Intent(this, FaqActivity.class);
                launchActivity(intent);
                break;
            case SUPPORT:
                // showSupportDialog only builds the dialog, so it is shown here.
                new SupportDialog(this).showSupportDialog(user).show();
                break;
            case TERMS_AND_CONDITIONS:
                intent = new Intent(this, TermsAndConditionsActivity.class);
                launchActivity(intent);
                break;
            case LOGOUT:
                // Without a connection, the session is cleared locally and the app restarts
                // without contacting the server. The break skips the token call.
                if (!checkConnection()) {
                    Toast.makeText(this, this.getString(R.string.no_network), Toast.LENGTH_LONG).show();
                    AppUtils.clearSessionAndRestart(realm, this);
                    break;
                }
                // With a connection, a false isUserValid has already cleared the session.
                // Otherwise an empty push token is sent with the user's auth token, and local data
                // is cleared only after that call succeeds.
                if (isUserValid()) {
                    apiService.updateFireBasePushToken(user.getAuthToken(), "", new ApiCallback<UserProfile>() {
                        @Override
                        public void onSuccess(UserProfile result) {
                            Log.d(tag, result.toString());
                            AppUtils.clearSessionAndRestart(realm, BaseDrawerActivity.this);
                            Log.d(tag, getString(R.string.logout_succes_message));
                            Toast.makeText(getApplicationContext(), getString(R.string.logout_successful), Toast.LENGTH_LONG).show();

                            // The activity is finished after the splash screen has been started.
                            BaseDrawerActivity.this.finish();
                        }

                        @Override
                        public void onError(Throwable throwable, int serverStatus) {
                            // A failed call only writes a log line, so the user stays logged in.
                            Log.d(tag, getString(R.string.server_error_at_updateFireBasePushToken));
                        }
                    });
                }
                break;
            case ADMINISTRATOR:
                intent = new Intent(this, AdministratorActivity.class);
                launchActivity(intent);
                break;
            default:
                // Any DrawerItem without a case here only logs.
                Log.d(tag, "selectItem with default position");
        }
    }

    private void launchActivity(Intent intent) {
        overridePendingTransition(0, 0);
        // REORDER_TO_FRONT brings an existing instance of the target activity to the front instead
        // of creating another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Checks that a user is logged in (ConnectivityHelper.isUserLoggedIn). On false, it clears
     * the session, restarts and shows a toast.
     */
    protected boolean isUserValid() {
        boolean isUserValid = ConnectivityHelper.INSTANCE.isUserLoggedIn();
        if (!isUserValid) {
            AppUtils.clearSessionAndRestart(realm, this);
            Toast.makeText(this, this.getString(R.string.realm_error_on_get_user), Toast.LENGTH_LONG).show();
        }
        return isUserValid;
    }
}
