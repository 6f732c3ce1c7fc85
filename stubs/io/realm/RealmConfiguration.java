package io.realm;

/**
 * Stand-in for Realm Java's RealmConfiguration: names the file a Realm keeps its rows in.
 */
public class RealmConfiguration {
    final String name;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    /**
     * Builds a configuration. Writes are allowed on every thread, so allowWritesOnUiThread has
     * nothing to change.
     */
    public static class Builder {
        private String name = "default.realm";
        private boolean deleteRealmIfMigrationNeeded;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * The argument is ignored here, while in Realm Java false makes a synchronous write on the
         * UI thread throw.
         */
        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        /** A file whose rows no longer read back into their classes is then started afresh. */
        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
