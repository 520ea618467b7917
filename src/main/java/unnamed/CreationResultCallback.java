package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mibezo.photoeditor.fotoappphotoeditor.CreationActivity;

/**
 * "My creations"' activity-result callback. The grid is built in onCreate and the popup deletes in
 * place, so a returning screen leaves nothing to update.
 */
public class CreationResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CreationActivity activity;

    public CreationResultCallback(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
