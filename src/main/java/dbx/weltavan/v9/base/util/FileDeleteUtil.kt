/*
 * Deletes the file at a path if it exists; null or empty paths are ignored and the delete result
 * is discarded.
 */
package dbx.weltavan.v9.base.util

import java.io.File

/**
 * 刪除本地檔案工具
 */
object FileDeleteUtil  {

    fun deleteFile(directory: String?) {
        if (!directory.isNullOrEmpty()) {
            File(directory).let { file ->
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }
}
