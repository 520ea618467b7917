/*
 * Each row loads its Typeface from the font's asset file at bind time and shows its sample text in
 * it. The click listener captures that same Typeface, so a tap gives the preview exactly the font
 * the row shows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;

/**
 * The fonts of assets/fonts/, each shown in itself; a tap sets the text preview's font.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {
    public final Context context;
    public final String[] fontFiles;
    public final TextView preview;

    public FontAdapter(Context context, String[] fontFiles, TextView preview) {
        this.context = context;
        this.fontFiles = fontFiles;
        this.preview = preview;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.font_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A new Typeface is created on every bind, including rebinds while scrolling, and a name
        // not found under fonts/ makes createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[position]);
        holder.sample.setTypeface(typeface);
        // The listener captures the typeface rather than the position, so when a recycled holder
        // is rebound its listener is replaced along with its font.
        holder.itemView.setOnClickListener(v -> preview.setTypeface(typeface));
    }

    @Override
    public int getItemCount() {
        return fontFiles.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView sample;

        public Holder(View itemView) {
            super(itemView);
            sample = itemView.findViewById(R.id.font_sample);
        }
    }
}
