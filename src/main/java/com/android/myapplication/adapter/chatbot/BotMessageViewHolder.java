/*
 * Renders a bot message as HTML in its text view and lets a tap copy that text, using helpers from
 * the shared chat holder base.
 */
package com.android.myapplication.adapter.chatbot;

import com.android.myapplication.databinding.MessageBotLayoutBinding;
import com.android.myapplication.model.chatbot.ChatbotMessage;

class BotMessageViewHolder extends ChatViewHolder {
    private final MessageBotLayoutBinding binding;

    public BotMessageViewHolder(MessageBotLayoutBinding binding) {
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
        // Drops the tap handler, so tapping this row copies nothing until bind attaches it again.
        binding.messageTv.setOnClickListener(null);
    }
}
