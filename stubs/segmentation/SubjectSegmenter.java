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
        int background = borderColour(pixels, width, height);

        boolean[] queued = new boolean[pixels.length];
        int[] queue = new int[pixels.length];
        int tail = 0;
        for (int x = 0; x < width; x++) {
            tail = visit(pixels, background, queued, queue, tail, x);
            tail = visit(pixels, background, queued, queue, tail, (height - 1) * width + x);
        }
        for (int y = 0; y < height; y++) {
            tail = visit(pixels, background, queued, queue, tail, y * width);
            tail = visit(pixels, background, queued, queue, tail, y * width + width - 1);
        }
        for (int head = 0; head < tail; head++) {
            int i = queue[head];
            int x = i % width;
            if (x > 0) tail = visit(pixels, background, queued, queue, tail, i - 1);
            if (x < width - 1) tail = visit(pixels, background, queued, queue, tail, i + 1);
            if (i >= width) tail = visit(pixels, background, queued, queue, tail, i - width);
            if (i + width < pixels.length) tail = visit(pixels, background, queued, queue, tail, i + width);
        }
        // Cleared only now, so that every pixel above was compared in its own colour.
        for (int head = 0; head < tail; head++) {
            pixels[queue[head]] = Color.TRANSPARENT;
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

    /** The border's colour: the median of each channel over the border's pixels. */
    private static int borderColour(int[] pixels, int width, int height) {
        int count = 2 * width + 2 * Math.max(0, height - 2);
        int[][] channels = new int[3][count];
        int n = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width;
            int y = i / width;
            if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                channels[0][n] = Color.red(pixels[i]);
                channels[1][n] = Color.green(pixels[i]);
                channels[2][n] = Color.blue(pixels[i]);
                n++;
            }
        }
        for (int[] channel : channels) {
            Arrays.sort(channel, 0, n);
        }
        return Color.rgb(channels[0][n / 2], channels[1][n / 2], channels[2][n / 2]);
    }
}
