/*
 * Base for chat bubble holders. Subclasses render message HTML with setHtmlText and attach
 * copyListener in bind, and detach it in unbind. A tap copies the bubble's displayed text to the
 * clipboard and shows a short toast. The clipboard service is looked up once per holder, from the
 * item view's context.
 */
package com.android.myapplication.adapter.chatbot;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.android.myapplication.model.chatbot.ChatbotMessage;

public abstract class ChatViewHolder extends RecyclerView.ViewHolder {
    protected ClipboardManager clipboardManager;
    /**
     * Taps on views that are not TextViews are ignored. What gets copied is the rendered text, so
     * the HTML tags from the message are not in the clip.
     */
    protected View.OnClickListener copyListener = view -> {
        if (view instanceof TextView) {
            copyText(((TextView) view).getText());
            Toast.makeText(itemView.getContext(), R.string.message_copied, Toast.LENGTH_SHORT).show();
        }
    };

    public ChatViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        clipboardManager = ContextCompat.getSystemService(itemView.getContext(), ClipboardManager.class);
    }

    protected void copyText(CharSequence text) {
        ClipData data = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(data);
    }

    protected void setHtmlText(TextView tv, String text) {
        // From API 24 a mode flag is required, and legacy mode gives the same parsing as the
        // one-argument form used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv.setText(Html.fromHtml(text));
        }
    }

    public abstract void bind(ChatbotMessage message);

    public abstract void unbind();
}
