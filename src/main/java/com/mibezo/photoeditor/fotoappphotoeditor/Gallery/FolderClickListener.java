/*
 * Click listener for a folder row that drops taps coming within 800 ms of the previous accepted
 * one, using the adapter's shared lastClickTime, and then passes the row's current adapter
 * position to the adapter's listener if one is set.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Gallery;

import android.os.SystemClock;
import android.view.View;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final FolderAdapter.FolderViewHolder holder;

    public FolderClickListener(FolderAdapter folderAdapter, FolderAdapter.FolderViewHolder folderViewHolder) {
        adapter = folderAdapter;
        holder = folderViewHolder;
    }

    @Override
    public void onClick(View view) {
        // E.g. last accepted tap at 10,000 ms and a new tap at 10,500 ms: 500 < 800, so it is
        // ignored.
        if ((SystemClock.elapsedRealtime() -
                adapter.lastClickTime) < 800) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        FolderAdapter.FolderAdapterInterface folderAdapterInterface = adapter.listener;
        if (folderAdapterInterface != null) {
            folderAdapterInterface.itemClick(holder.getAdapterPosition());
        }
    }
}
