/*
 * Glide request listener that toggles a view holder's placeholder: it is shown when the image
 * fails to load and hidden once the image is ready.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Gallery;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

public class GlideImageLoadListener
        implements RequestListener<Drawable> {
            public final ImageAdapter.ImageViewHolder holder;

            public GlideImageLoadListener(ImageAdapter adapter, ImageAdapter.ImageViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.placeholder.setVisibility(View.VISIBLE);
                // Returning false leaves Glide to apply its usual error handling to the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.placeholder.setVisibility(View.GONE);
                // False lets Glide set the drawable on the target itself; true would mean this
                // listener had done that.
                return false;
            }
        }
