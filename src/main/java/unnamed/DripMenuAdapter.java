/*
 * Drives the drip styles RecyclerView. Callers fill items with drawable names and set listener;
 * each bind looks the name up as a drawable resource in the app's package, and taps are forwarded
 * as the view and its bound position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.fotoappphotoeditor.Drip.DripItemClickLister;

import java.util.ArrayList;

/** The drip styles menu: each item shows the drawable named like the style and reports taps. */
public class DripMenuAdapter extends RecyclerView.Adapter<DripMenuAdapter.Holder> {
    public final Context context;
    public final ArrayList<String> items = new ArrayList<>();
    /**
     * Must be assigned before the first tap, since the click lambda calls it without a check.
     */
    public DripItemClickLister listener;

    public DripMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ImageUtils.dp(60), ImageUtils.dp(60)));
        view.setPadding(ImageUtils.dp(5), ImageUtils.dp(5), ImageUtils.dp(5), ImageUtils.dp(5));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The name is resolved at every bind, so it must equal a drawable resource name in this
        // package; getIdentifier returns 0 when none matches.
        holder.image.setImageResource(context.getResources().getIdentifier(items.get(position), "drawable", context.getPackageName()));
        // The position is captured at bind time, so after items changes the cells must be rebound
        // for taps to report the right index.
        holder.image.setOnClickListener(v -> listener.onMenuListClick(v, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * DripBackgroundAdapter shares this holder; the whole item view is the ImageView.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
