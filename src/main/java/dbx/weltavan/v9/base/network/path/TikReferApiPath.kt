/*
 * Defines the single path AppApi/TikRefer/Reg from two slash-led segments.
 */
package dbx.weltavan.v9.base.network.path

class TikReferApiPath {
    companion object {
        private const val TIK_REFER = "/TikRefer"
        private const val REG = "/Reg"

        const val APP_API_TIK_REFER_REG = "AppApi$TIK_REFER$REG"
    }
}
