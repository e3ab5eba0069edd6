// Stand-in for Realm: one class of the in-memory store's schema (fields, required fields, primary key).
package io.realm;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    final Map<String, Class<?>> fields = new HashMap<>();
    final Set<String> required = new HashSet<>();
    String primaryKey;

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        fields.put(fieldName, fieldType);
        if (attributes != null && Arrays.asList(attributes).contains(FieldAttribute.REQUIRED)) {
            required.add(fieldName);
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(fieldName);
        required.remove(fieldName);
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean isRequired) {
        if (isRequired) {
            required.add(fieldName);
        } else {
            required.remove(fieldName);
        }
        return this;
    }
}
