package io.realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Realm Java's RealmQuery: the rows of one class whose fields equal the given
 * values, read through reflection. Numbers are compared by value, so an int field matches an
 * Integer or a Long.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        conditions.put(field, value);
        return this;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        conditions.put(field, value);
        return this;
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        conditions.put(field, value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** The largest value of a number field among the matching rows, or null when there is none. */
    public Number max(String field) {
        Number max = null;
        for (E row : rows()) {
            Number value = (Number) Realm.valueOf(Realm.field(clazz, field), row);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    List<E> rows() {
        List<E> result = new ArrayList<>();
        for (RealmObject row : realm.rows) {
            if (matches(row)) {
                result.add(clazz.cast(row));
            }
        }
        return result;
    }

    void deleteAll() {
        for (Iterator<RealmObject> it = realm.rows.iterator(); it.hasNext(); ) {
            if (matches(it.next())) {
                it.remove();
            }
        }
    }

    private boolean matches(RealmObject row) {
        if (row.getClass() != clazz) {
            return false;
        }
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            Object actual = Realm.valueOf(Realm.field(clazz, condition.getKey()), row);
            Object expected = condition.getValue();
            // A value whose type differs from the field's type simply fails to match here, while
            // Realm Java throws IllegalArgumentException for the mismatch.
            boolean equal = actual instanceof Number && expected instanceof Number
                    ? ((Number) actual).longValue() == ((Number) expected).longValue()
                    : Objects.equals(actual, expected);
            if (!equal) {
                return false;
            }
        }
        return true;
    }
}
