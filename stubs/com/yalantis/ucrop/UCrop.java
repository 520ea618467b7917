// Working replacement for uCrop's UCrop (no registry serves uCrop): the request code, result
// code and intent extra keys that the app and UCropActivity use.
package com.yalantis.ucrop;

import android.app.Activity;

public final class UCrop {
    public static final int REQUEST_CROP = 6901;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private UCrop() {
    }
}
