package unnamed;

import android.view.View;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square.Insta_SquareActivity;

/** The ratio tab: opens the ratio picker (closing the background one), or closes it if open. */
public class RatioClickListener implements View.OnClickListener {
    public final Insta_SquareActivity activity;

    public RatioClickListener(Insta_SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean open = activity.ratio_recycler_view.getVisibility() != View.VISIBLE;
        activity.ratio_recycler_view.setVisibility(open ? View.VISIBLE : View.GONE);
        activity.background_recycler_view.setVisibility(View.GONE);
        ColorTintHelper.apply(activity, open ? R.color.hover : R.color.icon_color, activity.img_ratio);
        TextColorHelper.apply(activity, open ? R.color.hover : R.color.text_normal, activity.txt_ratio);
        ColorTintHelper.apply(activity, R.color.icon_color, activity.img_background);
        TextColorHelper.apply(activity, R.color.text_normal, activity.txt_background);
    }
}
