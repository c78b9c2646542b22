/*
 * RecyclerView adapter that shows two kinds of ad rows: Google native ads, with media, an optional
 * custom play and mute overlay and a blurred backdrop, and plain ads built from AdData text fields
 * plus an image loaded by Glide. The row type depends only on whether an item carries a nativeAd.
 * For video ads, each bind registers lifecycle callbacks that write a playStatus code back onto
 * the AdData item (1 playing, 2 paused, 0 ended) and swap the overlay icons, and later binds read
 * that code to restore the icons. Each native holder owns a MediaFrameGrabber that is released on
 * rebind and on recycle. The host hears clicks and video events through ItemListener, drives
 * playback by position through setAdVideoStatus, and destroys native ads by replacing the list or
 * calling onDestroy.
 */
package com.n010.taiwantaxiads

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

class ADPageAdapter(
    private var items: List<AdData>,
    private val itemListener: ItemListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG: String = ADPageAdapter::class.java.simpleName

    companion object {
        private const val VIEW_TYPE_NORMAL_AD = 0
        private const val VIEW_TYPE_NATIVE_AD = 1
    }

    /**
     * The view type is native whenever the item has a nativeAd. onBindViewHolder relies on this
     * pairing when it force-unwraps nativeAd.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((items[position].nativeAd != null)) VIEW_TYPE_NATIVE_AD else VIEW_TYPE_NORMAL_AD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_NATIVE_AD) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_ad_media, parent, false)
            NativeAdViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ad191, parent, false)
            NormalAdViewHolder(view)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adData = items[position]
        if (holder is NativeAdViewHolder) {
            // Cannot be null here, because the native holder is only created for items whose
            // nativeAd was set when getItemViewType ran.
            val nativeAd = adData.nativeAd!!
            // Bind the buttons to be handled by the NativeAdView.
            holder.nativeAdView.setCallToActionView(holder.adButton)
            holder.nativeAdView.setMediaView(holder.adMedia)

            // Set other ad assets.
            holder.adTitle.text = nativeAd.headline
            // A missing body or call to action uses INVISIBLE rather than GONE, so the view keeps
            // its space and rows line up across ads.
            if (nativeAd.body == null) {
                holder.adDesc.visibility = View.INVISIBLE
            } else {
                holder.adDesc.visibility = View.VISIBLE
                holder.adDesc.text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                holder.adButton.visibility = View.INVISIBLE
            } else {
                holder.adButton.visibility = View.VISIBLE
                holder.adButton.text = nativeAd.callToAction
            }
            applyMediaBlurBackground(holder, nativeAd.mediaContent)
            holder.nativeAdView.setNativeAd(nativeAd)

            // Setting even an empty listener makes each of these views clickable, so a tap on them
            // is consumed by that view and not passed to its parent.
            holder.nativeAdView.setOnClickListener { }
            holder.adTitle.setOnClickListener { }
            holder.adDesc.setOnClickListener { }
            val mediaContent = nativeAd.mediaContent
            val videoController = mediaContent?.videoController
            // The video branch runs only when the controller reports video content. Image-only ads
            // take the else branch, which clears the controls and the grabber.
            if (videoController != null && videoController.hasVideoContent()) {
                // A recycled holder may still own the grabber from its previous ad, so that
                // grabber is released before a new one is attached to this ad's views.
                holder.frameGrabber?.release()
                holder.frameGrabber = MediaFrameGrabber(holder.adMedia, holder.adMediaBlur)
                // Captured once per bind. The callbacks and click handlers below close over this
                // value instead of rereading it.
                val canControl = videoController.isCustomControlsEnabled
                if (canControl) {
                    // playStatus lives on the AdData item, so it survives rebinding. For example,
                    // an item paused earlier (2) shows the play icon again when it scrolls back.
                    // Any other value, such as a status that was never set, hides the icon.
                    when (adData.playStatus) {
                        1 -> {
                            // Playing: hide play button
                            holder.ivPlay.visibility = View.GONE
                        }
                        0 -> {
                            // Completed: show replay icon
                            holder.ivPlay.visibility = View.VISIBLE
                            holder.ivPlay.setImageDrawable(
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.replay)
                            )
                        }
                        2 -> {
                            // Paused: show play icon
                            holder.ivPlay.visibility = View.VISIBLE
                            holder.ivPlay.setImageDrawable(
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.play)
                            )
                        }
                        else -> {
                            holder.ivPlay.visibility = View.GONE
                        }
                    }
                } else {
                    holder.ivPlay.visibility = View.GONE
                }
                // Mute is hidden without custom controls and after the video ends (0). It stays
                // visible while playing or paused.
                holder.ivMute.visibility = when {
                    !canControl -> View.GONE
                    adData.playStatus == 0 -> View.GONE
                    else -> View.VISIBLE
                }
                updateMuteIcon(holder, videoController.isMuted)
                // These callbacks capture this holder and the bind-time position. They write
                // playStatus back to adData so the next bind and the rlPlay click handler see the
                // current state.
                videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                    // Does the same work as onVideoPlay, except that it does not report
                    // onVideoStart to itemListener.
                    override fun onVideoStart() {
                        adData.playStatus = 1
                        // Playback started; hide custom play icon, show mute only if custom controls enabled
                        holder.ivPlay.visibility = View.GONE
                        holder.ivMute.visibility = if (canControl) View.VISIBLE else View.GONE
                        holder.frameGrabber?.start()
                    }

                    override fun onVideoPlay() {
                        adData.playStatus = 1
                        // Playback started; hide custom play icon, show mute only if custom controls enabled
                        holder.ivPlay.visibility = View.GONE
                        holder.ivMute.visibility = if (canControl) View.VISIBLE else View.GONE
                        holder.frameGrabber?.start()
                        itemListener.onVideoStart(position)
                    }

                    override fun onVideoPause() {
                        adData.playStatus = 2
                        holder.ivPlay.visibility = if (canControl) View.VISIBLE else View.GONE
                        holder.ivPlay.setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.play
                            )
                        )
                        holder.ivMute.visibility = if (canControl) View.VISIBLE else View.GONE
                        holder.frameGrabber?.stop()
                    }

                    // Ending sets status 0, shows replay only if custom controls are enabled, and
                    // always hides mute.
                    override fun onVideoEnd() {
                        adData.playStatus = 0
                        // Video ended; show replay icon, hide mute
                        holder.ivPlay.visibility = if (canControl) View.VISIBLE else View.GONE
                        holder.ivPlay.setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.replay
                            )
                        )
                        holder.ivMute.visibility = View.GONE
                        holder.frameGrabber?.stop()
                        // The host is told 500 ms later on the main thread, using the position
                        // captured at bind time.
                        Handler(Looper.getMainLooper()).postDelayed({ itemListener.onVideoEnd(position) }, 500)
                    }

                    override fun onVideoMute(isMuted: Boolean) {
                        updateMuteIcon(holder, isMuted)
                    }
                })
                if (canControl) {
                    holder.rlPlay.isClickable = true
                    holder.rlPlay.isFocusable = true
                    // A tap pauses when playing (1) and reports a user pause. Otherwise it calls
                    // play, which covers both paused (2) and ended (0).
                    holder.rlPlay.setOnClickListener {
                        val status = adData.playStatus
                        if (status == 1) {
                            videoController.pause()
                            itemListener.onVideoPausedByUser()
                        } else {
                            videoController.play()
                        }
                    }
                    holder.ivMute.setOnClickListener {
                        // The icon is set from isMuted read back after the toggle, not from the
                        // requested value.
                        videoController.mute(!videoController.isMuted)
                        updateMuteIcon(holder, videoController.isMuted)
                    }
                } else {
                    // Without custom controls, the overlay gets no click handling and the mute
                    // icon gets no listener.
                    holder.rlPlay.setOnClickListener(null)
                    holder.rlPlay.isClickable = false
                    holder.rlPlay.isFocusable = false
                    holder.ivMute.setOnClickListener(null)
                }
            } else {
                // For ads without video, the grabber is dropped and the overlay hidden. rlPlay
                // stays clickable with an empty listener, so taps on it stop there.
                holder.frameGrabber?.release()
                holder.frameGrabber = null
                holder.ivPlay.visibility = View.GONE
                holder.ivMute.visibility = View.GONE
                holder.ivMute.setOnClickListener(null)
                holder.rlPlay.isClickable = true
                holder.rlPlay.setOnClickListener {  }
            }
        }
        else {
            if (holder is NormalAdViewHolder) {
                holder.adTitle.text = adData.title
                // The size is in raw pixels (38 px), so it does not follow the user's font scale
                // setting.
                holder.adDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f)
                holder.adDesc.text = adData.description

                holder.adButton.text = adData.ctaButton
                holder.adButton.setOnClickListener {
                    itemListener.onClick(adData.title, adData.ctaUrl, adData.clickTracking)
                }

                // The image comes from filePath and is center-cropped to fill adImage.
                Glide.with(holder.adImage.context)
                    .load(adData.filePath)
                    .centerCrop()
                    .into(holder.adImage)

            }
        }
    }

    /**
     * Shared by the initial bind, the onVideoMute callback and the mute click, so all three show
     * the same icon for a given state.
     */
    private fun updateMuteIcon(holder: NativeAdViewHolder, isMuted: Boolean) {
        holder.ivMute.setImageResource(
            if (isMuted) R.drawable.icon_mute
            else R.drawable.icon_voice
        )
    }

    /**
     * Releases the grabber tied to this row's views when the row is recycled, so it does not carry
     * over to the next ad bound to the holder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NativeAdViewHolder) {
            holder.frameGrabber?.release()
            holder.frameGrabber = null
        }
    }

    class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nativeAdView: NativeAdView = itemView.findViewById(R.id.nativeAdView)
        val adMediaBlur: ImageView = itemView.findViewById(R.id.adMediaBlur)
        val adMedia: MediaView = itemView.findViewById(R.id.adMedia)
        val adTitle: TextView = itemView.findViewById(R.id.ad_title)
        val adDesc: TextView = itemView.findViewById(R.id.ad_desc)
        val adButton: TextView = itemView.findViewById(R.id.ad_watch_trailer)
        val ivPlay: ImageView = itemView.findViewById(R.id.iv_play)
        val rlPlay: RelativeLayout = itemView.findViewById(R.id.rl_play)
        val ivMute: ImageView = itemView.findViewById(R.id.iv_mute)
        /**
         * Created only for video ads and null otherwise. It is replaced on every video bind and
         * cleared on recycle.
         */
        internal var frameGrabber: MediaFrameGrabber? = null
    }

    class NormalAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adImage: ImageView = itemView.findViewById(R.id.adImage)
        val adTitle: TextView = itemView.findViewById(R.id.ad_title)
        val adDesc: TextView = itemView.findViewById(R.id.ad_desc)
        val adButton: TextView = itemView.findViewById(R.id.ad_watch_trailer)
    }

    /**
     * The backdrop is the ad's main image passed through MediaBlur.blur. When there is no media or
     * image, it is cleared so a recycled row does not keep the previous ad's blur.
     */
    private fun applyMediaBlurBackground(holder: NativeAdViewHolder, mediaContent: MediaContent?) {
        holder.adMedia.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
        val blurredBitmap = mediaContent?.mainImage
            ?.let { MediaBlur.blur(it) }

        if (blurredBitmap != null) {
            holder.adMediaBlur.setImageBitmap(blurredBitmap)
        } else {
            holder.adMediaBlur.setImageDrawable(null)
        }
    }

    /**
     * This class calls onClick, onVideoStart, onVideoEnd and onVideoPausedByUser. onImpression is
     * not called from this adapter.
     */
    interface ItemListener {

        fun onClick(title: String?, ctaUrl: String?, clickTracking: String?)
        fun onImpression(postId: Long?)
        fun onVideoStart(position: Int)
        fun onVideoEnd(position: Int)
        fun onVideoPausedByUser()
    }

    /**
     * Destroys every native ad in the current list before swapping, so the new list must not reuse
     * those NativeAd objects. The whole list is then redrawn with notifyDataSetChanged.
     */
    fun setAdDataList(adDataList: List<AdData>) {
        items.forEach { item ->
            item.nativeAd?.destroy()
        }
        this.items = adDataList
        notifyDataSetChanged()
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getItem(position: Int) = items.getOrNull(position)

    fun getItems() = items

    /**
     * Destroys the native ads but keeps the list, so rows should not be bound again after this
     * call.
     */
    fun onDestroy() {
        items.forEach { item ->
            item.nativeAd?.destroy()
        }
    }

    /**
     * Status 1 plays, 2 pauses and any other value stops. Items without video content are ignored.
     * Unlike getItem, an out-of-range position throws.
     */
    fun setAdVideoStatus(position: Int, status: Int) {
        val mediaContent = items[position].nativeAd?.mediaContent
        if (mediaContent != null && mediaContent.hasVideoContent()) {
            when (status) {
                1 -> {
                    items[position].nativeAd?.mediaContent?.videoController?.play()
                }

                2 -> {
                    items[position].nativeAd?.mediaContent?.videoController?.pause()
                }

                else -> {
                    items[position].nativeAd?.mediaContent?.videoController?.stop()
                }
            }
        }
    }

}
