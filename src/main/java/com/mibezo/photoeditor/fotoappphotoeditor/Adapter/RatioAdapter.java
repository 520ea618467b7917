/*
 * Lists the aspect-ratio choices taken from an AdapterHelper. Each row shows the ratio's title
 * above a container sized to that ratio's width and height. A tap stores the new position, rebinds
 * the previous and the new row so the container's selected state moves, and then reports the
 * position and its AspectRatio to the listener when one is set.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;

import java.util.List;

import unnamed.AdapterHelper;
import unnamed.AspectRatio;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {

    public OnRatioItemClickListener listener;

    public RecyclerView recyclerView;
    public List<AspectRatio> ratios;
    public Context context;
    /**
     * Defaults to 0, so the first ratio is highlighted before any tap. A negative value skips the
     * refresh of the old row.
     */
    public int selectedPosition;

    public interface OnRatioItemClickListener {
        void onRatioItemClick(int position, AspectRatio item);
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView label;

        public RatioViewHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.ratio_text_view);
            container = itemView.findViewById(R.id.ratio_ic_container);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the tap happens, so a recycled holder reports the row it currently
                    // shows.
                    final int position = getBindingAdapterPosition();

                    int previousSelectedPosition = selectedPosition;
                    RatioAdapter.this.selectedPosition = position;
                    if (previousSelectedPosition >= 0)
                        RatioAdapter.this.notifyItemChanged(previousSelectedPosition);
                    RatioAdapter.this.notifyItemChanged(RatioAdapter.this.selectedPosition);

                    if (listener != null) {
                        listener.onRatioItemClick(position, ratios.get(position));
                    }
                }
            });
        }
    }

    public RatioAdapter(Context context) {
        this.context = context;
        AdapterHelper adapterHelper = new AdapterHelper(context);
        // Unchecked cast of the helper's extra field. If its elements are not AspectRatio, the
        // ClassCastException appears only when an element is read during bind or click.
        ratios = (List<AspectRatio>) adapterHelper.extra;
    }


    @Override
    public RatioAdapter.RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }

        View v = LayoutInflater.from(context).inflate(R.layout.item_ratio_recycler, parent, false);
        RatioAdapter.RatioViewHolder viewHolder = new RatioAdapter.RatioViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RatioAdapter.RatioViewHolder holder, int position) {
        AspectRatio ratio = ratios.get(position);

        holder.label.setText(ratio.title);
        // Set on every bind, because a recycled holder keeps its previous selected state.
        holder.container.setSelected(selectedPosition == position);

        // The params are changed in place before layout, so the container takes the ratio's width
        // and height in pixels.
        ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
        layoutParams.width = ratio.width;
        layoutParams.height = ratio.height;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        if (ratios != null) {
            return ratios.size();
        }
        return 0;
    }
}
