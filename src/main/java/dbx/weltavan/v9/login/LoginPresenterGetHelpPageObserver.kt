/*
 * On a successful help-page request, takes the result's data field and saves it through a new
 * HelperPagePrefs instance.
 */
package dbx.weltavan.v9.login

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetHelpPageResult
import dbx.weltavan.v9.login.data.HelperPagePrefs

class LoginPresenterGetHelpPageObserver : RetrofitNoKeyResultObserver<GetHelpPageResult>() {
    override fun onSuccess(data: GetHelpPageResult) {
        HelperPagePrefs().saveGetHelpPageObj(data.data)
    }
}
