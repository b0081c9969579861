package com.android.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.activity.ImageFullScreen;
import com.android.myapplication.databinding.ItemDocExpandableBinding;
import com.android.myapplication.model.Document;

import java.util.List;

/**
 * A site's documents; a tap shows the document's first picture full screen.
 */
public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.ViewHolder> {

    private List<Document> documents;
    private Context context;

    public DocumentsAdapter(List<Document> documents, Context context) {
        this.documents = documents;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDocExpandableBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(documents.get(position));
    }

    @Override
    public int getItemCount() {
        return documents == null ? 0 : documents.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemDocExpandableBinding binding;

        private ViewHolder(ItemDocExpandableBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bind(Document document) {
            binding.title.setText(document.name);
            binding.subtitle.setText(document.documentNo + " | " + document.documentDate);
            // Documents saved by UploadDocumentActivity always hold at least one picture.
            binding.getRoot().setOnClickListener(v -> {
                if (document.pics != null && !document.pics.isEmpty()) {
                    context.startActivity(ImageFullScreen.intent(context, document.pics.get(0).getUrl()));
                }
            });
        }
    }
}
