/*
 * The authority is the package name plus .fileprovider; FileProvider throws
 * IllegalArgumentException unless a matching provider's paths cover the file.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

object ImageFileUtil {

    /** A content Uri that other apps (e.g. the camera) may write, through the app's file provider. */
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
}
