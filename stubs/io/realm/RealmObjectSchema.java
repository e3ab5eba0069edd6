// Stand-in for Realm: one class of a schema. The in-memory store keeps the model objects themselves,
// so field, key and required changes leave it as it is.
package io.realm;

public class RealmObjectSchema {

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean isRequired) {
        return this;
    }
}
