/*
 * Hosts the life screen. It inflates a view binding, builds its injection component, and binds
 * itself to the injected presenter, which loads data and then calls publishBoardData and
 * publishServiceData. The binding exists only between onCreateView and onDestroyView, so those
 * callbacks and the banner pager's resume and pause hooks need the view to still exist. The ad
 * banner is filled from the banner view's own data, not through the presenter.
 */
package dbx.weltavan.v9.life

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentLifeBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.LifeBoardObj
import dbx.weltavan.v9.base.model.api_object.LifeServiceObj
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.life.adapter.LifeSectionAdapter
import dbx.weltavan.v9.life.di.DaggerLifeComponent
import dbx.weltavan.v9.life.di.LifeComponent
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class LifeFragment : BaseV9Fragment(), LifeContract.View {

    private var _binding: FragmentLifeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentLifeBinding
        get() = _binding!!

    companion object {
        const val ARG_SERVICE_ID = "ARG_SERVICE_ID"
        const val BANNER_DIMENSION_RATIO = "16:9"

        @JvmStatic
        fun newInstance() = LifeFragment()
    }

    @Inject
    lateinit var presenter: LifePresenter

    /**
     * Built lazily on first use because requireActivity works only once the fragment is attached;
     * it joins the application's component with this fragment.
     */
    val component: LifeComponent by lazy {
        val application = (requireActivity().application as WeltaVanApplication).appComponent
        DaggerLifeComponent.builder()
            .appComponent(application)
            .fragment(this)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLifeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to happen before the presenter is touched, and bindView comes before
        // onViewCreated because onViewCreated starts the request whose results are sent back to
        // this view.
        component.inject(this)

        presenter.bindView(this)
        presenter.onViewCreated()

        initView()
        setADBanner()

        val screenName = javaClass.simpleName
        setGAResumeScreenViewInMainTab("screen_life_service", screenName)
    }

    private fun setADBanner() {
        binding.viewBannerPages.setScreenLocation(ScreenLocationType.LIFE.value)

        // An empty list hides the pager instead of showing it with nothing in it.
        val bannerList = binding.viewBannerPages.composeDataList(BANNER_DIMENSION_RATIO)
        if (bannerList.isNotEmpty()) {
            binding.viewBannerPages.visibility = View.VISIBLE
            binding.viewBannerPages.initRecyclerView(bannerList)
        } else {
            binding.viewBannerPages.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        binding.viewBannerPages.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.viewBannerPages.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun publishBoardData(boardList: List<LifeBoardObj>?) {
        // Only null hides the boards; an empty but non-null list still makes the view visible and
        // is passed to setView.
        boardList?.let {
            binding.viewBannerBoards.visibility = View.VISIBLE
            binding.viewBannerBoards.setView(it)
        } ?: run {
            binding.viewBannerBoards.visibility = View.GONE
        }
    }

    override fun publishServiceData(serviceList: List<LifeServiceObj>?) {
        // Null and empty both hide the list; otherwise every call sets a new adapter and layout
        // manager.
        if (serviceList.isNullOrEmpty()) {
            binding.rvLifeService.visibility = View.GONE
        } else {
            binding.rvLifeService.visibility = View.VISIBLE
            val adapter = LifeSectionAdapter(serviceList)
            binding.rvLifeService.layoutManager = LinearLayoutManager(context)
            binding.rvLifeService.adapter = adapter
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg, title = getString(R.string.error_title))
    }

    private fun initView() {

    }
}
