// Under the GPUImage stand-in (stubs/jp/co/cyberagent/android/gpuimage/) this filter only holds its
// parameters: the view shows its image unfiltered, so no pixel effect below is applied.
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
