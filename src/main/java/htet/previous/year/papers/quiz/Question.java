/*
 * Holds one multiple-choice question and the user's pick as plain fields that Gson fills by name.
 * The quiz, paper and database code pass these objects between them through the getters and
 * setters.
 */
package htet.previous.year.papers.quiz;

/**
 * One question with four options. answer is 1..4; userAnswer 0 means not answered. qDayId is the
 * id of its quiz. Read with Gson from the assets and stored in questionTable.
 */
public class Question {
    private String ques;
    private String first;
    private String second;
    private String third;
    private String fourth;
    /**
     * A pick is right when userAnswer equals this; values 1..4 stand for first..fourth.
     */
    private int answer;
    /**
     * Set to the tapped option's number, e.g. 2 after the second option is tapped.
     */
    private int userAnswer;
    /**
     * Numbered from 1 within each quiz, so a row is identified only by this together with qDayId.
     */
    private int qId;
    private int qDayId;

    public String getQues() {
        return ques;
    }

    public void setQues(String ques) {
        this.ques = ques;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(int userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getqId() {
        return qId;
    }

    public void setqId(int qId) {
        this.qId = qId;
    }

    public int getqDayId() {
        return qDayId;
    }

    public void setqDayId(int qDayId) {
        this.qDayId = qDayId;
    }
}
