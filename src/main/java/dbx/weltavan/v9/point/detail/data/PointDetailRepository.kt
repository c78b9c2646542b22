package dbx.weltavan.v9.point.detail.data

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.point.binding.model.PointSettingReq

import io.reactivex.Observable

/**
 * Repository interface for managing point settings and details.
 *
 * Provides methods to save and delete point-related settings as RxJava Observables.
 */
interface PointDetailRepository {

    /**
     * Save point-related settings to server.
     *
     * @param body The request body containing the point setting data.
     * @return Observable emitting the response of type [BaseResult].
     */
    fun saveSetting(body: PointSettingReq): Observable<BaseResult>

    /**
     * Delete point-related settings from server based on point type.
     *
     * @param body The request body.
     * @param pointType Enum indicating the type of point (e.g., HAPPY_GO, ASIA_MILES, CTBC).
     * @return Observable emitting the response of type [BaseResult].
     */
    fun deleteSetting(body: BaseRequest, pointType: PointType): Observable<BaseResult>
}
