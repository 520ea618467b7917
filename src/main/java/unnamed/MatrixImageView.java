package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The photo layer of SquareView: shows its bitmap fitted and centred, and hands back the bitmap
 * and (through getImageMatrix) the matrix it is drawn with, so the saved image matches the screen.
 */
public class MatrixImageView extends ImageView {
    public Bitmap bitmap;

    public MatrixImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }
}
