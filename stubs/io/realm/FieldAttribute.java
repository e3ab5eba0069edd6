// Stand-in for Realm: field attributes a migration can give a schema field.
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
