/*
 * Optional width and height for a screen capture, both null by default.
 */
package dbx.weltavan.v9.record.widget

data class ScreenCaptureSize(
    val width: Int? = null,
    val height: Int? = null
)
