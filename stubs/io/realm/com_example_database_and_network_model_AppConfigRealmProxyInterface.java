// Stand-in for Realm: the proxy interface Realm generates for AppConfig, with the accessors the model overrides.
package io.realm;

public interface com_example_database_and_network_model_AppConfigRealmProxyInterface {
    String realmGet$modulePaymentMethod();
    String realmGet$updateLink();
    String realmGet$modulePaymentLink();
    String realmGet$supportEmail();
    Integer realmGet$minVersionCode();
    String realmGet$firebaseSenderId();
    String realmGet$firebaseApplicationId();
    String realmGet$firebaseApiKey();
}
