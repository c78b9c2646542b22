/*
 * Joins "AppApi", "/Inquire" and "/NCPMRelateInfo" into one compile-time path,
 * "AppApi/Inquire/NCPMRelateInfo".
 */
package dbx.weltavan.v9.base.network.path

class InquireApiPath {
    companion object {
        private const val INQUIRE = "/Inquire"
        private const val NCPM_RELATE_INFO = "/NCPMRelateInfo"

        const val APP_API_INQUIRE_NCPM_RELATE_INFO = "AppApi${INQUIRE}${NCPM_RELATE_INFO}"
    }
}
