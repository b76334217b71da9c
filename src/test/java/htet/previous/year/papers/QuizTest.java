/*
 * Plays quizzes through the dashboard. The tests check the timer, the marking of a tapped option,
 * the stored answer and the delayed move to the next question. They also cover the result screen's
 * counts, points, rating dialog, share action and next action, and the start-over dialog after a
 * restart. The last test checks how the database draws a random question.
 */
package htet.previous.year.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import htet.previous.year.papers.database.DatabaseWrapper;
import htet.previous.year.papers.quiz.Question;
import htet.previous.year.papers.quiz.Quiz;
import htet.previous.year.papers.quiz.fragments.QuizFragment;
import htet.previous.year.papers.quiz.fragments.QuizResultFragment;
import htet.previous.year.papers.ui.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuizTest extends AppTestCase {

    /**
     * Must equal SharedPrefWrapper's switch delay of 1000 ms, so that idleFor reaches the move to
     * the next question.
     */
    private static final int SWITCH_DELAY = 1000;

    /**
     * start sets both fields, and every helper below reads them, so start has to run first in each
     * test that uses them.
     */
    private MainActivity activity;
    private View content;

    private void start() {
        activity = startApp();
        content = activity.findViewById(android.R.id.content);
    }

    private void openQuiz(int dashboardRow) {
        // Dashboard rows 3, 4 and 5 open quizzes 1, 2 and 3, as the database checks in the tests
        // show.
        click(row(content, R.id.dashborad_rv, dashboardRow));
    }

    /**
     * Taps option (1..4) of the shown question and waits for the quiz to move on.
     */
    private void answer(int question, int option) {
        // question is the adapter position, e.g. 0 for the question numbered 1/3.
        View shown = row(content, R.id.rv_quiz, question);
        int[] ids = {R.id.tv_first_ans, R.id.tv_second_ans, R.id.tv_third_ans, R.id.tv_fourth_ans};
        click(shown.findViewById(ids[option - 1]));
        idleFor(SWITCH_DELAY);
    }

    private Fragment shownFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    @Test
    public void answerIsMarkedStoredAndTheQuizMovesOn() {
        start();
        openQuiz(3);
        assertTrue(shownFragment() instanceof QuizFragment);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("1/3", text(content, R.id.tv_ques_number));
        // The timer drops once per second, so idling 1000 ms lowers it by exactly one.
        int secondsLeft = Integer.parseInt(text(content, R.id.tv_timer));
        idleFor(1000);
        assertEquals(secondsLeft - 1, Integer.parseInt(text(content, R.id.tv_timer)));
        View first = row(content, R.id.rv_quiz, 0);
        assertEquals("A child learns best when teaching is", text(first, R.id.tv_ques));
        // The list may bind the next question before showing it, as its prefetch does.
        RecyclerView list = content.findViewById(R.id.rv_quiz);
        // Binding position 1 early must not disturb what is read below: the stored answers and the
        // question number, which stays 1/3 until the delay passes.
        list.getAdapter().bindViewHolder(list.getAdapter().createViewHolder(list, 0), 1);

        click(first.findViewById(R.id.tv_second_ans));
        assertEquals(WRONG, color(first, R.id.tv_second_ans));
        assertEquals(RIGHT, color(first, R.id.tv_first_ans));
        // Tapping the second option stores 2 at once, before the delay runs out.
        assertEquals(2, DatabaseWrapper.getInstance().getQuestionList(1).get(0).getUserAnswer());
        // Quiz 2 numbers its questions from 1 too; its first question stays unanswered.
        assertEquals(0, DatabaseWrapper.getInstance().getQuestionList(2).get(0).getUserAnswer());
        // Still 1/3 right after the tap, because the move waits for the switch delay.
        assertEquals("1/3", text(content, R.id.tv_ques_number));

        idleFor(SWITCH_DELAY);
        assertEquals("2/3", text(content, R.id.tv_ques_number));
        assertEquals("Heredity and environment together shape", text(row(content, R.id.rv_quiz, 1), R.id.tv_ques));
    }

    @Test
    public void lastAnswerStoresTheCountsAndShowsTheResult() {
        start();
        openQuiz(4);
        // Of options 4, 2 and 3, the first and last are right and the second is wrong, which gives
        // the counts 2 and 1 below.
        answer(0, 4);
        answer(1, 2);
        answer(2, 3);

        Quiz stored = DatabaseWrapper.getInstance().getQuizInfo(2);
        assertEquals(2, stored.getCorrectlySolvedQuestions());
        assertEquals(1, stored.getWrongSolvedQuestion());
        assertTrue(shownFragment() instanceof QuizResultFragment);
        // 2 right out of 3 is 66.6%, shown as 66, so the percentage is cut off rather than
        // rounded.
        assertEquals("66%", text(content, R.id.tv_quiz_result_percentage));
        assertEquals(66, ((ProgressBar) content.findViewById(R.id.progressBar)).getProgress());
        assertEquals(activity.getString(R.string.keep_performing), text(content, R.id.tv_quiz_result_msg));
        // A correct answer earns a point for each full 20 s left: 3 for the first, 2 for the last.
        assertEquals("5", text(content, R.id.tv_time_bonus));
        // The 2 right answers make 20 answer points, 10 each, and adding the 5 bonus points gives
        // the total of 25.
        assertEquals("20", text(content, R.id.tv_answer_points));
        assertEquals("25", text(content, R.id.tv_total_points));
        // The result screen opens the rating dialog itself, so getLatestDialog finds it without a
        // tap.
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertEquals(activity.getString(R.string.rate_app), text(rating.getWindow().getDecorView(), android.R.id.message));
        // Yes opens this app's own store page, built from its package name.
        click(rating.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://play.google.com/store/apps/details?id=htet.previous.year.papers",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Share wraps the send intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        click(content.findViewById(R.id.tv_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Feeling Awesome, Scored 66% on Quiz"));

        // Next goes back to a QuizFragment, which is checked only by its type.
        click(content.findViewById(R.id.tv_next));
        assertTrue(shownFragment() instanceof QuizFragment);
    }

    /**
     * The attempt survives a restart of the app; reopening asks whether to start over.
     */
    @Test
    public void reopenedQuizAsksToStartOver() {
        start();
        // One answer in quiz 3 is enough to leave an attempt in progress.
        openQuiz(5);
        answer(0, 2);
        // The next start is a new activity that reads the same database, so the stored answer is
        // still there.
        activity.onBackPressed();
        idle();

        start();
        openQuiz(5);
        // The negative button keeps the attempt: the earlier pick, option 2, is shown as right and
        // is still stored.
        click(reAttemptDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(RIGHT, color(row(content, R.id.rv_quiz, 0), R.id.tv_second_ans));
        assertEquals(2, DatabaseWrapper.getInstance().getQuestionList(3).get(0).getUserAnswer());

        activity.onBackPressed();
        idle();
        openQuiz(5);
        // The positive button starts over: the old pick no longer colours its option, and the new
        // answer replaces the stored 2 with 1.
        click(reAttemptDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(NEUTRAL, color(row(content, R.id.rv_quiz, 0), R.id.tv_second_ans));
        answer(0, 1);
        assertEquals(1, DatabaseWrapper.getInstance().getQuestionList(3).get(0).getUserAnswer());
    }

    private AlertDialog reAttemptDialog() {
        // Checks the message before any button is pressed, so a different dialog fails here and
        // not at the click.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.re_attempt_quiz), text(dialog.getWindow().getDecorView(), android.R.id.message));
        return dialog;
    }

    @Test
    public void randomQuestionIsAnUntouchedOneWhileThereIsOne() {
        startApp();
        DatabaseWrapper database = DatabaseWrapper.getInstance();
        // Only one question is drawn, and at this point none has been answered, so it is
        // untouched.
        List<Question> untouched = database.getRandomQuestion();
        assertEquals(1, untouched.size());
        assertEquals(0, untouched.get(0).getUserAnswer());

        // Answers questions 1..3 of quizzes 1..3 with option 1, which leaves none of them
        // untouched.
        for (int quizId = 1; quizId <= 3; quizId++) {
            for (int qId = 1; qId <= 3; qId++) {
                database.updateUserAns(qId, quizId, 1);
            }
        }
        // A later, answered question with the lowest qId: the draw picks a row by its key, not
        // by qId, and the keys drawn stay below this row's.
        Question later = new Question();
        later.setqId(0);
        later.setqDayId(4);
        later.setUserAnswer(1);
        database.addQuizQuestionData(later);
        List<Question> random = database.getRandomQuestion();
        assertEquals(1, random.size());
        // With no untouched question left, the draw returns an answered one.
        assertEquals(1, random.get(0).getUserAnswer());
        // qId 0 belongs only to the added row, so a nonzero qId shows that the added row was not
        // drawn.
        assertNotEquals(0, random.get(0).getqId());
    }
}
