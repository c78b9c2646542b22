/*
 * RecyclerView holder that shows an announcement in the same item layout used for push messages.
 * create inflates that layout for the parent without attaching it. bind fills in the title, time,
 * content and an optional image from the item's announcement info.
 */
package dbx.weltavan.v9.notification.detail.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemNoticePushDetailHolderBinding
import dbx.weltavan.v9.base.model.enums.ContentType
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.notification.detail.data.AnnounceDetailItem

class AnnounceMessageHolder(
  private val binding: ItemNoticePushDetailHolderBinding
) : RecyclerView.ViewHolder(binding.root) {

  companion object {
    fun create(parent: ViewGroup): AnnounceMessageHolder {
      return AnnounceMessageHolder(
          ItemNoticePushDetailHolderBinding.inflate(
              LayoutInflater.from(parent.context),
              parent,
              false
          )
      )
    }
  }

  fun getBinding(): ItemNoticePushDetailHolderBinding {
    return binding
  }

  fun bind(item: AnnounceDetailItem?) {
    // On a null item the views are left untouched, so a recycled row keeps whatever it showed
    // before.
    if (item == null) return
    val announceInfo = item.announceInfo
    if (announceInfo == null) return

    with(binding) {
      // Uses the generic notify title string when the announcement has no title.
      tvTitle.text = announceInfo.title ?: root.context.getString(R.string.callCarNotify_alertTitle_notify)
      tvTime.text = announceInfo.timeDisplayText ?: ""
      tvContent.text = announceInfo.content

      val contentType = announceInfo.contentType
      // Only the custom and default image content types show the image view, and a null URL leaves
      // it visible with nothing loaded.
      if (contentType == ContentType.CUSTOM_IMAGE.value ||
        contentType == ContentType.DEFAULT_IMAGE.value) {

        ivPushImage.visibility = View.VISIBLE
        announceInfo.imgUrl?.let { imgUrl ->
          ImageLoadUtil.loadWithDiskCache(root.context, binding.ivPushImage, imgUrl)
        }
      } else {
        ivPushImage.visibility = View.GONE
      }
    }
  }
}
