package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The tasks still running; every access to tasks holds lock. */
public final class TaskTracker {
    public final Object lock = new Object();
    public final Set<TrackedTask> tasks = new HashSet<>();
}
