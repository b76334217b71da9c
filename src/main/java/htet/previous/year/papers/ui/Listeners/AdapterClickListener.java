/*
 * Row click callback from list adapters, giving the row position and the clicked view.
 */
package htet.previous.year.papers.ui.Listeners;

import android.view.View;

public interface AdapterClickListener {
    void onItemClicked(int position, View view);
}
