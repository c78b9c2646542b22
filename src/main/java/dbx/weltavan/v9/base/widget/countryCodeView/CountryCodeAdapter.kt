/*
 * Shows OptionObj entries as country rows, each with a flag image and a label, and leaves tap
 * handling to subclasses through onItemViewClick. BaseListAdapter takes the row layout from
 * getItemViewLayout and a holder from getItemViewHolder, then calls bind with each position.
 */
package dbx.weltavan.v9.base.widget.countryCodeView

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseListAdapter
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.model.api_object.OptionObj

abstract class CountryCodeAdapter : BaseListAdapter<OptionObj, CountryCodeAdapter.ViewHolder>() {

  inner class ViewHolder(var mItemView: View) :
      BaseViewHolder(mItemView) {

    private val ivCountryFlag: ImageView = itemView.findViewById(R.id.iv_country_flag)
    private val tvCountry: TextView = itemView.findViewById(R.id.tv_country)

    override fun bind(position: Int) {
      val opid = getItem(position).opid
      val opval = getItem(position).opval
      // The flag path comes from opid, so an opid of 886 gives the server domain followed by
      // /Images/CountryCode/886.png; a null opid becomes null.png.
      val imgUrl = Constants.Http.HTTP_DISGW_DOMAIN_SERVER +"/Images/CountryCode/"+opid+".png"
      Glide.with(mItemView.context)
          .load(imgUrl)
          .apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE))
          .into(ivCountryFlag)
      tvCountry.text = opval
      // The listener captures the position passed to this bind, and each rebind of a reused row
      // replaces it.
      mItemView.setOnClickListener {
        onItemViewClick(position)
      }
    }
  }

  override fun getItemViewHolder(itemView: View): ViewHolder {
    return ViewHolder(itemView)
  }

  override fun getItemViewLayout(): Int {
    return R.layout.item_country_code
  }

  abstract fun onItemViewClick(position: Int)
}
