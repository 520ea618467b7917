/*
 * Sends debug messages to a java.util.logging Logger named at construction, logging each one at
 * FINE level.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class JulLoggerAdapter
extends com.google.android.gms.internal.ads.bc {
    public final Logger logger;

    public JulLoggerAdapter(String name) {
        super(2);
        this.logger = Logger.getLogger(name);
    }

    @Override
    public final void c(String message) {
        // Fixed source class and method names are recorded in each log record instead of the real
        // caller, and FINE records are dropped unless the logger and its handlers enable that
        // level.
        this.logger.logp(Level.FINE, "com.googlecode.mp4parser.util.JuliLogger", "logDebug", message);
    }
}
