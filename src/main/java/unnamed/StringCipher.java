package unnamed;

import java.security.GeneralSecurityException;

/**
 * The app's hidden strings (such as the ad-config address). This build holds no key for them, so
 * decrypt decodes nothing and fails; its callers keep the hidden text and go on.
 */
public final class StringCipher {
    public static String decrypt(String hidden) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key for hidden strings");
    }
}
