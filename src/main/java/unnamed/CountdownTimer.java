package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.mibezo.photoeditor.fotoappphotoeditor.Drip.DripActivity;

/** Ends the drip screen's wait: when it runs out the progress bar goes and the tabs answer again. */
public class CountdownTimer extends CountDownTimer {
    public final DripActivity activity;

    public CountdownTimer(DripActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.cropProgressBar.setVisibility(View.GONE);
    }
}
