package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm Java's RealmList: a plain ArrayList, so model fields of this type are
 * written and read back by Gson like any list.
 */
public class RealmList<E> extends ArrayList<E> {
}
