/*
 * Shows a fare estimate panel that fills itself from an EstimatedObj. The constructor inflates the
 * fare layout, keeps references to its text views and tab control, and wires the tab listener and
 * the route link. Callers pass an estimate, a page type and a car type to setEstimatedRes. It
 * stores them, writes the cost text, and picks titles and visibility for each page type. Airport
 * pages with a non-taxi car type, and EX pages, hand off to setupDescriptionForExTaxi, which
 * switches between mileage and quotation wording based on the selected tab. A tab selection
 * redraws the panel only after a first setEstimatedRes call has stored an estimate; the getters
 * read that stored estimate.
 */
package dbx.weltavan.views.callcar

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import dbx.weltavan.R
import dbx.weltavan.activities.callcar.AddressActivity
import dbx.weltavan.activities.callcar.PredictedRouteMapsActivity
import dbx.weltavan.api_dispatch.EstimatedObj
import dbx.weltavan.util.EnumUtil.CheckProfCarType
import java.io.Serializable

/**
 * Its constructor needs an AttributeSet, so the view is created by layout inflation; the inflated
 * layout becomes its single child.
 */
class FareDescriptionLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val tag: String = "FareDescriptionLayout"
    private var mContext: Context? = null
    private var tvEstimateFare: TextView? = null
    private var tvCostTitle: TextView? = null
    private var costText: TextView? = null
    private var tvCostDesc: TextView? = null
    private var tvEstimateDescTop: TextView? = null
    private var tvEstimateDesc: TextView? = null
    private var tabControl: TabLayout? = null
    /**
     * Tab positions in the pricing tab control: 0 shows the mileage-based estimate and 1 the
     * quotation.
     */
    private var tabOnCostByMiles: Int = 0
    private val tabOnCostByQuotation: Int = 1
    private var tvPredictedRoute: TextView? = null

    private var currentEstimatedObj: EstimatedObj? = null
    private lateinit var currentPageType: AddressActivity.PageType
    private lateinit var currentCarType: CheckProfCarType

    /**
     * Called on each tab selection, before the redraw, with true when position 1 (quotation)
     * became selected.
     */
    var onTabForQuatationSelected:((Boolean)->Unit)? = null

    init {
        mContext = context
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and attached by addView at the end of init.
        val rootView = inflater.inflate(R.layout.view_fare_description, this, false)

        tvEstimateFare = rootView.findViewById(R.id.estimate_fare_tv)
        tvCostTitle = rootView.findViewById(R.id.tv_cost_title)
        costText = rootView.findViewById(R.id.cost_range_tv)
        tvCostDesc = rootView.findViewById(R.id.tv_cost_range_desc)
        tvEstimateDescTop = rootView.findViewById(R.id.tv_estimate_desc_top)
        tvEstimateDesc = rootView.findViewById(R.id.tv_estimate_desc)
        tabControl = rootView.findViewById<TabLayout>(R.id.pricing_method_tab_control)?.also {
            it.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    onTabForQuatationSelected?.invoke(tab.position == tabOnCostByQuotation)
                    if(currentEstimatedObj != null){
                        // The redraw passes a null car type, so the stored car type is kept, and a
                        // null drop-off, so agent pages take the empty-drop-off branch.
                        setEstimatedRes(currentEstimatedObj, currentPageType, currentCarType, null)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }
            })
        }

        tvPredictedRoute = rootView.findViewById<TextView>(R.id.tv_predicted_route)?.also {
            it.setOnClickListener {
                val intent = Intent()
                intent.setClass(context, PredictedRouteMapsActivity::class.java)
                // The whole stored estimate goes in the extra. The link becomes visible only after
                // setEstimatedRes has stored an estimate, so the extra is set whenever the link
                // can be clicked.
                intent.putExtra("EXTRA_KEY_ROUTE", currentEstimatedObj as Serializable?)
                context.startActivity(intent)
            }
        }
        addView(rootView)
    }

    fun getQid(): String?{
        return currentEstimatedObj?.qid
    }

    fun isCostByPreQuotionSelected(): Boolean{
        // Returns false when the layout has no tab control.
        return tabControl != null && tabControl!!.selectedTabPosition == this.tabOnCostByQuotation
    }

    fun getQuotation(): Int?{
        // Reads fareForQuotation, which is a different field from quotation.Fare, the value shown
        // in the cost text.
        return currentEstimatedObj?.fareForQuotation
    }

    fun setEstimatedRes(
        estimatedObj: EstimatedObj?,
        mPageType: AddressActivity.PageType,
        checkProfCarType: CheckProfCarType?,
        dropOffAddress: String?
    ){
        // A null estimate leaves the earlier stored state and the views unchanged.
        if(estimatedObj == null){
            Log.w(tag, "There is no EstimatedObj for setup!!")
            return
        }

        currentEstimatedObj = estimatedObj
        currentPageType = mPageType
        // A null car type keeps the one stored by an earlier call, which lets tab-triggered
        // redraws reuse it.
        checkProfCarType?.let { currentCarType = it }

        val builder = StringBuilder()
        val fare_a = estimatedObj.fareA
        val fare_b = estimatedObj.fareB
        val quotation: Int? = estimatedObj.quotation?.Fare
        // Example: fareA 200 and fareB 200 format call_car_cost with 200, while 180 and 250 format
        // the range string. If either fare is 0 or less, no fare is written, and the text holds at
        // most the night note.
        if(fare_a > 0 && fare_b >0){
            val fareText: String?
            if(fare_a == fare_b){
                val f = mContext?.getString(R.string.call_car_cost)
                fareText = f?.let { String.format(it, fare_a) }
                builder.append(fareText)
            }
            else{
                val f = mContext?.getString(R.string.call_car_cost_range)
                fareText = f?.let { String.format(it, fare_a, fare_b) }
                builder.append(fareText)
            }
        }

        if (estimatedObj.additional) {
            //若晚上有加成費用的標誌，在後面加註少許字串
            builder.append(mContext?.getString(R.string.call_car_cost_have_night))
        }
        costText?.text = builder.toString()
        // Optional parts are hidden first, and each page branch below shows only what it needs.
        tvEstimateDescTop?.visibility = View.GONE

        tabControl?.visibility = View.GONE
        tvPredictedRoute?.visibility = View.GONE
        when(mPageType){
            AddressActivity.PageType.TAXI ->{
                tvEstimateFare?.setText(R.string.call_car_count_cost2)
                tvEstimateDesc?.setText(R.string.call_car_cost_prompt2)
            }
            AddressActivity.PageType.AGENT ->{
                // An empty or null drop-off address shows the agent title and the range
                // description instead of the cost title.
                if(TextUtils.isEmpty(dropOffAddress)){
                    tvEstimateFare?.setText(R.string.call_car_count_cost_agent)
                    tvCostTitle?.visibility = View.GONE
                    tvCostDesc?.visibility = View.VISIBLE
                }
                else{
                    tvEstimateFare?.setText(R.string.call_car_count_cost2)
                    tvCostTitle?.visibility = View.VISIBLE
                    tvCostDesc?.visibility = View.GONE
                }
                tvEstimateDesc?.setText(R.string.call_car_cost_prompt)
            }
            AddressActivity.PageType.AIR_PORT ->{
                tvEstimateFare?.setText(R.string.call_car_count_cost)
                // For a taxi, the mileage tab is forced and the control hidden. Other non-null car
                // types get the tab control. A null car type matches neither branch, so the
                // control stays hidden.
                if(checkProfCarType == CheckProfCarType.TAXI){
                    tabControl?.getTabAt(tabOnCostByMiles)?.select()
                    tabControl?.visibility = View.GONE
                    tvEstimateDesc?.setText(R.string.call_car_cost_prompt3)
                }
                else if(checkProfCarType != null){
                    tabControl?.visibility = View.VISIBLE
                    setupDescriptionForExTaxi(quotation)
                }
            }
            AddressActivity.PageType.EX ->{
                setupDescriptionForExTaxi(quotation)
            }
            AddressActivity.PageType.HELP ->{
                tvEstimateFare?.setText(R.string.call_car_count_cost2)
                tvEstimateDesc?.setText(R.string.call_car_cost_prompt2)
            }
            AddressActivity.PageType.MOVE_HOUSE ->{
                tvEstimateFare?.setText(R.string.call_car_move_cost_title)
                tvEstimateDesc?.setText(R.string.call_car_move_cost_desc)
            }
            else ->{
            }
        }
    }

    private fun setupDescriptionForExTaxi(quotation: Int?){
        // When a quotation exists, the tab the user already chose is kept. Without one, the
        // control is hidden and mileage pricing is forced.
        if(quotation != null){
            tabControl?.visibility = View.VISIBLE
            val selectedPosition = tabControl?.selectedTabPosition
            selectedPosition?.let { tabControl?.getTabAt(it)?.select() }
        }
        else{
            tabControl?.visibility = View.GONE
            tabControl?.getTabAt(tabOnCostByMiles)?.select()
        }

        // No branch matches other positions, such as -1 for no selection, so the texts are left as
        // they were.
        when(tabControl?.selectedTabPosition){
            tabOnCostByMiles ->{
                tvEstimateDescTop?.visibility = View.GONE
                tvEstimateDescTop?.setText(R.string.call_car_cost_prompt_top)
                tvEstimateFare?.setText(R.string.call_car_count_cost2)
                tvEstimateDescTop?.visibility = View.GONE
                if(currentCarType == CheckProfCarType.BABY){
                    tvEstimateDesc?.setText(R.string.call_car_cost_prompt3)
                }else{
                    tvEstimateDesc?.setText(R.string.call_car_cost_prompt)
                }
                tvPredictedRoute?.visibility = View.GONE
            }
            tabOnCostByQuotation ->{
                tvEstimateDescTop?.visibility = View.VISIBLE
                tvEstimateDescTop?.setText(R.string.call_car_cost_prompt2_top)
                tvEstimateFare?.setText(R.string.call_car_count_cost3)
                // Fails when no car type has been set yet
                currentCarType
                tvEstimateDescTop?.visibility = View.VISIBLE
                tvEstimateDesc?.setText(R.string.call_car_cost_prompt4)

                // The quotation replaces the fare-range text written earlier, including any night
                // note. For example, a quotation of 300 shows call_car_cost formatted with 300.
                quotation?.let {
                    costText?.text = mContext?.getString(R.string.call_car_cost)?.let { it1 ->
                        String.format(
                            it1,
                            it
                        )
                    }
                }

                // The route link is shown only when the estimate carries at least one route to
                // draw.
                if(currentEstimatedObj?.routes.isNullOrEmpty()){
                    tvPredictedRoute?.visibility = View.GONE

                }
                else{
                    tvPredictedRoute?.visibility = View.VISIBLE
                }
            }
        }

    }

}
