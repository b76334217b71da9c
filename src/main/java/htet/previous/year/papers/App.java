/*
 * Creates the shared Gson instance and, when the process starts, initialises the database,
 * resource and preference singletons, so their static accessors are ready before any screen reads
 * them.
 */
package htet.previous.year.papers;

import android.app.Application;

import com.google.gson.Gson;

import htet.previous.year.papers.database.DatabaseWrapper;
import htet.previous.year.papers.util.ResUtil;
import htet.previous.year.papers.util.SharedPrefWrapper;

/**
 * Application class: sets up the singletons that the code reads without a Context.
 */
public class App extends Application {

    /**
     * One instance shared by every screen that parses JSON, such as PaperFragment's argument.
     */
    public static Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseWrapper.init(this);
        ResUtil.init(this);
        SharedPrefWrapper.init(this);
    }
}
