/*
 * Checks the launcher screen. Each of the six dashboard rows shows its title and image in order,
 * and one row starts a view intent to a fixed store link. A fragment's loader dialog shows its
 * message and closes on request.
 */
package htet.previous.year.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import htet.previous.year.papers.base.fragments.BaseFragment;
import htet.previous.year.papers.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DashboardTest extends AppTestCase {

    @Test
    public void startShowsTheSixSectionsAndTheActionBar() {
        MainActivity activity = startApp();
        View content = activity.findViewById(android.R.id.content);
        String[] titles = {"Previous Papers 2016", "PRT Papers 2011", "Sapna Dance Video",
                "Child Development", "Numerical Ability", "English"};
        int[] images = {R.drawable.stationery_stack_128, R.drawable.pen_with_paper,
                R.drawable.belly_dance_w_128, R.drawable.boy, R.drawable.numbers, R.drawable.documents_128};
        // Rows are compared by adapter position, so both expected arrays must follow the
        // dashboard's order.
        for (int i = 0; i < titles.length; i++) {
            View row = row(content, R.id.dashborad_rv, i);
            assertEquals(titles[i], text(row, R.id.tv_title_row_dashboard_item));
            ImageView image = row.findViewById(R.id.iv_row_dash_board_item);
            // getCreatedFromResId gives the resource the drawable came from, so a swapped image
            // shows up as a different id.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // The dashboard keeps the action bar, which the quiz screen hides.
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void danceRowOpensItsStoreLink() {
        MainActivity activity = startApp();
        click(row(activity.findViewById(android.R.id.content), R.id.dashborad_rv, 2));
        // Robolectric only records the intent and doesn't launch it, so no other app is needed.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // This link uses a fixed package id, not this app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=sapna.choudhary.ke.gane", intent.getDataString());
    }

    /**
     * The first call shows the dialog with the text, and dismissLoader dismisses it. The second
     * start finds its quizzes stored, so its dashboard has no loader yet.
     */
    @Test
    public void loaderIsShownWithItsTextThenDismissed() {
        // Without this first start, a loader shown while the quizzes load could be the latest
        // dialog when the assertions below run.
        startApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The dashboard is the fragment in the activity's container; the cast relies on it
        // extending BaseFragment.
        BaseFragment dashboard = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);

        dashboard.showLoader("Loading");
        // getLatestDialog returns the dialog shown most recently, which is the one showLoader just
        // opened.
        ProgressDialog loader = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        assertEquals("Loading", shadowOf(loader).getMessage().toString());

        dashboard.dismissLoader();
        assertFalse(loader.isShowing());
    }
}
