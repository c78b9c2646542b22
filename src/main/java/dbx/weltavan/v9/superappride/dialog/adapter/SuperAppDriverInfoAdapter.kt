/*
 * Turns a DriverInfoObj and an optional car group into label and value rows and shows them in a
 * RecyclerView. The init block runs convertDriveInfo once, which fills driverInfoList in a fixed
 * order and skips every row whose value is null. The brand and series helper and the doors and
 * color helper merge two source fields into one display string. onBindViewHolder reads rows by
 * position, and getItemCount reports the list size.
 */
package dbx.weltavan.v9.superappride.dialog.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemDialogDriverInfoSuperAppBinding
import dbx.weltavan.v9.base.model.api_object.DexInfoObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj

class SuperAppDriverInfoAdapter(
    private var context: Context,
    driverInfoObj: DriverInfoObj,
    carGroup: String?
) : RecyclerView.Adapter<SuperAppDriverInfoAdapter.ViewHolder>() {

    /**
     * Rows in display order; only convertDriveInfo fills this list, during construction.
     */
    private var driverInfoList = ArrayList<SuperAppDriverInfo>()

    /**
     * Runs after the constructor properties are assigned, so context is ready for the string
     * lookups inside the conversion.
     */
    init {
        convertDriveInfo(driverInfoObj, carGroup)
    }

    class ViewHolder(mItemView: View) : RecyclerView.ViewHolder(mItemView) {

        /**
         * The binding wraps the already inflated row view; the fields below keep its title,
         * content and divider views.
         */
        val binding = ItemDialogDriverInfoSuperAppBinding.bind(mItemView)
        var tvDriverInfoTitle: TextView = binding.tvDriverInfoTitle
        var tvDriverInfoContent: TextView = binding.tvDriverInfoContent
        var divider: View = binding.divider
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = View.inflate(parent.context, R.layout.item_dialog_driver_info_super_app, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return driverInfoList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvDriverInfoTitle.text = driverInfoList[position].title
        holder.tvDriverInfoContent.text = driverInfoList[position].content

        // Only the final row hides its separator; with 3 rows that is position 2.
        if (position == driverInfoList.size - 1) {
            holder.divider.visibility = View.INVISIBLE
        }
    }

    private fun convertDriveInfo(driverInfo: DriverInfoObj, carGroup: String?) {
        // Clearing first means a repeated conversion would replace the rows rather than append
        // duplicates.
        driverInfoList.clear()
        val extensionInfo = driverInfo.extensionInfo

        // Rows are added in this order: car group, plate number, brand and series, doors and
        // color, manufacture year.
        carGroup?.let {
            driverInfoList.add(
                SuperAppDriverInfo(
                    context.getString(R.string.car_comp_type_title),
                    it
                )
            )
        }

        driverInfo.carLicNum?.let {
            driverInfoList.add(
                SuperAppDriverInfo(
                    context.getString(R.string.car_num_title),
                    driverInfo.carLicNum
                )
            )
        }

        // convertBrandAndSeries runs twice: the first result decides whether to add the row and
        // the second supplies its content.
        convertBrandAndSeries(extensionInfo)?.let {
            driverInfoList.add(
                SuperAppDriverInfo(
                    context.getString(R.string.category_title),
                    convertBrandAndSeries(extensionInfo)
                )
            )
        }

        // Likewise, convertSeries is called once for the null check and again for the content.
        convertSeries(driverInfo)?.let {
            driverInfoList.add(
                SuperAppDriverInfo(
                    context.getString(R.string.car_info_title),
                    convertSeries(driverInfo)
                )
            )
        }

        // The year is checked through extensionInfo but read again through
        // driverInfo.extensionInfo for the row content.
        extensionInfo?.manufactureYM?.let {
            driverInfoList.add(
                SuperAppDriverInfo(
                    context.getString(R.string.years_title),
                    driverInfo.extensionInfo?.manufactureYM
                )
            )
        }
    }

    private fun convertCompType(compType: Int?): String? {
        if (compType == 1) {
            return context.getString(R.string.default_car_name)
        } else if (compType == 63) {
            return context.getString(R.string.default_car_name)
        } else if (compType == 35) {
            return "城市衛星"
        } else if (compType == null) {
            return null
        } else return null
    }

    /**
     * Doors take precedence: if doors is set, both doors and color fill the car_type_format3
     * template; with no doors, color alone is used; with neither, the result is null and no row is
     * added.
     */
    private fun convertSeries(driverInfo: DriverInfoObj): String? {
        return when {
            driverInfo.carDoors != null -> {
                String.format(
                    context.getString(
                        R.string.car_type_format3
                    ), driverInfo.carDoors, driverInfo.carColor
                )
            }

            driverInfo.carColor != null -> {
                driverInfo.carColor
            }

            else -> {
                null
            }
        }
    }

    /**
     * With brand "A" and series "B" the result is "A B"; with only one of them it is that value;
     * with neither, or no extension info, it is null.
     */
    private fun convertBrandAndSeries(extInfoObj: DexInfoObj?): String? {
        val brand = extInfoObj?.brand
        val series = extInfoObj?.series

        return when {
            brand != null && series != null -> "$brand $series"
            brand != null -> brand
            series != null -> series
            else -> null
        }
    }
}
