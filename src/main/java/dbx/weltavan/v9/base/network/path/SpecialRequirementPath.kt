/*
 * Joins the slash-led segment onto the Settings prefix as one compile-time constant.
 */
package dbx.weltavan.v9.base.network.path

/**
 * 訂單屬性頁 Api: Settings/OrderInfoPage
 */
class SpecialRequirementPath {
    companion object {
        private const val ORDER_INFO_PAGE = "/OrderInfoPage"
        const val SETTING_ORDER_INFO_PAGE = "Settings$ORDER_INFO_PAGE"
    }
}
