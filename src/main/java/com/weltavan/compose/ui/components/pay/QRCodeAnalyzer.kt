/*
 * Decodes QR codes from CameraX frames with ZXing and reports newly seen text to a callback. The
 * first plane of each frame is binarized and decoded, and frames without a code are skipped.
 */
package com.weltavan.compose.ui.components.pay

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

class QRCodeAnalyzer(private val urlCallback: (String) -> Unit) : ImageAnalysis.Analyzer {
    /**
     * Only text that differs from the previous result reaches the callback, so A, A, B, A calls
     * back three times.
     */
    private var lastResult: String? = null
    override fun analyze(image: ImageProxy) {
        val buffer = image.planes.first().buffer
        val data = buffer.toByteArray()
        // Row stride is used as the data width so padded rows line up, and the crop keeps width by
        // height from the origin.
        val luminanceSource = PlanarYUVLuminanceSource(
            data,
            image.planes.first().rowStride,
            image.height,
            0,
            0,
            image.width,
            image.height,
            false
        )
        val bitmap = BinaryBitmap(HybridBinarizer(luminanceSource))
        val reader = MultiFormatReader().apply {
            setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to arrayListOf(BarcodeFormat.QR_CODE)))
        }

        try {
            val result = reader.decode(bitmap)
            if (result.text != this.lastResult) {
                this.lastResult = result.text
                urlCallback(result.text)
            }
        } catch (e: Exception) {
            // No QR code could be decoded from this frame
        } finally {
            // Closing in every path lets CameraX deliver the next frame.
            image.close()
        }
    }
}
