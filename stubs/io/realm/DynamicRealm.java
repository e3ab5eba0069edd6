// Stand-in for Realm: the realm a migration gets, with the schema it edits.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
