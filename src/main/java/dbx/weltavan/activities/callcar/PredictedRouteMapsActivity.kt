/*
 * Shows a predicted route on a Google map, read from an EstimatedObj passed in the launching
 * intent. onCreate parses its googleJson with Gson, decodes the first route's overview polyline
 * into latLngRouteList and requests the map asynchronously. When onMapReady fires, the map is
 * stored and showPredictedRoute centres on the first point. Once the map has loaded, it adds start
 * and end markers, fits the camera to them and draws the whole decoded path. Decoding runs before
 * getMapAsync, so the list is filled by the time the map callback reads it.
 */
package dbx.weltavan.activities.callcar

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import dbx.weltavan.R
import dbx.weltavan.activities.BaseActivity
import dbx.weltavan.activities.my.page.MyRecordDetailActivity
import dbx.weltavan.api_dispatch.EstimatedObj
import dbx.weltavan.api_dispatch.LatLngObj
import dbx.weltavan.base.logtool.LogTool
import dbx.weltavan.v9.base.model.GoogleJson
import dbx.weltavan.v9.base.util.MapUtil

class PredictedRouteMapsActivity: BaseActivity(), OnMapReadyCallback {
    private lateinit var googleMap: GoogleMap
    private var latLngRouteList: ArrayList<LatLngObj> = ArrayList()
    private var estimatedObj = EstimatedObj()

    companion object {
        const val EXTRA_KEY_ROUTE = "EXTRA_KEY_ROUTE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_predicted_route_maps)
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment

        // The cast throws if the extra is absent or not an EstimatedObj.
        estimatedObj = intent.getSerializableExtra(EXTRA_KEY_ROUTE) as EstimatedObj
        val googleJson = Gson().fromJson(estimatedObj.googleJson, GoogleJson::class.java)
        // Only the first route is used; an empty routes list throws here, and a null one or null
        // points makes the !! below throw.
        val route = googleJson.routes?.get(0)

        latLngRouteList = MapUtil.decodePolyline(
            route?.overviewPolylineObj?.points!!
        ) as ArrayList<LatLngObj>

        LogTool.d("before decode : ${route.overviewPolylineObj?.points}" +
                " ,polyline decode : ${Gson().toJson(latLngRouteList)}")

        // onMapReady is called later, so latLngRouteList must already be decoded at this point.
        mapFragment.getMapAsync(this)

        findViewById<Toolbar>(R.id.app_bar).setNavigationOnClickListener {
            finish()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Stored first because showPredictedRoute and its load callback read the field, not the
        // parameter.
        this.googleMap = googleMap

        showPredictedRoute()
    }

    private fun makeMarker(latLng: com.google.android.gms.maps.model.LatLng, resId: Int): MarkerOptions {
        return MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromResource(resId))
    }

    private fun showPredictedRoute() {
        // The first and last decoded points are the departure and destination; an empty list
        // throws, and a one-point list makes both the same.
        val dep = LatLng(latLngRouteList[0].lat!!, latLngRouteList[0].lng!!)
        val des = LatLng(latLngRouteList[latLngRouteList.lastIndex].lat!!,
            latLngRouteList[latLngRouteList.lastIndex].lng!!)

        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(dep, 12f))

        // Markers, bounds and route line are drawn once the map has finished loading
        googleMap.setOnMapLoadedCallback {
            googleMap.addMarker(
                makeMarker(
                    dep,
                    R.mipmap.icon_start_position_s
                )
            )
            googleMap.addMarker(
                makeMarker(
                    des,
                    R.mipmap.icon_end_position_s
                )
            )

            val builder = LatLngBounds.Builder().apply {
                include(dep)
                include(des)

            }
            val bounds = builder.build()
            // The bounds hold only the two endpoints, with 150 pixels of padding around them.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, 150)
            googleMap.animateCamera(cu)

            val options = PolylineOptions().apply {
                // Every decoded point is added in order, so the line follows the whole path; a
                // null lat or lng throws.
                for (i in latLngRouteList.indices) {
                    add(com.google.android.gms.maps.model.LatLng(latLngRouteList[i].lat!!, latLngRouteList[i].lng!!))
                }
                color(ContextCompat.getColor(this@PredictedRouteMapsActivity, R.color.grey1))
                width(15f)
                pattern(MyRecordDetailActivity.PATTERN_POLYGON_ALPHA)
            }

            googleMap.addPolyline(options)
        }
    }
}
