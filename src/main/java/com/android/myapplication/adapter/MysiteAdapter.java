package com.android.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.activity.ViewSiteActivity;
import com.android.myapplication.databinding.ItemMysiteBinding;
import com.android.myapplication.model.Sites;

import java.util.ArrayList;

/**
 * The user's sites; a tap opens the site in ViewSiteActivity.
 */
public class MysiteAdapter extends RecyclerView.Adapter<MysiteAdapter.ViewHolder> {

    private ArrayList<Sites> sites;
    private Context context;

    public MysiteAdapter(ArrayList<Sites> sites, Context context) {
        this.sites = sites;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMysiteBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(sites.get(position));
    }

    @Override
    public int getItemCount() {
        return sites == null ? 0 : sites.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemMysiteBinding binding;

        private ViewHolder(ItemMysiteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bind(Sites site) {
            binding.txtTitle.setText(site.getName());
            binding.txtDescription.setText(site.getDescription());
            binding.txtCity.setText(site.getCity());
            // ViewSiteActivity reads the site back from the "object" extra.
            binding.clickableView.setOnClickListener(v -> {
                Intent intent = new Intent(context, ViewSiteActivity.class);
                intent.putExtra("object", site);
                context.startActivity(intent);
            });
        }
    }
}
