/*
 * Binds one ride record to a lost-property list row built from ItemLostRecordBinding. bind first
 * sets the optional views to GONE, then fills the driver section. It shows the pickup and drop-off
 * sections only when their addresses are present. A drop-off address that exactly matches a key of
 * AIRPORT_ADDRESS_MAP is shown as the mapped string resource. The contact button passes the bound
 * record to the listener the adapter supplies.
 */
package dbx.weltavan.v9.mine.lost_property.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemLostRecordBinding
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.base.util.TimeUtil

class LostAdapterViewHolder(private val binding: ItemLostRecordBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * 检查是否为机场地址,返回机场名称
     */
    private fun getAirportDisplayName(context: Context, address: String?): String? {
        // Lookup needs an exact string match; any other spelling or a null address gives null, and
        // the caller then shows the raw address.
        val airportResId = AIRPORT_ADDRESS_MAP[address]
        return if (airportResId != null) {
            context.getString(airportResId)
        } else {
            null
        }
    }

    /**
     * 隐藏初始状态下的多余视图
     */
    private fun hideInitialViews() {
        // Holders are recycled, so these views must be reset on every bind; otherwise a row
        // without addresses would keep the previous record's address sections visible.
        binding.driverLayout.tvItemMissionType.visibility = View.GONE
        binding.driverLayout.tvItemCarNo.visibility = View.GONE
        binding.driverLayout.tvItemCarNum.visibility = View.GONE
        binding.driverLayout.tvItemCost.visibility = View.GONE
        binding.itemRecordMeterOnLayout.visibility = View.GONE
        binding.itemRecordMeterOffLayout.visibility = View.GONE
    }

    /**
     * 设置司机信息区域
     */
    private fun setupDriverInfo(context: Context, data: RideRecordObj) {
        val driverLayout = binding.driverLayout
        // The car number is shown again right after hideInitialViews hid it, while mission type,
        // car count and cost stay hidden.
        driverLayout.tvItemCarNo.visibility = View.VISIBLE
        driverLayout.tvItemCarNo.text = context.getString(R.string.my_record_no_format, data.driverNumber)
        driverLayout.tvItemCarNum.text = context.getString(R.string.my_record_num_format, "")
        // A null bookTime is formatted as timestamp 0 rather than skipped.
        driverLayout.tvItemTime.text = TimeUtil.stampToDate(data.bookTime ?: 0L, "yyyy/MM/dd HH:mm")
        driverLayout.tvItemCarType.text = data.serviceType
    }

    /**
     * 设置上车地址区域
     */
    private fun setupPickupAddress(data: RideRecordObj) {
        // With no from object or an empty address, the section stays hidden as hideInitialViews
        // left it.
        val from = data.from ?: return
        if (!from.address.isNullOrEmpty()) {
            binding.itemRecordMeterOnLayout.visibility = View.VISIBLE
            binding.itemRecordMeterOn.text = buildAddressWithMemo(from.address ?: "", from.memo)
        }
    }

    /**
     * 设置下车地址区域
     */
    private fun setupDropoffAddress(context: Context, data: RideRecordObj) {
        val to = data.to ?: return
        if (to.address.isNullOrEmpty()) {
            return
        }

        // 检查是否为机场,如果是则显示机场名称
        val displayAddress = getAirportDisplayName(context, to.address) ?: to.address
        binding.itemRecordMeterOffLayout.visibility = View.VISIBLE
        binding.itemRecordMeterOff.text = displayAddress
    }

    /**
     * 构建带备注的完整地址字符串
     */
    private fun buildAddressWithMemo(address: String, memo: String?): String {
        // For example, address A with memo B gives "A，B", joined by a full-width comma; a null or
        // empty memo returns the address alone.
        return if (!memo.isNullOrEmpty()) {
            "$address，$memo"
        } else {
            address
        }
    }

    /**
     * 设置联系按钮点击监听
     */
    private fun setupContactListener(data: RideRecordObj, mContactListener: ((data: RideRecordObj) -> Unit)?) {
        // Replaces the listener left from the holder's previous record, so a click always reports
        // the record bound last.
        binding.itemRecordContact.setOnClickListener {
            mContactListener?.invoke(data)
        }
    }

    fun bind(data: RideRecordObj, mContactListener: ((data: RideRecordObj) -> Unit)?) {
        // This has to run first because the setup methods only ever set sections VISIBLE and never
        // back to GONE.
        hideInitialViews()
        val context = itemView.context
        setupDriverInfo(context, data)
        setupPickupAddress(data)
        setupDropoffAddress(context, data)
        setupContactListener(data, mContactListener)
    }

    companion object {
        // 机场地址映射表
        private val AIRPORT_ADDRESS_MAP = mapOf(
            "台北市松山區敦化北路340-9號" to R.string.airport_TSA,
            "桃園市大園區航站南路9號" to R.string.airport_TPE,
            "台中市沙鹿區中航路一段168號" to R.string.airport_TXG,
            "高雄市小港區中山四路2號" to R.string.airport_KHH
        )

        fun create(parent: ViewGroup): LostAdapterViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<ItemLostRecordBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_lost_record, parent, false
            )
            return LostAdapterViewHolder(binding)
        }
    }

}
