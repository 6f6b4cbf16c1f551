/*
 * Measures and clears the app's cache directories. getTotalCacheSize adds up the internal cache
 * and, when external storage is mounted, the external cache, using the recursive getFolderSize,
 * then formats the total with getFormatSize. clearAllCache deletes the same directories through
 * the recursive deleteDir and, under the same mounted check, removes the two WebView databases.
 */
package com.torretix.online.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

object CleanDataUtils {

    /**
     * 获取缓存大小
     *Context.getExternalCacheDir() --> SDCard/Android/data/应用包名/cache/目录，一般存放临时缓存数据
     */
    @Throws(Exception::class)
    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            if (context.externalCacheDir != null) cacheSize += getFolderSize(context.externalCacheDir!!)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    @SuppressLint("SdCardPath")
    fun getHttpCacheFile(context: Context): File {
        // Builds httpCache/data-cache beside the cache directory, inside the app's data folder,
        // and creates it when it does not exist yet.
        val parent = context.cacheDir.parentFile.path
        val httpCacheDume = File("$parent/httpCache/data-cache")
        if (!httpCacheDume.exists()) {
            httpCacheDume.mkdirs()
        }
        return httpCacheDume
    }

    // 清除缓存
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
        }
    }

    @Throws(Exception::class)
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            // If listing fails, for example when listFiles returns null for something that is not
            // a directory, the exception is caught and the size added up so far is returned.
            val fileList = file.listFiles()
            for (aFileList in fileList) {
                size += if (aFileList.isDirectory) {
                    getFolderSize(aFileList)
                } else {
                    aFileList.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    fun getFormatSize(size: Double): String {
        // Picks the largest unit whose value is at least 1 and rounds half-up to two places. For
        // example, 1,572,864 bytes is 1536 KB, which is 1.5 MB, so the result is 1.50MB; 512 bytes
        // gives 0.50KB.
        var kiloByte = size / 1024
        var megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        var gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }

    private fun deleteDir(dir: File?): Boolean {
        try {
            if (dir != null && dir.isDirectory) {
                // Children are deleted depth-first so the directory is empty before its own
                // delete; an unreadable listing returns true, and the first failed child stops the
                // walk with false.
                val children = dir.list() ?: return true
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
            return dir != null && dir.delete()
        } catch (e: Exception) {
            e.message
        }
        // This line is reached only after an exception, and the method then returns true.
        return true
    }
}
