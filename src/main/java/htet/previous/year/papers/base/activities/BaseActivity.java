package htet.previous.year.papers.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import htet.previous.year.papers.base.AppFragmentManager;

/**
 * General base class for all activities in the app
 */
public abstract class BaseActivity extends AppCompatActivity {
    private AppFragmentManager mFragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is built before setContentView and holds only the container id from the
        // subclass, so the view need not exist yet.
        mFragmentManager = new AppFragmentManager(getSupportFragmentManager(), getFragmentContainer());
        setContentView(getLayout());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here, so getAppFragmentManager returns null once the activity is destroyed.
        mFragmentManager = null;
    }

    public AppFragmentManager getAppFragmentManager() {
        return mFragmentManager;
    }

    /**
     * Get ActivityLayout resource
     *
     * @return this resource for layout
     */
    public abstract int getLayout();

    /**
     * Container view id used by the fragment manager of this activity.
     */
    protected abstract int getFragmentContainer();
}
