/*
 * Gives each link kind an integer code from zero to four, with NONE as zero.
 */
package dbx.weltavan.v9.base.model.enums

enum class LinkType(
    val value: Int,
) {
    NONE(0),
    IN_APP(1),
    BROWSER(2),
    WEBVIEW(3),
    LIFE(4),
}
