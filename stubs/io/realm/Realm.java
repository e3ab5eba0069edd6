// Stand-in for Realm: an in-memory store, one per process (Realm.init starts it empty), shared by
// every instance getDefaultInstance() hands out. Written objects are stored as copies; findFirst and
// the results hand out the stored objects themselves, so they act as managed objects do.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps every model in a process-wide in-memory list per class, where Realm writes to a file, and
 * getDefaultInstance builds a new instance on each call, where Realm hands out a reference-counted
 * one per thread.
 */
public class Realm {
    static final Object lock = new Object();
    private static final Map<Class<?>, List<RealmModel>> store = new HashMap<>();
    static final Set<RealmResults<?>> listened = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Set<Class<?>> touched = new HashSet<>();
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static void init(Context context) {
        synchronized (lock) {
            store.clear();
            listened.clear();
            touched.clear();
        }
    }

    /** The store starts empty in each process, at the configured schema version: no migration ever runs. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /** A closed instance can no longer be used. */
    public void beginTransaction() {
        // No write lock is taken and a nested begin passes here, where Realm throws.
        if (closed) {
            throw new IllegalStateException("This Realm instance is closed.");
        }
    }

    /** Results with listeners over a class written since the last commit reload on the main looper. */
    public void commitTransaction() {
        synchronized (lock) {
            for (RealmResults<?> results : listened) {
                if (touched.contains(results.query.clazz)) {
                    post(results);
                }
            }
            touched.clear();
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        // If execute throws, the writes already made stay stored, where Realm cancels the
        // transaction and discards them.
        transaction.execute(this);
        commitTransaction();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        // Writes here, in createObject and in store run without an open transaction, where Realm
        // throws IllegalStateException.
        synchronized (lock) {
            objects(clazz).clear();
            touched.add(clazz);
        }
    }

    public void insert(RealmModel object) {
        store(object, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            store(object, false);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        store(object, true);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store(object, false);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object = newInstance(clazz);
        try {
            primaryKey(clazz).set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        synchronized (lock) {
            objects(clazz).add(object);
            touched.add(clazz);
        }
        return object;
    }

    /** A stored object is kept as it is; update replaces the stored object with the same primary key. */
    private static <E extends RealmModel> E store(E object, boolean update) {
        synchronized (lock) {
            List<RealmModel> objects = objects(object.getClass());
            touched.add(object.getClass());
            for (RealmModel stored : objects) {
                if (stored == object) {
                    return object;
                }
            }
            E copy = copy(object);
            Field key = update ? primaryKey(object.getClass()) : null;
            if (key != null) {
                for (int i = 0; i < objects.size(); i++) {
                    if (Objects.equals(get(key, objects.get(i)), get(key, copy))) {
                        objects.set(i, copy);
                        return copy;
                    }
                }
            }
            // Without update, a second object with a primary key already stored is added here,
            // where Realm's insert and copyToRealm throw.
            objects.add(copy);
            return copy;
        }
    }

    static List<RealmModel> objects(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    static void post(RealmResults<?> results) {
        new Handler(Looper.getMainLooper()).post(results::reload);
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        E copy = (E) newInstance(object.getClass());
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    try {
                        f.set(copy, f.get(object));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return copy;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
