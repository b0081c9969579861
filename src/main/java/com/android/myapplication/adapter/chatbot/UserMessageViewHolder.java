/*
 * Renders a user's own message as HTML in its bubble and makes a tap copy it, through the helpers
 * of the shared chat holder base.
 */
package com.android.myapplication.adapter.chatbot;

import com.android.myapplication.databinding.MessageUserLayoutBinding;
import com.android.myapplication.model.chatbot.ChatbotMessage;

class UserMessageViewHolder extends ChatViewHolder {
    private final MessageUserLayoutBinding binding;

    public UserMessageViewHolder(MessageUserLayoutBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ChatbotMessage message) {
        setHtmlText(binding.messageTv, message.content);
        binding.messageTv.setOnClickListener(copyListener);
    }

    @Override
    public void unbind() {
        // Removes the copy handler, leaving the bubble inert until the next bind.
        binding.messageTv.setOnClickListener(null);
    }
}
