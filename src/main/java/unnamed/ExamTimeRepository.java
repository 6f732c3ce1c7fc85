/*
 * Stores the main exam as one JSON string in the application's shared preferences and reads it
 * back with Gson. Nothing is cached, so every read parses the stored string again.
 */
package unnamed;

import com.google.gson.Gson;
import com.selreza.countdownngaythi.application.DnntApplication;
import com.selreza.countdownngaythi.models.ExamTime;

/**
 * The exam the user chose (the main exam), kept in the preferences as JSON.
 */
public final class ExamTimeRepository {
    private static final String MAIN_EXAM_TIME_KEY = "mainExamTime";

    private ExamTimeRepository() {
    }

    /**
     * Returns null until an exam has been chosen.
     */
    public static ExamTime getMainExamTime() {
        // The null default tells a key that was never written apart from a stored exam, so
        // getMainExamTime returns null before the first setMainExamTime.
        String json = DnntApplication.getInstance().getPreferences().getString(MAIN_EXAM_TIME_KEY, null);
        return json == null ? null : new Gson().fromJson(json, ExamTime.class);
    }

    public static void setMainExamTime(ExamTime examTime) {
        DnntApplication.getInstance().getEditor().putString(MAIN_EXAM_TIME_KEY, new Gson().toJson(examTime)).commit();
    }
}
