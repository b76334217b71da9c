/*
 * Shows the result of one quiz attempt from a Score passed in as a Gson string. It fills in the
 * correct-answer percentage with a progress bar, a message chosen by tens of percent, the time
 * bonus, the answer points and their sum. The next view pops the back stack. Share sends a
 * plain-text message with the percentage and a store link through a chooser. Each time the
 * fragment is created it asks CommonUtils to show a rating dialog.
 */
package htet.previous.year.papers.quiz.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import htet.previous.year.papers.App;
import htet.previous.year.papers.R;
import htet.previous.year.papers.base.fragments.BaseFragment;
import htet.previous.year.papers.quiz.Score;
import htet.previous.year.papers.util.CommonUtils;
import htet.previous.year.papers.util.Logger;
import htet.previous.year.papers.util.ResUtil;

public class QuizResultFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "QuizResultFragment";
    private static final String SCORE_JSON = "scoreJson";
    private TextView nextTv;
    private TextView shareTv;
    private ProgressBar progBar;
    private TextView quizResultMessageTv;
    private TextView resultPercentageTv;

    /**
     * The message is picked by percentage / 10: 0–9% selects the first entry, 73% selects index 7,
     * and 100% selects index 10.
     */
    private final String[] messages = {ResUtil.getInstance().getString(R.string.try_harder),
            ResUtil.getInstance().getString(R.string.better_luck_next_time),
            ResUtil.getInstance().getString(R.string.gotta_try_harder),
            ResUtil.getInstance().getString(R.string.improvement_needed),
            ResUtil.getInstance().getString(R.string.ok_preformance),
            ResUtil.getInstance().getString(R.string.good_performance),
            ResUtil.getInstance().getString(R.string.keep_performing),
            ResUtil.getInstance().getString(R.string.statisfactory_result),
            ResUtil.getInstance().getString(R.string.superb),
            ResUtil.getInstance().getString(R.string.fantastic),
            ResUtil.getInstance().getString(R.string.great_performance),
            ResUtil.getInstance().getString(R.string.wow)};


    private Score score;
    private TextView timeBonusPointsTv;
    private TextView answerPointsTv;
    private TextView totalPointsTv;

    public static QuizResultFragment newInstance(Score score) {
        QuizResultFragment quizResultFragment = new QuizResultFragment();
        Bundle bundle = new Bundle();
        // QuizFragment serializes the Score here, and onViewManaged parses it back.
        bundle.putString(SCORE_JSON, App.gson.toJson(score));
        quizResultFragment.setArguments(bundle);
        return quizResultFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.showRatingDialog(getContext());
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_quiz_result;
    }

    @Override
    public void onViewManaged(View view) {
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        } catch (NullPointerException e) {
            Logger.error(TAG, e.getMessage());
        }
        progBar = view.findViewById(R.id.progressBar);
        // A max of 100 matches the percentage range, so the bar fills in step with the percentage.
        progBar.setMax(100);
        nextTv = view.findViewById(R.id.tv_next);
        nextTv.setOnClickListener(this);
        shareTv = view.findViewById(R.id.tv_share);
        shareTv.setOnClickListener(this);
        quizResultMessageTv = view.findViewById(R.id.tv_quiz_result_msg);
        resultPercentageTv = view.findViewById(R.id.tv_quiz_result_percentage);

        timeBonusPointsTv= view.findViewById(R.id.tv_time_bonus);
        answerPointsTv= view.findViewById(R.id.tv_answer_points);
        totalPointsTv= view.findViewById(R.id.tv_total_points);

        Bundle bundle = getArguments();
        if (bundle != null) {

            String scoreJsonString = bundle.getString(SCORE_JSON);
            score = App.gson.fromJson(scoreJsonString, Score.class);
            progBar.setProgress(score.getPercentageOfCorrectAnswers());

            resultPercentageTv.setText(score.getPercentageOfCorrectAnswers() + "%");
            if (score.getPercentageOfCorrectAnswers() / 10 <= messages.length) {
                quizResultMessageTv.setText(messages[score.getPercentageOfCorrectAnswers() / 10]);
            }

            timeBonusPointsTv.setText(String.valueOf(score.getBounsPoints()));
            answerPointsTv.setText(String.valueOf(score.getCorrectAnswersPoints()));
            // The total is summed here from its two parts; for example, 2 bonus and 70 answer
            // points show 72.
            totalPointsTv.setText(String.valueOf(score.getBounsPoints()+score.getCorrectAnswersPoints()));

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Returns to whatever screen lies below the result on the back stack.
                getAppFragmentManager().popBackStackImmediate();
                break;
            case R.id.tv_share:
                shareQuizResult(view.getContext());
                break;
        }
    }


    private void shareQuizResult(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The text holds the rounded-down percentage, then a new line with a store link built from
        // the application's package name.
        String text = "Feeling Awesome, Scored " +
                score.getPercentageOfCorrectAnswers() + "% " +
                "on Quiz " +
                "via \n" +
                "http://play.google.com/store/apps/details?id="
                + context.getApplicationContext().getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, "Share App with "));
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
