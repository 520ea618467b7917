package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The app's filter type: what EditSeekBarListener and FilterAdapter hand to the GPUImageView.
 */
public class ImageFilter extends GPUImageFilter {
}
