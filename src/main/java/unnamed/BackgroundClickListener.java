package unnamed;

import android.view.View;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square.Insta_SquareActivity;

/** The background tab: opens the background picker (closing the ratio one), or closes it if open. */
public class BackgroundClickListener implements View.OnClickListener {
    public final Insta_SquareActivity activity;

    public BackgroundClickListener(Insta_SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean open = activity.background_recycler_view.getVisibility() != View.VISIBLE;
        activity.background_recycler_view.setVisibility(open ? View.VISIBLE : View.GONE);
        activity.ratio_recycler_view.setVisibility(View.GONE);
        ColorTintHelper.apply(activity, open ? R.color.hover : R.color.icon_color, activity.img_background);
        TextColorHelper.apply(activity, open ? R.color.hover : R.color.text_normal, activity.txt_background);
        ColorTintHelper.apply(activity, R.color.icon_color, activity.img_ratio);
        TextColorHelper.apply(activity, R.color.text_normal, activity.txt_ratio);
    }
}
