package io.realm;

import java.util.AbstractList;

/**
 * Stand-in for Realm Java's RealmResults: a live list. Every read runs its query again, so a
 * list kept by a screen sees the rows written after it was made.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.rows().get(index);
    }

    @Override
    public int size() {
        return query.rows().size();
    }

    /** Deletes the rows this list holds now; the file is written when the transaction commits. */
    public void deleteAllFromRealm() {
        // Unchecked here, while Realm Java throws IllegalStateException outside a write
        // transaction.
        query.deleteAll();
    }
}
