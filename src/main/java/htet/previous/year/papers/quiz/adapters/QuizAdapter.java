/*
 * Binds each question of a quiz to a row with up to four answer views, marks the right and wrong
 * answers, and reports answered questions to a UserAnswerListener. setQuestionList keeps the
 * caller's list itself, so answers written into its Question objects are seen by the owner of that
 * list. onBindViewHolder hands a question to QuestionViewHolder.setData, which works out the
 * correct view and restores any earlier highlight. A tap in onClick records the answer, stores it
 * through DatabaseWrapper and posts a delayed onAnswered call. The static currentQuestionPosition,
 * set in onViewAttachedToWindow, decides whether that call is still for the question on screen.
 */
package htet.previous.year.papers.quiz.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import htet.previous.year.papers.R;
import htet.previous.year.papers.database.DatabaseWrapper;
import htet.previous.year.papers.quiz.Question;
import htet.previous.year.papers.quiz.listeners.UserAnswerListener;
import htet.previous.year.papers.util.SharedPrefWrapper;

import java.util.ArrayList;
import java.util.List;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuestionViewHolder> {
    /**
     * Starts empty, so getItemCount works before any list is set.
     */
    private List<Question> questionList = new ArrayList<>();

    /**
     * Static, so it holds the position most recently shown by any QuizAdapter. A holder only moves
     * the quiz on while its own position is still this value.
     */
    private static int currentQuestionPosition;


    private UserAnswerListener userAnswerListener;

    public void setUserAnswerListener(UserAnswerListener userAnswerListener) {
        this.userAnswerListener = userAnswerListener;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        // A null list becomes an empty one, so getItemCount never dereferences null.
        this.questionList = questionList == null ? new ArrayList<>() : questionList;
        notifyDataSetChanged();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        Question question = questionList.get(position);
        holder.setData(question, position);
    }

    /**
     * The list can bind the next question before it shows it, so the shown position is taken
     * when a holder is attached, not when it is bound.
     */
    @Override
    public void onViewAttachedToWindow(QuestionViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Set for each attached holder. After a scroll to position 3 it holds 3, so only holder
        // 3's move-on calls pass the check in onClick.
        currentQuestionPosition = holder.position;
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }


    /**
     * One question row. Holders are reused for other positions, so position, question and
     * correctAnsId are overwritten on every setData call.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Question question;
        private TextView quesTv;
        private TextView firstTv;
        private TextView secTv;
        private TextView thirdTv;
        private TextView fourthTv;
        private int userAnswerId;
        private int correctAnsId;
        private int position;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            quesTv = itemView.findViewById(R.id.tv_ques);
            firstTv = itemView.findViewById(R.id.tv_first_ans);
            firstTv.setOnClickListener(this);
            secTv = itemView.findViewById(R.id.tv_second_ans);
            secTv.setOnClickListener(this);
            thirdTv = itemView.findViewById(R.id.tv_third_ans);
            thirdTv.setOnClickListener(this);
            fourthTv = itemView.findViewById(R.id.tv_fourth_ans);
            fourthTv.setOnClickListener(this);
        }

        public void setData(Question question, int position) {
            this.position = position;
            this.question = question;
            userAnswerId = question.getUserAnswer();
            // Maps the 1-based answer number to a view id; for example, answer 3 gives
            // R.id.tv_third_ans. A number outside 1..4 leaves the earlier value. This must run
            // before the restore switch below, because that switch highlights against
            // correctAnsId.
            switch (question.getAnswer()) {
                case 1:
                    correctAnsId = R.id.tv_first_ans;
                    break;
                case 2:
                    correctAnsId = R.id.tv_second_ans;
                    break;
                case 3:
                    correctAnsId = R.id.tv_third_ans;
                    break;
                case 4:
                    correctAnsId = R.id.tv_fourth_ans;
                    break;
            }
            // setText resets each view to the neutral background, which clears any highlight a
            // reused holder still shows from another question.
            setQuestionText(question.getQues());
            setText(firstTv, question.getFirst());
            setText(secTv, question.getSecond());
            setText(thirdTv, question.getThird());
            setText(fourthTv, question.getFourth());
            // restore the highlighting of an already given answer
            switch (question.getUserAnswer()) {
                case 1:
                    onTextViewClicked(firstTv);
                    break;
                case 2:
                    onTextViewClicked(secTv);
                    break;
                case 3:
                    onTextViewClicked(thirdTv);
                    break;
                case 4:
                    onTextViewClicked(fourthTv);
                    break;
            }

        }

        private void setText(TextView textview, String text) {
            // A null or empty option hides its view, so a question can show fewer than four
            // answers.
            if (TextUtils.isEmpty(text)) {
                textview.setVisibility(View.GONE);
            } else {
                textview.setVisibility(View.VISIBLE);
                textview.setText(text);
            }
            textview.setBackgroundResource(R.drawable.rounded_rectangle_answer);
        }

        private void setQuestionText(String ques) {
            quesTv.setText(ques);
        }


        /**
         * The first tap records the answer (1..4), shows the result and persists it. After a delay
         * it moves on unless this holder is no longer the last shown position. A tap on an already
         * answered question moves on at once.
         */
        @Override
        public void onClick(View v) {
            // 0 means unanswered. Only then is a tap recorded, so a second tap can't change the
            // answer.
            if (question.getUserAnswer() == 0) {
                onTextViewClicked(v);
                switch (v.getId()) {
                    case R.id.tv_first_ans:
                        question.setUserAnswer(1);
                        break;
                    case R.id.tv_second_ans:
                        question.setUserAnswer(2);
                        break;
                    case R.id.tv_third_ans:
                        question.setUserAnswer(3);
                        break;
                    case R.id.tv_fourth_ans:
                        question.setUserAnswer(4);
                        break;
                }

                // move on to the next question after the configured delay
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the delay ends. If another position has been attached in
                        // the meantime, or the list has shrunk, nothing is reported, so a late
                        // callback doesn't move the quiz on again.
                        if (currentQuestionPosition == position && position < questionList.size()) {
                            if (userAnswerListener != null)
                                userAnswerListener.onAnswered(position);

                        }
                    }
                }, SharedPrefWrapper.getTimeBetweenQuestionSwitch());

                // Stores the chosen number with the question's two ids. This runs straight after
                // posting, not after the delay.
                if (userAnswerListener != null)
                    DatabaseWrapper.getInstance().updateUserAns(question.getqId(), question.getqDayId(), question.getUserAnswer());
            } else {

                // Already answered: the tap moves on at once, under the same position check as the
                // delayed call.
                if (currentQuestionPosition == position && position < questionList.size()) {
                    if (userAnswerListener != null)
                        userAnswerListener.onAnswered(position);
                }
            }

        }

        /**
         * Always gives the correct view the right-answer background. If v is a different view, v
         * gets the wrong-answer background; a null v marks only the correct one.
         */
        private void onTextViewClicked(View v) {
            itemView.findViewById(correctAnsId).setBackgroundResource(R.drawable.rounded_rectangle_right_answer);
            if (v != null && v.getId() != correctAnsId)
                v.setBackgroundResource(R.drawable.rounded_rectangle_wrong_answer);
        }
    }
}
