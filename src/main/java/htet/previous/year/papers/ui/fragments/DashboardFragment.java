/*
 * Builds the home screen as a single-column list of six fixed sections. On creation it also copies
 * any bundled quiz that the database lacks from the quiz.json asset into the database, showing a
 * loader meanwhile. The fragment is both the adapter's click listener and the database's
 * data-added listener: a tap's position chooses what opens next, and the insert callback hides the
 * loader. The case positions in onItemClicked must match the order in which setAdapterData adds
 * sections.
 */
package htet.previous.year.papers.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;

import htet.previous.year.papers.App;
import htet.previous.year.papers.R;
import htet.previous.year.papers.base.fragments.BaseFragment;
import htet.previous.year.papers.database.DatabaseWrapper;
import htet.previous.year.papers.quiz.Quiz;
import htet.previous.year.papers.quiz.fragments.QuizFragment;
import htet.previous.year.papers.quiz.listeners.DbDataAddedListener;
import htet.previous.year.papers.ui.Listeners.AdapterClickListener;
import htet.previous.year.papers.ui.adapters.DashboardAdapter;
import htet.previous.year.papers.ui.model.Section;
import htet.previous.year.papers.util.CommonUtils;
import htet.previous.year.papers.util.Logger;
import htet.previous.year.papers.util.ResUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends BaseFragment implements AdapterClickListener, DbDataAddedListener {


    private static final String TAG = "DashboardFragment";
    private static final int LOGIN_RESULT = 101;
    /**
     * Asset holding the bundled quiz list, including each quiz's questions, as JSON.
     */
    private static final String QUIZ_FILE_NAME = "quiz.json";

    private RecyclerView recyclerView;
    private DashboardAdapter dashboardAdapter;
    private List<Section> sectionList;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and its data are made here, before any view exists, so onViewManaged only
        // has to attach them.
        setAdapterData();
        addQuizzesToDb();

    }

    /**
     * List order defines row positions: index 0 is the 2016 papers, 1 is the 2011 PRT papers, 2 is
     * the video link, and 3 to 5 are the quizzes in onItemClicked.
     */
    private void setAdapterData() {
        dashboardAdapter = new DashboardAdapter();
        sectionList = new ArrayList<>();
        sectionList.add(new Section(R.drawable.stationery_stack_128,"Previous Papers 2016"));
        sectionList.add(new Section(R.drawable.pen_with_paper,"PRT Papers 2011"));
        sectionList.add(new Section(R.drawable.belly_dance_w_128,"Sapna Dance Video"));
        sectionList.add(new Section(R.drawable.boy,"Child Development"));
        sectionList.add(new Section(R.drawable.numbers,"Numerical Ability"));
        sectionList.add(new Section(R.drawable.documents_128,"English"));

        dashboardAdapter.setSectionList(sectionList);
    }

    @Override
    public void onViewManaged(View view) {
        // A missing activity or action bar throws NullPointerException here; it is logged and
        // setup continues without showing the bar.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        } catch (NullPointerException e) {
            Logger.error(TAG, e.getMessage());
        }

        recyclerView = view.findViewById(R.id.dashborad_rv);
        // A grid with a span count of 1 lays the rows out as one column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The listener is set before the adapter is attached, so rows never report taps into a
        // null listener once shown.
        dashboardAdapter.setAdapterCallbackListener(this);
        recyclerView.setAdapter(dashboardAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPrivacyDialog() {
        String privacyPolicy = "This application uses Youtube Api Services for Videos, by using this application " +
                "you agree to abide by YouTube's Terms of Service,Google Privacy Policy and our Terms of Use & Privacy Policy";
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(privacyPolicy);
        builder.setCancelable(true);

        builder.setPositiveButton(ResUtil.getInstance().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });

        builder.setNegativeButton(ResUtil.getInstance().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Stores each bundled quiz and its questions that the database doesn't hold yet, so stored
     * answers and progress outlive a restart.
     */
    private void addQuizzesToDb() {
        String quizListJson = CommonUtils.loadJSONFromAsset(getContext(), QUIZ_FILE_NAME);
        Type type = new TypeToken<List<Quiz>>() {
        }.getType();
        List<Quiz> quizList = App.gson.fromJson(quizListJson, type);
        DatabaseWrapper databaseWrapper = DatabaseWrapper.getInstance();
        // Registered before any insert, so the completion callback reaches this fragment and
        // dismissLoader runs.
        databaseWrapper.setDbListener(this);
        for (Quiz quiz : quizList) {
            // Quizzes already stored by id are skipped, so relaunching the screen adds no
            // duplicates and shows no loader for them.
            if (!databaseWrapper.isQuizExists(quiz.getId())) {
                // The loader is shown once for each missing quiz; if none are missing, it never
                // appears.
                showLoader(getString(R.string.loading_questions));
                databaseWrapper.addQuizInDb(quiz);
                // The quiz row and its question rows are stored in two separate calls.
                databaseWrapper.addQuizQuestionListData(quiz.getQuestionList());
            }
        }
    }

    @Override
    public void onDataAdded() {
        dismissLoader();
    }


    @Override
    public void onItemClicked(int position, View view) {
        // This object serves case 3 directly; cases 4 and 5 replace it with a fresh one.
        Quiz quiz = new Quiz();
        switch (position) {
            case 0:
                // Each paper section opens the same list screen, pointed at a different JSON
                // asset.
                getAppFragmentManager().addToBackStack(PaperListFragment.newInstance("papers.json"));
                break;

            case 1:
                getAppFragmentManager().addToBackStack(PaperListFragment.newInstance("htet_prt_2011.json"));
                break;

            case 2:
                CommonUtils.openAppLink("https://play.google.com/store/apps/details?id=sapna.choudhary.ke.gane", getContext());
                break;

            case 3:

                // Only the id and title are set; no question list is attached before QuizFragment
                // is created.
                quiz.setId(1);
                quiz.setTitle("yamuna");
                getAppFragmentManager().addToBackStack(QuizFragment.newInstance(quiz));
                break;

            case 4:
                quiz = new Quiz();
                quiz.setId(2);
                quiz.setTitle("numerical ability");
                getAppFragmentManager().addToBackStack(QuizFragment.newInstance(quiz));
                break;
            case 5:
                quiz = new Quiz();
                quiz.setId(3);
                quiz.setTitle("English htet");
                getAppFragmentManager().addToBackStack(QuizFragment.newInstance(quiz));
                break;
        }
    }
}
