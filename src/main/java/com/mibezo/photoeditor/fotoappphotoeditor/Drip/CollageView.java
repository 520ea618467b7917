package com.mibezo.photoeditor.fotoappphotoeditor.Drip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** One layer of the drip picture; the layers the user may move get a ViewTouchListener. */
public class CollageView extends ImageView {
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListenerCustom(ViewTouchListener listener) {
        setOnTouchListener(listener);
    }
}
