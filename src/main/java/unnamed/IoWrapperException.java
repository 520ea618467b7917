/*
 * Unchecked exception wrapping an IOException, which is stored as the Throwable cause and in both
 * public fields.
 */
package unnamed;

import java.io.IOException;

public final class IoWrapperException
extends RuntimeException {
    public IOException cause;
    public IOException rootCause;

    public IoWrapperException(IOException iOException) {
        super(iOException);
        this.cause = iOException;
        this.rootCause = iOException;
    }
}
