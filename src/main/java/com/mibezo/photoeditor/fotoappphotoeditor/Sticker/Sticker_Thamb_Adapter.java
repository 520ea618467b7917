/*
 * Binds each thumbnail view by loading its URL with Glide. On a tap it loads the same URL again as
 * a full Bitmap through a CustomTarget and passes it to the listener when ready. The tap load is
 * not tied to the view, so it can finish after scrolling. If the load fails, nothing is added.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mibezo.photoeditor.R;

import java.util.List;

import unnamed.StickerThumb;

/**
 * The stickers of one category, loaded from the sticker server. A tap loads the sticker's image
 * and hands it to the screen's addSticker.
 */
public class Sticker_Thamb_Adapter extends RecyclerView.Adapter<Sticker_Thamb_Adapter.Holder> {
    public final Context context;
    public final List<StickerThumb> stickers;
    public final OnClickListener listener;

    public interface OnClickListener {
        void addSticker(Bitmap bitmap);
    }

    public Sticker_Thamb_Adapter(Context context, List<StickerThumb> stickers, OnClickListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.sticker_thumb_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String url = stickers.get(position).thumbUrl;
        // Glide ties this request to the view, so a recycled holder's earlier load is replaced
        // rather than showing the old sticker.
        Glide.with(context).load(url).into(holder.thumb);
        // The same thumbnail URL is used for the added sticker, so the sticker's size is whatever
        // that image is.
        holder.itemView.setOnClickListener(v -> Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                listener.addSticker(bitmap);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        }));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.sticker_thumb);
        }
    }
}
