/*
 * A grid cell per file path reuses the frame item layout and loads the path string with Glide.
 * There is no click handling. The array is kept by reference, and its length is the item count.
 */
package com.teldalin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldalin.R;

/**
 * The saved pictures of My Album, one grid item each.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    private final Activity activity;
    private final String[] filePaths;

    public ImageListAdapter(Activity activity, String[] filePaths) {
        this.activity = activity;
        this.filePaths = filePaths;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Until the file decodes, and for good if it fails, the cell shows the loading icon.
        Glide.with(activity).load(filePaths[position]).placeholder(R.drawable.ic_loading_icon).error(R.drawable.ic_loading_icon).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // An empty array gives an empty grid; a null array would throw here.
        return filePaths.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.frame_image);
        }
    }
}
