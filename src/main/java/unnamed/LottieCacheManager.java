package unnamed;

import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.LottieNetworkCacheProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The disk cache of animations fetched from the network. A download is written to a temp file
 * first ("lottie_cache_<url>.temp.json") and renamed to its final name once it parses.
 */
public final class LottieCacheManager {
    private final LottieNetworkCacheProvider cacheProvider;

    public LottieCacheManager(LottieNetworkCacheProvider cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    /** The URL keeps only its word characters; a temp name ends in .temp before the extension. */
    public static String filenameForUrl(String url, FileExtension extension, boolean isTemp) {
        return "lottie_cache_" + url.replaceAll("\\W+", "") + (isTemp ? extension.tempExtension() : extension.extension);
    }

    /** The cache folder, made if missing; a plain file in its place is deleted first. */
    public File parentDir() {
        File dir = cacheProvider.getCacheDir();
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes the whole stream to the URL's temp file and closes the stream. */
    public File writeTempCacheFile(String url, InputStream stream, FileExtension extension) throws IOException {
        File file = new File(parentDir(), filenameForUrl(url, extension, true));
        try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }
}
