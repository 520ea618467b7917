/*
 * Drives two lists from one category list. The pager has a page per category, each holding a
 * four-column grid of that category's stickers. The horizontal tab list gets its inner adapter in
 * the constructor. Tabs reach the pager through the RecyclerView this adapter was attached to, so
 * a tap before attachment does nothing. The context must implement
 * Sticker_Thamb_Adapter.OnClickListener, or binding a page throws ClassCastException.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;

import java.util.List;

import unnamed.StickerCategory;

/**
 * The sticker pager: one page a category, each a grid of its stickers. It also fills the tab list
 * with the category names; a tab scrolls the pager to its page. The context is the screen, which
 * takes the picked sticker (Sticker_Thamb_Adapter.OnClickListener).
 */
public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.PageHolder> {
    public final Context context;
    public final List<StickerCategory> categories;
    /**
     * Null until the adapter is attached.
     */
    private RecyclerView pager;

    public StickerCategoryAdapter(Context context, List<StickerCategory> categories, RecyclerView tabList) {
        this.context = context;
        this.categories = categories;
        // Both adapters read the same list, so tabs and pages share indices; a change to the list
        // has to be announced to both adapters.
        tabList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabList.setAdapter(new TabAdapter());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Keeps the last RecyclerView this adapter was attached to; if the adapter is shared, the
        // tabs scroll only the latest one.
        pager = recyclerView;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(context).inflate(R.layout.sticker_page_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        // Each bind makes a new layout manager and grid adapter, so a recycled page shows its new
        // category with no state left from the old one.
        holder.grid.setLayoutManager(new GridLayoutManager(context, 4));
        holder.grid.setAdapter(new Sticker_Thamb_Adapter(context, categories.get(position).stickers, (Sticker_Thamb_Adapter.OnClickListener) context));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public final RecyclerView grid;

        public PageHolder(View itemView) {
            super(itemView);
            grid = itemView.findViewById(R.id.sticker_grid);
        }
    }

    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {
        @NonNull
        @Override
        public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TabHolder(LayoutInflater.from(context).inflate(R.layout.sticker_tab_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TabHolder holder, int position) {
            holder.name.setText(categories.get(position).name);
            holder.itemView.setOnClickListener(v -> {
                if (pager != null) {
                    // Reads the holder's position at tap time rather than the bound position,
                    // which may be stale after changes.
                    pager.scrollToPosition(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public class TabHolder extends RecyclerView.ViewHolder {
            public final TextView name;

            public TabHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tab_name);
            }
        }
    }
}
