package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.mibezo.photoeditor.fotoappphotoeditor.Adapter.Creation_Adapter;

import java.io.File;

/**
 * The creations popup's "delete": removes the file at the position from disk and from the grid;
 * when none is left, the adapter's listener brings back the empty view.
 */
public class DeleteMenuClickListener implements View.OnClickListener {
    public final Creation_Adapter adapter;
    public final PopupWindow popupWindow;
    public final Activity activity;
    public final int position;

    public DeleteMenuClickListener(Creation_Adapter adapter, PopupWindow popupWindow, Activity activity, int position) {
        this.adapter = adapter;
        this.popupWindow = popupWindow;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        File file = adapter.files.get(position);
        if (file.exists() && !file.delete()) {
            Toast.makeText(activity, "Delete failed", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.files.remove(position);
        // Every cell holds the position it was bound with, so all are bound again.
        adapter.notifyDataSetChanged();
        if (adapter.files.isEmpty()) {
            adapter.listener.itemClick(position);
        }
    }
}
