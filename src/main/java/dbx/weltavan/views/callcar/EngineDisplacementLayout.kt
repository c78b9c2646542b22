/*
 * A LinearLayout with a spinner of engine-displacement options, used only on the JUMP_START_CAR
 * page. For any other page type, setupSpinnerByPageType removes the inflated view; for that page
 * it requests ECCcOption data through DispatchPost. On success, the item names fill the spinner
 * and the option object is kept, so ccOption can map the selected position to a value. A failed
 * response shows an error dialog.
 */
package dbx.weltavan.views.callcar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatSpinner

import dbx.weltavan.R
import dbx.weltavan.activities.callcar.AddressActivity
import dbx.weltavan.api_dispatch.DispatchPost
import dbx.weltavan.api_dispatch.data_keeper_obj.ECCcOptionObj
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperItemObj
import dbx.weltavan.taxi_interface.DispatchPostCallBack
import dbx.weltavan.util.DateKeeperUtil
import dbx.weltavan.util.DispatchDialogUtil
import dbx.weltavan.util.EnumUtil

class EngineDisplacementLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    var ecCcOptionObj: ECCcOptionObj? = null
    /**
     * Inflated without attaching and then added in init, so it is the only child of this layout.
     */
    private var mRootView: View = LayoutInflater.from(context).inflate(R.layout.view_engine_displacement, this, false)
    val spinner: AppCompatSpinner = mRootView.findViewById(R.id.spinner_for_cc)

    init {
        addView(mRootView)
    }

    /**
     * Returns -1 until options load; after that, itemNames fill the spinner in order, so the
     * selected position indexes the matching entry of itemValues, and position 2 returns
     * itemValues[2].
     */
    val ccOption: Int?
        get() = if (ecCcOptionObj == null) -1
        else ecCcOptionObj!!.itemValues.get(spinner.selectedItemPosition)


    fun setupSpinnerByPageType(context: Context, pageType: AddressActivity.PageType) {
        // 如果不是起步接車，則隱藏此CC車
        if (pageType != AddressActivity.PageType.JUMP_START_CAR) {
            (mRootView.parent as ViewManager).removeView(mRootView)
            return
        }
        val dateKeeperReq = DateKeeperUtil.getDateKeeperReq(context, DateKeeperDataObj.DataType.ECCcOption)
        DispatchPost.post(context, "AppApi/DataKeeper", EnumUtil.DispatchType.AppApi, dateKeeperReq, DateKeeperItemObj::class.java, object : DispatchPostCallBack<DateKeeperItemObj> {
            override fun success(dateKeeperItemObj: DateKeeperItemObj) {
                finallyDo()
                val dataKeeperRep = DateKeeperUtil.getDataKeeperRep(context, dateKeeperItemObj.items)
                // A response without ECC options leaves the spinner empty and ccOption at -1.
                if (dataKeeperRep?.ecCcOption == null) {
                    return
                }
                ecCcOptionObj = dataKeeperRep.ecCcOption
                // The names are cast to MutableList before being handed to ArrayAdapter.
                val itemNames = ecCcOptionObj?.itemNames as MutableList<String>
                val arrayAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, itemNames)
                spinner.adapter = arrayAdapter
            }

            override fun fail(status: Int?, msg: String, dateKeeperItemObj: DateKeeperItemObj) {
                finallyDo()
                DispatchDialogUtil.showErrorDialog(context, status, msg)
            }

            // A thrown error runs only finallyDo, which does nothing, so no dialog appears in that
            // case.
            override fun error(throwable: Throwable) = finallyDo()

            private fun finallyDo() {

            }
        })

    }
}
