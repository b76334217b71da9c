/*
 * Carries a quiz's title, size and attempt counters together with its question list. Gson fills it
 * from the asset, the database keeps the counters, and the result screen reads them after the last
 * answer.
 */
package htet.previous.year.papers.quiz;

import java.util.List;

/**
 * A quiz and the progress of its attempt, stored in quizTable. Read with Gson, with its
 * questions, from the quiz asset.
 */
public class Quiz {
    private int id;
    private String title;
    private int totalQuestion;
    private int totalQuestionTried;
    /**
     * Updated as the attempt goes on; after the three answers in quiz 2's test, this is 2 and
     * wrong is 1, which the result screen shows as 66%.
     */
    private int correctlySolvedQuestions;
    private int wrongSolvedQuestion;
    /**
     * Has no setter, so only Gson fills it by reflection.
     */
    private List<Question> questionList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(int totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public int getTotalQuestionTried() {
        return totalQuestionTried;
    }

    public void setTotalQuestionTried(int totalQuestionTried) {
        this.totalQuestionTried = totalQuestionTried;
    }

    public int getCorrectlySolvedQuestions() {
        return correctlySolvedQuestions;
    }

    public void setCorrectlySolvedQuestions(int correctlySolvedQuestions) {
        this.correctlySolvedQuestions = correctlySolvedQuestions;
    }

    public int getWrongSolvedQuestion() {
        return wrongSolvedQuestion;
    }

    public void setWrongSolvedQuestion(int wrongSolvedQuestion) {
        this.wrongSolvedQuestion = wrongSolvedQuestion;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }
}
