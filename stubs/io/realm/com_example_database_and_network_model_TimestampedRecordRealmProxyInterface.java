// Stand-in for Realm: the proxy interface Realm generates for TimestampedRecord, with the accessors the model overrides.
package io.realm;

import java.util.Date;

public interface com_example_database_and_network_model_TimestampedRecordRealmProxyInterface {
    long realmGet$id();
    Date realmGet$timestamp();
}
