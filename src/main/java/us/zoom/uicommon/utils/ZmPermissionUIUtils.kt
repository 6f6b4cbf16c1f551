package us.zoom.uicommon.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Storage permission for saving files: from Android Q on, files go through the media store and need none.
 */
object ZmPermissionUIUtils {

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    /** True when saving may start now; otherwise asks for the permission with [requestCode] and returns false. */
    @JvmStatic
    fun checkStoragePermission(fragment: Fragment, requestCode: Int): Boolean {
        val context = fragment.context ?: return false
        if (hasStoragePermission(context)) return true
        fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
        return false
    }

    enum class StorageType { READ, WRITE }

    /** As above; reading needs no permission from Android Q on either. */
    @JvmStatic
    fun checkStoragePermission(fragment: Fragment, requestCode: Int, type: StorageType): Boolean {
        if (type == StorageType.WRITE) return checkStoragePermission(fragment, requestCode)
        val context = fragment.context ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) return true
        fragment.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
        return false
    }
}
