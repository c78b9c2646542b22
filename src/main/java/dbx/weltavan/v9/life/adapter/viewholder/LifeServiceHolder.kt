/*
 * Binds one service cell with its title and an optional icon loaded through a disk cache. A tap
 * first logs an analytics event with the item's label, then opens the item by action type: an
 * in-app action page, an external app for the content URL, or the in-app web view.
 */
package dbx.weltavan.v9.life.adapter.viewholder

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemLifeServiceBinding
import dbx.weltavan.v9.analytics.logGAEventForLifePassword
import dbx.weltavan.v9.base.model.api_object.LifeServiceDetailObj
import dbx.weltavan.v9.base.model.enums.LinkType
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.notification.intent.AppActionIntent

class LifeServiceHolder(
    private val binding: ItemLifeServiceBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): LifeServiceHolder {
            val binding = ItemLifeServiceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LifeServiceHolder(binding)
        }
    }

    fun bind(model: LifeServiceDetailObj) {
        val context = binding.root.context

        // The title drops to 12 sp when the scaled density is 1.5 or less. At 1.5 it becomes 12
        // sp, and at 2.0 the layout's size is kept.
        if (context.resources.displayMetrics.scaledDensity <= 1.5) {
            binding.tvServiceCellTitle.textSize = 12F
        }

        binding.tvServiceCellTitle.text = model.title
        // With a null iconUrl no load starts and the image view is left as is.
        model.iconUrl?.let {
            ImageLoadUtil.loadWithDiskCache(
                binding.ivServiceCellIcon.context,
                binding.ivServiceCellIcon,
                it
            )
        }
        binding.clContainer.setOnClickListener {
            logGAEventForLifePassword(model.gaLabel)
            // A null contentUrl becomes an empty string before it reaches the browser or web view
            // branch.
            val url = model.contentUrl ?: ""
            // An action type that matches none of the three LinkType values makes the tap only log
            // the event.
            when (model.actionType) {
                LinkType.IN_APP.value -> {
                    // app action 內部跳轉
                    val appAction = AppActionIntent()
                    appAction.notificationAction(context, model.actionPage)
                }
                LinkType.BROWSER.value -> {
                    //內部預設瀏覽器開啟
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No app can open this link, so the tap does nothing.
                    }
                }
                LinkType.WEBVIEW.value -> {
                    //APP 內嵌webview
                    val activity = context as? Activity ?: return@setOnClickListener
                    WebViewV9Activity.launch(activity, url)
                }
            }
        }
    }
}
