// Stand-in for Realm: the results of a query over the in-memory store, as a List. An async query
// loads on the main looper; listeners run then and after each commit that wrote the query's class.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    final RealmQuery<E> query;
    private List<E> items;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(RealmQuery<E> query, boolean async) {
        this.query = query;
        if (async) {
            items = new ArrayList<>();
            Realm.post(this);
        } else {
            items = query.matches();
        }
    }

    void reload() {
        items = query.matches();
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (Realm.lock) {
            listeners.add(listener);
            Realm.listened.add(this);
        }
    }

    public void removeAllChangeListeners() {
        synchronized (Realm.lock) {
            listeners.clear();
            Realm.listened.remove(this);
        }
    }
}
