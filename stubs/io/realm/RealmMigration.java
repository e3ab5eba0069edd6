// Stand-in for Realm: a migration, run when a stored schema version is older than the configured one (never, for the in-memory store).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
