package io.realm;

/**
 * Stand-in for Realm Java's RealmObject: the base of the stored model classes, which are plain
 * Java beans here (Realm keeps copies of them and writes their fields with Gson).
 */
public abstract class RealmObject {
}
