// Stand-in for Realm: base class of the models the in-memory store keeps.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
