/*
 * Binds a list of image paths to square cells sized to a third of the screen width and loads each
 * one with Glide. For each load, GlideImageLoadListener gets the adapter and the holder, and each
 * cell's photo view gets an AdapterClickListener built with the position it was bound at.
 * GalleryActivity's ImageLoadTask makes a new adapter over each freshly built list.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Gallery;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mibezo.photoeditor.R;

import java.util.ArrayList;

import unnamed.ViewInflater;

public class ImageAdapter extends RecyclerView.Adapter {
    public GalleryActivity activity;
    public ImageAdapterInterface listener;
    /**
     * The list given at construction, used by reference; getItemCount and binding both read it.
     */
    public ArrayList<String> paths;
    public long lastClickTime;

    public interface ImageAdapterInterface {
        void item_click(String str);
    }

    public ImageAdapter(GalleryActivity galleryActivity, ArrayList<String> paths, ImageAdapterInterface imageAdapterInterface) {
        this.paths = paths;
        activity = galleryActivity;
        listener = imageAdapterInterface;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView photo;
        public ImageView placeholder;

        public ImageViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            photo = (ImageView) view.findViewById(R.id.iv_photo);
            placeholder = (ImageView) view.findViewById(R.id.no_ImageView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // A third of the width gives a square cell for the three-column grid, e.g. 1080 px → 360 ×
        // 360.
        int i2 = displayMetrics.widthPixels / 3;
        imageViewHolder.container.getLayoutParams().width = i2;
        imageViewHolder.container.getLayoutParams().height = i2;
        String str = paths.get(i);
        Glide.with(activity).load(str).listener(new GlideImageLoadListener(this, imageViewHolder)).into(imageViewHolder.photo);
        // The listener gets the bind-time position i rather than reading the position at tap time,
        // which is what the RecyclerView lint suppression on the parameter allows.
        imageViewHolder.photo.setOnClickListener(new AdapterClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(ViewInflater.inflate(viewGroup, R.layout.image_item_list, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
