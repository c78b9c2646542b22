/*
 * A notification banner that stays hidden until setTopViewLayoutInfo fills in its text, fades it
 * in and expands its card. Each show, and each tap on the action button, restarts a 4-second timer
 * that collapses the card, fades the view out and then calls the close callback. The close icon
 * collapses the card at once and sets the view GONE before calling that same callback. A tap on
 * the title area runs the callback from setClickCallback, or opens NotificationV9Activity with the
 * stored category when none is set.
 */
package dbx.weltavan.v9.notification.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewNotificationTopBinding
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.notification.main.NotificationV9Activity
import dbx.weltavan.v9.payment.views.collapse
import dbx.weltavan.v9.payment.views.crossFadeToShow
import dbx.weltavan.v9.payment.views.crossShowToFade
import dbx.weltavan.v9.payment.views.expand

class NotificationTopView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout straight to this FrameLayout.
     */
    private val binding = ViewNotificationTopBinding.inflate(LayoutInflater.from(context), this, true)

    private var clickCallback: (() -> Unit)? = null

    private var closeCallBack: (() -> Unit)? = null

    private var notificationTitle: String? = null

    private var category: Int? = null

    init {
        initLayout(context)
        // Starts hidden, so nothing shows until setTopViewLayoutInfo runs.
        visibility = View.GONE
    }

    fun setCloseCallBack(closeCallBack: () -> Unit) {
        this.closeCallBack = closeCallBack
    }

    fun setClickCallback(clickCallback: () -> Unit) {
        this.clickCallback = clickCallback
    }


    private fun setOnClickListener() {
        binding.ivClose.setOnClickListener {
            collapse(binding.cardView) {
                visibility = View.GONE
                closeCallBack?.invoke()
            }
        }
        binding.titleContentView.setOnClickListener {
            // The callback returns Unit, which is non-null, so the activity opens only when no
            // callback has been set.
            clickCallback?.invoke() ?: NotificationV9Activity.launch(context, category)
        }
    }

    private fun initLayout(context: Context) {
        setOnClickListener()
    }

    /**
     * The clickCallback parameter goes only to the action button and leaves the title-area
     * callback from setClickCallback unchanged.
     */
    fun setTopViewLayoutInfo(title: String, content: String, notificationTopViewType: NotificationTopViewType = NotificationTopViewType.TEXT, imageURL: String? = null, category: Int? = null, clickCallback: (() -> Unit)? = null) {
        // An empty title falls back to the string resource, and notificationTitle stores whichever
        // text is shown.
        binding.tvTitle.text = if (title.isEmpty()) context.getString(R.string.callCarNotify_alertTitle_notify) else title
        notificationTitle = binding.tvTitle.text.toString()
        binding.tvContent.text = content
        this.category = category
        // The image loads only into a live Activity context, and it loads for every view type even
        // though setButtonStatus hides the icon unless the type is TEXT_AND_ICON.
        if (imageURL != null && context is Activity && (context as Activity).isDestroyed.not()) {
            ImageLoadUtil.loadWithDiskCache(context, binding.iconDriver, imageURL)
        }
        setButtonStatus(notificationTopViewType, clickCallback)
        crossFadeToShow(this, 100L)
        expand(binding.cardView, 100L)
        viewFadeAfterSec(4000)
    }

    private fun setButtonStatus(notificationTopViewType: NotificationTopViewType, clickCallback: (() -> Unit)?) {
        // The icon is reset to GONE first, so after a TEXT_AND_ICON call a later TEXT call does
        // not leave it showing.
        binding.iconDriver.visibility = View.GONE
        when (notificationTopViewType) {
            NotificationTopViewType.TEXT -> {
                binding.notificationButton.visibility = View.GONE
            }
            NotificationTopViewType.TEXT_AND_BUTTON -> {
                binding.notificationButton.visibility = View.VISIBLE
                binding.notificationButton.setOnClickListener {
                    // Tapping the button pushes the hide back to 4 seconds after the tap.
                    viewFadeAfterSec(4000)
                    clickCallback?.invoke()
                }
            }
            NotificationTopViewType.TEXT_AND_ICON -> {
                binding.notificationButton.visibility = View.GONE
                binding.iconDriver.visibility = View.VISIBLE
            }
        }
    }


    val task: () -> Unit = {
        collapse(binding.cardView) {
            closeCallBack?.invoke()
        }
        crossShowToFade(this, 1000L)
    }

    /**
     * A single Runnable instance lets removeCallbacks find and cancel the pending hide.
     */
    private val hideRunnable = Runnable { task.invoke() }

    // Restarts the countdown after which the view hides itself
    private fun viewFadeAfterSec(delayMillis: Long) {
        // Without this, an earlier post would still fire: showing at 0 ms and again at 3000 ms
        // would hide at 4000 ms, not at 7000 ms.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, delayMillis)
    }
}
