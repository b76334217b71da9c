/*
 * Launcher activity that gives BaseActivity its layout and the id of the container the fragments
 * fill, then adds the dashboard once.
 */
package htet.previous.year.papers.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import htet.previous.year.papers.R;
import htet.previous.year.papers.base.activities.BaseActivity;
import htet.previous.year.papers.ui.fragments.DashboardFragment;

/**
 * Launcher activity: shows the dashboard.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected int getFragmentContainer() {
        return R.id.fl_fragment_container;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the shown
        // fragment, and adding it again would stack a second dashboard.
        if (savedInstanceState == null) {
            getAppFragmentManager().addFirstFragment(new DashboardFragment());
        }
    }
}
