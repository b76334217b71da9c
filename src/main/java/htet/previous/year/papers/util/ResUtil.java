/*
 * Static holder of the application Context: init replaces the instance, getInstance returns it,
 * and getString resolves resource ids through it.
 */
package htet.previous.year.papers.util;

import android.content.Context;

/**
 * Gives resources to code that holds no Context. App.onCreate sets it up.
 */
public class ResUtil {
    private static ResUtil resUtil;
    private final Context context;

    private ResUtil(Context context) {
        // The application Context outlives every activity, so holding it statically keeps no
        // screen alive.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        resUtil = new ResUtil(context);
    }

    /**
     * Returns null until init has run.
     */
    public static ResUtil getInstance() {
        return resUtil;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
