/*
 * Saves the DataKeeperResult from a successful request into CallCarAutoLoginPrefs as ECC options;
 * only onSuccess is overridden.
 */
package dbx.weltavan.v9.login

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.callcar.prefs.CallCarAutoLoginPrefs
import dbx.weltavan.v9.login.model.DataKeeperResult

class LoginPresenterGetDataKeeperObserver : RetrofitNoKeyResultObserver<DataKeeperResult>() {
    override fun onSuccess(data: DataKeeperResult) {
        CallCarAutoLoginPrefs.saveEccOptions(data)
    }
}
