/*
 * Hosts one paper screen. It reads the paper JSON from its launching intent and adds a
 * PaperFragment built from that JSON as the first fragment in its container.
 */
package htet.previous.year.papers.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import htet.previous.year.papers.R;
import htet.previous.year.papers.base.activities.BaseActivity;
import htet.previous.year.papers.ui.fragments.PaperFragment;

public class PaperActivity extends BaseActivity {

    /**
     * Intent extra key under which PaperListFragment stores the chosen paper, serialized as JSON.
     */
    public static final String PAPER_JSON = "paperJson";

    @Override
    public int getLayout() {
        return R.layout.activity_paper;
    }

    @Override
    protected int getFragmentContainer() {
        return R.id.fl_fragment_container;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment();
    }

    private void addFragment() {
        if (getIntent() != null) {
            // If the extra is absent, getStringExtra returns null, and that null is passed on to
            // the fragment.
            String paperJson = getIntent().getStringExtra(PAPER_JSON);
            getAppFragmentManager().addFirstFragment(PaperFragment.newInstance(paperJson));
        }
    }
}
