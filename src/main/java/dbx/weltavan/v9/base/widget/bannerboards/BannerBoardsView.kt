/*
 * Shows up to four banner slots and wires each to a board entry from setView, which picks the slot
 * by the entry's screen location, loads its image and attaches a click handler. A click first
 * sends an analytics event chosen by the tapped slot and logs the entry's GA label if it has one.
 * It then opens the content URL in an external app or in the in-app web view, depending on the
 * action type. Nothing is shown or clickable until setView is called.
 */
package dbx.weltavan.v9.base.widget.bannerboards

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.utils.widget.ImageFilterView

import dbx.weltavan.databinding.ViewBannerBoardsBinding
import dbx.weltavan.v9.analytics.logClickEventForAdBanner
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCleanHouseServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLaundryServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOnlineShoppingServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOtherServiceViewed
import dbx.weltavan.v9.base.model.api_object.LifeBoardObj
import dbx.weltavan.v9.base.model.enums.ActionType
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.webview.WebViewV9Activity

class BannerBoardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    private val binding = ViewBannerBoardsBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setListener(view: ImageView, lifeBoardObj: LifeBoardObj) {
        view.setOnClickListener {
            // The tapped view is matched against the four slots, so each slot sends its own event.
            when (view) {
                binding.ifvBanner1 -> setMixpanelEventForLaundryServiceViewed()
                binding.ifvBanner2 -> setMixpanelEventForOnlineShoppingServiceViewed()
                binding.ifvBanner3 -> setMixpanelEventForCleanHouseServiceViewed()
                binding.ifvBanner4 -> setMixpanelEventForOtherServiceViewed()
            }

            lifeBoardObj.gaLabel?.let { logClickEventForAdBanner(it) }

            // A missing URL is passed on as an empty string; the action is not skipped.
            val url = lifeBoardObj.contentUrl ?: ""
            // Any action type other than these two only logs the analytics events.
            when (lifeBoardObj.actionType) {
                ActionType.BROWSER.value -> {
                    //跳到外部瀏覽器
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(url)
                    }
                    try {
                        // If no installed app can handle the URI, the exception is caught and the
                        // click does nothing more.
                        it.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No app can open this URI; nothing is opened.
                    }
                }
                // If the view's context is not an Activity, the handler returns after logging and
                // opens nothing.
                ActionType.INNER_WEB.value -> {
                    //在 App 內的網頁開啟
                    (it.context as? Activity ?: return@setOnClickListener)
                        .let { activity ->
                            WebViewV9Activity.launch(activity, url)
                        }
                }
            }
        }
    }


    private fun setBoardImage(view: ImageView, imgUrl: String) {
        ImageLoadUtil.loadWithDiskCache(context, view, imgUrl)
    }

    /**
     * Each entry replaces its slot's image and click handler, so for two entries with the same
     * location the last one wins. For example, with LIFE_SQUARE followed by an unknown location,
     * both entries land on banner 2. Slots not named in the list keep what they had.
     */
    fun setView(boardList: List<LifeBoardObj>) {
        //位置不符的項目沿用前一個 banner
        var imageView: ImageFilterView = binding.ifvBanner1
        for (boardObj in boardList) {
            imageView = when (boardObj.screenLocation) {
                ScreenLocationType.LIFE_MIDDLE.value -> binding.ifvBanner1
                ScreenLocationType.LIFE_SQUARE.value -> binding.ifvBanner2
                ScreenLocationType.LIFE_SMALL_1.value -> binding.ifvBanner3
                ScreenLocationType.LIFE_SMALL_2.value -> binding.ifvBanner4
                else -> imageView
            }

            // If the image URL is null, the slot keeps its previous image but still gets this
            // entry's click handler.
            boardObj.imageUrl?.let { setBoardImage(imageView, it) }

            setListener(imageView, boardObj)
        }
    }


}
