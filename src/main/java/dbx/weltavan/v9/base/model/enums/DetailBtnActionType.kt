/*
 * Codes the detail-button actions as integer values 1 to 5.
 */
package dbx.weltavan.v9.base.model.enums

enum class DetailBtnActionType(val value: Int) {
    CLOSE(1),
    INNER_WEB(2),
    BROWSER(3),
    APP_PAGE(4),
    FIND_EXPERT(5),
}
