/*
 * Defines the SQLite schema for two tables, one row per question and one row per quiz, and opens
 * the database file under a fixed name and version. The column-name constants are shared with
 * DatabaseWrapper, which builds its queries and ContentValues from them. onCreate runs both CREATE
 * statements on a fresh file, and onUpgrade drops both tables and rebuilds them, so every version
 * change discards stored questions, user answers and quiz progress.
 */
package htet.previous.year.papers.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {
    public final static String QUS_KEY_ID = "quesKeyId";
    public static final String QUIZ_KEY_ID = "quizKeyId";
    public static final String QUESTION_TABLE = "questionTable";
    public static final String QUIZ_TABLE = "quizTable";

    public static final String QUESTION = "question";
    public static final String OPTION1 = "option1";
    public static final String OPTION2 = "option2";
    public static final String OPTION3 = "option3";
    public static final String OPTION4 = "option4";
    public static final String QUES_ANS = "quesAns";
    public static final String USER_ANS = "userAns";


    public static final String QUES_ID = "qId";
    public static final String QUES_QUIZ_ID = "quizDayId";

    public static final String QUIZ_ID = "quizId";
    public static final String QUIZ_TITLE = "quizTitle";
    public static final String TOTAL_QUES = "totalQues";
    public static final String TRIED_QUES = "triedQues";
    public static final String WRONG_ANS = "wronglyAnswered";
    public static final String CORRECTLY_ANS = "correctlyAnswered";


    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open (for example
     * going from 3 to 4), which empties both tables.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "maps.db";
    /**
     * The unique pair of quiz id and question id lets the same question id appear in several
     * quizzes. An insert with CONFLICT_REPLACE on an existing pair removes the old row and adds a
     * new one with a fresh key id. userAns holds -1 when no value is given.
     */
    public static final String CREATE_QUES_TABLE = "CREATE TABLE " + QUESTION_TABLE + " ( "
            + QUS_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + QUES_ID + " INTEGER , "
            + QUES_QUIZ_ID + " INTEGER , "

            + QUESTION + " TEXT, "
            + OPTION1 + " TEXT, "
            + OPTION2 + " TEXT, "
            + OPTION3 + " TEXT, "
            + OPTION4 + " TEXT, "
            + QUES_ANS + " INTEGER, "
            + USER_ANS + " INTEGER DEFAULT -1, unique(" + QUES_QUIZ_ID + "," + QUES_ID + "));";

    /**
     * quizId is UNIQUE, so a replace-insert of a known quiz id overwrites that quiz's row and a
     * lookup by quizId returns at most one row.
     */
    public static final String CREATE_QUIZ_TABLE = "CREATE TABLE " + QUIZ_TABLE + " ( "
            + QUIZ_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + QUIZ_ID + " INTEGER UNIQUE, "
            + QUIZ_TITLE + " TEXT, "
            + TOTAL_QUES + " INTEGER, "
            + TRIED_QUES + " INTEGER, "
            + WRONG_ANS + " INTEGER, "
            + CORRECTLY_ANS + " INTEGER); ";


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_QUES_TABLE);
        db.execSQL(CREATE_QUIZ_TABLE);
    }

    /**
     * Drops both tables before onCreate so the CREATE statements do not fail on existing tables;
     * oldVersion and newVersion are not consulted.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + QUESTION_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + QUIZ_TABLE);
        onCreate(db);
    }

}
