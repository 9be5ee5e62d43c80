/*
 * A row per server frame loads its picture address with Glide. A tap passes the choice through the
 * static Constant fields rather than through the intent: it stores the address in frameName and
 * marks screenFlag as "eventscreen". When event is "editscreen" it then closes the current screen;
 * otherwise it starts EditorActivity with the category's two names as extras.
 */
package com.teldalin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldalin.API.Bean_Response_Status;
import com.teldalin.R;
import com.teldalin.activity.EditorActivity;
import com.teldalin.constant.Constant;

import java.util.List;

/**
 * The frames of one category from the server. A tap makes that frame the editor's: it opens the
 * editor, or, when the editor asked for a new frame ("editscreen"), returns to it.
 */
public class EventFramesAdapter extends RecyclerView.Adapter<EventFramesAdapter.ViewHolder> {
    private final List<Bean_Response_Status.Datum> list;
    private final Activity activity;
    /**
     * Only event decides what a tap does; parameterName and frameName are just forwarded to the
     * editor.
     */
    private final String event, parameterName, frameName;

    public EventFramesAdapter(List<Bean_Response_Status.Datum> list, Activity activity, String event, String parameterName, String frameName) {
        this.list = list;
        this.activity = activity;
        this.event = event;
        this.parameterName = parameterName;
        this.frameName = frameName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String image = list.get(position).getImage();
        // Placeholder and error use the same icon, so a failed load looks the same as one still in
        // progress.
        Glide.with(activity).load(image).placeholder(R.drawable.ic_loading_icon).error(R.drawable.ic_loading_icon).into(holder.frameImage);
        // The listener captures this position's address, and setting it again on rebind replaces
        // the listener a recycled holder had before.
        holder.frameImage.setOnClickListener(v -> {
            Constant.frameName = image;
            Constant.screenFlag = "eventscreen";
            // Calling equals on the literal also covers a null event, which takes the else branch.
            if ("editscreen".equals(event)) {
                activity.finish();
                // The transition must follow finish to apply, and it slides the opposite way to
                // the forward opening below.
                activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            } else {
                Intent intent = new Intent(activity, EditorActivity.class);
                intent.putExtra("parameterName", parameterName);
                intent.putExtra("frameName", frameName);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so it must be non-null. Changes made to it later show
        // only after the adapter is notified.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;

        ViewHolder(View view) {
            super(view);
            frameImage = view.findViewById(R.id.frame_image);
        }
    }
}
