/*
 * Binds the folder list to a RecyclerView: each row gets a square cover sized to half the screen
 * width, loaded with Glide, and a scrolling label with the folder name and image count.
 * CoverLoadListener toggles the row's placeholder as the cover loads. FolderClickListener passes
 * taps on to listener after a debounce kept in lastClickTime, which every row's click listener
 * shares through this adapter. The folder list is held by reference, so changes made to it
 * elsewhere, such as counts filled in later, show up after notifyDataSetChanged.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Gallery;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mibezo.photoeditor.R;

import java.util.ArrayList;

import unnamed.FolderModel;
import unnamed.ViewInflater;

public class FolderAdapter extends RecyclerView.Adapter {
    public GalleryActivity activity;
    public ArrayList<FolderModel> folders;
    public FolderAdapterInterface listener;
    /**
     * SystemClock.elapsedRealtime time in ms of the last accepted row tap; it starts at 0, so the
     * first tap passes.
     */
    public long lastClickTime;

    public FolderAdapter(
            GalleryActivity galleryActivity,
            ArrayList<FolderModel> arrayList,
            FolderAdapterInterface folderAdapterInterface) {
        activity = galleryActivity;

        folders = arrayList;
        listener = folderAdapterInterface;
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public RelativeLayout coverContainer;
        public TextView nameText;
        public ImageView placeholder;

        public FolderViewHolder(View view) {
            super(view);

            coverContainer = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            coverImage = (ImageView) view.findViewById(R.id.iv_dir_cover);
            nameText = (TextView) view.findViewById(R.id.tv_dir_name);
            placeholder = (ImageView) view.findViewById(R.id.no_ImageView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Half the screen width gives a square cell for a two-column grid, e.g. 1080 px wide → 540
        // × 540.
        int i2 = displayMetrics.widthPixels / 2;
        folderViewHolder.coverContainer.getLayoutParams().width = i2;
        folderViewHolder.coverContainer.getLayoutParams().height = i2;
        Glide.with(activity)
                .load(folders.get(i).coverPath)
                .listener(new CoverLoadListener(this, folderViewHolder))
                .into(folderViewHolder.coverImage);
        folderViewHolder.nameText.setEllipsize(
                TextUtils.TruncateAt
                        .MARQUEE);
        folderViewHolder.nameText.setSingleLine(true);
        // A limit of -1 repeats the marquee forever, and setSelected(true) is needed for the
        // marquee to scroll at all.
        folderViewHolder.nameText.setMarqueeRepeatLimit(-1);
        folderViewHolder.nameText.setSelected(true);
        // The label is the name, then the count in parentheses, e.g. "Camera (42 )".
        folderViewHolder.nameText.setText(
                new StringBuilder("")
                        .append(folders.get(i).name)
                        .append(" (")
                        .append(folders.get(i).count)
                        .append(" )")
                        .toString());
        // A new listener is made on each bind; it reads the holder's position at tap time rather
        // than using i.
        folderViewHolder.itemView.setOnClickListener(
                new FolderClickListener(this, folderViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FolderViewHolder(
                ViewInflater.inflate(viewGroup, R.layout.folder_item_list, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public interface FolderAdapterInterface {
        void itemClick(int i);
    }
}
