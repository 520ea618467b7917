/*
 * Shows colour swatches built from hex strings and, on a tap, recolours the preview TextView
 * through apply. The colour of each cell is parsed when it is bound, and the click reuses that
 * parsed value.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;

/**
 * Colour swatches; a tap sets the text preview's colour.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public final Context context;
    public final String[] colorHexes;
    public final TextView preview;

    public ColorAdapter(Context context, String[] colorHexes, TextView preview) {
        this.context = context;
        this.colorHexes = colorHexes;
        this.preview = preview;
    }

    /**
     * This is the one place a swatch tap changes the preview; it takes a packed ARGB int.
     */
    public void apply(int color) {
        preview.setTextColor(color);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException otherwise, so a bad entry fails only when its cell is first
        // bound.
        int color = Color.parseColor(colorHexes[position]);
        holder.swatch.setBackgroundColor(color);
        // The parsed int is captured, so the click applies exactly the colour the swatch shows.
        holder.itemView.setOnClickListener(v -> apply(color));
    }

    @Override
    public int getItemCount() {
        return colorHexes.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final View swatch;

        public Holder(View itemView) {
            super(itemView);
            // R.layout.color_item must hold a view with id color_swatch; its background colour is
            // the swatch.
            swatch = itemView.findViewById(R.id.color_swatch);
        }
    }
}
