/*
 * Feeds a RecyclerView from a list of chatbot messages. setMessages hands each list to an
 * AsyncListDiffer, which diffs it against the shown list off the main thread and then posts row
 * inserts, moves and changes to this adapter. getItemViewType reports the sender's user type, and
 * onCreateViewHolder uses it to pick a bot or user holder layout. onBindViewHolder fills that
 * holder from the message at the same position in the differ's current list. Row ids are the
 * message ids, so rows stay tied to their messages across updates.
 */
package com.android.myapplication.adapter.chatbot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.databinding.MessageBotLayoutBinding;
import com.android.myapplication.databinding.MessageUserLayoutBinding;
import com.android.myapplication.model.chatbot.ChatbotMessage;
import com.android.myapplication.model.chatbot.ChatbotUser;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatViewHolder> {
    /**
     * Rows match when their ids are equal, and a matched row is redrawn only when equals reports a
     * difference. For example, message 5 with new content keeps its row and is rebound in place
     * rather than being removed and reinserted.
     */
    private static final DiffUtil.ItemCallback<ChatbotMessage> DIFF_CALLBACK = new DiffUtil.ItemCallback<ChatbotMessage>() {
        @Override
        public boolean areItemsTheSame(@NonNull ChatbotMessage oldItem, @NonNull ChatbotMessage newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ChatbotMessage oldItem, @NonNull ChatbotMessage newItem) {
            return oldItem.equals(newItem);
        }
    };

    private final AsyncListDiffer<ChatbotMessage> differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);
    private final LayoutInflater inflater;

    public ChatAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // This must run here, before the adapter is attached, because stable ids cannot be
        // switched on once an observer is registered.
        setHasStableIds(true);
    }

    public void setMessages(List<ChatbotMessage> data) {
        // A null list clears all rows. Changing a list in place and resubmitting the same instance
        // is ignored by the differ, so pass a new list to see changes.
        differ.submitList(data);
    }

    @Override
    public long getItemId(int position) {
        // Reads from the differ's current list, which can lag behind the latest submitted list
        // until its diff finishes.
        return differ.getCurrentList().get(position).id;
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type comes from the message's user type
        switch (viewType) {
            case ChatbotUser.BOT:
                return new BotMessageViewHolder(MessageBotLayoutBinding.inflate(inflater, parent, false));
            case ChatbotUser.USER:
                return new UserMessageViewHolder(MessageUserLayoutBinding.inflate(inflater, parent, false));
            default:
                // Any user type other than BOT or USER fails here when the row is first created.
                throw new IllegalArgumentException("Invalid view type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        holder.bind(differ.getCurrentList().get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return differ.getCurrentList().get(position).user.type;
    }
}
