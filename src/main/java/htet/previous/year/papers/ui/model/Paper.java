/*
 * A paper's name and questions, filled by Gson by field name; there are no setters, so the fields
 * keep their parsed values.
 */
package htet.previous.year.papers.ui.model;

import htet.previous.year.papers.quiz.Question;

import java.util.List;

/**
 * One previous paper, read with Gson from the paper list assets.
 */
public class Paper {
    private String name;
    private List<Question> questionList;

    public String getName() {
        return name;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }
}
