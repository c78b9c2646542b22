/*
 * Builds AppApi/ThirdPartyApp/QueryMember as one constant. The public name says 3RD_PARTY, while
 * the path keeps ThirdPartyApp.
 */
package dbx.weltavan.v9.base.network.path

class ThirdPartyAppApiPath {
    companion object {
        private const val THIRD_PARTY_APP = "/ThirdPartyApp"
        private const val QUERY_MEMBER = "/QueryMember"

        const val APP_API_3RD_PARTY_QUERY_MEMBER = "AppApi$THIRD_PARTY_APP$QUERY_MEMBER"
    }
}
