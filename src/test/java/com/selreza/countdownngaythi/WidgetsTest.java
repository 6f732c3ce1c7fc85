/*
 * Robolectric checks of the two countdown widgets. Each test stores what the widgets read (a main
 * exam through ExamTimeRepository, a flag in shared preferences), then builds a widget through the
 * shadow AppWidgetManager fetched in setUp. It then inspects the drawn view: texts by id, the root
 * background, and the activity a click starts. Each helper call builds a new widget, so state must
 * be stored before the call whose view is checked.
 */
package com.selreza.countdownngaythi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selreza.countdownngaythi.activities.DocumentForExamActivity;
import com.selreza.countdownngaythi.activities.MainActivity;
import com.selreza.countdownngaythi.activities.TimeLeftDetailActivity;
import com.selreza.countdownngaythi.models.AppQuote;
import com.selreza.countdownngaythi.models.ExamTime;
import com.selreza.countdownngaythi.widgets.CountdownWidget;
import com.selreza.countdownngaythi.widgets.CountdownWidget2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ExamTimeRepository;
import unnamed.QuoteRepository;

/**
 * The two home-screen widgets drawing the chosen exam, and where their taps lead.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Application app;
    /**
     * createWidget makes a new widget id and runs the provider's update for it; getViewFor gives
     * the view inflated from what that update drew.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /**
     * Casts without a check: a missing id gives a NullPointerException, and a view that is not a
     * TextView gives a ClassCastException.
     */
    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    private static void chooseExam(long time) {
        ExamTime exam = new ExamTime();
        exam.setId("e1");
        exam.setName("Kỳ thi thử");
        exam.setTime(time);
        ExamTimeRepository.setMainExamTime(exam);
    }

    private View small() {
        return widgets.getViewFor(widgets.createWidget(CountdownWidget.class, R.layout.countdown_widget));
    }

    /**
     * CountdownWidget2's layout names its title, day count and quote views textView9, textView24
     * and textView27.
     */
    private View large() {
        return widgets.getViewFor(widgets.createWidget(CountdownWidget2.class, R.layout.countdown_widget2));
    }

    @Test
    public void withNoExamChosenBothAskToOpenTheApp() {
        // With no exam stored, both widgets fall back to the app title and the prompt to choose an
        // exam in the app.
        View small = small();
        View large = large();
        assertEquals(app.getString(R.string.app_title_2), text(small, R.id.tvTitleThi));
        assertEquals(app.getString(R.string.please_open_app_to_choose_exam_time_widget),
                text(small, R.id.tvCauNoiDongLucWidget));
        assertEquals(app.getString(R.string.app_title_2), text(large, R.id.textView9));
        assertEquals(app.getString(R.string.please_open_app_to_choose_exam_time_widget), text(large, R.id.textView27));
    }

    @Test
    public void anExamTenDaysAwayShowsItsNameTenAndAQuote() {
        // The extra hour keeps the time left above ten whole days while the test runs: 10 days 1
        // hour, minus the milliseconds spent before the widget draws, still counts down to 10,
        // where exactly 10 days less a few milliseconds would give 9.
        chooseExam(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10) + TimeUnit.HOURS.toMillis(1));
        View small = small();
        View large = large();
        assertEquals("Kỳ thi thử", text(small, R.id.tvTitleThi));
        assertEquals("10", text(small, R.id.tvDayLeftWidget));
        assertEquals("Kỳ thi thử", text(large, R.id.textView9));
        assertEquals("10", text(large, R.id.textView24));
        // The widget picks the quote itself, so the test accepts any built-in cau_noi_dong_luc
        // string or any quote QuoteRepository holds.
        List<String> quotes = new ArrayList<>(Arrays.asList(app.getResources().getStringArray(R.array.cau_noi_dong_luc)));
        for (AppQuote quote : QuoteRepository.getInstance().getQuotes()) {
            quotes.add(quote.getContent());
        }
        assertTrue(quotes.contains(text(small, R.id.tvCauNoiDongLucWidget)));
        assertTrue(quotes.contains(text(large, R.id.textView27)));
    }

    @Test
    public void aPastExamShowsZeroAndThanks() {
        // Two days past: the count stops at 0 instead of going negative, and the thank-you text
        // takes the quote's place.
        chooseExam(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        View small = small();
        View large = large();
        assertEquals("0", text(small, R.id.tvDayLeftWidget));
        assertEquals(app.getString(R.string.thank_for_using_app_in_widget), text(small, R.id.tvCauNoiDongLucWidget));
        assertEquals("0", text(large, R.id.textView24));
        assertEquals(app.getString(R.string.thank_for_using_app_in_widget), text(large, R.id.textView27));
    }

    @Test
    public void transparentModeUsesTheLayoutsWithoutBackground() {
        assertNotNull(small().getBackground());
        assertNotNull(large().getBackground());
        // The preference file name and key must match those the widgets read; only widgets built
        // after this write use the layouts without a background.
        app.getSharedPreferences("CountdownNgayThiPref", Context.MODE_PRIVATE).edit()
                .putBoolean("enableWidgetTransparentMode", true).commit();
        assertNull(small().getBackground());
        assertNull(large().getBackground());
    }

    @Test
    public void tapsOpenTheirScreens() {
        // getNextStartedActivity takes intents off the queue in order, so each assertion checks
        // the activity started by the click just before it. The large widget is kept in one
        // variable so its three clicks hit the same view.
        small().findViewById(R.id.widget_layout).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        View large = large();
        large.findViewById(R.id.button2).performClick();
        assertEquals(TimeLeftDetailActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        large.findViewById(R.id.button3).performClick();
        assertEquals(DocumentForExamActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        large.findViewById(R.id.widget_layout_v2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
