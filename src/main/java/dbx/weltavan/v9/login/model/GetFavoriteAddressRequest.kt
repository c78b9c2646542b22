/*
 * Carries no fields of its own, so only what BaseRequest defines is sent.
 */
package dbx.weltavan.v9.login.model

import dbx.weltavan.v9.base.model.base.BaseRequest

class GetFavoriteAddressRequest:BaseRequest()
