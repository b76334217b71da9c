/*
 * Base for Robolectric tests that start MainActivity and drive the real screens. Its helpers find
 * a RecyclerView row by adapter position and read the row's text and option background colour.
 * They also click and run the main looper so that posted work completes. A teardown clears the
 * database singleton after each test.
 */
package htet.previous.year.papers;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import htet.previous.year.papers.database.DatabaseWrapper;
import htet.previous.year.papers.ui.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher and walks its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Option backgrounds: not marked, right and wrong. */
    protected static final int NEUTRAL = 0xFFE0E0E0;
    /**
     * Compared as exact colour ints with each option's GradientDrawable, so they must equal the
     * colours the quiz adapter sets.
     */
    protected static final int RIGHT = 0xFFA5D6A7;
    protected static final int WRONG = 0xFFEF9A9A;

    /**
     * The singleton would keep this test's closed database for the next test.
     */
    @After
    public void resetDatabaseWrapper() throws Exception {
        // Reflection is needed because the field is private; its name must match the one in
        // DatabaseWrapper, or this throws NoSuchFieldException.
        Field field = DatabaseWrapper.class.getDeclaredField("databaseWrapper");
        field.setAccessible(true);
        field.set(null, null);
    }

    protected MainActivity startApp() {
        // setup runs create, start and resume, so the dashboard fragment is attached before idle
        // runs the work it posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static View row(View root, int recyclerViewId, int position) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        // Works only for rows that are laid out: any other position gives a null holder, and this
        // line throws NullPointerException.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static int color(View view, int id) {
        // Assumes the background is a GradientDrawable; any other drawable fails the cast.
        return ((GradientDrawable) view.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    protected static void click(View view) {
        view.performClick();
        // Idling after the click runs what the click posted, such as fragment transactions
        // committed asynchronously.
        idle();
    }
}
