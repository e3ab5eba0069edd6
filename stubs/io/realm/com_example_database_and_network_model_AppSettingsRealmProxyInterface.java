// Stand-in for Realm: the proxy interface Realm generates for AppSettings, with the accessors the model overrides.
package io.realm;

public interface com_example_database_and_network_model_AppSettingsRealmProxyInterface {
    String realmGet$name();
    boolean realmGet$enabled();
    boolean realmGet$active();
    long realmGet$lastUpdated();
}
