/*
 * Binds Question objects to expandable card rows. setData swaps in the whole list, and getItemId
 * gives each row a stable id hashed from the question's id. Tapping a card flips that id's entry
 * in expandedItems and rebinds the row, so bind can show or hide the details area. Because
 * expansion is stored by id rather than by position, it survives the full list refreshes that come
 * from the snapshot listener.
 */
package com.android.myapplication.activity.questions;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.R;
import com.android.myapplication.model.Question;
import com.android.myapplication.utils.IdUtils;
import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.ViewHolder> {

    /**
     * One formatter is shared by every row: abbreviated month, day and two-digit year, in US
     * English.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yy", Locale.US);

    private Context context;
    private List<Question> questions;
    /**
     * Holds the expansion state for each stable row id; an id that has never been toggled reads as
     * collapsed.
     */
    private LongSparseArray<Boolean> expandedItems;

    public QuestionsAdapter(Context context) {
        // This must be set before the adapter is attached; with stable ids, RecyclerView matches
        // rows by getItemId instead of by position.
        setHasStableIds(true);
        this.context = context;
        questions = new ArrayList<>();
        expandedItems = new LongSparseArray<>();
    }

    /**
     * Null is stored as an empty list, so getItemCount and onBindViewHolder never see null; the
     * full refresh then redraws every row.
     */
    public void setData(List<Question> questions) {
        this.questions = questions == null ? new ArrayList<>() : questions;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(questions.get(position));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is derived from the Firestore document id, so it depends on question.id having
        // been set before setData was called.
        return IdUtils.hashString64Bit(questions.get(position).id);
    }

    /** Keyed by the question's stable id, so a new or reordered list keeps each row's state. */
    private boolean isExpanded(long id) {
        return expandedItems.get(id, false);
    }

    private void toggle(int position, long id) {
        final boolean expanded = isExpanded(id);
        // A missing entry reads as false, so the first tap stores true and the next tap stores
        // false.
        expandedItems.put(id, !expanded);
        // Only this row is rebound, and bind then reads the new state.
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private MaterialCardView questionRoot;
        private LinearLayout questionDetailsContainer;
        private TextView questionTitle;
        private TextView questionDate;
        private TextView questionStatus;
        private TextView questionReply;

        public ViewHolder(View itemView) {
            super(itemView);
            questionRoot = itemView.findViewById(R.id.questionRoot);
            questionRoot.setOnClickListener(v -> {
                // Position and id are read at tap time, so they match the question currently bound
                // to this holder.
                toggle(getAdapterPosition(), getItemId());
            });

            questionDetailsContainer = itemView.findViewById(R.id.questionDetailsContainer);
            // The details stay collapsed until bind applies the stored state.
            questionDetailsContainer.setVisibility(View.GONE);

            questionTitle = itemView.findViewById(R.id.questionTitle);
            questionDate = itemView.findViewById(R.id.questionDate);
            questionStatus = itemView.findViewById(R.id.questionStatus);
            questionReply = itemView.findViewById(R.id.questionReply);
        }

        private void bind(Question question) {
            final boolean expanded = isExpanded(getItemId());
            questionDetailsContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);

            questionTitle.setText(question.subject);
            // A status of NEW, in any letter case, is shown as OPEN; any other value is shown as
            // stored.
            questionStatus.setText(question.status.equalsIgnoreCase("NEW") ? "OPEN" : question.status);
            // The row shows the last update date if there is one, otherwise the creation date,
            // otherwise N/A.
            if (question.updatedAt != null) {
                questionDate.setText(DATE_FORMAT.format(question.updatedAt));
            } else if (question.createdAt != null) {
                questionDate.setText(DATE_FORMAT.format(question.createdAt));
            } else {
                questionDate.setText("N/A");
            }
            // A reply that is missing or contains only whitespace shows the placeholder text
            // instead.
            if (question.answer == null || question.answer.trim().isEmpty()) {
                questionReply.setText(R.string.reply_placeholder);
            } else {
                questionReply.setText(question.answer);
            }
        }
    }
}
