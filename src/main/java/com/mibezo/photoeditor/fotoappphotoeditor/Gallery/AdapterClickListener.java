/*
 * Turns a tap on one gallery cell into a callback carrying that cell's file path. Taps that come
 * too soon after the previous tap on any cell of the same adapter are dropped.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Gallery;

import android.os.SystemClock;
import android.view.View;

public class AdapterClickListener
        implements View.OnClickListener {
                public final ImageAdapter adapter;
                public final int position;

                public AdapterClickListener(ImageAdapter adapter, int position) {
                    this.adapter = adapter;
                    this.position = position;
                }

                @Override
                public void onClick(View v) {
                    // Ignore repeated taps within 800 ms
                    if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 800) {
                        return;
                    }
                    // The timestamp lives on the adapter and not on this listener, so one tap
                    // blocks every cell for the window, not just this one.
                    adapter.lastClickTime = SystemClock.elapsedRealtime();
                    String path = adapter.paths.get(position);
                    ImageAdapter.ImageAdapterInterface imageAdapterInterface = adapter.listener;
                    if (imageAdapterInterface != null) {
                        imageAdapterInterface.item_click(path);
                    }
                }
            }
