/*
 * Shows up to three driver certification icons loaded with Glide, plus a "+N" counter when there
 * are more. Init collects the three ImageViews into iconList. setDriverCertifiedInfo then walks
 * that list against the given certifications, loading one URL per slot and hiding slots past the
 * end of the list. Taps anywhere on the root go to the callback stored by
 * setCertifiedOnClickListener, which can be set after init.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuperAppRideCarCertifiedBinding
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj

class SuperAppRideCarCertifiedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var certifiedOnClickListener: (() -> Unit)? = null

    private var binding =
        ItemSuperAppRideCarCertifiedBinding.inflate(LayoutInflater.from(context), this, true)

    private val iconList: ArrayList<ImageView> = ArrayList()

    init {
        binding.root.setOnClickListener {
            certifiedOnClickListener?.invoke()
        }
        initIconList()
    }

    /**
     * A null list changes nothing, and an entry with a null imgUrl leaves its slot as it was. For
     * example, two items fill slots 1 and 2 and hide slot 3.
     */
    fun setDriverCertifiedInfo(certificationList: List<DriverInfoCertificationObj>?) {
        certificationList?.also {
            iconList.forEachIndexed { index, imageView ->
                if (index <= (it.size - 1)) {
                    it[index].imgUrl?.let { iconUrl ->
                        resetIcon(iconUrl, imageView, R.mipmap.ic_launcher)
                    }
                } else {
                    imageView.visibility = View.GONE
                }
            }
            // With more than three items, a later Glide request into ivCertified1 replaces that
            // slot's icon with the certified drawable, and the counter shows the rest, so five
            // items give +2.
            if (it.size > 3) {
                setCertifiedCountBackground()
                setCertifiedCount(it.size)
            }
        }
    }

    fun setCertifiedOnClickListener(onClick: () -> Unit) {
        certifiedOnClickListener = onClick
    }

    private fun setCertifiedCount(count: Int) {
        binding.tvCertifiedAmount.visibility = View.VISIBLE
        binding.tvCertifiedAmount.text = "+${(count - 3)}"
    }

    private fun setCertifiedCountBackground() {
        Glide.with(this).load(R.drawable.ic_super_app_ride_car_certified).apply(
            RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.positionloading)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
        ).into(binding.ivCertified1)
    }

    private fun initIconList() {
        iconList.add(binding.ivCertified1)
        iconList.add(binding.ivCertified2)
        iconList.add(binding.ivCertified3)
    }

    /**
     * Disk caching is off, so each load fetches the URL again unless Glide's memory cache holds
     * it, and a failed load shows errorResource.
     */
    private fun resetIcon(url: String, widget: ImageView, errorResource: Int) {
        Glide.with(this).load(url).apply(
            RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.positionloading)
                .error(errorResource)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
        ).into(widget)
    }

}
