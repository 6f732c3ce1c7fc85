/*
 * Binds a store, a record config and a key so that a later apply call, given an SQLiteDatabase,
 * writes that record through the store.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseWriteFunction implements DatabaseFunction {
  public final DatabaseStore store;
  public final RecordConfig config;
  public final String key;

  public DatabaseWriteFunction(DatabaseStore store, RecordConfig config, String key) {
    this.store = store;
    this.config = config;
    this.key = key;
  }

  @Override
  public final Object apply(Object database) {
    store.writeRecord((SQLiteDatabase) database, config, key);
    // There is no result to give back, so callers always get null.
    return null;
  }
}
