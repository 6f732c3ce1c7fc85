package com.selreza.countdownngaythi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selreza.countdownngaythi.activities.DnntIntroductionActivity;
import com.selreza.countdownngaythi.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user would, against the stand-in content server, and prints what the main
 * screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void firstStartShowsIntroductionThenCountsDownToDefaultExam() throws Exception {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(DnntIntroductionActivity.class.getName(), intro.getComponent().getClassName());

        TextView title = main.findViewById(R.id.titleText);
        TestServer.waitFor(() -> title.getText().length() > 0);
        System.out.println("Main screen: " + title.getText());
        assertTrue(title.getText().length() > 0);
    }
}
