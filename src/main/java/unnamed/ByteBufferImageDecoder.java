package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder
implements ResourceDecoder {
    public final ImageSourceDecoder decoder;

    public ByteBufferImageDecoder() {
        this.decoder = new ImageSourceDecoder();
    }

    @Override
    public final boolean handles(Object object, DecodeOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer)object;
        return true;
    }

    @Override
    public final Resource decode(Object object, int width, int height, DecodeOptions options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer)object;
        // ImageDecoder requires Android API level 28 or later.
        ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
        return this.decoder.decode(source, width, height, options);
    }
}
