/*
 * Application-wide startup. onCreate builds two dependency components, sets Realm's default
 * configuration with a versioned schema and migration, starts Firebase and DatabaseHolder, and
 * registers three notification channels. Activities reach the injection component through
 * getAppComponent. Realm.init must run before the configuration is built. Setting the default
 * before any screen calls Realm.getDefaultInstance makes those instances open with this schema.
 */
package com.selrania;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.example.analytics.AnalyticsProvider;
import com.example.database_and_network.DatabaseHolder;
import com.example.database_and_network.remote.NetworkModule;
import com.example.database_and_network.network.ApiServiceFactory;
import com.google.firebase.FirebaseApp;
import com.selrania.di.ActivityVisitor;
import com.selrania.di.AppComponent;
import com.selrania.di.AppInjectionComponent;
import com.selrania.di.ServicesComponent;
import com.zzwm.whatsmonitor.R;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class WhatsMonitorApplication extends Application {
    private AppInjectionComponent appComponent;
    private ActivityVisitor networkComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Each component gets its own new NetworkModule and AnalyticsProvider instances; the two
        // builders share no module objects.
        appComponent = AppComponent.builder()
                .setRepositoryModule(new NetworkModule(this))
                .setLegacyModule(new AnalyticsProvider(this))
                .build();

        networkComponent = ServicesComponent.builder()
                .setConfigModule(new ApiServiceFactory())
                .setLegacyModule(new AnalyticsProvider(this))
                .setRepositoryModule(new NetworkModule(this))
                .build();

        Realm.init(this);

        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(5)
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                        // Migrate to version 2: create the Transaction table
                        if (oldVersion < 2) {
                            RealmSchema schema = realm.getSchema();
                            RealmObjectSchema transaction = schema.create("Transaction");
                            transaction.addField("orderId", String.class, null);
                            transaction.addField("purchaseId", String.class, null);
                            transaction.addField("transactionToken", String.class, null);
                            transaction.addField("userNumberId", Long.class, FieldAttribute.REQUIRED);
                            transaction.addPrimaryKey("orderId");
                        }
                        // Replaces purchaseId with a new, empty productId column; values in the
                        // removed field are not carried over.
                        if (oldVersion < 3) {
                            RealmSchema schema = realm.getSchema();
                            RealmObjectSchema transaction = schema.get("Transaction");
                            transaction.removeField("purchaseId");
                            transaction.addField("productId", String.class, null);
                        }
                        // Makes the orderId primary key required.
                        if (oldVersion < 4) {
                            RealmSchema schema = realm.getSchema();
                            schema.get("Transaction")
                                    .setRequired("orderId", true);
                        }
                        // Adds a nullable createdAt date column.
                        if (oldVersion < 5) {
                            RealmSchema schema = realm.getSchema();
                            schema.get("Transaction")
                                    .addField("createdAt", Date.class, null);
                        }
                    }
                })
                .build();
        Realm.setDefaultConfiguration(config);
        FirebaseApp.initializeApp(this);
        DatabaseHolder.init(this);
        // Registers the online and offline presence channels, then a general channel with a fixed
        // English name and description.
        createPresenceNotificationChannel(true);
        createPresenceNotificationChannel(false);
        String generalChannelId = "generalMessageChannel";
        CharSequence generalName = "General announcements";
        String generalDescription = "This channel is dedicated to public service announcements";
        createNotificationChannel(generalName, generalDescription, generalChannelId);
    }

    /**
     * Picks localized name and description resources and a fixed channel id based on the online
     * flag.
     */
    private void createPresenceNotificationChannel(boolean online){
        CharSequence name = online ? getString(R.string.channel_name_online) :
                getString(R.string.channel_name_offline);
        String description = online ? getString(R.string.channel_description_online) :
                getString(R.string.channel_description_offline);
        String channelId = online ? "presenceOnlineNotificationsChannel" :
                "presenceOfflineNotificationsChannel";
        createNotificationChannel(name, description, channelId);
    }

    private void createNotificationChannel(CharSequence name, String description, String channelId){
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel with an existing id does not make a duplicate, so running this on
            // every start is harmless.
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public AppInjectionComponent getAppComponent() { return appComponent; }
    public ActivityVisitor getNetworkComponent() { return networkComponent; }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs after the base context is attached and before onCreate.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
