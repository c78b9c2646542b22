package dbx.weltavan.ui.point.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import dbx.weltavan.R
import dbx.weltavan.WeltaVan
import dbx.weltavan.api_dispatch.dispatch_rep.PointSettingsRep
import dbx.weltavan.ui.point.list.adapter.PointListAdapter
import dbx.weltavan.ui.point.list.di.DaggerPointListComponent
import dbx.weltavan.ui.point.list.di.PointListComponent
import dbx.weltavan.ui.point.list.di.PointListModule
import dbx.weltavan.ui.point.model.PointSettingObj

import kotlinx.android.synthetic.main.activity_point_list.*

import javax.inject.Inject

class PointListActivity : AppCompatActivity(), PointListContract.View {

    @Inject lateinit var presenter: PointListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_list)
        initView()
        // Must run before bindView, which uses the injected presenter; the toolbar listener set in
        // initView only reads presenter when clicked.
        component.inject(this)
        presenter.bindView(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so settings are reloaded each time the screen returns to the
        // foreground.
        presenter.onViewCreated()
    }

    /**
     * Lazy, so the component is built once per activity instance, on first access from onCreate.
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

        // explainLink is read only on click, so a null link throws then, not while the list is
        // built.
        pointRuleLink.setOnClickListener {
            presenter.onExplainLinkClicked(
                    settingsInfoObj.data.explainLink!!,
                    getString(R.string.point_rule)
            )
        }
        val availablePointList = ArrayList<PointSettingObj>()
        val bondedPointList = ArrayList<PointSettingObj>()

        // A null settings list throws here, before any view is updated.
        val settings = settingsInfoObj.data.settings!!

        // Entries that are not online are dropped; the rest split by isenable into bonded (true)
        // and available (false). A null isenable throws.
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

        // Each section's header and list are shown or hidden together, so an empty or all-offline
        // settings list hides both sections.
        if(bondedPointList.size > 0){
            // Each adapter gets the full response plus its own subset; both route clicks to the
            // same presenter handler.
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

            bondedList.adapter = adapter
            bondedList.visibility = View.VISIBLE
            bondedHeader.visibility = View.VISIBLE
        }else{
            bondedHeader.visibility = View.GONE
            bondedList.visibility = View.GONE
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

            availableList.adapter = adapter
            availableHeader.visibility = View.VISIBLE
            availableList.visibility = View.VISIBLE
        }else{
            availableHeader.visibility = View.GONE
            availableList.visibility = View.GONE
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(
                    Intent(context, PointListActivity::class.java)
            )
        }
    }
}
