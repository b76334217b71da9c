/*
 * Static helpers used across screens. They start a view intent for a URL, read an asset as UTF-8
 * text, draw a random double, and show the rating dialog. That dialog's yes button goes through
 * openAppLink to the app's own store page.
 */
package htet.previous.year.papers.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import htet.previous.year.papers.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    public static void openAppLink(String url, Context context) {
        // startActivity throws ActivityNotFoundException if no app handles the URL, and nothing
        // here catches it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The asset's text, or null when it can't be read.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        // try-with-resources closes the stream on every path, including when a read fails.
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at the end of the stream, and each pass writes only the bytes
            // actually read, e.g. 4096 and then 100 for a 4196-byte file.
            while ((read = inputStream.read(buffer)) != -1) {
                text.write(buffer, 0, read);
            }
            // Decoding only after all bytes are collected keeps multi-byte characters whole, even
            // where a chunk boundary splits them.
            return text.toString("UTF-8");
        } catch (IOException e) {
            Logger.error(TAG, e.getMessage());
            // Callers must handle this null.
            return null;
        }
    }

    /**
     * A random value from min (inclusive) to max (exclusive).
     */
    public static double getRandom(double min, double max) {
        // e.g. with min 2, max 5 and Math.random() at 0.5, the result is 2 + 0.5 × 3 = 3.5; max
        // itself is never returned, because Math.random() stays below 1.
        return min + Math.random() * (max - min);
    }

    /**
     * Asks the user to rate the app; yes opens the app's own store page.
     */
    public static void showRatingDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.rate_app);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // The link is built from the running app's package name, so it always points at
                // this app.
                openAppLink("https://play.google.com/store/apps/details?id=" + context.getPackageName(), context);
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }
}
