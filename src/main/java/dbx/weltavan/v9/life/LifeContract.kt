/*
 * Defines the roles for the life screen: the presenter asks the interactor to post a request, and
 * the interactor's success or error callbacks let the presenter push board and service lists, or
 * an error message, to the view.
 */
package dbx.weltavan.v9.life

import dbx.weltavan.v9.base.model.api_object.LifeBoardObj
import dbx.weltavan.v9.base.model.api_object.LifeInfoObj
import dbx.weltavan.v9.base.model.api_object.LifeServiceObj
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.payment.base.BaseContract

object LifeContract {

    interface View : BaseContract.View {

        fun publishBoardData(boardList: List<LifeBoardObj>?)

        fun publishServiceData(serviceList: List<LifeServiceObj>?)
    }

    interface Presenter : BaseContract.Presenter {

        fun getLifeInfoData()
    }

    interface Interactor : BaseContract.Interactor {

        fun disposable()

        fun postLifeInfo(
            request: BaseRequest,
            onSuccess: (LifeInfoObj?) -> Unit,
            onError: (String) -> Unit
        )
    }

    interface Router : BaseContract.Router
}
