// Stand-in for GPUImage's filter base type (jp.co.cyberagent.android:gpuimage). The served library
// needs OpenGL ES 2.0, which Robolectric lacks, so filters here run no shader: a filter is the
// object the app's own filters extend and hand to GPUImageView.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
}
