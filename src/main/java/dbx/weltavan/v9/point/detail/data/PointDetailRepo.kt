package dbx.weltavan.v9.point.detail.data

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.base.ResultObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.network.api.PointDetailApi
import dbx.weltavan.v9.point.binding.model.PointSettingReq

import io.reactivex.Observable

/**
 * Implementation of [PointDetailRepository] using [PointDetailApi].
 *
 * @see PointDetailRepository
 * @see PointDetailApi
 */
class PointDetailRepo(private val api: PointDetailApi) : PointDetailRepository {

    /**
     * The body goes to updateSetting unchanged.
     */
    override fun saveSetting(body: PointSettingReq): Observable<BaseResult> {
        return api.updateSetting(body)
    }

    override fun deleteSetting(body: BaseRequest, pointType: PointType): Observable<BaseResult> {
        // Only HAPPY_GO, ASIA_MILES and CTBC make an unbind request. Any other type makes no
        // network call and at once emits one fixed BaseResult whose state is 1.
        return when (pointType) {
            PointType.HAPPY_GO -> api.unbindHappyGo(body)
            PointType.ASIA_MILES -> api.unbindAsiaMiles(body)
            PointType.CTBC -> api.unbindCtbcBp(body)
            else -> Observable.just(BaseResult(ResultObj(state = 1)))
        }
    }

}
