/*
 * Holds the points of one quiz attempt: a time bonus, points for correct answers and the
 * percentage of answered questions that were right. QuizFragment fills it, and QuizResultFragment
 * reads it after it has been passed across as a Gson string.
 */
package htet.previous.year.papers.quiz;

public class Score {

    private int bounsPoints;
    private int correctAnswersPoints;
    /**
     * A whole number from 0 to 100. QuizResultFragment divides it by ten to pick a message.
     */
    private int percentageOfCorrectAnswers;
    private int totalPoints;

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getCorrectAnswersPoints() {
        return correctAnswersPoints;
    }

    public void setCorrectAnswersPoints(int correctAnswersPoints) {
        this.correctAnswersPoints = correctAnswersPoints;
    }

    public int getBounsPoints() {
        return bounsPoints;
    }

    public void setBounsPoints(int bounsPoints) {
        this.bounsPoints = bounsPoints;
    }

    public int getPercentageOfCorrectAnswers() {
        return percentageOfCorrectAnswers;
    }

    public void setPercentageOfCorrectAnswers(int percentageOfCorrectAnswers) {
        this.percentageOfCorrectAnswers = percentageOfCorrectAnswers;
    }
}
