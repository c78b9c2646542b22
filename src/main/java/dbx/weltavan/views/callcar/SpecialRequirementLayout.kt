/*
 * A custom ConstraintLayout that shows a collapsible three-column grid of special-requirement
 * checkboxes and collects which ones the user checked. setupSpOptions gives the options to the
 * adapter, records each attribute name and whether a "WomenDriver" option exists, and resets the
 * collected answers. Each checkbox toggle writes its state into the shared specOrdRes under the
 * name held in the checkbox tag. composeDataForSpecOrder then adds flags implied by the service
 * type, fills false for every listed attribute left untouched, and returns that same object.
 */
package dbx.weltavan.views.callcar

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import dbx.weltavan.R
import dbx.weltavan.activities.OtherServiceDescWebActivity
import dbx.weltavan.adapters.SpecialRequirementAdapter
import dbx.weltavan.api_dispatch.SpecOrderOptObj
import dbx.weltavan.api_dispatch.dispatch_req.OrderInfoSvcDef
import dbx.weltavan.api_dispatch.dispatch_req.SpecOrdRes
import dbx.weltavan.databinding.ViewSpecialRequirementBinding
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager

class SpecialRequirementLayout(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {
    private var binding: ViewSpecialRequirementBinding = ViewSpecialRequirementBinding.inflate(LayoutInflater.from(context), this, true)

    private var isPanelExpanded = false
    /**
     * Relies on each checkbox's tag holding its attribute name as a String; a tag of any other
     * type makes the cast throw.
     */
    private val adapter: SpecialRequirementAdapter = SpecialRequirementAdapter { checkbox, isChecked ->
        val attrName = checkbox.tag as String
        specOrdRes[attrName] = isChecked
    }

    /**
     * One instance is kept for the life of the view: setupSpOptions clears it, and
     * composeDataForSpecOrder returns it, so the caller gets this live object.
     */
    private var specOrdRes:SpecOrdRes = SpecOrdRes()
    private val attributeArray: ArrayList<String> = arrayListOf()

    /**
     * True only when the latest option list holds "WomenDriver"; it decides whether expanding the
     * panel reveals the description link.
     */
    private var hasServiceForFemaleOnly = false
    private var currentServiceType: OrderInfoSvcDef = OrderInfoSvcDef.NONE

    // setup spec_requirement layout
    init {
        binding.textServiceDescForFemaleOnly.run {
            visibility = View.GONE
            setOnClickListener {
                // The server's explanation page for women drivers, titled with this description
                val url = PreferencesManager.get(context, PreferencesKey.WOMEN_DRIVER_SERVICE_EXPLAIN_URL, String::class.java)
                context.startActivity(
                    Intent(context, OtherServiceDescWebActivity::class.java)
                        .putExtra(OtherServiceDescWebActivity.DESC_WEB_URL, url)
                        .putExtra(OtherServiceDescWebActivity.DESC_WEB_TITLE, text.toString())
                )
            }
        }
        // The whole area stays hidden until setupSpOptions receives a non-null list, and the grid
        // stays hidden until the panel is expanded.
        binding.areaToShowSpRequirement.visibility = View.GONE
        // setup recyclerview
        binding.spRequirementList.visibility = View.GONE
        binding.spRequirementList.run {
            adapter = this@SpecialRequirementLayout.adapter
            layoutManager = GridLayoutManager(context, 3)
        }
        // show hide panel
        binding.buttonToTogglePanel.setOnClickListener {
            // Collapsing hides both the grid and the description link; expanding shows the link
            // only when a "WomenDriver" option was supplied.
            if(isPanelExpanded){
                isPanelExpanded = false
                binding.buttonToTogglePanel.setImageResource(R.mipmap.arrow_gray_down)
                binding.spRequirementList.visibility = View.GONE
                binding.textServiceDescForFemaleOnly.visibility = View.GONE
            } else {
                isPanelExpanded = true
                binding.buttonToTogglePanel.setImageResource(R.mipmap.arrow_gray_up)
                binding.spRequirementList.visibility = View.VISIBLE
                if(hasServiceForFemaleOnly) binding.textServiceDescForFemaleOnly.visibility = View.VISIBLE
            }
        }
    }

    //設定主畫面收到的特殊需求確切的勾選內容
    fun setupSpOptions(list: ArrayList<SpecOrderOptObj>?, serviceType: OrderInfoSvcDef){
        currentServiceType = serviceType
        // A null list hides the area but keeps the previous answers and attribute names; only the
        // service type is updated.
        if(list == null) {
            binding.areaToShowSpRequirement.visibility = View.GONE
            return
        }
        // clear the cached SpecOrdRes
        specOrdRes.clear()
        list.also {
            adapter.submitList(it)
        }.also { options ->
            val lastIdx = options.size - 1
            attributeArray.clear()
            hasServiceForFemaleOnly = false
            // For an empty list lastIdx is -1, so 0..-1 is empty, no names are recorded and the
            // flag stays false.
            for (idx in 0..lastIdx){

                val attrName = options[idx].SpecOrdObjAttrName
                attributeArray.add(attrName)
                if(attrName == "WomenDriver") hasServiceForFemaleOnly = true
            }
        }
        // The toggle handler won't run again for an already expanded panel, so the link is shown
        // here directly.
        if(isPanelExpanded && hasServiceForFemaleOnly) binding.textServiceDescForFemaleOnly.visibility = View.VISIBLE
        // force to show the area
        binding.areaToShowSpRequirement.visibility = View.VISIBLE
    }

    // Compose the final data to be sent to server
    fun composeDataForSpecOrder(): SpecOrdRes {
        // remove ResponseNoCar
        if(specOrdRes.containsKey("ResponseNoCar")){
            specOrdRes.responseNoCar = false
            specOrdRes.remove("ResponseNoCar")
        }
        // add preset data
        when(currentServiceType){
            OrderInfoSvcDef.EX_BABY -> specOrdRes.babyTeam = true
            OrderInfoSvcDef.MOVING_SERVICE -> specOrdRes.moveHouse = true
            OrderInfoSvcDef.ROAD_RESCUE -> specOrdRes.electricalConn = true
            else -> Unit
        }
        // add all attributes that did not exist before
        attributeArray.forEach {
            // Example: with attributes [A, B] and only A checked, A stays true and B is added as
            // false; keys already present, including boxes unchecked after being checked, keep
            // their value.
            if(!specOrdRes.containsKey(it)){
                specOrdRes[it] = false
            }
        }

        return specOrdRes
    }
}
