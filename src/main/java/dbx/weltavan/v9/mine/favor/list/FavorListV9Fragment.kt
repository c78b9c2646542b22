/*
 * Shows the favorite address list and may jump straight to a detail screen based on its launch
 * arguments. The presenter is injected and bound once the view exists, then fills the list through
 * initFavorListRecyclerView. Results from the map screen come in through a fragment result
 * listener and go to the presenter. A stored result makes the next onResume skip one refetch, so
 * fresh map data is not overwritten by a reload.
 */
package dbx.weltavan.v9.mine.favor.list

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentFavorListV9Binding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_result.MyFavoriteAddrResult
import dbx.weltavan.v9.base.model.enums.CommonLocationTypeForApiResponse
import dbx.weltavan.v9.base.model.enums.QuickAddressSettingType
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.homeservice.model.CommonLocationType
import dbx.weltavan.v9.mine.favor.di.DaggerFavorListV9Component
import dbx.weltavan.v9.mine.favor.di.FavorListV9Component
import dbx.weltavan.v9.mine.favor.settings.adapter.FavorListV9Adapter
import dbx.weltavan.v9.mine.favor.settings.model.FavorListUiModel
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import javax.inject.Inject

class FavorListV9Fragment : BaseV9Fragment(R.layout.fragment_favor_list_v9),
    FavorListV9Contract.View {

    companion object {
        @JvmStatic
        fun newInstance(): FavorListV9Fragment {
            return FavorListV9Fragment()
        }
    }

    private val binding: FragmentFavorListV9Binding by viewBinding(FragmentFavorListV9Binding::bind)

    @Inject
    lateinit var presenterList: FavorListV9Presenter

    /**
     * Set by the map result listener and cleared by the next onResume; while set, that resume
     * skips fetching.
     */
    private var myFavoriteAddrResultFromMap: MyFavoriteAddrResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it survives view recreation. Results are delivered only once
        // the fragment is at least started, which comes after onViewCreated, so presenterList is
        // injected by then.
        setFragmentResultListener("favor_map_result_key") { _, bundle ->
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(
                        "favor_map_bundle_Key",
                        MyFavoriteAddrResult::class.java
                    )
                } else {
                    bundle.getSerializable("favor_map_bundle_Key") as? MyFavoriteAddrResult?
                }

            // Trace: a map result stores non-null here, onResume clears it without fetching, and
            // the following resume fetches again. A null result leaves the field null, so the next
            // resume fetches.
            this.myFavoriteAddrResultFromMap = result
            presenterList.fromFragmentResultFavorAddObj(result?.data)
        }
    }

    override fun onResume() {
        super.onResume()
        if (myFavoriteAddrResultFromMap == null) {
            presenterList.fetchMyFavoriteAddrList()
        } else {
            myFavoriteAddrResultFromMap = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, not in onCreate, because the lazy component needs the activity's
        // application; bindView must precede onViewCreated and initView so the presenter can reach
        // the view.
        component.inject(this)
        presenterList.bindView(this)
        presenterList.onViewCreated()
        initView()
    }


    /**
     * Built once on first access; it requires an attached activity whose application is
     * WeltaVanApplication.
     */
    val component: FavorListV9Component by lazy {
        DaggerFavorListV9Component.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    private fun initView() {
        // Both the close button and the system back press finish the whole activity rather than
        // popping this fragment.
        binding.titleBar.setCloseListener { activity?.finish() }
        overideActivityOnBackPress { activity?.finish() }
        arguments?.let {
            // getInt returns 0 when the key is absent, so a missing value matches only a type
            // whose value is 0.
            val favorViewAttempt = it.getInt("FAVOR_VIEW_ATTEMPT")
            // ADD_FAVORITE and the FAVORITE response type both open a detail for
            // CommonLocationType.FAVORITE with 0 as the second argument.
            when {
                favorViewAttempt == QuickAddressSettingType.ADD_FAVORITE.value
                        || favorViewAttempt == CommonLocationTypeForApiResponse.FAVORITE.value -> {
                    val myFavoriteAddressObj =
                        MyFavoriteAddressObj(
                            CommonLocationType.FAVORITE.value,
                            0,
                        )
                    presenterList.goToFavorDetailView(myFavoriteAddressObj)
                }
                // HOME and COMPANY pass the attempt value itself as the type plus a localized pin
                // name; OTHER below passes no name.
                favorViewAttempt == QuickAddressSettingType.HOME.value -> {
                    val name = getString(R.string.favorite_pin_title_home)
                    val myFavoriteAddressObj =
                        MyFavoriteAddressObj(
                            favorViewAttempt,
                            0,
                            name = name
                        )
                    presenterList.goToFavorDetailView(myFavoriteAddressObj)
                }
                favorViewAttempt == QuickAddressSettingType.COMPANY.value -> {
                    val name = getString(R.string.favorite_pin_title_compony)
                    val myFavoriteAddressObj =
                        MyFavoriteAddressObj(
                            favorViewAttempt,
                            0,
                            name = name
                        )
                    presenterList.goToFavorDetailView(myFavoriteAddressObj)
                }
                favorViewAttempt == QuickAddressSettingType.OTHER.value -> {
                    val myFavoriteAddressObj =
                        MyFavoriteAddressObj(
                            favorViewAttempt,
                            0,
                        )
                    presenterList.goToFavorDetailView(myFavoriteAddressObj)
                }
                // RIDE_HISTORY, MORE and any unmatched value stay on the list without navigating.
                favorViewAttempt == QuickAddressSettingType.RIDE_HISTORY.value -> {
                }
                favorViewAttempt == QuickAddressSettingType.MORE.value -> {
                }
            }
            // Cleared so that when initView runs again after view recreation, the detail redirect
            // is not repeated.
            arguments = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // presenterList is lateinit and set only in onViewCreated; the check avoids
        // UninitializedPropertyAccessException if the view is torn down before injection.
        if (::presenterList.isInitialized) {
            presenterList.onDestroyView()
        }
    }

    /**
     * Each call replaces the layout manager and adapter with fresh ones built from the given list;
     * tapping an item hands its address to the presenter to open the detail screen.
     */
    override fun initFavorListRecyclerView(favorList: List<FavorListUiModel>) {
        binding.rvFavorList.layoutManager = LinearLayoutManager(context)
        val adapter = FavorListV9Adapter(favorList) {
            presenterList.goToFavorDetailView(it)
        }
        binding.rvFavorList.adapter = adapter
    }

    override fun cancelLoadingDialog() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showErrorMsgUI(errorMsg: String) {
    }
}
