/*
 * Shows one Insider push message in the notification detail list: create inflates the row layout
 * without attaching it, and bind fills title, time, text and an optional image from the item's
 * message.
 */
package dbx.weltavan.v9.notification.detail.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.notification.detail.data.InsiderDetailItem

class InsiderMsgHolder(val view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): InsiderMsgHolder {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_notice_push_detail_holder, parent, false)
            return InsiderMsgHolder(view)
        }
    }

    /**
     * A null item or message leaves the row untouched, so a recycled row keeps its old content.
     */
    fun bind(item : InsiderDetailItem?) {
        // A missing title falls back to a string resource, while time and content are set as
        // given, even when null.
        item?.insiderMsg?.let { insiderMsg ->
            view.findViewById<TextView>(R.id.tvTitle).text =
                insiderMsg.title ?: view.context.getString(R.string.callCarNotify_alertTitle_notify)
            view.findViewById<TextView>(R.id.tvTime).text = insiderMsg.createAt
            view.findViewById<TextView>(R.id.tvContent).text = insiderMsg.message

            // Visibility is set on every branch because the holder is reused; for example
            // "a.png?x=1" passes the substring test and loads, while "a.webp" hides the image.
            if (insiderMsg.imageUrl != null) {
                insiderMsg.imageUrl?.let {
                    // Only .jpg / .png links are shown as the push image
                    if (!it.contains(".jpg") && !it.contains(".png")) {
                        view.findViewById<ImageView>(R.id.ivPushImage).visibility = View.GONE
                    } else {
                        view.findViewById<ImageView>(R.id.ivPushImage).visibility = View.VISIBLE
                        ImageLoadUtil.loadWithDiskCache(
                            view.context,
                            view.findViewById(R.id.ivPushImage),
                            it
                        )
                    }
                }
            } else {
                view.findViewById<ImageView>(R.id.ivPushImage).visibility = View.GONE
            }
        }

    }
}
