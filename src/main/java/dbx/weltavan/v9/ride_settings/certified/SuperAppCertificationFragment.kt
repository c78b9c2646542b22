/*
 * Shows a driver's certification list in a RecyclerView under a toolbar with a back button.
 * newInstance puts the list and a status-bar padding flag into the fragment arguments. initView
 * creates the toolbar wrapper and may pad the toolbar, and onViewCreated sets the wrapper's title
 * and icon, reads the list back and sets the adapter. The toolbar icon and the back handler both
 * go through handleBackFlow, which makes the main page's bottom navigation visible again before
 * popping the back stack.
 */
package dbx.weltavan.v9.ride_settings.certified

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentSuperAppCertificationBinding
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.views.setStatusBarPadding
import dbx.weltavan.v9.ride_settings.certified.adapter.CertifiedAdapter

class SuperAppCertificationFragment : BaseFragment() {

    private lateinit var binding: FragmentSuperAppCertificationBinding

    private var certificationList: ArrayList<DriverInfoCertificationObj>? = null

    /**
     * Asks for the bottom navigation to be gone on this screen; handleBackFlow sets it back to
     * VISIBLE on leaving.
     */
    override var bottomNavigationViewVisibility = View.GONE

    /**
     * Null until initView assigns it; while it is null, the safe calls in onViewCreated skip all
     * toolbar setup.
     */
    private var toolbarWrapper: ToolbarWrapper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSuperAppCertificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarWrapper?.setCustomTitle(R.string.super_app_help_driver_nav_title_certification)
        toolbarWrapper?.setImageViewListener(object : ToolbarWrapper.OnImageClick {
            override fun imageViewClick() {
                handleBackFlow()
            }
        })
        toolbarWrapper?.setImageIcon(R.drawable.ic_super_app_tool_bar_back)

        binding.rvCertified.layoutManager = LinearLayoutManager(context)

        // Keeps only the DriverInfoCertificationObj elements of the stored list and drops any
        // other type. A missing argument or a value that is not a list leaves the field null.
        certificationList = arguments?.let { args ->
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The typed overload exists from API 33 (TIRAMISU) onward; older versions use
                    // the untyped call with a safe cast instead.
                    args.getSerializable(
                        ARG_CERTIFICATION_INFO,
                        ArrayList::class.java
                    )
                } else {
                    args.getSerializable(ARG_CERTIFICATION_INFO) as? ArrayList<*>
                }
                )
                ?.filterIsInstance<DriverInfoCertificationObj>()
                ?.let { ArrayList(it) }
        }

        // With a null list no adapter is set, so the RecyclerView shows nothing.
        binding.rvCertified.adapter = certificationList?.let { CertifiedAdapter(it) }

        handleBackPressed {
            handleBackFlow()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        toolbarWrapper = ToolbarWrapper(this)
        // A missing flag reads as false here, even though newInstance defaults it to true.
        if (arguments?.getBoolean(IS_SET_STATUS_BAR_PADDING) == true) {
            binding.standardToolbar.root.setStatusBarPadding(activity)
        }
    }

    private fun setBottomNavigationVisible() {
        (activity as? MainPageActivity)?.setBottomNavigationVisibility(View.VISIBLE)
    }

    /**
     * Shows the bar before popping so the screen underneath gets it back. The visibility call is
     * skipped when the activity is not a MainPageActivity.
     */
    private fun handleBackFlow() {
        setBottomNavigationVisible()
        activity?.supportFragmentManager?.popBackStack()
    }

    companion object {

        const val ARG_CERTIFICATION_INFO = "ARG_CERTIFICATION_INFO"
        const val IS_SET_STATUS_BAR_PADDING = "IS_SET_STATUS_BAR_PADDING"

        @JvmStatic
        fun newInstance(
            certificationList: ArrayList<DriverInfoCertificationObj>?,
            isSetStatusBarPadding: Boolean = true
        ) = SuperAppCertificationFragment().apply {
            arguments = Bundle().apply {
                // The list may be null; then onViewCreated finds no list and leaves the
                // RecyclerView without an adapter.
                putSerializable(
                    ARG_CERTIFICATION_INFO,
                    certificationList
                )
                putBoolean(IS_SET_STATUS_BAR_PADDING, isSetStatusBarPadding)
            }
        }
    }
}
