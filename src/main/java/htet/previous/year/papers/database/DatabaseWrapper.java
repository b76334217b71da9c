/*
 * Stores and reads quiz questions and quiz summaries in the tables defined by DatabaseHandler,
 * through one shared instance. init must run once with a Context before getInstance returns
 * anything other than null. The constructor opens a writable database that the query methods
 * reuse, reopening it if the field is null. Rows are mapped to and from Question and Quiz objects
 * by private helpers, and inserts replace on conflict, so storing the same ids again overwrites
 * them. A registered DbDataAddedListener is told once after a whole list of questions is inserted.
 */
package htet.previous.year.papers.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import htet.previous.year.papers.quiz.Question;
import htet.previous.year.papers.quiz.Quiz;
import htet.previous.year.papers.quiz.listeners.DbDataAddedListener;
import htet.previous.year.papers.util.CommonUtils;
import htet.previous.year.papers.util.Logger;
import htet.previous.year.papers.util.SharedPrefWrapper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseWrapper extends DbBaseModel {

    private static final String TAG = "DatabaseWrapper";
    /**
     * Shared instance created by init; null until init has run.
     */
    private static DatabaseWrapper databaseWrapper;
    private DatabaseHandler databaseHelper;
    private DbDataAddedListener dbDataAddedListener;

    /**
     * Opens the writable database at construction, so the database field is set before any query
     * method runs.
     */
    public DatabaseWrapper(DatabaseHandler databaseHandler) {
        super(databaseHandler);
        databaseHelper = databaseHandler;
        this.initHelper(DBMode.MODE_WRITE);
    }

    /**
     * Double-checked locking means only the first call builds the handler and wrapper, and later
     * calls return at once. The application context is passed so the handler does not keep the
     * caller's short-lived context.
     */
    public static void init(Context context){
        if (databaseWrapper == null) {
            synchronized (DatabaseWrapper.class) {
                if (databaseWrapper == null) {
                    DatabaseHandler databaseHandler = new DatabaseHandler(context.getApplicationContext());
                    databaseWrapper = new DatabaseWrapper(databaseHandler);
                }
            }
        }
    }
    public static DatabaseWrapper getInstance() {
        return databaseWrapper;
    }

    /**
     * Same mode dispatch as in DbBaseModel: MODE_READ opens a readable database, MODE_WRITE a
     * writable one, and any other code leaves the field as it was.
     */
    @Override
    protected void initHelper(int mode) throws SQLException {
        if (mode == DBMode.MODE_READ) {
            database = baseDBHelper.getReadableDatabase();
        } else if (mode == DBMode.MODE_WRITE) {
            database = baseDBHelper.getWritableDatabase();
        }
    }

    /**
     * To add Quiz List Data in db
     */
    public void addQuizQuestionListData(List<Question> quizList) {
        // Each question is inserted on its own. An empty list inserts nothing but still notifies
        // the listener.
        for (Question question : quizList) {
            addQuizQuestionData(question);
        }
        if (dbDataAddedListener != null)
            dbDataAddedListener.onDataAdded();
    }

    /**
     * Add a single Question in db
     */
    public void addQuizQuestionData(Question question) {
        ContentValues values = getContentValuesForQuiz(question);
        // Replaces on the unique (quizDayId, qId) pair, so a question already stored becomes a new
        // row, and its stored userAns is overwritten with the value carried by the Question.
        long rowID = databaseHelper.getWritableDatabase().insertWithOnConflict(DatabaseHandler.QUESTION_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Under AUTOINCREMENT each new row gets a larger key id, so after inserting key ids 1 to
        // 50 the stored count is 50. getRandomQuestion uses this count as its upper bound.
        if (rowID != 0) {
            // storing the id of the inserted row as the total questions count
            SharedPrefWrapper.storeTotalQuestions((int) rowID);
        }
    }

    /**
     * To get all the info about quiz from db
     */
    public Quiz getQuizInfo(int quizID) {
        Quiz quiz = new Quiz();
        if (database == null) {
            database = databaseHelper.getWritableDatabase();
        }
        // quizId is UNIQUE, so the filter matches at most one row.
        Cursor c = database.query(DatabaseHandler.QUIZ_TABLE, null
                , DatabaseHandler.QUIZ_ID + " = " + quizID
                , null, null, null,
                DatabaseHandler.QUIZ_ID + " DESC");
        if (c != null) {
            // With no matching row, moveToFirst leaves the cursor off any row and the first getInt
            // in getQuizFromCursor throws CursorIndexOutOfBoundsException. That exception is
            // caught there, so a Quiz with nothing read from the cursor is returned.
            c.moveToFirst();
            quiz = getQuizFromCursor(c);
            c.close();
        }
        return quiz;
    }

    /**
     * get content values for a question
     */
    private ContentValues getContentValuesForQuiz(Question question) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHandler.QUESTION, question.getQues());
        contentValues.put(DatabaseHandler.OPTION1, question.getFirst());
        contentValues.put(DatabaseHandler.OPTION2, question.getSecond());
        contentValues.put(DatabaseHandler.OPTION3, question.getThird());
        contentValues.put(DatabaseHandler.OPTION4, question.getFourth());
        contentValues.put(DatabaseHandler.QUES_ANS, question.getAnswer());
        contentValues.put(DatabaseHandler.USER_ANS, question.getUserAnswer());
        // Both ids are written so the unique pair can catch a repeat of the same question within
        // one quiz.
        contentValues.put(DatabaseHandler.QUES_ID, question.getqId());
        contentValues.put(DatabaseHandler.QUES_QUIZ_ID, question.getqDayId());
        return contentValues;
    }

    /**
     * Get all the questions across a particular quiz
     */
    public List<Question> getQuestionList(int quizId) {
        List<Question> questionList = new ArrayList<>();
        if (database == null) {
            database = databaseHelper.getWritableDatabase();
        }
        // No ORDER BY is given, so the questions come back in whatever order SQLite returns them.
        Cursor c = database.query(DatabaseHandler.QUESTION_TABLE, null
                , DatabaseHandler.QUES_QUIZ_ID + " = " + quizId
                , null, null, null, null);
        // On an empty result the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            questionList.add(getQuestionFromCursor(c));
            c.moveToNext();
        }
        c.close();
        return questionList;
    }

    /**
     * Update the user answer
     */
    public void updateUserAns(int qId, int quizDayId, int userAns) {
        // Only userAns is changed. If no row matches the pair, nothing is updated.
        ContentValues values = new ContentValues();
        values.put(DatabaseHandler.USER_ANS, userAns);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // The same qId can stand in several quizzes, so the match is on the pair.
        db.update(DatabaseHandler.QUESTION_TABLE, values, DatabaseHandler.QUES_ID + " = " + qId
                + " AND " + DatabaseHandler.QUES_QUIZ_ID + " = ?", new String[]{String.valueOf(quizDayId)});
    }

    /**
     * Creates question from cursor
     */
    private Question getQuestionFromCursor(Cursor cursor) {
        // Reads the row the cursor currently points at without moving it, so the caller must
        // position the cursor first.
        Question question = new Question();
        question.setQues(cursor.getString(cursor.getColumnIndex(DatabaseHandler.QUESTION)));
        question.setFirst(cursor.getString(cursor.getColumnIndex(DatabaseHandler.OPTION1)));
        question.setSecond(cursor.getString(cursor.getColumnIndex(DatabaseHandler.OPTION2)));
        question.setThird(cursor.getString(cursor.getColumnIndex(DatabaseHandler.OPTION3)));
        question.setFourth(cursor.getString(cursor.getColumnIndex(DatabaseHandler.OPTION4)));
        question.setqId(cursor.getInt(cursor.getColumnIndex(DatabaseHandler.QUES_ID)));
        question.setqDayId(cursor.getInt(cursor.getColumnIndex(DatabaseHandler.QUES_QUIZ_ID)));
        question.setAnswer(cursor.getInt(cursor.getColumnIndex(DatabaseHandler.QUES_ANS)));
        question.setUserAnswer(cursor.getInt(cursor.getColumnIndex(DatabaseHandler.USER_ANS)));
        return question;
    }

    /**
     * To add a quiz in db
     */
    public void addQuizInDb(Quiz quiz) {
        ContentValues values = getContentValuesForQuizDetails(quiz);
        // Replaces on the UNIQUE quizId, so saving a quiz again overwrites its title and counts.
        databaseHelper.getWritableDatabase().insertWithOnConflict(DatabaseHandler.QUIZ_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * get content values for the details of a quiz
     */
    private ContentValues getContentValuesForQuizDetails(Quiz quiz) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHandler.QUIZ_ID, quiz.getId());
        contentValues.put(DatabaseHandler.QUIZ_TITLE, quiz.getTitle());
        contentValues.put(DatabaseHandler.TOTAL_QUES, quiz.getTotalQuestion());
        contentValues.put(DatabaseHandler.TRIED_QUES, quiz.getTotalQuestionTried());
        contentValues.put(DatabaseHandler.CORRECTLY_ANS, quiz.getCorrectlySolvedQuestions());
        contentValues.put(DatabaseHandler.WRONG_ANS, quiz.getWrongSolvedQuestion());
        return contentValues;
    }

    /**
     * Give the complete details of quiz list
     */
    public List<Quiz> getAllQuiz() {
        List<Quiz> quizList = new ArrayList<>();
        if (database == null) {
            database = databaseHelper.getWritableDatabase();
        }
        // Highest quiz id first, for example ids 12, 9, 3.
        Cursor c = database.query(DatabaseHandler.QUIZ_TABLE
                , null
                , null
                , null, null, null, DatabaseHandler.QUIZ_ID + " DESC");

        c.moveToFirst();
        while (!c.isAfterLast()) {
            // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException, which
            // getQuizFromCursor does not catch. It lands here, is logged, and that row is skipped
            // while the loop continues.
            try {
                Quiz quiz = getQuizFromCursor(c);
                quizList.add(quiz);
            } catch (IllegalArgumentException ex) {
                Logger.error(TAG, ex.getMessage());
            }
            c.moveToNext();
        }
        c.close();
        return quizList;
    }

    /**
     * Extract quiz from cursor
     */
    private Quiz getQuizFromCursor(Cursor c) {
        Quiz quiz = new Quiz();
        // Only a cursor that is not on a row is caught here. Fields read before the throw stay
        // set, and the rest keep the Quiz defaults.
        try {
            quiz.setId(c.getInt(c.getColumnIndexOrThrow(DatabaseHandler.QUIZ_ID)));
            quiz.setTitle(c.getString(c.getColumnIndexOrThrow(DatabaseHandler.QUIZ_TITLE)));
            quiz.setTotalQuestion(c.getInt(c.getColumnIndexOrThrow(DatabaseHandler.TOTAL_QUES)));
            quiz.setTotalQuestionTried(c.getInt(c.getColumnIndexOrThrow(DatabaseHandler.TRIED_QUES)));
            quiz.setCorrectlySolvedQuestions(c.getInt(c.getColumnIndexOrThrow(DatabaseHandler.CORRECTLY_ANS)));
            quiz.setWrongSolvedQuestion(c.getInt(c.getColumnIndexOrThrow(DatabaseHandler.WRONG_ANS)));
        } catch (CursorIndexOutOfBoundsException ex) {
            Logger.error(TAG, ex.getMessage());
        }
        return quiz;
    }


    /**
     * Required by DatabaseErrorHandler through DbBaseModel; the body is empty.
     */
    @Override
    public void onCorruption(SQLiteDatabase dbObj) {

    }

    /**
     * Holds one listener at a time: a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void setDbListener(DbDataAddedListener dbListener) {
        this.dbDataAddedListener = dbListener;
    }

    /**
     * check whether the quiz already exists in db
     */
    public boolean isQuizExists(int quizId) {
        if (database == null) {
            database = databaseHelper.getWritableDatabase();
        }
        Cursor c = database.query(DatabaseHandler.QUIZ_TABLE, null
                , DatabaseHandler.QUIZ_ID + " = " + String.valueOf(quizId)
                , null, null, null, null);

        // True when the quiz id has at least one row in the quiz table.
        boolean quizExists = c != null && c.getCount() > 0;
        c.close();
        return quizExists;
    }

    /**
     * executes the query and check if any question is left to pick up
     */
    public List<Question> getRandomQuestion() {
        List<Question> questionList = new ArrayList<>();
        // Computed up front but read only by the fallback query; its bound is the count stored by
        // addQuizQuestionData.
        int randomNumber = (int) CommonUtils.getRandom(1.0, SharedPrefWrapper.getTotalQuestion());
        //get a question which is left untouched
        Cursor c = database.query(DatabaseHandler.QUESTION_TABLE, null,
                DatabaseHandler.USER_ANS + " = 0", null, null, null, DatabaseHandler.QUES_ID + " DESC", "2");
        // The first query takes rows whose userAns is exactly 0, highest qId first, limited to
        // two, and keeps only the first. Rows still at the -1 default do not match.
        if (c != null && c.getCount() != 0) {
            c.moveToFirst();
            questionList.add(getQuestionFromCursor(c));
        } else {
            // The fallback takes a row whose key id is at or above the random number. For example,
            // 37 picks a row with key id 37 or higher. If no row qualifies, the list stays empty.
            c.close();
            //random question fetcher
            c = database.query(DatabaseHandler.QUESTION_TABLE, null, DatabaseHandler.QUS_KEY_ID + " >= " + randomNumber, null, null, null, null, "2");
            if (c != null && c.getCount() != 0) {
                c.moveToFirst();
                questionList.add(getQuestionFromCursor(c));
            }
        }
        c.close();
        // The returned list holds at most one question.
        return questionList;
    }
}
