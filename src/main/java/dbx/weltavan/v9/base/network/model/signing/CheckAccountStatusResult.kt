/*
 * Signing response that adds the account list from JSON key "al" to the base result; it stays null
 * when the key is absent.
 */
package dbx.weltavan.v9.base.network.model.signing

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.base.model.api_result.SigningBaseResult

data class CheckAccountStatusResult(
  @SerializedName("al")
  var al: List<AccountList>? = null
) : SigningBaseResult()
