/*
 * Opens the share/delete popup for one row of Creation_Adapter. It records the tapped icon's
 * screen position in the adapter's popupLocation. It then builds a 160 by 90 dp PopupWindow beside
 * that point, shows the adapter's overlay layout, and connects the share and delete entries to
 * listeners that receive the adapter, the popup, the activity and the row position. Dismissal is
 * handled by a PopupDismissListener that receives the adapter.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.mibezo.photoeditor.R;

import unnamed.DeleteMenuClickListener;
import unnamed.PopupDismissListener;
import unnamed.ShareMenuClickListener;

public class PopupClickListener implements View.OnClickListener {

    public final Creation_Adapter adapter;
    /**
     * Row index captured when the holder was bound, not re-read when the tap happens.
     */
    public final int position;

    public PopupClickListener(Creation_Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int[] location = new int[2];
        // Fills the array with the icon's top-left corner in screen pixels: index 0 is x, index 1
        // is y.
        view.getLocationOnScreen(location);
        adapter.popupLocation = new Point();
        adapter.popupLocation.x = location[0];
        adapter.popupLocation.y = location[1];

        // onClick already runs on the UI thread, so runOnUiThread runs this block straight away.
        adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = adapter.activity;
                Point point = adapter.popupLocation;

                // Converts dp to pixels for the current density. At density 2.0, 160 dp becomes
                // 320 px and 90 dp becomes 180 px; the cast drops any fraction.
                int width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        160,
                        activity.getResources().getDisplayMetrics());
                int height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        90,
                        activity.getResources().getDisplayMetrics());
                adapter.overlayLayout.setVisibility(View.VISIBLE);
                LinearLayout viewGroup = activity.findViewById(R.id.popup);
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = layoutInflater.inflate(R.layout.popup_layout, viewGroup);
                PopupWindow popupWindow = new PopupWindow(activity);
                popupWindow.setContentView(layout);
                popupWindow.setWidth(width);
                popupWindow.setHeight(height);
                // A focusable popup takes key and touch input while it is open.
                popupWindow.setFocusable(true);
                popupWindow.setOnDismissListener(new PopupDismissListener(adapter));
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // With NO_GRAVITY the coordinates are absolute screen pixels. An icon at (900,
                // 300) places the popup's corner at (940, 350).
                popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, point.x + 40, point.y + 50);
                RelativeLayout DelRelativeLayout = layout.findViewById(R.id.delete_RelativeLayout);
                RelativeLayout ShareRelativeLayout = layout.findViewById(R.id.share_RelativeLayout);

                // Both entries get the same popup and the same position, so either one can close
                // the popup and act on the right file.
                ShareRelativeLayout.setOnClickListener(new ShareMenuClickListener(adapter, popupWindow, activity, position));
                DelRelativeLayout.setOnClickListener(new DeleteMenuClickListener(adapter, popupWindow, activity, position));
            }
        });
    }
}
