/*
 * A progress dialog that can't be cancelled, so Back or a touch outside can't close it; display
 * sets the message and then shows it, and only code can dismiss it.
 */
package htet.previous.year.papers.base.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog with a message.
 */
public class CircularProgressDialog extends ProgressDialog {

    public CircularProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void display(String text) {
        setMessage(text);
        show();
    }
}
