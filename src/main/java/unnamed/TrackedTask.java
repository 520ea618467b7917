package unnamed;

/** A task that TaskTracker keeps while it runs; the code reads none of its members. */
public class TrackedTask {
}
