// Stand-in for the messenger runtime's photo picker model us.zoom.proguard.PhotoBucket (not available):
// a folder of pictures of the media store.
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.List;

public class PhotoBucket {
    private String id;
    private String name;
    private final List<PhotoItem> items = new ArrayList<>();

    public PhotoBucket() {}

    public PhotoBucket(String name) { this.name = name; }

    /** Sets the bucket's id. */
    public void setId(String id) { this.id = id; }

    /** Sets the bucket's name. */
    public void setName(String name) { this.name = name; }

    /** The bucket's name. */
    public String getName() { return name == null ? "" : name; }

    /** Adds a picture. */
    public void addItem(PhotoItem item) { items.add(item); }


}
