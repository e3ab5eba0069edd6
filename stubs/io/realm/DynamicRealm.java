// Stand-in for Realm: the realm a migration gets; it exposes the in-memory store's schema.
package io.realm;

public class DynamicRealm {
    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return Realm.schema;
    }
}
