/*
 * Wraps a FragmentManager bound to one container id. The first fragment is added without a
 * back-stack entry, and later ones replace it and record an entry. Back then pops those entries
 * synchronously through popBackStackImmediate.
 */
package htet.previous.year.papers.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows fragments in one container view of an activity.
 */
public class AppFragmentManager {
    private final FragmentManager fragmentManager;
    private final int containerId;

    public AppFragmentManager(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * With container id 0 the fragments get no view container to sit in.
     */
    public AppFragmentManager(FragmentManager fragmentManager) {
        this(fragmentManager, 0);
    }

    /**
     * Adds the screen's first fragment, with nothing to go back to.
     */
    public void addFirstFragment(Fragment fragment) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }

    /**
     * Replaces the shown fragment; Back returns to it.
     */
    public void addToBackStack(Fragment fragment) {
        fragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }

    /**
     * Returns true only if an entry was popped, and false when the stack is empty, as after
     * addFirstFragment alone.
     */
    public boolean popBackStackImmediate() {
        return fragmentManager.popBackStackImmediate();
    }
}
