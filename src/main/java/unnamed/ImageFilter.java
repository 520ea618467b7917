// Under the GPUImage stand-in (stubs/jp/co/cyberagent/android/gpuimage/) this filter only holds its
// parameters: the view shows its image unfiltered, so no pixel effect below is applied.
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The app's filter type: what EditSeekBarListener and FilterAdapter hand to the GPUImageView.
 */
public class ImageFilter extends GPUImageFilter {
}
