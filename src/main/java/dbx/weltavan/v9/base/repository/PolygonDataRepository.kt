/*
 * Parses polygon landmark strings into PolygonDataModel lists away from the main thread and stores
 * the result on the shared CommonBean. update cancels any earlier run and launches on the scope.
 * It switches to parseDispatcher to parse, then assigns the list back on the scope's context.
 * Failures other than cancellation go to Crashlytics and leave the earlier list on CommonBean
 * untouched.
 */
package dbx.weltavan.v9.base.repository

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.PolygonLandmark
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.car.manager.GeoJsonManager
import dbx.weltavan.v9.car.model.polygon.PolygonDataModel

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The primary constructor lets callers supply their own scope, dispatcher and GeoJsonManager,
 * while the injected constructor fills them in.
 */
@Singleton
class PolygonDataRepository(
    private val commonBean: CommonBean,
    private val scope: CoroutineScope,
    private val parseDispatcher: CoroutineDispatcher,
    private val geoJsonManager: GeoJsonManager = GeoJsonManager()
) {
    /**
     * Holds the newest launched job so the next update can cancel it before starting, keeping a
     * superseded run from assigning a stale list.
     */
    private var updateJob: Job? = null

    /**
     * Uses a Main-thread supervisor scope, so one failed update does not cancel later ones, and
     * parses on Dispatchers.Default.
     */
    @Inject
    constructor(commonBean: CommonBean) : this(
        commonBean,
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        Dispatchers.Default
    )

    fun update(polygonLandmarks: List<PolygonLandmark>?): Job {
        updateJob?.cancel()
        return scope.launch {
            runCatching {
                withContext(parseDispatcher) {
                    parseConvexPolygonData(polygonLandmarks)
                }
            }.onSuccess { polygonDataList ->
                commonBean.polygonDataList = polygonDataList
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Cancellation is rethrown first, so a superseded job ends as cancelled instead of
                // being reported as a crash.
                CrashlyticsUtil.recordException(throwable)
            }
        }.also { job ->
            updateJob = job
        }
    }

    /**
     * A null list gives an empty result, and each landmark maps to one model in input order. An
     * exception from parsePolygonString propagates to update's runCatching.
     */
    internal fun parseConvexPolygonData(
        polygonLandmarks: List<PolygonLandmark>?
    ): ArrayList<PolygonDataModel> {
        val geoList = ArrayList<PolygonDataModel>()

        polygonLandmarks?.forEach { polygonLandmark ->
            val polygonDataList = geoJsonManager.parsePolygonString(polygonLandmark.polygon)
            val polygonDataModel = PolygonDataModel(
                latLngList = polygonDataList,
                landmarkGeocodes = polygonLandmark.landmarkGeocodes,
                areaType = polygonLandmark.areaType
            )
            geoList.add(polygonDataModel)
        }

        return geoList
    }
}
