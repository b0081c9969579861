/*
 * Shows the chatbot conversation held by ChatbotViewModel and passes the user's text to it, either
 * typed or picked from suggestion chips. onCreate inflates the binding and gets the view model,
 * then sets up observers. The state observer toggles the send button and, after a 200 ms delay,
 * swaps the suggestions panel and the typing indicator into view. The conversation observer hands
 * each new list to ChatAdapter. The send button is enabled only when the input is non-blank and
 * the view model is not waiting for a bot reply.
 */
package com.android.myapplication.activity.chatbot;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.R;
import com.android.myapplication.adapter.chatbot.ChatAdapter;
import com.android.myapplication.databinding.ActivityChatbotBinding;
import com.android.myapplication.utils.OnTextChanged;
import com.android.myapplication.utils.StringUtils;
import com.google.android.material.chip.Chip;

public class ChatbotActivity extends AppCompatActivity {

    private ChatbotViewModel viewModel;

    private ActivityChatbotBinding binding;

    private ChatAdapter chatAdapter;

    /**
     * Main-looper handler used to post the delayed state animations.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        binding = ActivityChatbotBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(ChatbotViewModel.class);

        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // LiveData delivers values only once the activity is started, so the first state callback
        // runs after setupChatInput has disabled the send button and can re-enable it.
        setupState();
        setupChatList();
        setupChatInput();
        setupChatSuggestedMessages();
    }

    private void setupState() {
        viewModel.getState().observe(this, (state) -> {
            switch (state) {
                case ChatbotViewModel.STATE_IDLE:
                    setIdleState();
                    break;
                case ChatbotViewModel.STATE_BOT_RESPONDING:
                    setBotRespondingState();
                    break;
            }
        });
    }

    private void setIdleState() {
        // Re-checks the current input, so text typed while the bot was responding enables send as
        // soon as the state returns to idle.
        binding.sendButton.setEnabled(StringUtils.isNotBlank(String.valueOf(binding.messageInput.getText())));
        handler.postDelayed(idleStateAnimation, 200);
    }

    private void setBotRespondingState() {
        binding.sendButton.setEnabled(false);
        handler.postDelayed(botRespondingStateAnimation, 200);
    }

    /**
     * stackFromEnd keeps a short conversation pinned to the bottom of the list.
     */
    private void setupChatList() {
        binding.chatList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        binding.chatList.setLayoutManager(linearLayoutManager);

        chatAdapter = new ChatAdapter(this);
        chatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Fires only when ChatAdapter reports inserted items; it scrolls to the first new
                // message.
                binding.chatList.scrollToPosition(positionStart);
            }
        });

        binding.chatList.setAdapter(chatAdapter);

        viewModel.getConversation().observe(this, list -> {
            chatAdapter.setMessages(list);
        });
    }

    private void setupChatInput() {
        binding.sendButton.setEnabled(false);
        binding.messageInput.addTextChangedListener(new OnTextChanged() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the bot is responding, typing leaves the button disabled; setIdleState
                // re-evaluates it later.
                if (viewModel.shouldEnableUserMessages()) {
                    binding.sendButton.setEnabled(StringUtils.isNotBlank(s.toString()));
                }
            }
        });

        binding.sendButton.setOnClickListener(v -> sendMessage());
    }

    /**
     * Ignores null or blank input. Clearing the field afterwards runs the text watcher with empty
     * text.
     */
    private void sendMessage() {
        Editable messageInputText = binding.messageInput.getText();
        if (messageInputText == null || StringUtils.isBlank(messageInputText.toString())) {
            return;
        }
        final String message = messageInputText.toString();
        viewModel.sendUserMessage(message);
        binding.messageInput.setText(null);

        // Posted so the scroll runs after the list has processed the update; count - 1 is the
        // index of the last message.
        binding.chatList.post(() -> {
            binding.chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        });
    }

    /**
     * Adds one chip per string in the default_bot_messages array. A tap sends the chip's label
     * straight to the view model, without going through the input field or the send button.
     */
    private void setupChatSuggestedMessages() {
        final String[] messages = getResources().getStringArray(R.array.default_bot_messages);
        final ColorStateList backgroundTint = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.chatOrangeMain));
        final int textTint = ContextCompat.getColor(this, R.color.white);

        for (String message : messages) {
            final Chip chip = new Chip(this);
            chip.setText(message);
            chip.setTextSize(16);
            chip.setTextColor(textTint);
            chip.setChipBackgroundColor(backgroundTint);
            chip.setOnClickListener(v -> {
                viewModel.sendUserMessage(chip.getText().toString());
            });
            binding.suggestedMessagesChipGroup.addView(chip);
        }
    }

    /**
     * Idle slides the suggestions back to their resting position and moves the typing indicator
     * 200 px down; botRespondingStateAnimation does the reverse.
     */
    private final Runnable idleStateAnimation = () -> {
        binding.suggestedMessagesContainer.animate().translationY(0);
        binding.typingIndicator.animate().translationY(200);
    };

    private final Runnable botRespondingStateAnimation = () -> {
        binding.suggestedMessagesContainer.animate().translationY(200);
        binding.typingIndicator.animate().translationY(0);
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button; other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
