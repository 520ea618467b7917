/*
 * Reacts to a tap in the square editor's background list by swapping the drawable behind the photo
 * view. The first entry brings back the activity's saved canvasBackground; any other entry gets a
 * fresh colour-only CanvasBackground.
 */
package unnamed;

import com.mibezo.photoeditor.fotoappphotoeditor.Adapter.BackgroundAdapter;
import com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square.Insta_SquareActivity;

/** Position 0 puts the blurred photo back behind the photo; any other position its colour. */
public class BackgroundItemClickListener implements BackgroundAdapter.OnBackgroundItemClickListener {
    public final Insta_SquareActivity activity;

    public BackgroundItemClickListener(Insta_SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackgroundItemClick(int position, ColorItem item) {
        // Position 0 ignores item.color and reuses the existing canvasBackground object as is.
        if (position == 0) {
            activity.image.setBackground(activity.canvasBackground);
            return;
        }
        // No bitmap is set, so CanvasBackground.draw takes its colour branch and fills with
        // item.color.
        CanvasBackground background = new CanvasBackground();
        background.color = item.color;
        activity.image.setBackground(background);
    }
}
