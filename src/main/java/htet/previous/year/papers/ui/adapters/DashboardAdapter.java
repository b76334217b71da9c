/*
 * Feeds a list of dashboard sections into a RecyclerView, one row per section showing its title
 * and image. The host sets the click listener and the section list. Each row remembers the
 * position it was last bound to and reports it, with the tapped view, when clicked.
 */
package htet.previous.year.papers.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import htet.previous.year.papers.R;
import htet.previous.year.papers.ui.Listeners.AdapterClickListener;
import htet.previous.year.papers.ui.model.Section;

import java.util.ArrayList;
import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder> {

    private AdapterClickListener adapterCallbackListener;
    /**
     * Starts empty and is never null, so getItemCount returns 0 before any list is set.
     */
    private List<Section> sectionList = new ArrayList<>();

    public DashboardAdapter() {
    }

    public void setAdapterCallbackListener(AdapterClickListener adapterCallbackListener) {
        this.adapterCallbackListener = adapterCallbackListener;
    }

    public List<Section> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<Section> sectionList) {
        // A null list is replaced by an empty one. Any other list is kept by reference, so the
        // adapter reads the caller's list directly.
        this.sectionList =
                sectionList == null ? new ArrayList<Section>() : sectionList;
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public DashboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_items, parent, false);
        return new DashboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DashboardViewHolder holder, int position) {
        Section section = sectionList.get(position);
        holder.setData(section, position);
    }

    @Override
    public int getItemCount() {
        return sectionList.size();
    }

    public class DashboardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleTv;
        private ImageView imageView;
        /**
         * Adapter position captured at bind time and sent to the click listener when this row is
         * tapped.
         */
        private int position;

        public DashboardViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_title_row_dashboard_item);
            imageView = itemView.findViewById(R.id.iv_row_dash_board_item);
            // The holder itself handles taps anywhere on the row, not just on the title or image.
            itemView.setOnClickListener(this);
        }

        public void setData(Section section, int position) {
            setTitle(section.getTitle());
            setImage(section.getImgSourceId());
            // Rebinding a recycled holder overwrites the position, so a tap always reports the
            // section the row currently shows.
            this.position = position;
        }

        private void setImage(int imgSourceId) {
            imageView.setImageResource(imgSourceId);
        }

        public void setTitle(String title) {
            titleTv.setText(title);
        }

        @Override
        public void onClick(View v) {
            adapterCallbackListener.onItemClicked(position, v);
        }
    }

}
