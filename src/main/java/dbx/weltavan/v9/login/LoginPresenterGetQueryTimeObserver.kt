/*
 * On a successful query-time request, saves the whole GetQueryTimeResult into
 * CallCarAutoLoginPrefs; only onSuccess is overridden.
 */
package dbx.weltavan.v9.login

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.callcar.prefs.CallCarAutoLoginPrefs
import dbx.weltavan.v9.login.model.GetQueryTimeResult

class LoginPresenterGetQueryTimeObserver : RetrofitNoKeyResultObserver<GetQueryTimeResult>() {
    override fun onSuccess(data: GetQueryTimeResult) {
        CallCarAutoLoginPrefs.saveQueryTimeData(data)
    }
}
