/*
 * Runs one timed quiz screen. It parses the quiz passed in as a Gson string, reloads the quiz's
 * questions and info from DatabaseWrapper by id, and shows one question per page in a RecyclerView
 * the user can't scroll. The view moves on only when QuizAdapter calls onAnswered. Each answer may
 * add a time bonus taken from the countdown, then restarts the countdown and either scrolls to the
 * next question or, after the last one, saves the tallies and pushes QuizResultFragment with the
 * Score. onCreate must build the adapter and the Score before onViewManaged uses them, and
 * storeQuizResult runs again on every onStop.
 */
package htet.previous.year.papers.quiz.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;
import android.widget.TextView;

import htet.previous.year.papers.App;
import htet.previous.year.papers.R;
import htet.previous.year.papers.base.fragments.BaseFragment;
import htet.previous.year.papers.database.DatabaseWrapper;
import htet.previous.year.papers.quiz.Question;
import htet.previous.year.papers.quiz.Quiz;
import htet.previous.year.papers.quiz.Score;
import htet.previous.year.papers.quiz.adapters.QuizAdapter;
import htet.previous.year.papers.quiz.listeners.UserAnswerListener;
import htet.previous.year.papers.util.Logger;
import htet.previous.year.papers.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class QuizFragment extends BaseFragment implements UserAnswerListener {

    private static final String QUIZ_GSON_STRING = "quizGsonString";
    private final String TAG = "QuizFragment";
    private List<Question> questionList;
    private QuizAdapter quizAdapter;
    private RecyclerView recyclerView;
    private TextView questionNumberTv;
    /**
     * One question's countdown in milliseconds. It restarts after each answer, and onFinish does
     * nothing, so running out of time doesn't move on.
     */
    private final int TIME_PER_QUES = 61000;
    private final int TIME_INTERVAL_MILLS = 1000;
    /**
     * Points for each correct answer; 7 correct gives 70.
     */
    private final int CORRECT_ANS_POINTS = 10;
    private CustomCountDownTimer customCountDownTimer;
    private TextView timerTv;
    private boolean isFragmentActive = true;
    /**
     * Index of the question on screen; only nextQuestion advances it.
     */
    private int currentQuestion = 0;
    private Score score;

    private Quiz mQuiz;

    private int totalQuestion;

    public static QuizFragment newInstance(Quiz quiz) {

        Bundle args = new Bundle();
        // The quiz travels in the arguments as a Gson string, which onViewManaged parses back.
        args.putString(QUIZ_GSON_STRING, App.gson.toJson(quiz));
        QuizFragment quizFragment = new QuizFragment();
        quizFragment.setArguments(args);
        return quizFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before onViewManaged fills it from the database and attaches it.
        setUpAdapter();
        score = new Score();
    }


    private void initTimer(TextView textView) {
        customCountDownTimer = new CustomCountDownTimer(TIME_PER_QUES, TIME_INTERVAL_MILLS, textView);
        customCountDownTimer.start();
    }

    private void getQuestionList() {
        questionList = mQuiz.getQuestionList();
        quizAdapter.setQuestionList(questionList);
        totalQuestion = questionList.size();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tallies are saved on every stop, so leaving in the middle still stores the counts so
        // far.
        isFragmentActive = false;
        storeQuizResult();
    }

    private void setUpAdapter() {
        quizAdapter = new QuizAdapter();
        quizAdapter.setUserAnswerListener(this);
        questionList = new ArrayList<>();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_quiz;
    }

    @Override
    public void onViewManaged(View view) {
        // The action bar is hidden while the quiz runs, and QuizResultFragment shows it again. A
        // missing bar is only logged.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        } catch (NullPointerException e) {
            Logger.error(TAG, e.getMessage());
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            String quizGsonString = bundle.getString(QUIZ_GSON_STRING, null);
            if (quizGsonString != null) {
                mQuiz = App.gson.fromJson(quizGsonString, Quiz.class);
                // Only the parsed quiz's id is used here, because getQuestionListFromDb reloads
                // both the questions and the quiz info.
                getQuestionListFromDb(mQuiz.getId());
            }
        }
        timerTv = view.findViewById(R.id.tv_timer);
        initTimer(timerTv);
        recyclerView = view.findViewById(R.id.rv_quiz);
        // Both scroll directions are turned off so the user can't swipe. Pages change only through
        // scrollToPosition in nextQuestion.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(quizAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        questionNumberTv = view.findViewById(R.id.tv_ques_number);

        SnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(recyclerView);
        setQuestionNumberText(currentQuestion);
    }

    private void setQuestionNumberText(int currentQuestion) {
        StringBuilder stringBuilder = new StringBuilder();
        // A 0-based index is shown 1-based, so index 4 of 20 shows "5/20".
        stringBuilder.append(currentQuestion + 1).append("/").append(totalQuestion);
        if (questionNumberTv != null)
            questionNumberTv.setText(stringBuilder.toString());
    }

    /**
     * The timer updates this view, and a new view starts its own timer in onViewManaged.
     */
    @Override
    public void onDestroyView() {
        customCountDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getQuestionListFromDb(int quizId) {
        questionList = DatabaseWrapper.getInstance().getQuestionList(quizId);
        mQuiz = DatabaseWrapper.getInstance().getQuizInfo(quizId);
        totalQuestion = questionList.size();
        quizAdapter.setQuestionList(questionList);

        // Any stored right or wrong count means an earlier attempt, so the user is asked whether
        // to start again. Otherwise answers are cleared at once. Answering no keeps the old
        // answers, and setData shows them highlighted.
        if (mQuiz.getCorrectlySolvedQuestions() + mQuiz.getWrongSolvedQuestion() != 0)
            showReAttemptDialog();
        else
            clearQuestionAnswers();
    }

    private void nextQuestion() {
        currentQuestion++;
        recyclerView.scrollToPosition(currentQuestion);
        setQuestionNumberText(currentQuestion);
    }

    @Override
    public void onAnswered(int currentQuestionPosition) {

        if (questionList != null) {

            // time bonus: one point for every full 20 seconds left on the timer
            if (questionList.get(currentQuestionPosition).getUserAnswer() == questionList.get(currentQuestionPosition).getAnswer()) {
                // For example, 45,500 ms left gives 45500 / 20000 = 2 points, since the long
                // division drops the fraction before the cast. A wrong answer adds nothing.
                score.setBounsPoints((int) (score.getBounsPoints()+customCountDownTimer.getMillisUntilFinished() / 20000));
            }

            // The last index ends the quiz: the tallies are saved, and the Score is serialized
            // into the result screen's arguments at this point.
            if (currentQuestionPosition >= questionList.size() - 1) {
                storeQuizResult();
                getAppFragmentManager().addToBackStack(QuizResultFragment.newInstance(score));

            } else {
                nextQuestion();
            }
        }
        // The countdown restarts after every answer, including the last.
        restartTimer(timerTv);
    }

    private void storeQuizResult() {

        int wrongAnswer = 0;
        int correctAnswer = 0;
        // Unanswered questions (0) count neither way, so the percentage covers answered questions
        // only. For example, 6 right and 2 wrong with 2 skipped gives 6 / 8 * 100 = 75. With none
        // answered, 0.0 / 0 is NaN and the int cast gives 0.
        for (Question question : questionList) {
            if (question.getUserAnswer() != 0) {
                if (question.getUserAnswer() == question.getAnswer()) {
                    correctAnswer++;
                } else
                    wrongAnswer++;
            }
        }
        score.setCorrectAnswersPoints(correctAnswer * CORRECT_ANS_POINTS);

        score.setPercentageOfCorrectAnswers((int) (((double) correctAnswer / (correctAnswer + wrongAnswer)) * 100));
        mQuiz.setCorrectlySolvedQuestions(correctAnswer);
        mQuiz.setWrongSolvedQuestion(wrongAnswer);
        // getQuestionListFromDb reads these counts next time to decide whether to ask about a
        // re-attempt.
        DatabaseWrapper.getInstance().addQuizInDb(mQuiz);
    }


    /**
     * Records the time left on each tick, which onAnswered reads for the bonus, and shows it in
     * whole seconds in the attached view.
     */
    private class CustomCountDownTimer extends CountDownTimer {

        private long millisUntilFinished;
        private TextView textViewAttached;

        private CustomCountDownTimer(long millisInFuture, long countDownInterval, TextView textViewAttached) {
            super(millisInFuture, countDownInterval);
            this.textViewAttached = textViewAttached;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            this.millisUntilFinished = millisUntilFinished;
            // For example, 42,700 ms shows 42.
            textViewAttached.setText(String.valueOf((int) millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {

        }

        public long getMillisUntilFinished() {
            return millisUntilFinished;
        }
    }

    /**
     * Yes clears every answer for a fresh attempt. No, or cancelling, keeps them.
     */
    private void showReAttemptDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(ResUtil.getInstance().getString(R.string.re_attempt_quiz));
        builder.setCancelable(true);
        builder.setPositiveButton(
                ResUtil.getInstance().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        clearQuestionAnswers();
                    }
                });
        builder.setNegativeButton(ResUtil.getInstance().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showAreYouDoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Are you done with this Quiz ?");
        builder.setCancelable(true);
        builder.setPositiveButton(
                ResUtil.getInstance().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(ResUtil.getInstance().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void clearQuestionAnswers() {
        // Resets each answer to 0 in the same Question objects the adapter holds, then rebinds so
        // the highlights disappear.
        for (Question question : questionList) {
            question.setUserAnswer(0);
        }
        quizAdapter.setQuestionList(questionList);
    }


    private void restartTimer(TextView textView) {
        // Cancelling before start runs the same timer again from its full length.
        customCountDownTimer.cancel();
        customCountDownTimer.start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
