/*
 * Shows service requests as cards that expand on tap to reveal completion date, payment status,
 * sites and attached documents. setServices replaces the whole list. Item ids come from hashing
 * each request's id, so the expanded state kept in expandedItems follows a request across updates.
 * Each document row gets a button that passes the document to the Listener, which decides how to
 * open it.
 */
package com.android.myapplication.activity.services;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.R;
import com.android.myapplication.model.ServiceRequest;
import com.android.myapplication.model.UserDoc;
import com.android.myapplication.utils.IdUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ServiceRequest> services;
    /**
     * Expanded state is keyed by the request's stable id, so after setServices each request keeps
     * its own state wherever it moved.
     */
    private LongSparseArray<Boolean> expandedItems;
    private Listener listener;
    /**
     * hh is a 12-hour clock with a leading zero and yy is a two-digit year; Locale.US keeps
     * English month names and AM/PM markers.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("hh:mm a, MMM dd, yy", Locale.US);

    public ServicesAdapter(Context context, Listener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        expandedItems = new LongSparseArray<>();
        setHasStableIds(true);
    }

    /**
     * Keeps the given list itself and redraws every row; expanded states are untouched because
     * they are keyed by id.
     */
    public void setServices(List<ServiceRequest> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_service, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.bind(services.get(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        vh.unbind();
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setServices, shows no rows.
        return services == null ? 0 : services.size();
    }

    @Override
    public long getItemId(int position) {
        // A 64-bit hash of the Firestore id rather than the position, so a card keeps its id, and
        // its expanded state, when requests are added or reordered.
        return IdUtils.hashString64Bit(services.get(position).id);
    }

    private boolean isExpanded(long id) {
        // Defaults to false, so a card that has never been tapped starts collapsed.
        return expandedItems.get(id, false);
    }

    /**
     * Flips the state for the id and rebinds only the tapped row; bind then reads the new state.
     */
    private void toggle(int i, long id) {
        boolean current = isExpanded(id);
        expandedItems.put(id, !current);
        notifyItemChanged(i);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private MaterialCardView serviceRoot;
        private TextView serviceName;
        private TextView serviceDate;
        private TextView serviceStatus;
        private LinearLayout serviceDetailsContainer;
        private LinearLayout serviceDocsContainer;
        private TextView serviceCompletionDate;
        private TextView servicePaymentStatus;
        private TextView serviceSites;
        private TextView noDocsText;

        private ViewHolder(View v) {
            super(v);
            serviceRoot = v.findViewById(R.id.serviceRoot);
            serviceName = v.findViewById(R.id.serviceName);
            serviceDate = v.findViewById(R.id.serviceDate);
            serviceStatus = v.findViewById(R.id.serviceStatus);
            serviceDetailsContainer = v.findViewById(R.id.serviceDetailsContainer);
            serviceDocsContainer = v.findViewById(R.id.serviceDocsContainer);
            serviceCompletionDate = v.findViewById(R.id.serviceCompletionDate);
            servicePaymentStatus = v.findViewById(R.id.servicePaymentStatus);
            serviceSites = v.findViewById(R.id.serviceSites);
            noDocsText = v.findViewById(R.id.noDocsText);

            // Starts collapsed; bind sets the real visibility from expandedItems.
            serviceDetailsContainer.setVisibility(View.GONE);

            serviceRoot.setOnClickListener(v1 -> {
                // getItemId is the id of the request currently bound to this holder, which is the
                // key bind reads.
                toggle(getAdapterPosition(), getItemId());
            });
        }

        void bind(ServiceRequest request) {
            boolean expand = isExpanded(getItemId());
            serviceDetailsContainer.setVisibility(expand ? View.VISIBLE : View.GONE);

            serviceName.setText(request.featureName);
            serviceDate.setText(DATE_FORMAT.format(request.createdAt));
            // A non-null fulfilledAt marks the request as completed; until then the completion
            // date shows "---".
            serviceStatus.setText(request.fulfilledAt != null ?
                    context.getString(R.string.completed) : context.getString(R.string.in_progress));
            serviceCompletionDate.setText(request.fulfilledAt != null ? DATE_FORMAT.format(request.fulfilledAt) : "---");
            servicePaymentStatus.setText(request.paymentStatus);
            // Sites are joined with commas, e.g. ["north", "south"] becomes "north, south".
            serviceSites.setText(TextUtils.join(", ", request.sites));

            // Holders are reused, so without clearing, document rows from a previously bound
            // request would pile up under this one.
            serviceDocsContainer.removeAllViews();
            if (request.docs == null || request.docs.isEmpty()) {
                noDocsText.setVisibility(View.VISIBLE);
            } else {
                noDocsText.setVisibility(View.GONE);
                for (UserDoc doc : request.docs) {
                    // Each document gets its own row, inflated with no parent and then added to
                    // the container.
                    LinearLayout docItemRoot = (LinearLayout) inflater.inflate(R.layout.service_doc_item, null);
                    TextView docName = docItemRoot.findViewById(R.id.docName);
                    // The shown label is built from the doc_name string with the document's name
                    // and type filled in.
                    docName.setText(context.getString(R.string.doc_name, doc.name, doc.docType));
                    MaterialButton docAction = docItemRoot.findViewById(R.id.docAction);
                    if (doc.isPdf()) {
                        docAction.setIconResource(R.drawable.ic_file_download);
                    } else {
                        docAction.setIconResource(R.drawable.ic_image);
                    }
                    // The adapter only reports the click; the Listener chooses between download
                    // and viewing.
                    docAction.setOnClickListener(v -> listener.onDocClicked(doc));
                    serviceDocsContainer.addView(docItemRoot);
                }
            }
        }

        /**
         * Called from onViewRecycled; holders keep nothing that has to be released.
         */
        void unbind() {

        }
    }

    public interface Listener {
        void onDocClicked(UserDoc doc);
    }
}
