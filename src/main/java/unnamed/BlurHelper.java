package unnamed;

import android.graphics.Bitmap;

/**
 * A CPU blur: each pass is a horizontal then a vertical box blur of the given radius (edges
 * clamped). Reads the source bitmap and writes the result into the destination of the same size.
 */
public class BlurHelper {
    public final int passes;

    public BlurHelper(int passes) {
        this.passes = passes;
    }

    public void blur(Bitmap src, Bitmap dst, int radius) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int p = 0; p < passes; p++) {
            boxBlur(pixels, temp, w, h, radius, 1, w);
            boxBlur(temp, pixels, h, w, radius, w, 1);
        }
        dst.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Blurs every line of {@code in} into {@code out}: lines are {@code len} pixels long with
     * {@code step} between pixels, and {@code lineStep} between line starts.
     */
    public static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        int size = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[start + Math.min(Math.max(i, 0), len - 1) * step];
                a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                out[start + i * step] = (a / size) << 24 | (r / size) << 16 | (g / size) << 8 | (b / size);
                int add = in[start + Math.min(i + radius + 1, len - 1) * step];
                int sub = in[start + Math.max(i - radius, 0) * step];
                a += (add >>> 24) - (sub >>> 24);
                r += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
                b += (add & 0xFF) - (sub & 0xFF);
            }
        }
    }
}
