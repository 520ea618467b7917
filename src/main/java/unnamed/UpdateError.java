package unnamed;

/** Why an update check found no version. */
public enum UpdateError {
    STORE_NOT_REACHABLE
}
