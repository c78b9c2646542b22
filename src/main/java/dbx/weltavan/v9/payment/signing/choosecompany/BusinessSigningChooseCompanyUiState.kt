/*
 * Screen state holding the default company id and company list, both null until loaded.
 */
package dbx.weltavan.v9.payment.signing.choosecompany

import dbx.weltavan.v9.base.model.api_object.AccountList

data class BusinessSigningChooseCompanyUiState(
    val defaultCompanyId: String? = null,
    val companyList: List<AccountList>? = null
)
