/*
 * Keeps one shared Values map keyed by flag key. get falls back to the flag's default when nothing
 * is stored, and set overwrites any earlier value.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The current flag values: each flag's set value, or its default. */
public final class FlagStore {
    public static final FlagStore instance = new FlagStore();

    public final Values flags = new Values();

    public static final class Values {
        private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T get(Flag<T> flag) {
            Object value = values.get(flag.key);
            return value == null ? flag.defaultValue : (T) value;
        }

        public <T> void set(Flag<T> flag, T value) {
            // ConcurrentHashMap rejects null, so a flag can't be reset to its default by setting
            // null.
            values.put(flag.key, value);
        }
    }
}
