/*
 * Declares the profile update call, reporting through success and error-message callbacks, and
 * dispose to cancel pending work.
 */
package dbx.weltavan.v9.mine.profile.network

import dbx.weltavan.v9.base.model.api_request.UpdateUserRequest

interface UpdateUserApiContract {
    fun postUpdateUserApi(request: UpdateUserRequest, onSuccess: () -> Unit, onError: (msg: String) -> Unit)
    fun dispose()
}
