/*
 * A row per category shows its name. A tap on the name opens FramesCategoryDetailActivity with
 * three extras: the event marker "mainscreen", the category's parameter name and its display name.
 * The list is kept by reference, not copied, so its size at each layout decides the row count.
 */
package com.teldalin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalin.API.Bean_Frames_Category;
import com.teldalin.R;
import com.teldalin.activity.FramesCategoryDetailActivity;

import java.util.List;

/**
 * One tile per frame category; a tap opens that category's frames from the server.
 */
public class FramesCategoryAdapter extends RecyclerView.Adapter<FramesCategoryAdapter.ViewHolder> {
    private final List<Bean_Frames_Category> list;
    private final Activity activity;

    public FramesCategoryAdapter(List<Bean_Frames_Category> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.frames_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Bean_Frames_Category category = list.get(position);
        holder.tvCategoryName.setText(category.getName());
        // Only the name's text view gets the listener. Rebinding a recycled holder replaces the
        // listener, so each tap opens the category now shown.
        holder.tvCategoryName.setOnClickListener(v -> {
            Intent intent = new Intent(activity, FramesCategoryDetailActivity.class);
            // "mainscreen" marks a start from home. EventFramesAdapter treats any event other than
            // "editscreen" as a request to open the editor.
            intent.putExtra("event", "mainscreen");
            // Intent extra keys are case-sensitive, so the receiving screen must read exactly
            // "ParameterName" and "FrameName".
            intent.putExtra("ParameterName", category.getParamtername());
            intent.putExtra("FrameName", category.getName());
            activity.startActivity(intent);
            // The transition applies to the activity just started, so it has to come after
            // startActivity.
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;

        ViewHolder(View view) {
            super(view);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
        }
    }
}
