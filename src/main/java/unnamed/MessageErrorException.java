/*
 * Checked exception carrying a message. The constructor lowercases a non-null message and switches
 * on its hash to choose one of five known error code strings.
 */
package unnamed;

import java.util.Locale;

public final class MessageErrorException
extends Exception {
    private static final String ERROR_INVALID_PARAMETERS = "invalid_parameters";

    public MessageErrorException(String string) {
        super(string);
        // A null message skips matching entirely.
        if (string == null) {
            return;
        }
        // Locale.US keeps case folding the same under every device locale, so a locale such as
        // Turkish cannot change how letters map.
        String lowerCase = string.toLowerCase(Locale.US);
        String errorCode;
        // Each listed hash selects one candidate code; any unlisted hash returns early.
        switch (lowerCase.hashCode()) {
            case -1743242157:
                errorCode = "service_not_available";
                break;
            case -1290953729:
                errorCode = "toomanymessages";
                break;
            case -920906446:
                errorCode = ERROR_INVALID_PARAMETERS;
                break;
            case -617027085:
                errorCode = "messagetoobig";
                break;
            case -95047692:
                errorCode = "missing_to";
                break;
            default:
                return;
        }
        lowerCase.equals(errorCode);
    }
}
