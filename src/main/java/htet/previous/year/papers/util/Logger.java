/*
 * Sends error messages to Logcat; String.valueOf turns a null message into the text null, because
 * Log.e rejects a null message.
 */
package htet.previous.year.papers.util;

import android.util.Log;

public class Logger {

    /**
     * The message may be null, e.g. an exception's getMessage().
     */
    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
