/*
 * Pairs one push message with optional link text, keeping the default push row type.
 */
package dbx.weltavan.v9.notification.detail.data

import android.text.SpannableString

import dbx.weltavan.v9.notification.model.PushMsg

data class PushDetailItem(
  val pushMsg: PushMsg,
  val spanString: SpannableString?
) : BaseTypeItem()
