package com.android.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.databinding.ItemFeedVideoBinding;
import com.android.myapplication.databinding.ItemFeedsBinding;
import com.android.myapplication.model.Feeds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import im.ene.toro.widget.PressablePlayerSelector;
import timber.log.Timber;

/**
 * Feed list: a feed with a video gets a player row, every other feed an image card with call and
 * share actions.
 */
public class AllFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FEED = 0;
    private static final int TYPE_VIDEO = 1;

    private Context context;
    private PressablePlayerSelector selector;
    private VideoInteractionListener videoInteractionListener;
    private NonVideoItemSelectedListener nonVideoItemSelectedListener;
    private List<Feeds> feeds = new ArrayList<>();

    public AllFeedAdapter(Context context, PressablePlayerSelector selector,
                          VideoInteractionListener videoInteractionListener,
                          NonVideoItemSelectedListener nonVideoItemSelectedListener) {
        this.context = context;
        this.selector = selector;
        this.videoInteractionListener = videoInteractionListener;
        this.nonVideoItemSelectedListener = nonVideoItemSelectedListener;
    }

    public void updateData(List<Feeds> feeds) {
        this.feeds = feeds == null ? new ArrayList<>() : feeds;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        String video = feeds.get(position).video;
        return video == null || video.trim().isEmpty() ? TYPE_FEED : TYPE_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_VIDEO) {
            return new VideoViewHolder(ItemFeedVideoBinding.inflate(inflater, parent, false));
        }
        return new FeedViewHolder(ItemFeedsBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Feeds feed = feeds.get(position);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bind(feed);
        } else {
            ((FeedViewHolder) holder).bind(feed);
        }
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {

        private final ItemFeedVideoBinding binding;

        private VideoViewHolder(ItemFeedVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Feeds feed) {
            Uri video = Uri.parse(feed.video.trim());
            // While the row has no player the PlayerView lets the touch through, so the first
            // press reaches the row; afterwards the player's own controls take over.
            binding.getRoot().setOnClickListener(v -> selector.press(binding.player, video));
            binding.videoShare.setOnClickListener(v -> videoInteractionListener.onShareVideo(video));
        }
    }

    private class FeedViewHolder extends RecyclerView.ViewHolder {

        private final ItemFeedsBinding binding;

        private FeedViewHolder(ItemFeedsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Feeds feed) {
            binding.txtTitle.setText(feed.getTitle());
            binding.txtDescription.setText(feed.getDescr());

            Glide.with(context)
                    .load(feed.getImage())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.imgBack);

            binding.imgCall.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + feed.contact));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Timber.e(e, "error firing call intent.");
                }
            });

            binding.imgShare.setOnClickListener(v -> {
                String textValue = feed.getImage() + "\n\n" + feed.getTitle() + "\n\n" +
                        feed.getDescr();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, textValue);
                intent.setType("text/plain");
                context.startActivity(Intent.createChooser(intent, null));
            });

            binding.feedRoot.setOnClickListener(v -> nonVideoItemSelectedListener.onNonVideoItemSelected(feed));
        }
    }

    public interface VideoInteractionListener {
        void onShareVideo(Uri mediaUrl);
    }

    public interface NonVideoItemSelectedListener {
        void onNonVideoItemSelected(Feeds data);
    }
}
