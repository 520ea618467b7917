package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
        toggle(activity, activity.ratio_recycler_view, activity.img_ratio, activity.txt_ratio,
                activity.background_recycler_view, activity.img_background, activity.txt_background);
    }

    /** Opens one picker and closes the other, or closes it if open, tinting the two tabs to match. */
    static void toggle(Insta_SquareActivity activity, View picker, ImageView icon, TextView label,
                       View otherPicker, ImageView otherIcon, TextView otherLabel) {
        boolean open = picker.getVisibility() != View.VISIBLE;
        picker.setVisibility(open ? View.VISIBLE : View.GONE);
        otherPicker.setVisibility(View.GONE);
        ColorTintHelper.apply(activity, open ? R.color.hover : R.color.icon_color, icon);
        TextColorHelper.apply(activity, open ? R.color.hover : R.color.text_normal, label);
        ColorTintHelper.apply(activity, R.color.icon_color, otherIcon);
        TextColorHelper.apply(activity, R.color.text_normal, otherLabel);
    }
}
