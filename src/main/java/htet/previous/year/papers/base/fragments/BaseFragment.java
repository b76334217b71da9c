package htet.previous.year.papers.base.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import htet.previous.year.papers.base.AppFragmentManager;
import htet.previous.year.papers.base.activities.BaseActivity;
import htet.previous.year.papers.base.view.CircularProgressDialog;

/**
 * Base class for all fragment in the app
 */
public abstract class BaseFragment extends DialogFragment {
    /**
     * Fragment manager to handle all child fragment related operations
     */
    private AppFragmentManager mChildFragmentManager;
    private CircularProgressDialog circularProgressDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        return inflater.inflate(getFragmentLayout(), container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every subclass reports an options menu.
        setHasOptionsMenu(true);
        onViewManaged(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dropped only while it is showing. One that was created but not shown stays
        // for reuse.
        if (circularProgressDialog != null && circularProgressDialog.isShowing()) {
            circularProgressDialog.dismiss();
            circularProgressDialog = null;
        }

    }

    /**
     * show loading indicator if required in the fragment
     */
    public void showLoader(String text) {
        // This creates the dialog when there is none and an activity is attached. display(text)
        // then runs for a dialog that is not showing.
        if (circularProgressDialog == null && getActivity() != null) {
            circularProgressDialog = new CircularProgressDialog(getActivity());
        }
        if (circularProgressDialog != null && !circularProgressDialog.isShowing()) {
            circularProgressDialog.display(text);
        }
    }

    /**
     * dismiss the loader
     */
    public void dismissLoader() {
        // The reference is cleared only together with dismiss, so a dialog that is not showing is
        // kept.
        if (circularProgressDialog != null && circularProgressDialog.isShowing()) {
            circularProgressDialog.dismiss();
            circularProgressDialog = null;
        }
    }

    /**
     * Get Layout res for this fragment.
     */
    public abstract int getFragmentLayout();

    /**
     * Method called when view is completely initialized
     *
     * @param view view of fragment
     */
    public abstract void onViewManaged(View view);

    /**
     * Get {@link AppFragmentManager} of the parent {@link BaseActivity}
     *
     * @return instance of {@link AppFragmentManager}, or null if there is no activity
     */
    public AppFragmentManager getAppFragmentManager() {
        // Returns null while the fragment is detached from an activity.
        return getBaseActivity() != null ? getBaseActivity().getAppFragmentManager() : null;
    }

    public BaseActivity getBaseActivity() {
        // The cast requires the host activity to extend BaseActivity. Any other host throws
        // ClassCastException.
        return ((BaseActivity) getActivity());
    }

    public AppFragmentManager getAppChildFragmentManager() {
        // Built lazily on first use without a container id, then reused for the fragment's
        // lifetime.
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new AppFragmentManager(getChildFragmentManager());
        }
        return mChildFragmentManager;
    }
}
