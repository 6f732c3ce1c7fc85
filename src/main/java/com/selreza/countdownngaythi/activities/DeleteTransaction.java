/*
 * Realm transaction that deletes every stored quote whose id equals the id of the item at the
 * listener's position in the owner's current list.
 */
package com.selreza.countdownngaythi.activities;

import com.selreza.countdownngaythi.data_class.UserQoute;

import io.realm.Realm;

//deleting delegate
class DeleteTransaction implements Realm.Transaction {
    final DeleteConfirmListener listener;

    DeleteTransaction(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Realm realm) {
        realm.where(UserQoute.class).equalTo("id", listener.owner.qoutes.get(listener.position).getId()).findAll().deleteAllFromRealm();
    }
}
