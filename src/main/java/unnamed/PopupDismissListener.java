/*
 * Registered as a popup's dismiss listener, it reaches back into the adapter that owns the overlay
 * and hides it whenever that popup closes.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.mibezo.photoeditor.fotoappphotoeditor.Adapter.Creation_Adapter;

/** Hides the dimming overlay that the creations popup showed. */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Creation_Adapter adapter;

    public PopupDismissListener(Creation_Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        // GONE rather than INVISIBLE, so the overlay stops taking layout space.
        adapter.overlayLayout.setVisibility(View.GONE);
    }
}
