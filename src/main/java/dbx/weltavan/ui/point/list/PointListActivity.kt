/*
 * Shows the point management screen as two lists, one for points already bonded and one for points
 * still available, filled from settings the presenter loads. onCreate inflates the layout, wires
 * the toolbar, builds the Dagger component and binds itself to the presenter. Every onResume asks
 * the presenter to load again, and the presenter answers through publishSetting. Clicks on items,
 * the rule link and the back arrow all go to the presenter.
 */
package dbx.weltavan.ui.point.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import dbx.weltavan.R
import dbx.weltavan.WeltaVan
import dbx.weltavan.api_dispatch.dispatch_rep.PointSettingsRep
import dbx.weltavan.databinding.ActivityPointListBinding
import dbx.weltavan.ui.point.list.adapter.PointListAdapter
import dbx.weltavan.ui.point.list.di.DaggerPointListComponent
import dbx.weltavan.ui.point.list.di.PointListComponent
import dbx.weltavan.ui.point.list.di.PointListModule
import dbx.weltavan.ui.point.model.PointSettingObj


import javax.inject.Inject

class PointListActivity : AppCompatActivity(), PointListContract.View {

    @Inject lateinit var presenter: PointListPresenter
    private lateinit var binding: ActivityPointListBinding
    /**
     * Looked up on each access rather than cached, so it only works after setContentView has run.
     */
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This can run before injection because the navigation listener reads presenter only when
        // tapped, by which time inject has filled it.
        initView()
        component.inject(this)
        presenter.bindView(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the settings are fetched again each time, not
        // just once.
        presenter.onViewCreated()
    }

    /**
     * Built on first access from the app-wide component held by the WeltaVan application, so the
     * Application must be that class.
     */
    val component: PointListComponent by lazy {
        DaggerPointListComponent
                .builder()
                .appComponent((application as WeltaVan).appComponent)
                .activity(this)
                .plus(PointListModule())
                .build()
    }

    private fun initView() {
        toolbar.setTitle(R.string.point_management)
        toolbar.setNavigationOnClickListener {
            presenter.onBackClicked()
        }
    }

    override fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun publishSetting(settingsInfoObj: PointSettingsRep) {

        // The explain link is read only when clicked, and it is expected to be non-null then.
        binding.pointRuleLink.setOnClickListener {
            presenter.onExplainLinkClicked(
                    settingsInfoObj.data.explainLink!!,
                    getString(R.string.point_rule)
            )
        }
        val availablePointList = ArrayList<PointSettingObj>()
        val bondedPointList = ArrayList<PointSettingObj>()

        val settings = settingsInfoObj.data.settings!!

        // Offline entries are dropped, and online ones are split by isenable, which must not be
        // null; e.g. three settings, one offline, one enabled and one not, give one bonded and one
        // available item.
        for (it in settings) {
            if (!it.isOnline())
                continue
            if (it.isenable!!) {
                //已串接
                bondedPointList.add(it)
            } else {
                //尚未串接
                availablePointList.add(it)
            }
        }

        // Each list and its header are shown or hidden together, so an empty group leaves no empty
        // header.
        if(bondedPointList.size > 0){
            val adapter = PointListAdapter(
                    settingsInfoObj,
                    bondedPointList,
                    object : PointListAdapter.PointListener {
                        override fun onItemClick(pointSettingObj: PointSettingObj, pointObj: Any?) {
                            presenter.onItemClicked(
                                    pointSettingObj, pointObj
                            )
                        }
                    }
            )

            binding.bondedList.adapter = adapter
            binding.bondedList.visibility = View.VISIBLE
            binding.bondedHeader.visibility = View.VISIBLE
        }else{
            binding.bondedHeader.visibility = View.GONE
            binding.bondedList.visibility = View.GONE
        }

        if(availablePointList.size > 0){
            val adapter = PointListAdapter(
                    settingsInfoObj,
                    availablePointList,
                    object : PointListAdapter.PointListener {
                        override fun onItemClick(pointSettingObj: PointSettingObj, pointObj: Any?) {
                            presenter.onItemClicked(
                                    pointSettingObj, pointObj
                            )
                        }
                    }
            )

            binding.availableList.adapter = adapter
            binding.availableHeader.visibility = View.VISIBLE
            binding.availableList.visibility = View.VISIBLE
        }else{
            binding.availableHeader.visibility = View.GONE
            binding.availableList.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Starts the screen with no extras, since it needs nothing from the caller.
         */
        fun launch(context: Context) {
            context.startActivity(
                    Intent(context, PointListActivity::class.java)
            )
        }
    }
}
