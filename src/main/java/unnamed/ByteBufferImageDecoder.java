/*
 * Glide resource decoder that turns a ByteBuffer into a decoded bitmap resource by wrapping it as
 * an Android ImageDecoder source and passing it to Glide's BitmapImageDecoderResourceDecoder.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder
implements ResourceDecoder {
    /**
     * One delegate is created per decoder and reused for every decode call.
     */
    public final BitmapImageDecoderResourceDecoder decoder;

    public ByteBufferImageDecoder() {
        this.decoder = new BitmapImageDecoderResourceDecoder();
    }

    @Override
    public final boolean handles(Object object, Options options) {
        // The cast throws ClassCastException for any input that is not a ByteBuffer, and every
        // ByteBuffer is accepted, so format problems only show up later in decode.
        ByteBuffer byteBuffer = (ByteBuffer)object;
        return true;
    }

    @Override
    public final Resource decode(Object object, int width, int height, Options options) throws IOException {
        // Width, height and options pass through unchanged to the delegate.
        ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer)object);
        return this.decoder.decode(source, width, height, options);
    }
}
