/*
 * Queries MediaStore for images, and optionally videos and GIFs, groups them into buckets by
 * folder, and hands the result to a callback on the main thread. start launches the work on the IO
 * dispatcher. fetchPhotos and loadPhotos only forward to queryPhotos, which builds the selection
 * and its matching mime argument list, reads the cursor and assembles the buckets. Any exception
 * thrown along the way is logged and reported through onError.
 */
package us.zoom.zmsg.util.photopicker

import android.database.Cursor
import android.provider.MediaStore
import androidx.core.content.ContentResolverCompat
import androidx.core.os.CancellationSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.FilePathUtils
import us.zoom.proguard.Logger
import us.zoom.proguard.PhotoBucket
import us.zoom.proguard.PhotoItem
import us.zoom.videomeetings.R

object MediaLoader {
    private const val TAG = "MediaLoader"

    const val STABILITY_PARAMS = 0

    private val FILES_URI = MediaStore.Files.getContentUri("external")

    /**
     * Matches rows whose media type is image or video; queryPhotos wraps it in parentheses because
     * of the OR before ANDing on the mime filter.
     */
    private const val SELECTION = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " +
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO

    /**
     * Order does not matter for reading, since columns are looked up by name below.
     */
    private val PROJECTION = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.DURATION,
        MediaStore.MediaColumns.SIZE)

    interface LoadCallback {
        fun onLoaded(buckets: List<PhotoBucket>?)
        fun onError(error: String?)
    }

    @JvmStatic
    fun start(resultCallback: LoadCallback, showGif: Boolean, isShowVideo: Boolean) {
        // A new scope is made for each call and is not tied to any lifecycle, so the callback can
        // fire after its caller is gone.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // A null result calls neither onLoaded nor onError.
                fetchPhotos(MediaLoader, showGif, isShowVideo)?.let {
                    withContext(Dispatchers.Main) {
                        resultCallback.onLoaded(it)
                    }
                }
            }.onFailure {
                Logger.info(TAG, it.toString())
                // Switched to Main, like onLoaded.
                withContext(Dispatchers.Main) {
                    resultCallback.onError(it.toString())
                }
            }
        }
    }

    private fun MediaLoader.loadPhotos(isShowGif: Boolean, isShowVideo: Boolean): List<PhotoBucket>? = queryPhotos(isShowGif, isShowVideo)

    private fun fetchPhotos(mediaLoader: MediaLoader, isShowGif: Boolean, isShowVideo: Boolean): List<PhotoBucket>? = mediaLoader.run { loadPhotos(isShowGif, isShowVideo) }

    private fun queryPhotos(isShowGif: Boolean, isShowVideo: Boolean): ArrayList<PhotoBucket>? {

        // With no application context an empty list is returned, so onLoaded receives no buckets
        // at all, not even the all-images one.
        if (ZmBaseApplication.a() == null) {
            return ArrayList()
        }

        // media type filter combined with the allowed mime types
        val selection = "(" + SELECTION + ") AND (mime_type=? or mime_type=? or mime_type=? " +
                (if (isShowVideo) "or mime_type like ? " else "") + (if (isShowGif) "or mime_type=?" else "") + ')'
        val signal = CancellationSignal()

        Logger.e(TAG, "photo query start")
        // The ? placeholders line up one-to-one with buildMimeTypes: three fixed types, then
        // video/% for the LIKE when video is on, then gif. For example, both flags off gives three
        // placeholders and three arguments. A null cursor makes the method return null.
        val cursor = ContentResolverCompat.query(ZmBaseApplication.a()!!.contentResolver, FILES_URI, PROJECTION, selection, buildMimeTypes(isShowGif, isShowVideo),
            MediaStore.Files.FileColumns.DATE_ADDED + " DESC", signal)
            ?: return null
        Logger.e(TAG, "photo query end")

        val buckets = arrayListOf<PhotoBucket>()
        val bucketMap = hashMapOf<String, PhotoBucket>()

        // Falls back to a fixed English name if the context is gone by this point.
        val allBucketName = ZmBaseApplication.a()?.getString(R.string.zm_picker_all_image) ?: "All Images"
        val totalImage = PhotoBucket(allBucketName)

        Logger.e(TAG, "photo process start")
        try {
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
            val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            val modifyTimeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
            val mimetypeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)

            while (cursor.moveToNext()) {
                val id = cursor.getInt(idColumn)
                val bucketId = cursor.getString(bucketIdColumn)
                val path = cursor.getString(pathColumn)
                // Read as a Long, so sizes over 2^31-1 bytes are kept intact.
                val size = cursor.getLong(sizeColumn)
                val mtime = cursor.getLong(modifyTimeColumn)
                val mimeType = cursor.getString(mimetypeColumn)
                val duration = cursor.getLong(durationColumn)
                // Rows with no positive size or no path are left out of both their folder bucket
                // and the all-images total.
                if (size < 1 || path.isNullOrEmpty()) {
                    continue
                }
                val image = PhotoItem(id, bucketId, path, size, mtime, mimeType, duration)
                var bucket = bucketMap[bucketId]
                if (bucket == null) {
                    bucket = PhotoBucket()
                    bucket.setId(image.getBucketId())
                    // Named from the parent path of the first file seen in that bucket.
                    bucket.setName(FilePathUtils.getFileName(FilePathUtils.getParentPath(path)))
                    // Keyed by image.getBucketId() while the lookup uses bucketId; these must agree, or
                    // every row of a bucket creates a new one.
                    bucketMap[image.getBucketId()] = bucket
                    buckets.add(bucket)
                }
                // Each item goes into its folder bucket and into totalImage, so totalImage holds
                // every kept row in query order, newest added first.
                bucket.addItem(image)
                totalImage.addItem(image)
            }
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed before the exception
            // reaches start.
            cursor.closeQuietly()
        }

        // 自定义排序，保证回调到前端的数据是有序的
        buckets.sortByDescending { it.getName() }
        // Inserted after the sort so the all-images bucket always comes first.
        buckets.add(0, totalImage)
        Logger.e(TAG, "photo process end")
        return buckets
    }

    /**
     * The order must match the placeholders in queryPhotos' selection; for example, video only
     * gives jpeg, png, jpg, video/%.
     */
    private fun buildMimeTypes(isShowGif: Boolean,isShowVideo: Boolean): Array<String> {
        val mimeTypes = arrayListOf<String>()
        mimeTypes.add("image/jpeg")
        mimeTypes.add("image/png")
        mimeTypes.add("image/jpg")
        if (isShowVideo) {
            mimeTypes.add("video/%")
        }
        if (isShowGif) {
            mimeTypes.add("image/gif")
        }
        return mimeTypes.toTypedArray()
    }

    /**
     * Close failures are only logged, so they never replace the result or an exception already in
     * flight.
     */
    private fun Cursor?.closeQuietly() {
        if (this == null) return

        try {
            this.close()
        } catch (e: Exception) {
            Logger.info(TAG, e.toString())
        }
    }
}
