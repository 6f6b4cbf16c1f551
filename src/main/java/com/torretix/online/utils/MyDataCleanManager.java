/*
 * Clears and measures the app's caches. clearAllCache removes the internal cache directory and,
 * when external storage is mounted, the external cache and two WebView databases.
 * getTotalCacheSize sums the same directories with getFolderSize and formats the byte count with
 * getFormatSize.
 */
package com.torretix.online.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class MyDataCleanManager {
    //清除所有缓存
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        }
    }

    //删除目录及目录下的文件
    //注：该方法可以删除缓存文件，可以删除任意文件夹及下面的所有文件
    private static boolean deleteDir(File dir) {
        // Deletes depth-first, children before the directory itself, because File.delete() fails
        // on a non-empty directory. It stops at the first child that cannot be deleted. Any
        // exception, including the one from a null dir, is returned as true.
        try {
            if (dir != null && dir.isDirectory()) {
                String[] children = dir.list();
                // list() returns null when the directory cannot be read; the directory is then
                // left in place but true is returned.
                if (children == null) {
                    return true;
                }
                //循环遍历删除目录下的内容
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * //获取目录文件大小
     * @param dir 目录
     * @return long 字节数
     */
    public static long getFolderSize(File dir) throws Exception {
        //初始大小为0；
        long size = 0;
        // A null dir, or a directory whose listFiles() returns null, throws NullPointerException
        // here. It is caught, and the size counted so far is returned, which is 0 at the top
        // level.
        try {
            //获取父目录的文件集合
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                //如果下面还有目录
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                    //如果下面还有文件
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     * @param size 字节数
     * @return %dKB，%dMB
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024.0;
        double megaByte = kiloByte / 1024.0;
        // Each unit is used once the next larger unit would be below 1. Example: 1536 bytes gives
        // 1.5 KB and about 0.0015 MB, so the result is "1.50KB".
        if (megaByte < 1) {
            // Double.toString gives the shortest decimal form, so rounding to two places starts
            // from 1.5 rather than from the double's binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024.0;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024.0;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 获取 http 缓存目录，不存在时创建
     * @param context 上下文
     *
     * @return 缓存目录
     */
    public static File getHttpCacheFile(Context context) {
        // The directory is httpCache/data-cache in the app's data directory, beside the cache
        // directory rather than inside it, so clearAllCache does not remove it.
        File file = new File(context.getCacheDir().getParentFile().getPath() +
                "/httpCache/data-cache");
        if (!file.exists()) file.mkdirs();
        return file;
    }

    /**
     * 获取客户端缓存信息（手机内置文件内的目录/data 可能为空 , 外置SD卡内的缓存目录）
     * @param context 传上下文: context
     * @return 返回给调用者格式化后的 %dKB，%dMB
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

}
