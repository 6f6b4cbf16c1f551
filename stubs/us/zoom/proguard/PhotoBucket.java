// Stand-in for the messenger runtime's photo picker model us.zoom.proguard.PhotoBucket (not available;
// members under the runtime's one-letter names): a folder of pictures of the media store.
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
    public void b(String id) { this.id = id; }

    /** Sets the bucket's name. */
    public void c(String name) { this.name = name; }

    /** The bucket's name. */
    public String c() { return name == null ? "" : name; }

    /** Adds a picture. */
    public void a(PhotoItem item) { items.add(item); }


}
