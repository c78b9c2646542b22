package dbx.weltavan.v9.homeservice

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.base.manager.UserAnalyticsManager
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.manager.LocationManagerHelper

/**
 * This method will check the location setting's status.
 * Then it will get the user's current location and get the user's common points from server.
 */

internal suspend fun HomeServicePresenter.setCommonLocationListFrom(from: String) {

    // A missing account or token is only logged with the caller tag; the fetch still goes ahead.
    if (WeltaVanApplication.commonBean.account == null) {
        setMixpanelForAndroidDebug("HomePresenter scope : account from $from")
    }
    if (WeltaVanApplication.commonBean.serverAccessToken.accessToken == null) {
        setMixpanelForAndroidDebug("HomePresenter scope : access token from $from")
    }

    // check gps open or not
    var isLocationOpen = LocationManagerHelper.isLocationEnabled(appContext)
    // Disabled GPS only shows a toast; the location lookup still runs and may return null.
    if (!isLocationOpen) {
        getHomeServiceView()?.showMessageToast(context.getString(R.string.please_enable_gps))
    }

    // get user's current location
    val userLocationData: GISGeocodeObj? = getCurrentLocation()

    // get user's common location list
    val locationList = getDropPointList(from)

    // analytics
    UserAnalyticsManager.handleUserLocationData(userLocationData?.address)

    // The list is shown even without a user location; a null list means failure and shows the
    // error view.
    if (locationList != null) {
        getHomeServiceView()?.publishCommonLocationData(locationList, userLocationData)
        getHomeServiceView()?.setCommonLocationErrorVisible(false)
    } else {
        getHomeServiceView()?.setCommonLocationErrorVisible(true)
    }
}
