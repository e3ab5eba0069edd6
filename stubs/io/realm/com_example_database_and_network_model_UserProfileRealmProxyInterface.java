// Stand-in for Realm: the proxy interface Realm generates for UserProfile, with the accessors the model overrides.
package io.realm;

public interface com_example_database_and_network_model_UserProfileRealmProxyInterface {
    String realmGet$authToken();
    String realmGet$pushToken();
    int realmGet$id();
    String realmGet$email();
    String realmGet$timezone();
    boolean realmGet$termsAgreed();
    int realmGet$role();
    int realmGet$appVersion();
}
