/*
 * Shows a list of papers by name in a RecyclerView and forwards row taps, with the row position,
 * to an optional click listener. The list passed to the constructor or setter is kept by
 * reference, with null turned into an empty list.
 */
package htet.previous.year.papers.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import htet.previous.year.papers.R;
import htet.previous.year.papers.ui.Listeners.AdapterClickListener;
import htet.previous.year.papers.ui.model.Paper;

import java.util.ArrayList;
import java.util.List;

public class PaperListAdapter extends RecyclerView.Adapter<PaperListAdapter.PaperViewHolder> {

    /**
     * Never null after construction, because both the constructor and the setter swap null for an
     * empty list.
     */
    private List<Paper> paperList;
    private AdapterClickListener adapterClickListener;

    public PaperListAdapter(List<Paper> paperList) {
        this.paperList = paperList == null ? new ArrayList<Paper>() : paperList;
    }

    public void setPaperList(List<Paper> paperList) {
        this.paperList = paperList == null ? new ArrayList<Paper>() : paperList;
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public PaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_paper_list, parent, false);
        return new PaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaperViewHolder holder, int position) {
        Paper paper = paperList.get(position);
        holder.setData(paper, position);
    }

    @Override
    public int getItemCount() {
        return paperList.size();
    }

    public class PaperViewHolder extends RecyclerView.ViewHolder {
        private TextView paperNameTv;
        /**
         * Set on every bind and read by the click handler, so a tap reports the paper the row is
         * showing now, not the one it was created for.
         */
        private int position;

        public PaperViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that happen before a listener is set are ignored.
                    if (adapterClickListener != null)
                        adapterClickListener.onItemClicked(position, itemView);
                }
            });
            paperNameTv = itemView.findViewById(R.id.tv_paper_name);
        }

        public void setData(Paper paper, int position) {
            // Position is stored before the title is set, so it is current even if setting the
            // text fails.
            this.position = position;
            setTitle(paper.getName());
        }

        private void setTitle(String paperName) {
            // A null or empty name clears the text a recycled row may still show.
            if (!TextUtils.isEmpty(paperName))
                paperNameTv.setText(paperName);
            else
                paperNameTv.setText("");
        }
    }
}
