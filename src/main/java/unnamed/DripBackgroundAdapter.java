/*
 * Fills the drip screen's background strip with fixed-size thumbnails from resource ids, reusing
 * DripMenuAdapter.Holder. On a tap it decodes the full drawable and shows it in
 * activity.postImageView, scaled to the exact pixel size of activity.scaledBitmap. scaledBitmap
 * must be set before any tap, because its width and height are read at that moment.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.fotoappphotoeditor.Drip.DripActivity;

import java.util.ArrayList;

/**
 * The drip screen's backgrounds: a tap puts the drawable, scaled to the photo, in the layer behind
 * the drip (the layer a colour pick tints).
 */
public class DripBackgroundAdapter extends RecyclerView.Adapter<DripMenuAdapter.Holder> {
    public final DripActivity activity;
    public final ArrayList<Integer> drawables;

    public DripBackgroundAdapter(DripActivity activity, ArrayList<Integer> drawables) {
        this.activity = activity;
        this.drawables = drawables;
    }

    @Override
    public DripMenuAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(activity);
        // Cells are built in code at 60dp square with 5dp padding on every side, the same as the
        // cells of DripMenuAdapter.
        view.setLayoutParams(new RecyclerView.LayoutParams(ImageUtils.dp(60), ImageUtils.dp(60)));
        view.setPadding(ImageUtils.dp(5), ImageUtils.dp(5), ImageUtils.dp(5), ImageUtils.dp(5));
        // CENTER_CROP fills the square without distorting the thumbnail.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new DripMenuAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(DripMenuAdapter.Holder holder, int position) {
        // The boxed id is unboxed into a local so the lambda captures the plain int for this
        // position.
        int drawable = drawables.get(position);
        holder.image.setImageResource(drawable);
        holder.image.setOnClickListener(v -> {
            Bitmap photo = activity.scaledBitmap;
            // A tap decodes the drawable again and scales it to the photo's size even when the
            // shapes differ: a 1000x1000 drawable behind a 1200x800 photo becomes 1200x800.
            Bitmap background = BitmapFactory.decodeResource(activity.getResources(), drawable);
            activity.postImageView.setImageBitmap(Bitmap.createScaledBitmap(background, photo.getWidth(), photo.getHeight(), true));
        });
    }

    @Override
    public int getItemCount() {
        return drawables.size();
    }
}
