// Stand-in for Realm: the proxy interface Realm generates for RealmOrder, with the accessors the model overrides.
package io.realm;

import java.util.Date;

public interface com_example_database_and_network_model_RealmOrderRealmProxyInterface {
    long realmGet$userNumberId();
    String realmGet$orderId();
    String realmGet$productId();
    String realmGet$transactionToken();
    Date realmGet$purchaseDate();
}
