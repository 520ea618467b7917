/*
 * Binds one thumbnail and name per entry and, on a tap, calls select with the holder's current
 * position. select builds the prefix from the position and writes it into whichever of the two
 * editor activities hosts the adapter. It then sets either a pass-through filter or a lookup
 * filter on the GPUImageView and asks for a redraw. The two arrays must line up index by index,
 * and only thumbResIds sets the count.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Adjust_FilterActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Edit_Activity;

import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * The effects, each with its thumbnail and name. A tap shows that effect on the photo (its lookup
 * image effect_0000N; the first, "None", shows the photo as it is) and records it as the screen's
 * thumbEffectPrefix (thumb_effect_0000N), where the adjust sliders' filter chain picks it up.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public final Activity activity;
    public final GPUImageView gpuImageView;
    public final String[] effectNames;
    public final int[] thumbResIds;

    public FilterAdapter(Activity activity, GPUImageView gpuImageView, String[] effectNames, int[] thumbResIds) {
        this.activity = activity;
        this.gpuImageView = gpuImageView;
        this.effectNames = effectNames;
        this.thumbResIds = thumbResIds;
    }

    public void select(int position) {
        // Zero-padded to five digits: position 3 gives "thumb_effect_00003", and stripping
        // "thumb_" below leaves "effect_00003".
        String prefix = String.format(Locale.ENGLISH, "thumb_effect_%05d", position);
        // Any other host activity gets no prefix recorded, though the filter is still applied.
        if (activity instanceof Edit_Activity) {
            ((Edit_Activity) activity).thumbEffectPrefix = prefix;
        } else if (activity instanceof Adjust_FilterActivity) {
            ((Adjust_FilterActivity) activity).thumbEffectPrefix = prefix;
        }
        // A plain GPUImageFilter draws the image unchanged, which is what position 0 keeps.
        GPUImageFilter filter = new GPUImageFilter();
        if (position > 0) {
            GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
            // The lookup bitmap comes from EffectBitmapLoader, given a 512 by 512 size and the
            // prefix without its "thumb_" part.
            lookupFilter.setBitmap(EffectBitmapLoader.load(activity, new int[]{512, 512}, prefix.replace("thumb_", "")));
            filter = lookupFilter;
        }
        gpuImageView.setFilter(filter);
        gpuImageView.requestRender();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.thumb.setImageResource(thumbResIds[position]);
        holder.name.setText(effectNames[position]);
        // The position is read when the tap happens, not when the row is bound, so a reused or
        // shifted holder selects the item it shows now.
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // effectNames must have at least this many entries, or binding the last rows throws.
        return thumbResIds.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.filter_thumb);
            name = itemView.findViewById(R.id.filter_name);
        }
    }
}
