/*
 * Lists the animation styles named for showing a web view.
 */
package dbx.weltavan.v9.base.compose.components

enum class WebViewAnimationType {
    SLIDE_RIGHT, SLIDE_UP
}
