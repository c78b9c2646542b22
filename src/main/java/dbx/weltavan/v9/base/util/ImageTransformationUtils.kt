/*
 * Decodes an image Uri into a downsampled RGB_565 Bitmap, and saves a camera Bitmap as a JPEG
 * under the app's external pictures directory, returning the file's Uri. The decoded bitmap is
 * kept in the shared bitmap field, and imageFile holds the last saved file. bitmapRecycle frees
 * the kept bitmap, after which it must not be drawn.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**圖像轉換 */
object ImageTransformationUtils {

    var bitmap: Bitmap? = null
    lateinit var imageFile: File

    /**
     * 給予 Uri 圖片轉換成壓縮後的 Bitmap
     */
    fun handleImageCompressionData(context: Context, uri: Uri): Bitmap? {
        var input: InputStream?
        val onlyBoundsOptions = BitmapFactory.Options()
        // The first pass reads only the dimensions, so a sample size can be chosen before pixels
        // are allocated. The stream is reopened for the second pass because the first read
        // consumed it.
        onlyBoundsOptions.inJustDecodeBounds = true
        input = context.contentResolver.openInputStream(uri)
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions)
        input?.close()

        onlyBoundsOptions.inSampleSize = calculateInSampleSize(onlyBoundsOptions)
        onlyBoundsOptions.inJustDecodeBounds = false

        input = context.contentResolver.openInputStream(uri)
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.RGB_565
        try {
            bitmap = BitmapFactory.decodeStream(input, null, onlyBoundsOptions)
            input?.close()
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
            bitmap = null
        }

        //壓縮圖
        val stream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        var quality = 90 // 壓縮品質
        // Compression starts at quality 100, then retries at 90, 80 and so on while the output
        // exceeds 1024 KB. For example, 1536 KB triggers a retry at 90. The value returned is the
        // bitmap field.
        while (stream.toByteArray().size / 1024 > 1024) {  // 超過 1 MB 時持續降低品質
            stream.reset() // 清空後重新寫入壓縮資料
            bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            quality -= 10
        }
        return bitmap
    }


    /**
     * 拍照動作時，透過拍照取得的Bitmap，進行壓縮再儲存
     * @param bitmap 拍照後的圖檔
     * @return 儲存在本地手機端後，轉換成為 Uri 回傳給上層
     * */
    fun handleCameraCompressionData(context: Context, bitmap: Bitmap?): Uri? {
        return try {
            val stream = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val file =
                File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/" + "exampleapp/Feedback/")
            // The file name is fixed, so each call overwrites the previous photo. Any exception is
            // recorded through CrashlyticsUtil and gives null.
            imageFile = File(
                file, "upload_photo"
                        + ".jpeg"
            )
            if (!file.exists()) {
                file.mkdirs()
            }
            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
            val fileOutputStream = FileOutputStream(imageFile)
            fileOutputStream.write(stream.toByteArray())
            fileOutputStream.flush()
            fileOutputStream.close()
            Uri.fromFile(imageFile)
        } catch (e: Exception) {
            CrashlyticsUtil.recordException(e)
            e.printStackTrace()
            null
        }
    }


    private fun calculateInSampleSize(
        options: BitmapFactory.Options
    ): Int {
        val width = options.outWidth
        val height = options.outHeight
        val inSampleSize = 1

        val maxOfWH: Int = if (width > height) {
            width
        } else {
            height
        }
        if (maxOfWH > 1000) {
            var calValue = 1
            // Doubles the divisor until the longer side is at most 1000 px. For 4032 it goes 1, 2,
            // 4 to 8, giving 504.
            while (maxOfWH / calValue > 1000) {
                calValue *= 2
            }
            return calValue
        }
        return inSampleSize
    }

    fun bitmapRecycle() {
        if (bitmap != null && bitmap?.isRecycled == false) {
            bitmap!!.recycle()
            bitmap = null
        }
    }

}
