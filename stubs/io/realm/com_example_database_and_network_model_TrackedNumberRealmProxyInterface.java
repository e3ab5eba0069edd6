// Stand-in for Realm: the proxy interface Realm generates for TrackedNumber, with the accessors the model overrides.
package io.realm;

import java.util.Date;

public interface com_example_database_and_network_model_TrackedNumberRealmProxyInterface {
    int realmGet$id();
    int realmGet$userId();
    int realmGet$sortOrder();
    int realmGet$trackedNumberId();
    String realmGet$phoneNumber();
    Date realmGet$updatedAt();
    Date realmGet$expireDate();
    Boolean realmGet$trial();
    Boolean realmGet$validating();
    long realmGet$uuid();
    String realmGet$status();
    String realmGet$country();
    boolean realmGet$notificationEnabled();
}
