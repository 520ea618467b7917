package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its filters one after another, in the order they were added.
 */
public class FilterGroup extends ImageFilter {
    public final List<ImageFilter> filters;

    public FilterGroup(List<ImageFilter> filters) {
        this.filters = filters == null ? new ArrayList<>() : filters;
    }

    public void addFilter(ImageFilter filter) {
        filters.add(filter);
    }
}
