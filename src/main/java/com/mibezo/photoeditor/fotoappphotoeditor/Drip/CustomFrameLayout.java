package com.mibezo.photoeditor.fotoappphotoeditor.Drip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that stacks the drip picture's layers; apply saves what it draws. */
public class CustomFrameLayout extends FrameLayout {
    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
