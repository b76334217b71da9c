/*
 * Drives the paper screens. The first two dashboard rows each list the paper names from their own
 * asset. Tapping a paper starts PaperActivity, whose list colours the tapped options without
 * moving on. Robolectric only records the started intent, so the test builds PaperActivity from it
 * by hand.
 */
package htet.previous.year.papers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import htet.previous.year.papers.ui.MainActivity;
import htet.previous.year.papers.ui.PaperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PaperTest extends AppTestCase {

    @Test
    public void paperRowsListThePapersOfTheirAsset() {
        MainActivity activity = startApp();
        View content = activity.findViewById(android.R.id.content);
        click(row(content, R.id.dashborad_rv, 0));
        assertNames(content, "HTET 2016 Level 1 (PRT)", "HTET 2016 Level 2 (TGT)");

        // Back pops the paper list off the back stack, so the dashboard rows are present again for
        // the second tap.
        activity.onBackPressed();
        idle();
        click(row(content, R.id.dashborad_rv, 1));
        assertNames(content, "HTET PRT 2011 Paper 1", "HTET PRT 2011 Paper 2");
    }

    @Test
    public void tappedPaperOpensAndMarksTheTappedOptions() {
        MainActivity activity = startApp();
        View content = activity.findViewById(android.R.id.content);
        click(row(content, R.id.dashborad_rv, 1));
        // Position 1 is the second paper of the 2011 list.
        click(row(content, R.id.rv_paper_list, 1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaperActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the recorded intent gives the activity the same extras a real launch
        // would.
        PaperActivity paperActivity = Robolectric.buildActivity(PaperActivity.class, intent).setup().get();
        idle();
        View paper = paperActivity.findViewById(android.R.id.content);
        View first = row(paper, R.id.rv_paper, 0);
        assertEquals("The capital of Haryana is", text(first, R.id.tv_ques));
        assertEquals("Ambala", text(first, R.id.tv_first_ans));
        assertEquals("Rohtak", text(first, R.id.tv_fourth_ans));
        // This paper has two questions, so both rows are bound and can be read.
        assertEquals(2, ((RecyclerView) paper.findViewById(R.id.rv_paper)).getAdapter().getItemCount());

        // Right answer tapped: only it is marked.
        click(first.findViewById(R.id.tv_third_ans));
        // With no listener nothing is stored and the list doesn't move, so the same row can be
        // checked right after the tap.
        assertEquals(RIGHT, color(first, R.id.tv_third_ans));
        assertEquals(NEUTRAL, color(first, R.id.tv_first_ans));

        // Wrong answer tapped: it is marked wrong and the right one right.
        View second = row(paper, R.id.rv_paper, 1);
        click(second.findViewById(R.id.tv_first_ans));
        // The second question's answer is 2: tapping option 1 colours 1 wrong and 2 right, and
        // leaves 3 neutral.
        assertEquals(WRONG, color(second, R.id.tv_first_ans));
        assertEquals(RIGHT, color(second, R.id.tv_second_ans));
        assertEquals(NEUTRAL, color(second, R.id.tv_third_ans));
    }

    private static void assertNames(View content, String... names) {
        // Checking the count first makes a longer or shorter list fail even when the listed names
        // match.
        assertEquals(names.length, ((RecyclerView) content.findViewById(R.id.rv_paper_list)).getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(content, R.id.rv_paper_list, i), R.id.tv_paper_name));
        }
    }
}
