/*
 * Saves a bitmap into DCIM/Screenshots in shared image storage, shows a success toast and passes
 * that toast to the caller's callback. On Android 10 and later it writes through a pending
 * MediaStore entry. Older versions first check the storage permission, then write a file directly
 * with save and broadcast a media scan. The saved image's Uri is returned, or null when a step
 * fails.
 */
package dbx.weltavan.v9.base.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class ScreenshotUtil {


    /**
     * isGranted is only reached on the pre-Q path, where this resolves to WRITE_EXTERNAL_STORAGE.
     */
    private val STORAGE_PERMISSION =  if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        android.Manifest.permission.READ_MEDIA_IMAGES
    } else {
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    fun save2Album(
            context: Context,
            bitmap: Bitmap,
            format: Bitmap.CompressFormat,
            quality: Int,
            recycle: Boolean,
            setToast: (WeltaVanV9Toast) -> Unit
    ): Uri? {
        // Example: quality 90 and PNG give "<millis>_90.PNG", because the extension is the enum
        // name in upper case.
        val fileName = "${System.currentTimeMillis()}_$quality.${format.name}"
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            // Internal storage is used only when external storage is not mounted.
            val external = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            }
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/Screenshots")
            // IS_PENDING 1 keeps the new item hidden from other apps while bytes are written. It
            // is reset to 0 and applied with update once the stream closes.
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
            // A failed insert returns null before anything is written or any toast appears.
            val insertUri: Uri = context.contentResolver.insert(external, values)
                    ?: return null
            context.contentResolver.openOutputStream(insertUri)?.use {
                bitmap.compress(format, quality, it)
            }
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            context.contentResolver.update(insertUri, values, null, null)
            WeltaVanV9Toast().apply {
                showToast(context, context.getString(R.string.history_title_screenshot_success))
            }.let { setToast(it) }
            return insertUri
        } else {
            if (!isGranted(context)) return null
            val installScreenshots = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Screenshots").path)
            // mkdirs returns false when the folder already exists, so the save fails only if the
            // folder could not be created and is still absent.
            if (!installScreenshots.mkdirs() && !installScreenshots.exists()) return null
            val file = File(installScreenshots, fileName)
            val saveBitmapSuccess: Boolean = save(bitmap, file, format, quality, recycle)
            return if (saveBitmapSuccess) {
                var uri: Uri? = null
                if (file.exists()) {
                    uri = Uri.parse("file://" + file.absolutePath)
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).run {
                        data = uri
                        context.sendBroadcast(this)
                    }
                }
                WeltaVanV9Toast().apply {
                    showToast(context, context.getString(R.string.history_title_screenshot_success))
                }.let { setToast(it) }
                uri
            } else null
        }
    }

    private fun isGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, STORAGE_PERMISSION) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns the result of bitmap.compress. An IOException, including a file that cannot be
     * opened, leaves the result false. The bitmap is recycled only after compressing and only when
     * asked. The stream is closed in finally, and a failure to close is ignored.
     */
    fun save(
            bitmap: Bitmap, file: File, format: Bitmap.CompressFormat,
            quality: Int, recycle: Boolean
    ): Boolean {
        var fos: OutputStream? = null
        var success = false
        try {
            fos = BufferedOutputStream(FileOutputStream(file))
            success = bitmap.compress(format, quality, fos)
            if (recycle && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
            }
        }
        return success
    }

}
