/*
 * Shows sites as a checklist and reports the checked sites to the Listener after every check
 * change. The checkbox listener edits selectedItems by position, and bind reads it to restore each
 * row's state when rows are rebound or recycled. updateSites swaps in a new list with nothing
 * checked.
 */
package com.android.myapplication.activity.services;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.R;
import com.android.myapplication.model.Sites;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

import timber.log.Timber;

public class SitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Sites> sites;
    private Context context;
    /**
     * Keyed by adapter position; updateSites clears it, since the positions refer to the old list.
     */
    private SparseArray<Sites> selectedItems;
    /**
     * Receives the selection map after each change.
     */
    private Listener listener;


    public SitesAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        selectedItems = new SparseArray<>();
    }

    /**
     * Replaces the list, drops every checked entry and redraws all rows.
     */
    public void updateSites(List<Sites> sites) {
        this.sites = sites;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_checkable_site, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.bind(sites.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first updateSites, shows no rows.
        return sites == null ? 0 : sites.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private MaterialCheckBox siteCheckBox;

        private ViewHolder(View v) {
            super(v);
            siteCheckBox = v.findViewById(R.id.siteCehckBox);
            // Set once per holder, so it reads the holder's position at the time of the change and
            // stores the site found at that position.
            siteCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedItems.put(getAdapterPosition(), sites.get(getAdapterPosition()));
                } else {
                    selectedItems.remove(getAdapterPosition());
                }
                Timber.d("selectedItems: %s", selectedItems);
                // The listener gets the adapter's own map object, not a snapshot, so later changes
                // show up in it.
                listener.onSitesSelectionChanged(selectedItems);
            });
        }

        void bind(Sites site) {
            // Looks up this row's position so a recycled checkbox shows its own row's state rather
            // than the previous one's.
            boolean isChecked = selectedItems.get(getAdapterPosition()) != null;
            siteCheckBox.setChecked(isChecked);
            siteCheckBox.setText(site.getName());
        }
    }

    public interface Listener {
        void onSitesSelectionChanged(SparseArray<Sites> selectedItems);
    }
}
