/*
 * Presenter of the favorite-address edit screen. Delete and edit calls pass straight to the
 * interactor together with the caller's callbacks, and navigation goes through the router.
 * onDestroyView tears both down. It depends on the concrete interactor and router classes rather
 * than on the contract interfaces.
 */
package dbx.weltavan.v9.mine.favor.edit

import android.content.Context

import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.payment.base.BasePresenter

class FavorEditPresenter(
    private val appContext: Context,
    private val interactor: FavorEditInteractor,
    private val router: FavorEditRouter
) : BasePresenter(appContext), FavorEditContract.Presenter {

    override fun myFavoriteAddressDelete(id: Int, onSuccess: () -> Unit, onError: (String) -> Unit) {
        interactor.postMyFavoriteAddressDelete(id, {
            onSuccess()
        }, {
            onError(it)
        })
    }

    override fun myFavoriteAddressEdit(
        myFavoriteAddressObj: MyFavoriteAddressObj,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        interactor.postMyFavoriteAddressEdit(myFavoriteAddressObj, {
            onSuccess()
        }, {
            onError(it)
        })
    }

    override fun toFavorMapFragmentEnter(
        myFavoriteAddressObj: MyFavoriteAddressObj?,
        myFavoriteAddressObjPrevious: MyFavoriteAddressObj?
    ) {
        // A null address skips navigation entirely; the previous address may be null and is passed
        // on as it is.
        myFavoriteAddressObj?.run {
            router.toFavorMapFragmentViewEnter(
                this,
                myFavoriteAddressObjPrevious
            )
        }
    }

    override fun popBack() {
        router.popBack()
    }

    /**
     * After this the interactor's helper is disposed and the router holds no fragment, so later
     * navigation calls do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        interactor.disposable()
        router.unregister()
    }
}
