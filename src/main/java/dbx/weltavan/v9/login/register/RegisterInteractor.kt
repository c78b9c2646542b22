/*
 * Passes registration requests and subscription handling straight to the member API helper given
 * at construction, adding no logic of its own. Both postRegister overloads reach the same helper
 * call, one in observer form and one in lambda form, and teardown is the helper's dispose.
 */
package dbx.weltavan.v9.login.register

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.MemberRegisterRequest
import dbx.weltavan.v9.base.model.api_result.MemberRegisterResult
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import io.reactivex.disposables.Disposable

class RegisterInteractor (
    private val memberApiHelper: MemberApiContract.Helper
) : RegisterContract.Interactor {

    override fun postRegister(
        memberRegisterRequest: MemberRegisterRequest,
        result: RetrofitNoKeyResultObserver<MemberRegisterResult>
    ) {
        memberApiHelper.postMemberRegister(memberRegisterRequest, result)
    }

    override fun postRegister(memberRegisterRequest: MemberRegisterRequest,
                              onSuccess: (MemberRegisterResult) -> Unit,
                              onError: (BaseObserver.RetrofitResultException) -> Unit) {
        memberApiHelper.postMemberRegister(memberRegisterRequest, onSuccess, onError)
    }

    override fun addDisposable(d: Disposable) {
        memberApiHelper.addDisposable(d)
    }

    /**
     * Ends whatever the helper holds, including subscriptions passed in through addDisposable.
     */
    override fun disposable() {
        memberApiHelper.dispose()
    }
}
