package com.selreza.countdownngaythi;

import static org.junit.Assert.assertEquals;

import com.selreza.countdownngaythi.data_class.UserQoute;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Realm stand-in's rules the screens rest on: a saved key replaces its row, a kept result list
 * sees later writes, delete and max work on the stored rows, and the rows outlive the process.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmStandInTest {
    private static Realm open() {
        Realm.init(RuntimeEnvironment.getApplication());
        return Realm.getInstance(new RealmConfiguration.Builder().name("rules.realm").build());
    }

    /** Forgets the rows held in memory, as a new process would. */
    private static void restartApp() throws Exception {
        Field openFiles = Realm.class.getDeclaredField("OPEN_FILES");
        openFiles.setAccessible(true);
        ((Map<?, ?>) openFiles.get(null)).clear();
    }

    @Test
    public void keyReplacesResultsAreLiveAndRowsSurviveRestart() throws Exception {
        Realm realm = open();
        RealmResults<UserQoute> kept = realm.where(UserQoute.class).findAll();
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(new UserQoute(2, "a"));
            r.copyToRealmOrUpdate(new UserQoute(3, "b"));
            r.copyToRealmOrUpdate(new UserQoute(3, "c"));
        });
        assertEquals(2, kept.size());
        assertEquals("c", realm.where(UserQoute.class).equalTo("id", 3).findAll().get(0).getQoute());
        assertEquals(3, realm.where(UserQoute.class).max("id").intValue());

        realm.executeTransaction(r -> r.where(UserQoute.class).equalTo("id", 2).findAll().deleteAllFromRealm());
        assertEquals(1, kept.size());

        restartApp();
        RealmResults<UserQoute> reread = open().where(UserQoute.class).findAll();
        assertEquals(1, reread.size());
        assertEquals(3, reread.get(0).getId());
        assertEquals("c", reread.get(0).getQoute());
    }
}
