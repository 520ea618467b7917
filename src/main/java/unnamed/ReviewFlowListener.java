package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.mibezo.photoeditor.fotoappphotoeditor.CreationActivity;

/** Launches the Play review flow once it is ready; when it fails the screen goes on without it. */
public class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final CreationActivity activity;

    public ReviewFlowListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            activity.reviewManager.launchReviewFlow(activity, task.getResult());
        } else {
            Log.d(AdManager.tag, "review flow: " + task.getException());
        }
    }
}
