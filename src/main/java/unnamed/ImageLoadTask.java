package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.mibezo.photoeditor.fotoappphotoeditor.Drip.DripActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Drip.MLOnCropTaskCompleted;

/**
 * The drip screen's crop step, off the UI thread while the progress bar shows. No package that
 * cuts a person out runs on the JVM, so the cut-out handed on is the whole scaled photo.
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
        Bitmap photo = activity.scaledBitmap;
        listener.onTaskCompleted(photo, photo, photo.getWidth(), photo.getHeight());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        progressBar.setVisibility(View.GONE);
    }
}
