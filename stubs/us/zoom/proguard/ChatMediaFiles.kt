// Stand-in for the messenger runtime's media file helpers (us.zoom.proguard.FileCopier, ImageMimeUtils,
// ImageCompressor, ImageCompressUtils; not available): copying files and content, telling image types, and
// re-encoding images and video frames smaller, with the platform's BitmapFactory/MediaMetadataRetriever.
package us.zoom.proguard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.belrozo.cmmlib.AppUtil
import java.io.File
import java.io.FileOutputStream

object FileCopier {
    @JvmStatic fun copyFile(from: String, to: String?): Boolean =
        to != null && runCatching { File(from).copyTo(File(to), overwrite = true); true }.getOrDefault(false)

    @JvmStatic fun copyFileFromUri(context: Context, uri: Uri, to: String?): Boolean =
        to != null && runCatching {
            context.contentResolver.openInputStream(uri)!!.use { input -> FileOutputStream(to).use { input.copyTo(it) } }
            true
        }.getOrDefault(false)
}

object ImageMimeUtils {
    /** The type of an image file, read from its header. */
    @JvmStatic fun getImageMimeType(path: String): String? {
        val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, o)
        return o.outMimeType
    }

    /** Writes the image to dst, scaled down until it fits maxSize bytes (PNG stays PNG, the rest JPEG). */
    @JvmStatic fun compressImage(src: String, dst: String?, maxSize: Int): Boolean {
        dst ?: return false
        val bitmap = BitmapFactory.decodeFile(src) ?: return false
        return writeWithin(bitmap, dst, maxSize, if (dst.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG)
    }

    internal fun writeWithin(bitmap: Bitmap, dst: String, maxSize: Int, format: Bitmap.CompressFormat): Boolean {
        var b = bitmap
        while (true) {
            FileOutputStream(dst).use { if (!b.compress(format, 85, it)) return false }
            if (maxSize <= 0 || File(dst).length() <= maxSize || b.width < 64) return true
            b = Bitmap.createScaledBitmap(b, b.width / 2, b.height / 2, true)
        }
    }
}

object ImageCompressUtils {
    /** Decodes the content image and writes it as a JPEG within maxSize into dir; the new file's path or null. */
    @JvmStatic fun compressImageFromUri(context: Context, uri: Uri, prefix: String, dir: String, maxSize: Int): String? {
        val bitmap = runCatching { context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) } }
            .getOrNull() ?: return null
        val path = AppUtil.createTempFile(prefix, dir, "jpg") ?: return null
        return if (ImageMimeUtils.writeWithin(bitmap, path, maxSize, Bitmap.CompressFormat.JPEG)) path else null
    }
}

object ImageCompressor {
    /** A preview of a video (its first frame) or image, scaled to fit width x height, as a JPEG. */
    @JvmStatic fun compress(src: String, dst: String?, width: Int, height: Int, quality: Int): Boolean {
        dst ?: return false
        val frame = BitmapFactory.decodeFile(src) ?: runCatching {
            MediaMetadataRetriever().run { try { setDataSource(src); frameAtTime } finally { release() } }
        }.getOrNull() ?: return false
        val scale = minOf(1f, width.toFloat() / frame.width, height.toFloat() / frame.height)
        val scaled = Bitmap.createScaledBitmap(frame, maxOf(1, (frame.width * scale).toInt()), maxOf(1, (frame.height * scale).toInt()), true)
        return runCatching { FileOutputStream(dst).use { scaled.compress(Bitmap.CompressFormat.JPEG, quality, it) } }.getOrDefault(false)
    }
}
