/*
 * Lists pattern drawables as thumbnails in a RecyclerView. Each bound cell's click listener sets
 * that cell's resource id as the background of textLayout, the view the caller passed in.
 * patternResIds alone fixes the number and order of the cells.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;

/**
 * Background patterns; a tap puts the pattern behind the text, on the layout that becomes the
 * text sticker.
 */
public class BgColorAdapter extends RecyclerView.Adapter<BgColorAdapter.Holder> {
    public final Context context;
    public final int[] patternResIds;
    public final View textLayout;

    /**
     * The array reference is stored as given, so changes to it show once the cells are bound
     * again.
     */
    public BgColorAdapter(Context context, int[] patternResIds, View textLayout, TextView preview) {
        this.context = context;
        this.patternResIds = patternResIds;
        this.textLayout = textLayout;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.pattern_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The id goes into a local so the click lambda keeps the id of the position bound; for
        // example, a cell bound at 2 sets patternResIds[2] until it is rebound.
        int resId = patternResIds[position];
        holder.pattern.setImageResource(resId);
        holder.itemView.setOnClickListener(v -> textLayout.setBackgroundResource(resId));
    }

    @Override
    public int getItemCount() {
        return patternResIds.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView pattern;

        public Holder(View itemView) {
            super(itemView);
            // R.layout.pattern_item must hold an ImageView with id pattern_thumb, since
            // onBindViewHolder calls setImageResource on it.
            pattern = itemView.findViewById(R.id.pattern_thumb);
        }
    }
}
