/*
 * Groups five more API contracts, for chat, landmarks, deep links, in-app web URLs and dispatch
 * queries, into one injectable holder used by LoginInteractor.
 */
package dbx.weltavan.v9.login

import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract
import dbx.weltavan.v9.base.network.helper.deeplink.DeeplinkApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract
import dbx.weltavan.v9.base.network.helper.lifehouse.InAppWebUrlApiContract

import javax.inject.Inject

/**
 * A read-only holder with no logic, and every property comes from the injector.
 */
class LoginExtraApiDependencies @Inject constructor(
    val chatApiHelper: ChatApiContract,
    val landmarksApiHelper: LandmarksApiContract,
    val deeplinkApiHelper: DeeplinkApiContract,
    val inAppWebUrlApiHelper: InAppWebUrlApiContract,
    val dispatchQueryApiHelper: DispatchQueryApiContract
)
