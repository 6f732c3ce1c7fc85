/*
 * Rows here are plain Java objects in a list, not managed objects. copyToRealmOrUpdate changes
 * that list even outside a transaction, where Realm throws, and the change reaches disk only at
 * the next executeTransaction. Any failure reading the file, not only a schema change, is wiped
 * when deleteRealmIfMigrationNeeded is set.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Realm Java's Realm: a small database of one file. The rows of each file are kept
 * in memory, shared by every Realm opened on that file, and written as JSON to the app's files
 * folder when a transaction commits; they are read back the first time the file is opened.
 */
public class Realm {
    private static final Gson GSON = new Gson();
    private static final Map<String, List<RealmObject>> OPEN_FILES = new HashMap<>();
    private static File filesDir;

    private final File file;
    final List<RealmObject> rows;

    private Realm(File file, List<RealmObject> rows) {
        this.file = file;
        this.rows = rows;
    }

    /** Work done inside executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (filesDir == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        File file = new File(filesDir, configuration.name);
        List<RealmObject> rows = OPEN_FILES.get(file.getPath());
        if (rows == null) {
            try {
                rows = read(file);
            } catch (RuntimeException e) {
                if (!configuration.deleteRealmIfMigrationNeeded) {
                    throw e;
                }
                rows = new ArrayList<>();
            }
            OPEN_FILES.put(file.getPath(), rows);
        }
        return new Realm(file, rows);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores a copy of the object in place of the row of its class with the same primary key,
     * or adds it at the end when there is none.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // The Gson round trip copies the object, so later changes to the argument leave the row
        // alone. Changes to the returned copy alter the in-memory row but reach disk only at the
        // next write.
        @SuppressWarnings("unchecked")
        E copy = (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
        Field key = primaryKey(object.getClass());
        Object id = valueOf(key, copy);
        for (int i = 0; i < rows.size(); i++) {
            RealmObject row = rows.get(i);
            if (row.getClass() == copy.getClass() && Objects.equals(valueOf(key, row), id)) {
                rows.set(i, copy);
                return copy;
            }
        }
        rows.add(copy);
        return copy;
    }

    /**
     * Runs the transaction and writes the file. If either throws, the rows are put back as they
     * were and the exception goes on to the caller.
     */
    public void executeTransaction(Transaction transaction) {
        List<RealmObject> before = new ArrayList<>(rows);
        try {
            transaction.execute(this);
            write();
        } catch (RuntimeException e) {
            rows.clear();
            rows.addAll(before);
            throw e;
        }
    }

    static Field field(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no field " + name, e);
        }
    }

    static Object valueOf(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }

    /** Each row is written with its class name, so rows of several classes come back as such. */
    private void write() {
        JsonArray array = new JsonArray();
        for (RealmObject row : rows) {
            JsonObject entry = new JsonObject();
            entry.addProperty("class", row.getClass().getName());
            entry.add("fields", GSON.toJsonTree(row));
            array.add(entry);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(array, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    private static List<RealmObject> read(File file) {
        List<RealmObject> rows = new ArrayList<>();
        if (!file.exists()) {
            return rows;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            for (JsonElement element : GSON.fromJson(reader, JsonArray.class)) {
                JsonObject entry = element.getAsJsonObject();
                Class<? extends RealmObject> clazz =
                        Class.forName(entry.get("class").getAsString()).asSubclass(RealmObject.class);
                rows.add(GSON.fromJson(entry.get("fields"), clazz));
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return rows;
    }
}
