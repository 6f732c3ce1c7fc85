/*
 * Runs the first-launch flow under Robolectric. The main screen starts the introduction, and the
 * introduction refuses Back until the finish button on its last page is pressed. The main screen
 * then shows the default exam fetched from the test server. Idling the main looper runs queued UI
 * work, and TestServer.waitFor polls until background loading has finished. Building a second
 * MainActivity that starts nothing shows that the first start was recorded.
 */
package com.selreza.countdownngaythi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selreza.countdownngaythi.activities.DnntIntroductionActivity;
import com.selreza.countdownngaythi.activities.MainActivity;
import com.selreza.countdownngaythi.models.ExamTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ExamTimeRepository;

/**
 * Starts the app as a user would, against the stand-in content server, and prints what the main
 * screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void firstStartShowsIntroductionThenCountsDownToDefaultExam() throws Exception {
        TestServer.start();
        // The permission is granted before MainActivity is built, so setup runs with notification
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a first start MainActivity launches the introduction; that same intent is passed to
        // the introduction below so it receives the same extras.
        Intent introIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(DnntIntroductionActivity.class.getName(), introIntent.getComponent().getClassName());

        DnntIntroductionActivity intro = Robolectric.buildActivity(DnntIntroductionActivity.class, introIntent)
                .setup().get();
        // Back on any page before the last one only shows a toast and leaves the activity open.
        intro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(intro.getString(R.string.please_view_all_page_of_introduction), ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());
        ViewPager pager = intro.findViewById(R.id.dnnt_introduction_view_pager);
        int last = pager.getAdapter().getCount() - 1;
        // Idling after the jump lets the pager create and attach the fragment for the last page
        // before it is looked up.
        pager.setCurrentItem(last);
        shadowOf(getMainLooper()).idle();
        // The pager tags its fragments as "android:switcher:<pagerId>:<position>", which is how
        // the last page's fragment is found.
        intro.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + last)
                .requireView().findViewById(R.id.introduction_page_finish_button).performClick();
        assertTrue(intro.isFinishing());

        TextView title = main.findViewById(R.id.titleText);
        // Exam times load off the main thread, so the test polls until the repository holds a main
        // exam, then idles so the title and pages are bound.
        TestServer.waitFor(() -> ExamTimeRepository.getMainExamTime() != null);
        shadowOf(getMainLooper()).idle();
        ExamTime exam = ExamTimeRepository.getMainExamTime();
        assertTrue(exam.isDefault());
        assertEquals(exam.getName(), title.getText().toString());
        // The day count is checked with the same truncated whole-days formula that MainScreenTest
        // uses.
        String days = MainScreenTest.daysShown(main);
        assertEquals(MainScreenTest.daysUntil(exam), days);
        String quote = ((TextView) main.findViewById(R.id.labelText1)).getText().toString();
        assertFalse(quote.isEmpty());
        System.out.println("Main screen: " + title.getText() + " | còn " + days + " ngày | " + quote);

        // A second instance that starts no activity proves the first-start state was stored when
        // the introduction finished.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
