// Working replacement for the person-segmentation library that cut the subject out of the photo
// for the drip screen (an ML model; no registry serves one that runs on the JVM). It finds the
// background as the pixels joined to the image's border whose colour is close to the border's
// colour (a flood fill from the border) and makes them transparent. It suits photos with a plain
// background; a photo that is all background gives an empty cut-out.
package segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

public final class SubjectSegmenter {
    /** The largest difference in any channel at which a pixel still counts as the border's colour. */
    public static final int TOLERANCE = 40;

    private SubjectSegmenter() {
    }

    /** An ARGB copy of photo with the background transparent and the subject as it was. */
    public static Bitmap cutOut(Bitmap photo) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] border = border(width, height);
        int background = medianColour(pixels, border);

        boolean[] queued = new boolean[pixels.length];
        int[] queue = new int[pixels.length];
        int tail = 0;
        for (int i : border) {
            tail = visit(pixels, background, queued, queue, tail, i);
        }
        // Only pixels not yet queued are compared, so each is cleared as it leaves the queue.
        for (int head = 0; head < tail; head++) {
            int i = queue[head];
            pixels[i] = Color.TRANSPARENT;
            int x = i % width;
            if (x > 0) tail = visit(pixels, background, queued, queue, tail, i - 1);
            if (x < width - 1) tail = visit(pixels, background, queued, queue, tail, i + 1);
            if (i >= width) tail = visit(pixels, background, queued, queue, tail, i - width);
            if (i + width < pixels.length) tail = visit(pixels, background, queued, queue, tail, i + width);
        }

        Bitmap cut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cut.setHasAlpha(true);
        cut.setPixels(pixels, 0, width, 0, 0, width, height);
        return cut;
    }

    private static int visit(int[] pixels, int background, boolean[] queued, int[] queue, int tail, int i) {
        if (queued[i] || !close(pixels[i], background)) {
            return tail;
        }
        queued[i] = true;
        queue[tail] = i;
        return tail + 1;
    }

    private static boolean close(int colour, int background) {
        return Math.abs(Color.red(colour) - Color.red(background)) <= TOLERANCE
                && Math.abs(Color.green(colour) - Color.green(background)) <= TOLERANCE
                && Math.abs(Color.blue(colour) - Color.blue(background)) <= TOLERANCE;
    }

    /** The indexes of the image's border pixels, each once. */
    private static int[] border(int width, int height) {
        int[] border = new int[width * height - Math.max(0, width - 2) * Math.max(0, height - 2)];
        int n = 0;
        for (int x = 0; x < width; x++) {
            border[n++] = x;
            if (height > 1) border[n++] = (height - 1) * width + x;
        }
        for (int y = 1; y < height - 1; y++) {
            border[n++] = y * width;
            if (width > 1) border[n++] = y * width + width - 1;
        }
        return border;
    }

    /** The border's colour: the median of each channel over the given pixels. */
    private static int medianColour(int[] pixels, int[] indexes) {
        int[][] channels = new int[3][indexes.length];
        for (int n = 0; n < indexes.length; n++) {
            channels[0][n] = Color.red(pixels[indexes[n]]);
            channels[1][n] = Color.green(pixels[indexes[n]]);
            channels[2][n] = Color.blue(pixels[indexes[n]]);
        }
        for (int[] channel : channels) {
            Arrays.sort(channel);
        }
        int middle = indexes.length / 2;
        return Color.rgb(channels[0][middle], channels[1][middle], channels[2][middle]);
    }
}
