package unnamed;

import java.util.Objects;

/**
 * One entry of the gallery's folder grid: a MediaStore bucket (or "All Images" with an empty id),
 * its cover image and its image count. Two models are the same folder when bucket id and name
 * match, so the gallery keeps one entry per bucket whatever the cover or count.
 */
public class FolderModel {
    public String bucketId;
    public String name;
    public String coverPath;
    public int count;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FolderModel)) {
            return false;
        }
        FolderModel other = (FolderModel) obj;
        return Objects.equals(bucketId, other.bucketId) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bucketId, name);
    }
}
