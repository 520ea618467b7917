/*
 * Connects the ratio adapter's item callback to the square screen: each picked item's ratio goes
 * straight to the activity's image view.
 */
package unnamed;

import com.mibezo.photoeditor.fotoappphotoeditor.Adapter.RatioAdapter;
import com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square.Insta_SquareActivity;

/** A picked ratio reshapes the square view's canvas. */
public class RatioItemClickListener implements RatioAdapter.OnRatioItemClickListener {
    public final Insta_SquareActivity activity;

    public RatioItemClickListener(Insta_SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatioItemClick(int position, AspectRatio item) {
        // The position is ignored and only the item's own ratio counts, so reordering the list
        // changes nothing here.
        activity.image.setRatio(item.ratio);
    }
}
