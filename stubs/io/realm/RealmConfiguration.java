// Stand-in for Realm: the configuration (schema version, migration) of the in-memory store, which
// starts empty in each process, so the migration is never due.
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
