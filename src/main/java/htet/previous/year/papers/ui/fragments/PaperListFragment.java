/*
 * Lists the papers read from a JSON asset named in the fragment's arguments and opens the tapped
 * paper in PaperActivity. Each time the view is set up, the fragment parses the asset into
 * paperList, builds a fresh adapter over it and attaches it. A tap serializes that paper back to
 * JSON and passes it as the activity's intent extra.
 */
package htet.previous.year.papers.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;

import htet.previous.year.papers.App;
import htet.previous.year.papers.R;
import htet.previous.year.papers.base.fragments.BaseFragment;
import htet.previous.year.papers.ui.Listeners.AdapterClickListener;
import htet.previous.year.papers.ui.PaperActivity;
import htet.previous.year.papers.ui.adapters.PaperListAdapter;
import htet.previous.year.papers.ui.model.Paper;
import htet.previous.year.papers.util.CommonUtils;

import java.lang.reflect.Type;
import java.util.List;

public class PaperListFragment extends BaseFragment implements AdapterClickListener {

    private static final String FILE_NAME = "fileName";
    /**
     * Static, so it is shared by every instance. A fragment with no arguments uses papers.json, or
     * whatever file name an earlier instance last stored.
     */
    private static String fileName = "papers.json";
    private PaperListAdapter paperListAdapter;
    private List<Paper> paperList;

    public static PaperListFragment newInstance(String fileName) {
        Bundle args = new Bundle();
        // Stored in arguments so the file name is available again when the view is rebuilt.
        args.putString(FILE_NAME, fileName);
        PaperListFragment paperListFragment = new PaperListFragment();
        paperListFragment.setArguments(args);
        return paperListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getPaperListFromJson(String fileName) {
        String paperListJson = CommonUtils.loadJSONFromAsset(getContext(), fileName);
        Type type = new TypeToken<List<Paper>>() {
        }.getType();
        paperList = App.gson.fromJson(paperListJson, type);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_papers_list;
    }

    @Override
    public void onViewManaged(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If arguments exist but lack this key, getString returns null, and that null becomes
            // the file name.
            fileName = bundle.getString(FILE_NAME);
        }
        // Parsing must come before initAdapter, which wraps paperList. A null parse result becomes
        // an empty list inside the adapter.
        getPaperListFromJson(fileName);
        initAdapter();
        RecyclerView recyclerView = view.findViewById(R.id.rv_paper_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(paperListAdapter);
        recyclerView.setNestedScrollingEnabled(false);

    }


    private void initAdapter() {

        // A new adapter is built on every view setup, so it always wraps the paperList just
        // parsed.
        paperListAdapter = new PaperListAdapter(paperList);
        paperListAdapter.setAdapterClickListener(this);
    }

    @Override
    public void onItemClicked(int position, View view) {
        Intent i = new Intent(getContext(), PaperActivity.class);
        // The position indexes the same paperList the adapter was built from, so it identifies the
        // tapped paper, which is sent as a JSON string.
        i.putExtra(PaperActivity.PAPER_JSON, App.gson.toJson(paperList.get(position)));
        startActivity(i);
    }
}
