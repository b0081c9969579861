package com.android.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.activity.ImageFullScreen;
import com.android.myapplication.databinding.ItemPhotoViewBinding;
import com.android.myapplication.model.Pics;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A site's photos; a tap shows the photo full screen.
 */
public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.ViewHolder> {

    private ArrayList<Pics> pics;
    private Context context;

    public PhotosAdapter(ArrayList<Pics> pics, Context context) {
        this.pics = pics;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPhotoViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(pics.get(position));
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemPhotoViewBinding binding;

        private ViewHolder(ItemPhotoViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bind(Pics pic) {
            Glide.with(context).load(pic.getUrl()).into(binding.imageViewPhoto);
            binding.getRoot().setOnClickListener(v ->
                    context.startActivity(ImageFullScreen.intent(context, pic.getUrl())));
        }
    }
}
