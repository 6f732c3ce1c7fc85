/*
 * Realm transaction that writes the given quote with copyToRealmOrUpdate. That call replaces a
 * stored object with the same primary key, or inserts the quote if there is none.
 */
package com.selreza.countdownngaythi.activities;

import com.selreza.countdownngaythi.data_class.UserQoute;

import io.realm.Realm;

//saving delegate
class SaveTransaction implements Realm.Transaction {
    final SaveClickListener clickListener;
    final UserQoute qoute;

    SaveTransaction(SaveClickListener clickListener, UserQoute qoute) {
        this.clickListener = clickListener;
        this.qoute = qoute;
    }

    @Override
    public void execute(Realm realm) {
        clickListener.listener.owner.realm.copyToRealmOrUpdate(qoute);
    }
}
