/*
 * Each constant keeps its Int code in value; only codes 2, 3 and 4 have a constant here.
 */
package dbx.weltavan.v9.base.model.enums

/**
 * What tapping a banner or service icon opens: a page of the app, a web page inside the app, or the
 * browser (the same codes as the buttons of announcements).
 */
enum class ActionType(val value: Int) {
    INNER_WEB(2),
    BROWSER(3),
    IN_APP(4),
}
