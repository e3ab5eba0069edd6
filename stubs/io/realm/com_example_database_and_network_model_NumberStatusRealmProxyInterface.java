// Stand-in for Realm: the proxy interface Realm generates for NumberStatus, with the accessors the model overrides.
package io.realm;

import java.util.Date;

public interface com_example_database_and_network_model_NumberStatusRealmProxyInterface {
    long realmGet$id();
    boolean realmGet$online();
    Date realmGet$timestamp();
    long realmGet$trackedNumberId();
}
