package unnamed;

import com.airbnb.lottie.LottieLogger;
import com.airbnb.lottie.utils.LogcatLogger;

/** The log of the animation fetching code, through Lottie's logcat logger. */
public final class LottieLog {
    public static final LottieLogger logger = new LogcatLogger();

    private LottieLog() {
    }

    public static void warning(String message) {
        logger.warning(message);
    }
}
