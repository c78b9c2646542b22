/*
 * Wires CameraX into Compose. AndroidView builds one PreviewView in its factory. When the camera
 * provider future resolves, a Preview and an ImageAnalysis are bound to the composition's
 * lifecycle owner, so the camera starts and stops with that owner. Each analysed frame goes to
 * QRCodeAnalyzer, whose decoded text is passed through onScan to the caller. A ByteBuffer
 * extension copies a buffer's whole content into a new array.
 */
package com.weltavan.compose.ui.components.pay

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.body_1
import java.nio.ByteBuffer

/**
 * The back camera's preview with the hint text below it. Each frame goes through QRCodeAnalyzer,
 * and every newly decoded text is handed to onScanSuccess. The caller asks for the camera
 * permission before showing this.
 */
@Composable
fun QRCodeScanner(
    modifier: Modifier = Modifier,
    contentText: String,
    onScanSuccess: (String) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The analyzer is created once inside the factory; rememberUpdatedState makes it call the
    // latest onScanSuccess after recomposition, not the lambda captured first.
    val onScan by rememberUpdatedState(onScanSuccess)
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The factory runs only when the view is first created, so the camera is set up once per
        // entry into composition and not on every recomposition.
        AndroidView(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            factory = { context ->
                PreviewView(context).also { previewView ->
                    val mainExecutor = ContextCompat.getMainExecutor(context)
                    val providerFuture = ProcessCameraProvider.getInstance(context)
                    // The provider is obtained asynchronously; the listener runs on the main
                    // executor, the thread CameraX binding is done on.
                    providerFuture.addListener({
                        val preview = Preview.Builder().build()
                        preview.setSurfaceProvider(previewView.surfaceProvider)
                        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still
                        // busy, so decoding never queues up behind the camera.
                        val analysis = ImageAnalysis.Builder()
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build()
                        // The analyzer also runs on the main executor, so onScan, and with it the
                        // caller's callback, is invoked on the main thread.
                        analysis.setAnalyzer(mainExecutor, QRCodeAnalyzer { onScan(it) })
                        providerFuture.get().run {
                            // The provider is process-wide; unbindAll clears use cases left by an
                            // earlier binding before the back camera is bound to this lifecycle.
                            unbindAll()
                            bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                        }
                    }, mainExecutor)
                }
            },
        )
        Text(
            text = contentText,
            modifier = Modifier.padding(16.dp),
            color = black,
            textAlign = TextAlign.Center,
            style = body_1,
        )
    }
}

/**
 * Copies the buffer's bytes from its start, leaving the position at the end.
 */
fun ByteBuffer.toByteArray(): ByteArray {
    // rewind sets the position to 0 first, so the copy covers everything up to the limit even
    // after earlier reads; for example, a buffer with limit 10 at position 4 still yields 10
    // bytes.
    rewind()
    return ByteArray(remaining()).also { get(it) }
}
