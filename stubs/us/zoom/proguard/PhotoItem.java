// Stand-in for the messenger runtime's photo picker model us.zoom.proguard.PhotoItem (not available): one picture or
// video of the media store.
package us.zoom.proguard;

public class PhotoItem {
    private final int id;
    private final String bucketId;
    private final String path;
    private final long size;
    private final long modifiedTime;
    private final String mimeType;
    private final long duration;

    public PhotoItem(int id, String bucketId, String path, long size, long modifiedTime, String mimeType, long duration) {
        this.id = id;
        this.bucketId = bucketId;
        this.path = path;
        this.size = size;
        this.modifiedTime = modifiedTime;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    /** The id of the bucket (folder) the item is in. */
    public String getBucketId() { return bucketId; }


}
