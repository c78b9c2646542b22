/*
 * Turns a MarkerConfig into Google Maps marker artwork by inflating the item_custom_marker layout,
 * filling its top banner, icon and subject label, and then drawing the measured view into a
 * Bitmap. The public entry points getIconMarker, getTopItemMarker and getVehicleMarker each pick a
 * private builder, and every builder ends by handing its finished View to a callback. That
 * callback converts the View to a Bitmap. rebuildMarker dispatches on the integer markerStyleType,
 * and setMarkerIcon resolves the icon from per-style drawable arrays indexed by MarkerIconType
 * values. No state lives between calls. Builders run their callbacks synchronously, except the
 * server-assigned style, which waits for a Glide image load.
 */
package dbx.weltavan.v9.car.manager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.card.MaterialCardView

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment.views.generateBackgroundWithShadow

/**
 * Stateless holder: every builder and helper lives in the companion, and the nested types describe
 * what to draw.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class MarkerManager {

    companion object {

        /**
         * Maps a geocode result's flag to a MarkerIconType value: flag 1 gives FAVORITE (2), flag
         * 2 gives HISTORY (4), and any other flag, including 0, gives PIN (0).
         */
        fun getResourceType(gisGeocodeObj: GISGeocodeObj) = if (gisGeocodeObj.flag == 1) {
            MarkerIconType.FAVORITE.value
        } else if (gisGeocodeObj.flag == 2) {
            MarkerIconType.HISTORY.value
        } else {
            MarkerIconType.PIN.value
        }

        /**
         * Small builder for MarkerOptions: it creates an empty instance, runs the lambda with that
         * instance as receiver, and returns it, so a call like markerMaker { position(latLng) }
         * yields configured options in one expression.
         */
        fun markerMaker(lambda: MarkerOptions.() -> Unit): MarkerOptions {
            val marker = MarkerOptions()
            marker.lambda()
            return marker
        }

        /**
         * Inflates and fills a marker View according to markerConfig.markerStyleType, then passes
         * the View to serverComplete. For SERVER_ASSIGN_MARKER that happens only after the Glide
         * load succeeds. For the other handled styles it happens before this method returns.
         */
        @SuppressLint("UseCompatLoadingForDrawables", "InflateParams")
        private fun rebuildMarker(
            context: Context,
            markerConfig: MarkerConfig,
            serverComplete: ((View) -> Unit)?
        ) {

            // Three groups of styles are handled. A style value outside all three, for example 0,
            // matches no branch, so nothing is inflated and serverComplete is never invoked.
            when (markerConfig.markerStyleType) {
                MarkerStyleType.NORMAL.value,
                MarkerStyleType.BOARDING.value,
                MarkerStyleType.DROP_OFF.value,
                MarkerStyleType.STOPOVER.value,
                MarkerStyleType.SERVER_ASSIGN_MARKER.value -> {
                    // Inflated with a null parent, so the root's own layout_ attributes are
                    // ignored. Children added below get explicit LinearLayout params instead.
                    val customMarkerView = LayoutInflater.from(context).inflate(R.layout.item_custom_marker, null)
                    val topItemView = customMarkerView.findViewById<ViewGroup>(R.id.item_top_view)
                    val bottomItemView = customMarkerView.findViewById<ViewGroup>(R.id.item_bottom_view)
                    val imageMarker = customMarkerView.findViewById<AppCompatImageView>(R.id.image_marker)
                    val textSubject = customMarkerView.findViewById<TextView>(R.id.text_subject)

                    // When an info window is requested, a banner replaces both the address card
                    // and the label under the icon. Its layout and its container are both chosen
                    // by infoWindowStyle.
                    if (markerConfig.isShowInfoWindow) {
                        val infoLayout = when (markerConfig.infoWindowStyle) {
                            InfoWindowStyle.TRAFFIC_AREA -> R.layout.item_suggest_location_banner
                            InfoWindowStyle.SUGGESTED_PICKUP -> R.layout.item_suggested_pickup_banner
                        }
                        val infoView = LayoutInflater.from(context).inflate(infoLayout, null)
                        val infoLinearParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        infoLinearParams.setMargins(0, 0, 0, 0)
                        infoLinearParams.gravity = Gravity.CENTER
                        infoView.layoutParams = infoLinearParams

                        // TRAFFIC_AREA banners sit above the icon in item_top_view, and
                        // SUGGESTED_PICKUP banners sit below it in item_bottom_view.
                        val infoContainer = when (markerConfig.infoWindowStyle) {
                            InfoWindowStyle.TRAFFIC_AREA -> topItemView
                            InfoWindowStyle.SUGGESTED_PICKUP -> bottomItemView
                        }
                        infoContainer.addView(infoView)
                        infoContainer.visibility = View.VISIBLE

                        // Looked up in the container after addView, because the banner's text view
                        // exists only inside the inflated banner.
                        val textSuggestLocationContent = infoContainer.findViewById<TextView>(R.id.text_suggest_location_content)
                        textSuggestLocationContent.text = markerConfig.subjectText
                        // subjectText is already shown in the banner, so the label under the icon
                        // is hidden to avoid showing it twice.
                        textSubject.visibility = View.GONE
                    } else {
                        // Without an info window, an address card is always added to the top
                        // container. It becomes visible only when isShowTopItem is set; otherwise
                        // the container keeps the layout's own visibility.
                        val liTopView = LayoutInflater.from(context).inflate(R.layout.item_car_address, null)
                        val lpTopView = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        lpTopView.setMargins(0, 0, 0, 0)
                        lpTopView.gravity = Gravity.CENTER
                        liTopView.layoutParams = lpTopView

                        // shadow
                        val address_view = liTopView.findViewById<MaterialCardView>(R.id.ll_address_view)
                        val in_address_view = liTopView.findViewById<LinearLayout>(R.id.ll_in_address_view)
                        address_view.generateBackgroundWithShadow(R.color.white, R.dimen.gap_1x, R.color.alpha_grayscale2, R.dimen.gap_075x, Gravity.BOTTOM)
                        val Dp6 = ScreenUtil().convertDpToPixel(6f, context)
                        // The 6dp top padding is converted to pixels and truncated to Int, which
                        // leaves room for the shadow drawn around the card.
                        in_address_view.setPadding(0, Dp6.toInt(), 0, 0)

                        topItemView.addView(liTopView)
                        // These lookups run on topItemView after the card has been added, since
                        // the status, address and edit views belong to item_car_address.
                        val tv_status = topItemView.findViewById<TextView>(R.id.tv_status)
                        val tv_address = topItemView.findViewById<TextView>(R.id.tv_address)
                        val image_edit = topItemView.findViewById<ImageView>(R.id.image_edit)

                        // Status text comes from getStatusText. Its color starts as the normal
                        // color and is overridden with blue for BOARDING and orange for DROP_OFF,
                        // so every other style in this group keeps the normal color.
                        if (markerConfig.isShowTopItem) {
                            topItemView.visibility = View.VISIBLE
                            tv_status.setTextColor(ContextCompat.getColor(context, R.color.call_car_text_normal))
                            tv_status.text = getStatusText(markerConfig.markerStyleType, markerConfig.callCarType, customMarkerView.context)
                            if (markerConfig.markerStyleType == MarkerStyleType.BOARDING.value)
                                tv_status.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.primary_blue
                                    )
                                )
                            else if (markerConfig.markerStyleType == MarkerStyleType.DROP_OFF.value)
                                tv_status.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.primary_orange
                                    )
                                )
                            tv_address.text = markerConfig.itemMainText
                        }
                        // isShowTopItemRightImage defaults to true, so the forward arrow appears
                        // unless a caller turns it off.
                        if (markerConfig.isShowTopItemRightImage) {
                            image_edit.background = ContextCompat.getDrawable(context, R.drawable.btn_foward)
                            image_edit.visibility = View.VISIBLE
                        } else {
                            image_edit.visibility = View.GONE
                        }

                        handleMarkerTextViewSetting(markerConfig, textSubject, context)

                    }

                    // Only SERVER_ASSIGN_MARKER fetches its icon remotely. Its label text and the
                    // callback are deferred to the Glide result, while every other style finishes
                    // here synchronously.
                    if (markerConfig.markerStyleType == MarkerStyleType.SERVER_ASSIGN_MARKER.value) {
                        loadServerImageByGlide(context, markerConfig, imageMarker, textSubject, serverComplete, customMarkerView)
                    } else {
                        // An explicit markerDrawableRes takes precedence. Only when it is null is
                        // the icon looked up from the style and resourceType pair.
                        imageMarker.setImageResource(markerConfig.markerDrawableRes ?: setMarkerIcon(markerConfig.markerStyleType, markerConfig.resourceType))
                        serverComplete?.invoke(customMarkerView)
                    }
                }
                // Route and estimated-time markers carry a banner with main and sub text above an
                // icon that may be rotated, and they never use markerDrawableRes.
                MarkerStyleType.ROUTE_A.value,
                MarkerStyleType.ROUTE_B.value,
                MarkerStyleType.ROUTE_C.value,
                MarkerStyleType.DROP_OFF_ESTIMATED_TIME.value -> {
                    val customMarkerView = LayoutInflater.from(context).inflate(R.layout.item_custom_marker, null)
                    val topItemView = customMarkerView.findViewById<ViewGroup>(R.id.item_top_view)

                    val imageMarker = customMarkerView.findViewById<ImageView>(R.id.image_marker)
                    val textSubject = customMarkerView.findViewById<TextView>(R.id.text_subject)
                    topItemView.addView(makeTopItemLayout(context, markerConfig))
                    // INVISIBLE rather than GONE keeps the banner's space in the measured view, so
                    // the icon sits at the same place in the bitmap whether or not the banner
                    // shows.
                    topItemView.visibility = View.INVISIBLE
                    if (markerConfig.isShowTopItem) {
                        val textMain = topItemView.findViewById<TextView>(R.id.text_record)
                        val textSub = topItemView.findViewById<TextView>(R.id.text_record_sub)
                        topItemView.visibility = View.VISIBLE
                        textMain.text = markerConfig.itemMainText

                        // With no sub text, the sub line is removed and the main line is centred.
                        // Otherwise both lines show and the main line is start-aligned.
                        if (markerConfig.itemSubText.isEmpty()) {
                            textSub?.visibility = View.GONE
                            (textMain?.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.CENTER
                        } else {
                            textSub?.visibility = View.VISIBLE
                            (textMain?.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.START
                        }
                        textSub?.text = markerConfig.itemSubText
                    }

                    imageMarker.setImageResource(setMarkerIcon(markerConfig.markerStyleType, markerConfig.resourceType))

                    // The rotation supplier is evaluated at build time. A null result leaves the
                    // icon at its layout's rotation.
                    markerConfig.itemRotateEvent.invoke()?.let {
                        imageMarker.rotation = it
                    }

                    // The label is hidden only when it is empty for DROP_OFF_ESTIMATED_TIME. An
                    // empty label on a ROUTE style stays VISIBLE.
                    if (markerConfig.subjectText.isEmpty() && markerConfig.markerStyleType == MarkerStyleType.DROP_OFF_ESTIMATED_TIME.value) {
                        textSubject.visibility = View.GONE
                    } else {
                        textSubject.visibility = View.VISIBLE
                    }
                    textSubject.text = markerConfig.subjectText
                    textSubject.setTextColor(ContextCompat.getColor(context, getTextColor(markerConfig.markerStyleType)))

                    serverComplete?.invoke(customMarkerView)
                }
                // Suggestion-point styles draw the icon alone. The top container and the label are
                // GONE, so the bitmap is only as large as the icon needs.
                MarkerStyleType.SUGGEST_POINT.value,
                MarkerStyleType.MONKEY_BRANCHING.value -> {
                    val customMarkerView = LayoutInflater.from(context).inflate(R.layout.item_custom_marker, null)

                    val topItemView = customMarkerView.findViewById<ViewGroup>(R.id.item_top_view)

                    val imageMarker = customMarkerView.findViewById<AppCompatImageView>(R.id.image_marker)
                    val textSubject = customMarkerView.findViewById<TextView>(R.id.text_subject)

                    topItemView.visibility = View.GONE
                    textSubject.visibility = View.GONE

                    imageMarker.setImageResource(
                        markerConfig.markerDrawableRes
                            ?: setMarkerIcon(markerConfig.markerStyleType, markerConfig.resourceType)
                    )

                    serverComplete?.invoke(customMarkerView)
                }
            }
        }

        /**
         * Builds the icon-only half of a vehicle marker. The banner is still inflated but left
         * INVISIBLE so it reserves space, and the icon carries the rotation from itemRotateEvent.
         */
        private fun buildVehicleMarker(context: Context, markerConfig: MarkerConfig, serverComplete: ((View) -> Unit)?) {

            val customMarkerView = LayoutInflater.from(context).inflate(R.layout.item_custom_marker, null)
            val topItemView = customMarkerView.findViewById<ViewGroup>(R.id.item_top_view)
            val imageMarker = customMarkerView.findViewById<ImageView>(R.id.image_marker)
            topItemView.addView(makeTopItemLayout(context, markerConfig))
            topItemView.visibility = View.INVISIBLE

            imageMarker.setImageResource(setMarkerIcon(markerConfig.markerStyleType, markerConfig.resourceType))

            markerConfig.itemRotateEvent.invoke()?.let {
                imageMarker.rotation = it
            }

            serverComplete?.invoke(customMarkerView)
        }

        /**
         * Builds the banner-only half of a vehicle marker from the same layout and banner as
         * buildVehicleMarker. Here the banner may show while the icon is made INVISIBLE and never
         * rotated, so the label stays upright while the icon turns.
         */
        private fun buildVehicleTopItemMarker(context: Context, markerConfig: MarkerConfig, serverComplete: ((View) -> Unit)?) {

            val customMarkerView = LayoutInflater.from(context).inflate(R.layout.item_custom_marker, null)
            val topItemView = customMarkerView.findViewById<ViewGroup>(R.id.item_top_view)
            val imageMarker = customMarkerView.findViewById<ImageView>(R.id.image_marker)

            topItemView.addView(makeTopItemLayout(context, markerConfig))
            topItemView.visibility = View.INVISIBLE
            if (markerConfig.isShowTopItem) {

                val textMain = topItemView.findViewById<TextView>(R.id.text_record)
                val textSub = topItemView.findViewById<TextView>(R.id.text_record_sub)

                topItemView.visibility = View.VISIBLE
                textMain.text = markerConfig.itemMainText

                if (markerConfig.itemSubText.isEmpty()) {
                    textSub?.visibility = View.GONE
                    (textMain?.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.CENTER
                } else {
                    textSub?.visibility = View.VISIBLE
                    (textMain?.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.START
                }
                textSub?.text = markerConfig.itemSubText

                // The text that contains digits is shown larger
                if (markerConfig.itemSubText.contains("[0-9]".toRegex())) {
                    // Example: main "Arrival" with sub "5 min" takes this branch, giving a 14sp
                    // main line and a 20sp sub line; the checks test ASCII digits only.
                    textMain?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    textSub?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                } else if (markerConfig.itemMainText.contains("[0-9]".toRegex())) {
                    textMain?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    textSub?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                } else {
                    textMain?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    textSub?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            }

            imageMarker.setImageResource(setMarkerIcon(markerConfig.markerStyleType, markerConfig.resourceType))
            // The icon is still set so that it takes its normal space before being hidden, which
            // keeps the banner positioned as in the icon half.
            imageMarker.visibility = View.INVISIBLE
            serverComplete?.invoke(customMarkerView)
        }

        /**
         * Loads markerIconUrl into the marker's image view with Glide. Only when that load
         * succeeds does it set the label text and color and pass the finished View on.
         */
        private fun loadServerImageByGlide(
            context: Context,
            markerConfig: MarkerConfig,
            imageMarker: AppCompatImageView,
            textSubject: TextView,
            serverComplete: ((View) -> Unit)?,
            customMarkerView: View
        ) {
            // The image is scaled to fit a 72 by 72 target and cached on disk in both original and
            // transformed forms.
            Glide.with(context)
                .load(markerConfig.markerIconUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .apply(RequestOptions().override(72, 72))
                .into(object : CustomViewTarget<ImageView, Drawable>(imageMarker) {
                    // A failed load leaves the icon and label as inflated and never invokes
                    // serverComplete, so the caller receives no bitmap for this marker.
                    override fun onLoadFailed(errorDrawable: Drawable?) {

                    }

                    override fun onResourceCleared(placeholder: Drawable?) {

                    }

                    // The drawable is set explicitly before the callback, so the View is complete
                    // when the caller draws it to a Bitmap.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        imageMarker.setImageDrawable(resource)

                        handleMarkerTextViewSetting(markerConfig, textSubject, context)

                        serverComplete?.invoke(customMarkerView)
                    }
                })
        }

        /**
         * Writes subjectText into the label under the icon. SERVER_ASSIGN_MARKER always uses the
         * boarding text color, and every other style takes its color from getTextColor.
         */
        fun handleMarkerTextViewSetting(markerConfig: MarkerConfig, textSubject: TextView, context: Context) {
            textSubject.text = markerConfig.subjectText
            if (markerConfig.markerStyleType == MarkerStyleType.SERVER_ASSIGN_MARKER.value) {
                textSubject.setTextColor(ContextCompat.getColor(context, R.color.call_car_text_boarding))
            } else {
                textSubject.setTextColor(ContextCompat.getColor(context, getTextColor(markerConfig.markerStyleType)))
            }
        }

        /**
         * Chooses the banner layout for a route or drop-off estimated-time style. Any other style,
         * such as the vehicle styles, gets the ROUTE_A banner. A 10dp bottom margin, converted to
         * pixels, separates the banner from the icon below.
         */
        private fun makeTopItemLayout(context: Context, markerConfig: MarkerConfig): View {
            val topView: View
            topView = when {
                markerConfig.markerStyleType == MarkerStyleType.ROUTE_A.value -> {
                    LayoutInflater.from(context).inflate(R.layout.item_estimated_banner, null)
                }
                markerConfig.markerStyleType == MarkerStyleType.ROUTE_B.value -> {
                    LayoutInflater.from(context).inflate(R.layout.item_estimated_banner_b, null)
                }
                markerConfig.markerStyleType == MarkerStyleType.ROUTE_C.value -> {
                    LayoutInflater.from(context).inflate(R.layout.item_estimated_banner_c, null)
                }
                markerConfig.markerStyleType == MarkerStyleType.DROP_OFF_ESTIMATED_TIME.value -> {
                    LayoutInflater.from(context).inflate(R.layout.item_drop_off_banner, null)
                }
                else -> {
                    LayoutInflater.from(context).inflate(R.layout.item_estimated_banner, null)
                }
            }

            val linearParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            linearParams.setMargins(0, 0, 0, ScreenUtil().convertDpToPixel(10f, context).toInt())
            topView.layoutParams = linearParams

            return topView
        }

        /**
         * Builds a marker through rebuildMarker and delivers it as a Bitmap. For
         * SERVER_ASSIGN_MARKER the bitmap arrives only after the remote icon loads, and for
         * unhandled styles it never arrives.
         */
        fun getIconMarker(context: Context, markerConfig: MarkerConfig, serverComplete: ((Bitmap) -> Unit)?) {
            rebuildMarker(context, markerConfig) {
                val bitmap = transferViewToBitmap(it)
                serverComplete?.invoke(bitmap)
            }
        }

        /**
         * Relies on buildVehicleTopItemMarker running its callback before returning. The local is
         * therefore already set when checked, and serverComplete runs synchronously, once.
         */
        fun getTopItemMarker(context: Context, markerConfig: MarkerConfig, serverComplete: ((topItemMarkerBitmap: Bitmap) -> Unit)) {
            var topItemMarkerBitmap: Bitmap? = null

            buildVehicleTopItemMarker(context, markerConfig) {
                topItemMarkerBitmap = transferViewToBitmap(it)
            }

            topItemMarkerBitmap?.let {
                serverComplete.invoke(it)
            }
        }

        /**
         * Both builders call back synchronously, so both bitmaps exist by the check. The callback
         * receives the banner bitmap first and the icon bitmap second.
         */
        fun getVehicleMarker(context: Context, markerConfig: MarkerConfig, serverComplete: ((topItemMarkerBitmap: Bitmap, markerBitmap: Bitmap) -> Unit)) {
            var markerBitmap: Bitmap? = null
            var topItemMarkerBitmap: Bitmap? = null

            buildVehicleMarker(context, markerConfig) {
                markerBitmap = transferViewToBitmap(it)
            }
            buildVehicleTopItemMarker(context, markerConfig) {
                topItemMarkerBitmap = transferViewToBitmap(it)
            }

            if (markerBitmap != null && topItemMarkerBitmap != null) {
                serverComplete.invoke(topItemMarkerBitmap!!, markerBitmap!!)
            }
        }

        /**
         * Renders a detached View to a Bitmap. It measures the view at its wrapped size, lays it
         * out at that size, and draws into an ARGB_8888 bitmap of exactly those dimensions.
         */
        private fun transferViewToBitmap(customMarkerView: View): Bitmap {
            // Passing the raw UNSPECIFIED constant means no size limit, so the view measures to
            // the size its content asks for.
            customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            customMarkerView.layout(0, 0, customMarkerView.measuredWidth, customMarkerView.measuredHeight)
            // A view that measures to zero width or height makes Bitmap.createBitmap throw
            // IllegalArgumentException.
            val b = Bitmap.createBitmap(customMarkerView.width, customMarkerView.height, Bitmap.Config.ARGB_8888)
            // The background is drawn first, then SRC_IN with white keeps each pixel's alpha but
            // turns its color white. The full view is then drawn over it on a second canvas backed
            // by the same bitmap.
            Canvas(b)
                .also {
                    customMarkerView.background?.draw(it)
                }
                .drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
            customMarkerView.draw(Canvas(b))
            return b
        }

        /**
         * Returns markerResource[resourceType] for every MarkerIconType value from 0 to 13, and
         * index 2 (FAVORITE) for any other value. Example: style BOARDING with HISTORY (4) gives
         * ic_map_location_history_f.
         */
        @DrawableRes fun setMarkerIcon(callType: Int, resourceType: Int): Int {
            val markerResource = setMarkerResource(callType)

            return if (resourceType == MarkerIconType.PIN.value) {
                markerResource[MarkerIconType.PIN.value]
            } else if (resourceType == MarkerIconType.HOME.value) {
                markerResource[MarkerIconType.HOME.value]
            } else if (resourceType == MarkerIconType.FAVORITE.value) {
                markerResource[MarkerIconType.FAVORITE.value]
            } else if (resourceType == MarkerIconType.SHOP.value) {
                markerResource[MarkerIconType.SHOP.value]
            } else if (resourceType == MarkerIconType.HISTORY.value) {
                markerResource[MarkerIconType.HISTORY.value]
            } else if (resourceType == MarkerIconType.LBS.value) {
                markerResource[MarkerIconType.LBS.value]
            } else if (resourceType == MarkerIconType.AIRPORT.value) {
                markerResource[MarkerIconType.AIRPORT.value]
            } else if (resourceType == MarkerIconType.SCHEDULE.value) {
                markerResource[MarkerIconType.SCHEDULE.value]
            } else if (resourceType == MarkerIconType.TAXI.value) {
                markerResource[MarkerIconType.TAXI.value]
            } else if (resourceType == MarkerIconType.EXTAXI.value) {
                markerResource[MarkerIconType.EXTAXI.value]
            } else if (resourceType == MarkerIconType.DESIGNATED_DRIVER.value) {
                markerResource[MarkerIconType.DESIGNATED_DRIVER.value]
            } else if (resourceType == MarkerIconType.SUGGEST_POINT_SELECT.value) {
                markerResource[MarkerIconType.SUGGEST_POINT_SELECT.value]
            } else if (resourceType == MarkerIconType.SUGGEST_POINT.value) {
                markerResource[MarkerIconType.SUGGEST_POINT.value]
            } else if (resourceType == MarkerIconType.MONKEY_BRANCHING.value) {
                markerResource[MarkerIconType.MONKEY_BRANCHING.value]
            } else {
                markerResource[MarkerIconType.FAVORITE.value]
            }
        }

        // Icons indexed by MarkerIconType value
        @SuppressLint("UseCompatLoadingForDrawables")
        private fun setMarkerResource(callType: Int): Array<Int> {

            // Each array is indexed by a MarkerIconType value, so the order of entries must follow
            // that enum. BOARDING and both drop-off styles have 10 entries, indices 0 to 9. The
            // default array has 14 entries, up to MONKEY_BRANCHING at 13.
            return when (callType) {
                MarkerStyleType.BOARDING.value -> {
                    arrayOf(
                        R.drawable.ic_map_location,
                        R.drawable.ic_map_location_home_f,
                        R.drawable.ic_map_location,
                        R.drawable.ic_map_location_bz_f,
                        R.drawable.ic_map_location_history_f,
                        R.drawable.ic_map_location_lbs_f,
                        R.drawable.ic_map_location_airport_f,
                        R.drawable.ic_map_location_lbs_f,
                        R.drawable.ic_map_car_taxi,
                        R.drawable.ic_map_car_bk
                    )
                }
                MarkerStyleType.DROP_OFF.value, MarkerStyleType.DROP_OFF_ESTIMATED_TIME.value -> {
                    arrayOf(
                        R.drawable.ic_map_dropoff,
                        R.drawable.ic_map_dropoff_home_p,
                        R.drawable.ic_map_dropoff,
                        R.drawable.ic_map_dropoff_bz_p,
                        R.drawable.ic_map_dropoff_history_p,
                        R.drawable.ic_map_dropoff_lbs_p,
                        R.drawable.ic_map_location_airport_p,
                        R.drawable.ic_map_dropoff_lbs_p,
                        R.drawable.ic_map_car_taxi,
                        R.drawable.ic_map_car_bk
                    )
                }
                // STOPOVER holds only PIN, HOME and FAVORITE, so any resourceType of 3 or more
                // indexes past this array and throws ArrayIndexOutOfBoundsException.
                MarkerStyleType.STOPOVER.value -> {
                    arrayOf(
                        R.drawable.ic_map_stop,
                        R.drawable.ic_map_location_home,
                        R.drawable.ic_map_location_saved
                    )
                }

                else -> {
                    arrayOf(
                        R.drawable.ic_map_location,
                        R.drawable.ic_map_location_home,
                        R.drawable.ic_map_location_saved,
                        R.drawable.ic_map_location_bz,
                        R.drawable.ic_map_location_history,
                        R.drawable.ic_map_location_lbs,
                        R.drawable.ic_map_location_airport,  // 機場
                        R.drawable.ic_map_location_lbs,
                        R.drawable.ic_map_car_taxi,
                        R.drawable.ic_map_car_bk,
                        R.drawable.ic_map_car_super_app_designated_driver,
                        R.drawable.ic_suggest_location,
                        R.drawable.ic_suggest_location_selected,
                        R.drawable.ic_super_app_address_off
                    )
                }
            }
        }

        // Sub text color
        private fun getTextColor(callCarType: Int): Int =
            when {
                // The argument is compared against MarkerStyleType values. Only BOARDING (blue)
                // and DROP_OFF (orange) differ, and NORMAL, the route styles and any unknown value
                // use the normal text color.
                callCarType == MarkerStyleType.NORMAL.value -> {
                    R.color.call_car_text_normal
                }
                callCarType == MarkerStyleType.BOARDING.value -> {
                    R.color.primary_blue
                }
                callCarType == MarkerStyleType.DROP_OFF.value -> {
                    R.color.primary_orange
                }
                else -> {
                    R.color.call_car_text_normal
                }
            }

        /**
         * Picks the banner status label from the style. BOARDING shows the jump title only when
         * callCarType equals JUMP_START, so a null callCarType falls back to the get-on title,
         * which is also used for any style not listed.
         */
        private fun getStatusText(markerStyleType: Int, callCarType: Int?, context: Context): String {
            val statusText: String
            when (markerStyleType) {
                MarkerStyleType.BOARDING.value -> {
                    statusText = when {
                        callCarType == CallCarType.JUMP_START.value -> {
                            context.getString(R.string.callCar_bubbleTitle_jump)
                        }
                        else -> {
                            context.getString(R.string.common_title_getOn)
                        }
                    }
                }
                MarkerStyleType.DROP_OFF.value -> {
                    statusText = context.getString(R.string.common_title_dropOff)
                }
                MarkerStyleType.STOPOVER.value -> {
                    // Unlike the other labels, this one is a fixed literal rather than a string
                    // resource, so it does not follow the device locale.
                    statusText = "停留"
                }

                else -> {
                    statusText = context.getString(R.string.common_title_getOn)
                }
            }
            return statusText
        }

    }

    /**
     * Mutable description of one marker, with defaults that give a plain PIN icon in NORMAL style.
     * resourceType and markerStyleType hold MarkerIconType and MarkerStyleType values as plain
     * Ints. itemRotateEvent is called once per build. markerDrawableRes overrides the computed
     * icon only in the first and last rebuildMarker groups. infoWindowStyle is read only when
     * isShowInfoWindow is true.
     */
    data class MarkerConfig(
        var latLng: LatLng = LatLng(0.0, 0.0),
        var resourceType: Int = MarkerIconType.PIN.value,
        var markerStyleType: Int = MarkerStyleType.NORMAL.value,
        var markerIconUrl: String = "",
        var subjectText: String = "",
        var isShowTopItem: Boolean = false,
        var isShowTopItemRightImage: Boolean = true,
        var itemMainText: String = "",
        var itemSubText: String = "",
        var itemRotateEvent: () -> Float? = { 0f },
        var isShowInfoWindow: Boolean = false,
        var callCarType: Int? = null,
        var markerDrawableRes: Int? = null,
        var infoWindowStyle: InfoWindowStyle = InfoWindowStyle.TRAFFIC_AREA,
    )

    /**
     * Each value doubles as an index into the setMarkerResource arrays, so renumbering a constant
     * changes which drawable it selects.
     */
    enum class MarkerIconType(val value: Int) {
        PIN(0),
        HOME(1),
        FAVORITE(2),
        SHOP(3),
        HISTORY(4),
        LBS(5),
        AIRPORT(6),
        SCHEDULE(7),
        TAXI(8),
        EXTAXI(9),
        DESIGNATED_DRIVER(10),
        SUGGEST_POINT(11),
        SUGGEST_POINT_SELECT(12),
        MONKEY_BRANCHING(13),
    }

    /**
     * These values are matched as raw Ints in rebuildMarker and the helpers. SUGGEST_POINT and
     * MONKEY_BRANCHING here are 10 and 11, while the same names in MarkerIconType are 11 and 13,
     * so the two enums' values must not be interchanged.
     */
    enum class MarkerStyleType(val value: Int) {
        NORMAL(1),
        BOARDING(2),
        DROP_OFF(3),
        STOPOVER(4),
        ROUTE_A(5),
        ROUTE_B(6),
        ROUTE_C(7),
        DROP_OFF_ESTIMATED_TIME(8),
        SERVER_ASSIGN_MARKER(9),
        SUGGEST_POINT(10),
        MONKEY_BRANCHING(11),
    }

    /**
     * Chooses both the banner layout and its container: TRAFFIC_AREA goes above the icon and
     * SUGGESTED_PICKUP goes below it.
     */
    enum class InfoWindowStyle {
        TRAFFIC_AREA,
        SUGGESTED_PICKUP,
    }
}
