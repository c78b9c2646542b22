/*
 * RecyclerView holder that renders one push message row. bind fills the title, content, image and
 * optional clickable link text. setItemViewClickListener passes taps on the row to a callback
 * along with the item. The time text is set but the view is made INVISIBLE, so it still takes up
 * its space in the layout.
 */
package dbx.weltavan.v9.notification.detail.holder

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemNoticePushDetailHolderBinding
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.notification.detail.data.PushDetailItem
import dbx.weltavan.v9.notification.model.PushMsg

class PushMessageHolder(
  private val binding: ItemNoticePushDetailHolderBinding
) : RecyclerView.ViewHolder(binding.root) {

  companion object {
    fun create(parent: ViewGroup): PushMessageHolder {
      return PushMessageHolder(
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

  fun bind(item: PushDetailItem?) {
    if (item == null) return
    val pushMsg: PushMsg = item.pushMsg
    if (pushMsg == null) return

    with(binding) {
      tvTitle.text = pushMsg.title ?: root.context.getString(R.string.callCarNotify_alertTitle_notify)
      tvTime.text = pushMsg.time ?: ""
      tvTime.visibility = View.INVISIBLE

      // link text
      val span = item.spanString
      // Link text appears only when non-empty; LinkMovementMethod lets click spans inside it
      // receive taps.
      if (span != null && span.isNotEmpty()) {
        binding.tvClickLink.isClickable = true
        binding.tvClickLink.setLinksClickable(true)
        binding.tvClickLink.movementMethod = LinkMovementMethod.getInstance()
        binding.tvClickLink.visibility = View.VISIBLE
        binding.tvClickLink.text = item.spanString
      } else {
        // Clearing the text stops a recycled row from keeping an earlier item's link.
        binding.tvClickLink.visibility = View.GONE
        binding.tvClickLink.text = ""
      }

      tvContent.text = pushMsg.msg ?: ""
      // Clears the previous image first, so a row without a URL, or one still loading, shows no
      // stale picture.
      binding.ivPushImage.setImageDrawable(null)
      pushMsg.image?.let { url ->
        ImageLoadUtil.loadWithDiskCache(binding.root.context, binding.ivPushImage, url)
      }

    }
  }

  fun setItemViewClickListener(item: PushDetailItem?, clickCallBack: (PushDetailItem) -> Unit ) {
    // The listener captures this exact item, so on recycled rows it must be set again for each
    // bind.
    if (item == null) return
    binding.root.setOnClickListener {
      clickCallBack(item)
    }
  }
}
