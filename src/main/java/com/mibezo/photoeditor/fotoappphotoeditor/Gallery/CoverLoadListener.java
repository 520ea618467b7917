/*
 * Glide listener for one folder cover: it hides the row's placeholder image when the cover loads
 * and shows it when the load fails. Both callbacks return false, so Glide still does its normal
 * handling of the target afterwards.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Gallery;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

public class CoverLoadListener implements RequestListener {
    /**
     * Row whose placeholder is toggled by this request's outcome.
     */
    public final FolderAdapter.FolderViewHolder holder;

    public CoverLoadListener(FolderAdapter folderAdapter, FolderAdapter.FolderViewHolder folderViewHolder) {
        holder = folderViewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        holder.placeholder.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        holder.placeholder.setVisibility(View.GONE);
        return false;
    }
}
