/*
 * Shows the user's ride records in a swipe-to-refresh list with a contact action on each record,
 * or an empty-state view when there are none. When the view is created, it builds the Dagger
 * component, injects the presenter, binds itself as the view and starts a load. The presenter
 * later pushes results back through setResultList. Refresh and contact taps reach the presenter
 * only while an activity is attached.
 */
package dbx.weltavan.v9.mine.lost_property

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityLostBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.mine.lost_property.adapter.LostAdapter
import dbx.weltavan.v9.mine.lost_property.di.DaggerLostPropertyV9Component
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import javax.inject.Inject

class LostPropertyV9Fragment :
  BaseV9Fragment(),
  LostPropertyV9Contract.View {

  private lateinit var binding: ActivityLostBinding

  private val lostAdapter: LostAdapter by lazy { LostAdapter() }
  /**
   * Built lazily because requireActivity needs an attached fragment; it takes the app component
   * from the application.
   */
  private val component by lazy {
    DaggerLostPropertyV9Component.builder()
      .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
      .fragment(this)
      .build()
  }

  @Inject
  lateinit var presenter: LostPropertyV9Presenter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ActivityLostBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Injection has to come before the presenter calls below, or the lateinit presenter throws.
    component.inject(this)
    presenter.onViewCreated()
    presenter.bindView(this)
    setupViews()
    loadData()
  }

  private fun setupViews() {
    binding.apply {
      lostBack.setOnClickListener { presenter.finishPage() }
      lostSwipe.setOnRefreshListener { loadData() }
      lostListView.apply {
        layoutManager = LinearLayoutManager(context)
        adapter = lostAdapter
      }
      lostAdapter.setContactListener { record ->
        activity?.let { safeActivity -> presenter.contact(safeActivity, record) }
      }
    }
  }

  private fun loadData() {
    activity?.let { safeActivity -> presenter.startGetRecordTask(safeActivity) }
  }

  /**
   * Stops both the progress dialog and the swipe spinner before showing the result.
   */
  override fun setResultList(list: List<RideRecordObj>) {
    hideProgressDialog()
    binding.lostSwipe.isRefreshing = false

    // An empty list hides the whole swipe layout, refresh gesture included, and leaves the
    // adapter's previous items in place.
    if (list.isEmpty()) {
      showEmptyState()
    } else {
      showListState()
      lostAdapter.submitList(list)
    }
  }

  private fun showEmptyState() {
    binding.apply {
      noItem.visibility = View.VISIBLE
      lostSwipe.visibility = View.GONE
    }
  }

  private fun showListState() {
    binding.apply {
      noItem.visibility = View.GONE
      lostSwipe.visibility = View.VISIBLE
    }
  }

  override fun showMessageDialog(
    title: Int,
    msg: Int,
    confirm: Int,
    isCancel: Boolean,
    onPositive: () -> Unit
  ) {
    // Does nothing when detached, because the string resources need a context.
    context?.let {
      super.showHintDialog(
        msg = it.getString(msg),
        isCancel = isCancel,
        title = it.getString(title),
        confirmString = it.getString(confirm),
        confirmCallBack = onPositive,
        cancelCallBack = null
      )
    }
  }

  /**
   * Shows the raw message under the generic error title.
   */
  override fun showErrorMsgUI(errorMsg: String) {
    showHintDialog(errorMsg, title = getString(R.string.error_title))
  }
}
