package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.mibezo.photoeditor.fotoappphotoeditor.Drip.DripActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Drip.MLOnCropTaskCompleted;

import segmentation.SubjectSegmenter;

/**
 * The drip screen's crop step, off the UI thread while the progress bar shows: hands on the cut-out
 * of the scaled photo's subject, transparent around it (the segmentation stand-in in stubs/).
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Void> {
    public final MLOnCropTaskCompleted listener;
    public final DripActivity activity;
    public final ProgressBar progressBar;

    public ImageLoadTask(MLOnCropTaskCompleted listener, DripActivity activity, ProgressBar progressBar) {
        this.listener = listener;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    protected void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Bitmap cutOut = SubjectSegmenter.cutOut(activity.scaledBitmap);
        listener.onTaskCompleted(cutOut, cutOut, cutOut.getWidth(), cutOut.getHeight());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        progressBar.setVisibility(View.GONE);
    }
}
