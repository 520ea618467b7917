package unnamed;

import android.view.View;

import com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square.Insta_SquareActivity;

/** The background tab: opens the background picker (closing the ratio one), or closes it if open. */
public class BackgroundClickListener implements View.OnClickListener {
    public final Insta_SquareActivity activity;

    public BackgroundClickListener(Insta_SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RatioClickListener.toggle(activity, activity.background_recycler_view, activity.img_background, activity.txt_background,
                activity.ratio_recycler_view, activity.img_ratio, activity.txt_ratio);
    }
}
