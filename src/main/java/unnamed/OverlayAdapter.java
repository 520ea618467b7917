/*
 * Binds one thumbnail per entry of overlayResIds, and a tap sets that same resource on the single
 * overlay ImageView laid over the photo. Each bind sets a fresh click listener for the row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;

/**
 * Overlay thumbnails; a tap lays that overlay over the photo, the first one (overlay_0) removes it.
 */
public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.Holder> {
    public final Context context;
    public final ImageView overlayImage;
    public final int[] overlayResIds;

    public OverlayAdapter(Context context, ImageView overlayImage, int[] overlayResIds) {
        this.context = context;
        this.overlayImage = overlayImage;
        this.overlayResIds = overlayResIds;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.overlay_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.thumb.setImageResource(overlayResIds[position]);
        holder.itemView.setOnClickListener(v -> {
            // Position 0 clears the overlay with a null drawable, so entry 0's resource is only
            // ever shown as a thumbnail.
            if (position == 0) {
                overlayImage.setImageDrawable(null);
            } else {
                // The overlay uses the same resource as the row's thumbnail: tapping position 2
                // shows overlayResIds[2] over the photo.
                overlayImage.setImageResource(overlayResIds[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return overlayResIds.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.overlay_thumb);
        }
    }
}
