/*
 * Shows saved image files as square thumbnails, each half the screen width, loaded with Glide.
 * Tapping a thumbnail is handled by ShareClickListener, which opens the share screen for that
 * file. Tapping the menu icon is handled by PopupClickListener, which shows a share/delete popup.
 * The adapter also holds state shared with those helper listeners: the host activity, the popup
 * anchor point, the time of the last accepted click, and the empty and overlay layouts they
 * toggle.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mibezo.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

public class Creation_Adapter extends RecyclerView.Adapter<Creation_Adapter.CreationViewHolder> {
    public Activity activity;
    public Point popupLocation;
    /**
     * SystemClock.elapsedRealtime value in milliseconds. It is shared by all rows, so the 800 ms
     * tap filter applies across different thumbnails.
     */
    public long lastClickTime;

    public Dialog dialog;
    /**
     * The constructor replaces this initial empty list with the caller's list.
     */
    public ArrayList<File> files = new ArrayList<>();

    public CreationAdapterListener listener;

    public RelativeLayout emptyLayout,overlayLayout;

    public Creation_Adapter(Activity activity, ArrayList<File> files, ActivityResultLauncher<Intent> resultLauncher, RelativeLayout emptyLayout, RelativeLayout overlayLayout , CreationAdapterListener listener) {
        this.activity = activity;
        // Holds the caller's list reference, so row counts and binds reflect later changes made to
        // that list once the adapter is notified.
        this.files = files;
        this.listener = listener;


        this.emptyLayout=emptyLayout;
        this.overlayLayout=overlayLayout;


    }

    @NonNull
    @Override
    public CreationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CreationViewHolder(LayoutInflater.from(activity).inflate(R.layout.creation_img_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CreationViewHolder holder, @SuppressLint("RecyclerView") int position) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer halving: a 1080 px wide display gives 540 px, and a 1081 px display also gives
        // 540.
        int width = displayMetrics.widthPixels / 2;
        holder.container.getLayoutParams().width = width;
        // Using the same value for width and height makes each cell square. The existing layout
        // params are changed in place.
        holder.container.getLayoutParams().height = width;

        // A new listener is created on each bind and keeps the position as it was at bind time.
        holder.thumbnail.setOnClickListener(new ShareClickListener(this, position));

        holder.popupMenu.setOnClickListener(new PopupClickListener(this, position));

        Activity activity = this.activity;
        // Fails at once with this message when the activity is null, before Glide is called.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Glide decodes the file off the main thread and sets it on the thumbnail once it is
        // ready.
        Glide.with(activity).load(files.get(position)).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // The files list must not be null; there is no null check here, unlike the other adapters.
        return files.size();
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, popupMenu;
        public LinearLayout container;

        public CreationViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView1);
            popupMenu = itemView.findViewById(R.id.popup_menu);
            container = itemView.findViewById(R.id.linear1);
        }
    }

    public interface CreationAdapterListener {
        void itemClick(int position);
    }
}
