/*
 * Single-method callback that hands over an answer index when an answer is given.
 */
package htet.previous.year.papers.quiz.listeners;

public interface UserAnswerListener {
    void onAnswered(int index);

}
