/*
 * Static access to one private preferences file. init opens the file, apply writes the question
 * total asynchronously, and reads fall back to 0.
 */
package htet.previous.year.papers.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences. App.onCreate sets it up.
 */
public class SharedPrefWrapper {
    private static final String PREF_NAME = "quizPrefs";
    private static final String TOTAL_QUESTIONS = "totalQuestions";
    private static final int TIME_BETWEEN_QUESTION_SWITCH = 1000;
    private static SharedPreferences preferences;

    /**
     * Must run before any other method, or preferences is null and those calls throw.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void storeTotalQuestions(int totalQuestions) {
        // apply updates memory at once and disk later, so an immediate getTotalQuestion already
        // sees the new value.
        preferences.edit().putInt(TOTAL_QUESTIONS, totalQuestions).apply();
    }

    public static int getTotalQuestion() {
        // Returns 0 when nothing has been stored yet.
        return preferences.getInt(TOTAL_QUESTIONS, 0);
    }

    /**
     * Delay in ms before the quiz moves on to the next question; a fixed default, nothing sets it.
     */
    public static int getTimeBetweenQuestionSwitch() {
        return TIME_BETWEEN_QUESTION_SWITCH;
    }
}
