package unnamed;

import android.content.Intent;
import android.view.View;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Adjust_FilterActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square.Insta_SquareActivity;

/** The edit tab: opens the adjust screen on the photo; its result comes back as request 1001. */
public class EditClickListener implements View.OnClickListener {
    public final Insta_SquareActivity activity;

    public EditClickListener(Insta_SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ColorTintHelper.apply(activity, R.color.hover, activity.img_edit);
        TextColorHelper.apply(activity, R.color.hover, activity.txt_edit);
        activity.startActivityForResult(new Intent(activity, Adjust_FilterActivity.class), 1001);
    }
}
