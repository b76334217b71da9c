/*
 * Receives one paper as a JSON string in its arguments. When the view is ready it parses the
 * string with the shared Gson and lists the questions through QuizAdapter in a RecyclerView. Use
 * newInstance to create it, so that the argument is present.
 */
package htet.previous.year.papers.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import htet.previous.year.papers.App;
import htet.previous.year.papers.R;
import htet.previous.year.papers.base.fragments.BaseFragment;
import htet.previous.year.papers.quiz.adapters.QuizAdapter;
import htet.previous.year.papers.ui.model.Paper;

/**
 * Shows one paper's questions. With no answer listener, a tap only marks the options.
 */
public class PaperFragment extends BaseFragment {

    private static final String PAPER_JSON = "paperJson";

    /**
     * The JSON travels in the argument Bundle, so it is still there when the fragment is
     * recreated.
     */
    public static PaperFragment newInstance(String paperJson) {
        Bundle args = new Bundle();
        args.putString(PAPER_JSON, paperJson);
        PaperFragment paperFragment = new PaperFragment();
        paperFragment.setArguments(args);
        return paperFragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_paper;
    }

    @Override
    public void onViewManaged(View view) {
        // getArguments() is null for an instance built without newInstance, and this line would
        // then throw.
        Paper paper = App.gson.fromJson(getArguments().getString(PAPER_JSON), Paper.class);
        QuizAdapter quizAdapter = new QuizAdapter();
        quizAdapter.setQuestionList(paper.getQuestionList());
        RecyclerView recyclerView = view.findViewById(R.id.rv_paper);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(quizAdapter);
    }
}
