/*
 * Pairs an account entry with an image URL, empty by default.
 */
package dbx.weltavan.v9.mine.signing.model

import dbx.weltavan.v9.base.model.api_object.AccountList

data class BusinessSigningCompanyUIModel(
    val info: AccountList,
    val imageUrl: String = ""
)
