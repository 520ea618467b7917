/*
 * Static canvas helpers: a version-dependent saveLayer, bitmap resizing that recycles its input, a
 * scale estimate taken from a Matrix, a cached display density, quiet closing, and trimming a Path
 * to a fractional range with an offset. getMatrixScale and trimPath reuse per-thread buffers
 * instead of allocating on each call.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;

import com.airbnb.lottie.L;

import java.io.Closeable;

public final  class CanvasUtils {

  /**
   * get() creates one instance per thread on first use, so later calls on that thread reuse it and
   * no two threads share one.
   */
  public static final ThreadLocal<PathMeasure> measureBuffer = new ThreadLocal<PathMeasure>() {
    @Override protected PathMeasure initialValue() {
      return new PathMeasure();
    }
  };
  public static final ThreadLocal<android.graphics.Path> pathBuffer = new ThreadLocal<android.graphics.Path>() {
    @Override protected android.graphics.Path initialValue() {
      return new android.graphics.Path();
    }
  };
  public static final ThreadLocal<android.graphics.Path> segmentBuffer = new ThreadLocal<android.graphics.Path>() {
    @Override protected android.graphics.Path initialValue() {
      return new android.graphics.Path();
    }
  };

  public static final ThreadLocal<float[]> pointBuffer = new ThreadLocal<float[]>() {
    @Override
    protected float[] initialValue() {
      return new float[4];
    }
  };
  /**
   * Half of root two, so the vector (HALF_SQRT2, HALF_SQRT2) has length exactly 1.
   */
  public static final float HALF_SQRT2 = (float) (Math.sqrt(2) / 2d);

  public static float displayDensity = -1;

  /**
   * Saves a layer on the canvas, passing the save flags only before Android M.
   */
  public static void saveLayerCompat(Canvas canvas, RectF bounds, Paint paint, int flags) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      canvas.saveLayer(bounds, paint, flags);
    } else {
      canvas.saveLayer(bounds, paint);
    }

    L.endSection("Utils#saveLayer");
  }

  /**
   * Returns src itself when it already has the requested size; otherwise src is recycled and a new
   * filtered copy is returned, so callers must use only the returned bitmap afterwards.
   */
  public static Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
    if (src.getWidth() == dstWidth && src.getHeight() == dstHeight) {
      return src;
    }

    Bitmap scaledBitmap = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
    src.recycle();
    return scaledBitmap;
  }

  /**
   * Maps the origin and a unit vector at 45 degrees and returns the length of the mapped vector;
   * subtracting the mapped origin cancels any translation. For a matrix scaling by 2 both ways,
   * (0.707, 0.707) maps to (1.414, 1.414), giving 2.
   */
  public static float getMatrixScale(Matrix matrix) {
    float[] point = pointBuffer.get();
    point[0] = 0;
    point[1] = 0;
    point[2] = HALF_SQRT2;
    point[3] = HALF_SQRT2;
    matrix.mapPoints(point);
    return (float)Math.hypot(point[2] - point[0], point[3] - point[1]);
  }

  /** Returns the default display density of the system. */
  public static float getDisplayDensity() {
    if (displayDensity == -1) {
      displayDensity = Resources.getSystem().getDisplayMetrics().density;
    }
    return displayDensity;
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    // Runtime exceptions from close() still propagate; only checked exceptions are swallowed.
    try {
      closeable.close();
    } catch (RuntimeException rethrown) {
      throw rethrown;
    } catch (Exception ignored) {
    }
  }

  /**
   * Replaces path with the stretch between startValue and endValue, as fractions of its length,
   * shifted by offsetValue of the length; the order of start and end does not matter. For length
   * 100, start 0.5, end 1 and offset 0.7, the range 50..100 becomes 120..170 and then wraps to
   * 20..70.
   */
  public static void trimPath(Path path, float startValue, float endValue, float offsetValue) {
    PathMeasure measure = measureBuffer.get();
    android.graphics.Path tempPath = pathBuffer.get();
    android.graphics.Path remainder = segmentBuffer.get();
    measure.setPath(path, false);
    float length = measure.getLength();

    // Start 1 with end 0, a path shorter than one unit, or a span within 0.01 of the whole length
    // leaves path untouched.
    if (startValue == 1f && endValue == 0f) {
      L.endSection("applyTrimPathIfNeeded");
      return;
    }

    if (length < 1f || Math.abs(endValue - startValue - 1) < .01) {
      L.endSection("applyTrimPathIfNeeded");
      return;
    }
    float start = startValue * length;
    float end = endValue * length;
    float newStart = Math.min(start, end);
    float newEnd = Math.max(start, end);

    float offset = offsetValue * length;
    newStart += offset;
    newEnd += offset;

    // Trim values that run past the end of the path wrap around, so bring them back into range.
    if (newStart >= length && newEnd >= length) {
      newStart = MathUtils.floorMod(newStart, length);
      newEnd = MathUtils.floorMod(newEnd, length);
    }

    if (newStart < 0) {
      newStart = MathUtils.floorMod(newStart, length);
    }
    if (newEnd < 0) {
      newEnd = MathUtils.floorMod(newEnd, length);
    }

    // Equal bounds leave nothing to draw.
    if (newStart == newEnd) {
      path.reset();
      L.endSection("applyTrimPathIfNeeded");
      return;
    }

    // If the trim values loop the end of the path, split it into two segments that line up at the
    // same place and draw that.
    if (newStart >= newEnd) {
      // For length 100 and a range of 80..10, newStart becomes -20, so the first segment covers
      // 0..10 and the branch below adds 80..100.
      newStart -= length;
    }

    tempPath.reset();
    measure.getSegment(newStart, newEnd, tempPath, true);

    // Append the part that wraps past the end of the path.
    if (newEnd > length) {
      // getSegment clamps to 0..length, so a range such as 90..110 first yields 90..100 and this
      // adds 0..10.
      remainder.reset();
      measure.getSegment(0, newEnd % length, remainder, true);
      tempPath.addPath(remainder);
    } else if (newStart < 0) {
      remainder.reset();
      measure.getSegment(length + newStart, length, remainder, true);
      tempPath.addPath(remainder);
    }

    path.set(tempPath);
    L.endSection("applyTrimPathIfNeeded");
  }
}
