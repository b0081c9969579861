/*
 * Lists plan features in one of two selection modes, fixed at construction: TYPE_RADIO keeps at
 * most one selected feature, and TYPE_CHECK_BOX keeps any number. A row click goes to
 * updateSelection, which edits the position-keyed selection map, passes that map to the Listener
 * and rebinds every row. bind then reads the map back to set each row's checked state. The feature
 * list has no setter after construction, so positions stay valid keys.
 */
package com.android.myapplication.activity.services;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.R;
import com.android.myapplication.model.PlanFeature;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class PlanFeaturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Value of type for single choice; any other value gives check boxes.
     */
    public static final int TYPE_RADIO = 0;
    public static final int TYPE_CHECK_BOX = 1;

    private Context context;
    /**
     * Picks both the row layout and the holder class. onBindViewHolder casts by this same field,
     * and it is never reassigned after construction.
     */
    private int type;
    private List<PlanFeature> features;
    /**
     * Selected features keyed by adapter position; a position counts as selected exactly when it
     * has an entry.
     */
    private SparseArray<PlanFeature> selection;
    private Listener listener;

    public PlanFeaturesAdapter(Context c, int type, List<PlanFeature> features, Listener listener) {
        context = c;
        this.type = type;
        this.features = features;
        this.listener = listener;
        selection = new SparseArray<>();
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId = type == TYPE_RADIO ? R.layout.item_plan_feature_radio : R.layout.item_plan_feature_check;
        View v = LayoutInflater.from(context).inflate(resId, parent, false);
        if (type == TYPE_RADIO) {
            return new RadioViewHolder(v);
        } else {
            return new CheckViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (type == TYPE_RADIO) {
            RadioViewHolder vh = (RadioViewHolder) holder;
            vh.bind(features.get(position));
        } else {
            CheckViewHolder vh = (CheckViewHolder) holder;
            vh.bind(features.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return features == null ? 0 : features.size();
    }

    private boolean isChecked(int i) {
        return selection.get(i) != null;
    }

    /**
     * In radio mode, clicking row 2 and then row 0 leaves only {0}. In check mode, clicking row 2
     * twice adds it and then removes it, leaving the map empty.
     */
    private void updateSelection(int i) {
        if (type == TYPE_RADIO) {
            selection.clear();
            selection.put(i, features.get(i));
        } else {
            if (selection.get(i) != null) {
                selection.remove(i);
            } else {
                selection.put(i, features.get(i));
            }
        }
        Timber.d("selectedItems: %s", selection);
        // The listener gets the same map object the adapter keeps editing, not a snapshot, so its
        // contents change on later clicks.
        listener.onSelectedFeaturesChanged(selection);
        // A full refresh is needed because in radio mode the previously selected row, wherever it
        // is, must be unchecked too.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, which suits a list that is never replaced.
        return position;
    }

    private class RadioViewHolder extends RecyclerView.ViewHolder {

        private TextView featureName;
        private TextView featureDesc;
        private TextView featureFees;
        private MaterialRadioButton featureRadioButton;

        private RadioViewHolder(View v) {
            super(v);
            FrameLayout featureRoot = v.findViewById(R.id.featureRoot);
            featureName = v.findViewById(R.id.featureName);
            featureDesc = v.findViewById(R.id.featureDesc);
            featureFees = v.findViewById(R.id.featureFees);
            featureRadioButton = v.findViewById(R.id.featureRadioButton);
            featureRoot.setOnClickListener(v1 -> {
                // The position shown on screen, which stays valid while the layout that follows
                // notifyDataSetChanged is pending (getAdapterPosition is NO_POSITION then).
                updateSelection(getLayoutPosition());
            });
        }

        void bind(PlanFeature feature) {
            featureName.setText(feature.name);
            featureDesc.setText(feature.descr);
            // Locale.US keeps a dot as the decimal mark, so a fee of 1499.5 shows as "₹1499.50".
            featureFees.setText(String.format(Locale.US, "₹%.2f", feature.fee));
            // The checked state comes only from the selection map, so a recycled holder does not
            // carry over the previous row's state.
            featureRadioButton.setChecked(isChecked(getAdapterPosition()));
        }
    }

    private class CheckViewHolder extends RecyclerView.ViewHolder {

        private TextView featureName;
        private TextView featureDesc;
        private TextView featureFees;
        private MaterialCheckBox featureCheckBox;

        private CheckViewHolder(View v) {
            super(v);
            FrameLayout featureRoot = v.findViewById(R.id.featureRoot);
            featureName = v.findViewById(R.id.featureName);
            featureDesc = v.findViewById(R.id.featureDesc);
            featureFees = v.findViewById(R.id.featureFees);
            featureCheckBox = v.findViewById(R.id.featureCheckBox);
            // Uses the layout position for the same reason as the radio rows.
            featureRoot.setOnClickListener(v1 -> {
                updateSelection(getLayoutPosition());
            });
        }

        void bind(PlanFeature feature) {
            featureName.setText(feature.name);
            featureDesc.setText(feature.descr);
            featureFees.setText(String.format(Locale.US, "₹%.2f", feature.fee));
            // Reads the same selection map as the radio rows, here with any number of entries.
            featureCheckBox.setChecked(isChecked(getAdapterPosition()));
        }
    }

    public interface Listener {

        /**
         * Called after every selection change with the position-keyed map of the current
         * selection.
         */
        void onSelectedFeaturesChanged(SparseArray<PlanFeature> features);

    }

}
