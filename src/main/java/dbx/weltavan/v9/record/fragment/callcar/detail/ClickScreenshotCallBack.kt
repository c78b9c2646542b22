/*
 * Declares a single hook for requesting a screenshot.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail

interface ClickScreenshotCallBack {
    fun screenshot()
}
