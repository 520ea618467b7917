/*
 * Supplies a RecyclerView with background choices: a blur entry at position 0, then the colors
 * from a ColorPalette built with argument 3. Each bound row shows either a blur label or a colored
 * CircleView, and the highlight follows selectedPosition. A tap stores the new position, asks the
 * RecyclerView to rebind both the old and the new row so the highlight moves, and then reports the
 * position and its ColorItem to the listener. When no listener is set, taps still change the
 * selection.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square.CircleView;

import java.util.List;

import unnamed.ColorItem;
import unnamed.ColorPalette;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    public OnBackgroundItemClickListener listener;

    public RecyclerView recyclerView;
    public List<ColorItem> items;
    public Context context;
    /**
     * Starts at the Java default of 0, so the blur entry is drawn as selected before any tap.
     */
    public int selectedPosition;

    public interface OnBackgroundItemClickListener {
        void onBackgroundItemClick(int position, ColorItem item);
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public CircleView circleView;
        public TextView blurTextView;

        public BackgroundViewHolder(View itemView) {
            super(itemView);

            circleView = (CircleView) itemView.findViewById(R.id.circle_view);
            blurTextView = (TextView) itemView.findViewById(R.id.blur_txt_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the tap happens rather than captured at bind time, so a recycled
                    // holder reports the row it currently shows.
                    final int position = getBindingAdapterPosition();

                    int previousSelectedPosition = selectedPosition;
                    BackgroundAdapter.this.selectedPosition = position;
                    // Skips the refresh when the stored position is negative, so notifyItemChanged
                    // is never given a negative index.
                    if (previousSelectedPosition >= 0)
                        BackgroundAdapter.this.notifyItemChanged(previousSelectedPosition);
                    // Rebinding the tapped row makes onBindViewHolder draw it with the selected
                    // state.
                    BackgroundAdapter.this.notifyItemChanged(BackgroundAdapter.this.selectedPosition);

                    if (listener != null) {
                        listener.onBackgroundItemClick(position, items.get(position));
                    }
                }
            });
        }
    }

    public BackgroundAdapter(Context context) {
        // Inserting the blur item moves every palette color up by one: the palette color at index
        // 2 is shown at adapter position 3.
        items = new ColorPalette(3).colors;
        this.context = context;
        // Position 0 is the blur entry
        items.add(0, new ColorItem());
    }


    @Override
    public BackgroundAdapter.BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the first RecyclerView that asks for a holder; later parents do not replace it.
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }

        View v = LayoutInflater.from(context).inflate(R.layout.item_background_recycler, parent, false);
        BackgroundAdapter.BackgroundViewHolder viewHolder = new BackgroundAdapter.BackgroundViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BackgroundAdapter.BackgroundViewHolder holder, int position) {
        if (position == 0) {
            holder.blurTextView.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, keeps the circle's layout space, so the blur row stays the same
            // size as the color rows.
            holder.circleView.setVisibility(View.INVISIBLE);

            // The blank ColorItem at position 0 is never read; the selected state of the label
            // alone marks the blur choice.
            holder.blurTextView.setSelected(position == selectedPosition);
        } else {
            holder.blurTextView.setVisibility(View.INVISIBLE);
            holder.circleView.setVisibility(View.VISIBLE);

            // Color and selected mode are set on every bind, because a recycled holder still
            // carries the previous row's values.
            holder.circleView.setColor(items.get(position).color);
            holder.circleView.setSelectedMode(position == selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        if (items != null) {
            return items.size();
        }
        return 0;
    }
}
