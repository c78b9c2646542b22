/*
 * Shows a bottom sheet with a driver's avatar, name, score, member number and licence image, plus
 * an optional list of driver details. A caller goes through showDialog, which flattens a
 * DriverInfoObj into a DriverDataUIModel and puts both into the fragment arguments with the car
 * group and service type. When the view is created, initView reads those four arguments back under
 * the same companion keys and fills the views. The details list is built only for
 * non-designated-driver service types. The title bar close icon and the primary button both
 * dismiss the sheet.
 */
package dbx.weltavan.v9.superappride.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import dbx.weltavan.R
import dbx.weltavan.databinding.DialogDriverInfoSuperAppBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.wrapper.dialogfragment.DriverLicenseScaleDialogFragment
import dbx.weltavan.v9.superappride.dialog.adapter.SuperAppDriverInfoAdapter
import dbx.weltavan.v9.superappride.dialog.model.DriverDataUIModel

class SuperAppDriverInfoDialogFragment : WeltaVanV9BottomSheetDialog() {

    private lateinit var binding: DialogDriverInfoSuperAppBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is discarded; the view returned is the root of the binding inflated on
        // the next line.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogDriverInfoSuperAppBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {

        // From API 33 the typed getSerializable is used. Older versions use the untyped call with
        // a safe cast, so a value of the wrong type gives null instead of throwing.
        val driverDataUIModel = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getSerializable(EXTRA_KEY_DATA_UI_MODEL, DriverDataUIModel::class.java)
            else (getSerializable(EXTRA_KEY_DATA_UI_MODEL) as? DriverDataUIModel)
        }

        val driverInfoObj = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getSerializable(EXTRA_KEY_DRIVER_INFO_OBJ, DriverInfoObj::class.java)
            else (getSerializable(EXTRA_KEY_DRIVER_INFO_OBJ) as? DriverInfoObj)
        }

        val carGroup = arguments?.getString(EXTRA_KEY_CAR_GROUP)

        val svcType = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getSerializable(EXTRA_KEY_SVC_TYPE, OrderSrvType::class.java)
            else (getSerializable(EXTRA_KEY_SVC_TYPE) as? OrderSrvType)
        }


        // Captured once and may be null if the fragment is detached. In that case the list is not
        // built, and the image loader receives the nullable value.
        val context = context
        // Designated-driver orders have no driver info list
        when (svcType) {

            // Only these two types hide the list. Any other value, including the null default from
            // showDialog, builds it when both the context and driverInfoObj are present.
            OrderSrvType.DESIGNATED_DRIVER,
            OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR -> {
                binding.rvDriverInfo.visibility = View.GONE
            }
            else -> {

                context?.let { context ->
                    driverInfoObj?.let { driverInfoObj ->
                        setDriveInfoRecycleView(context, driverInfoObj, carGroup)
                    }
                }
            }
        }


        // The avatar is loaded only when a URL exists, with ic_avater passed as the drawable
        // argument. A missing URL leaves the view untouched.
        driverDataUIModel?.profileAvatar?.let { profileAvatar ->
            ImageLoadUtil.loadWithDiskCache(
                context,
                binding.ivProfileAvatar,
                profileAvatar,
                R.drawable.ic_avater
            )
        }

        // If the model is null, these text views are set to null and show no text.
        binding.tvDriverName.text = driverDataUIModel?.driverName
        binding.tvDriverScore.text = driverDataUIModel?.driverScore
        binding.tvMemberNumber.text =
            getString(R.string.super_app_help_driver_label_driver_number, driverDataUIModel?.driverMemberNumber)

        // Unlike the avatar, this call passes 0 as the drawable argument.
        driverDataUIModel?.licenseImageUrl?.let { licenseUrl ->
            ImageLoadUtil.loadWithDiskCache(context, binding.ivLicenseImage, licenseUrl, 0)
        }

        binding.titleBar.setTitleText(getString(R.string.takeCar_alertTitle_driverDetailInfo))
        binding.titleBar.setCloseListener {
            dismiss()
        }

        binding.belowPrimaryButton.setButtonClickListener {
            dismiss()
        }

        // A tap opens the zoom dialog on childFragmentManager. Without a licence URL the click
        // does nothing.
        binding.ivLicenseImage.setOnClickListener {
            driverDataUIModel?.licenseImageUrl?.let { url ->
                DriverLicenseScaleDialogFragment.showDialog(url, childFragmentManager)
            }
        }
    }

    /**
     * Gives the adapter the raw DriverInfoObj and the nullable carGroup and lays the rows out
     * vertically.
     */
    private fun setDriveInfoRecycleView(
        context: Context,
        driverInfoObj: DriverInfoObj,
        carGroup: String?
    ) {
        val superAppDriverInfoAdapter = SuperAppDriverInfoAdapter(context,driverInfoObj,carGroup)
        binding.rvDriverInfo.layoutManager = LinearLayoutManager(context)
        binding.rvDriverInfo.adapter = superAppDriverInfoAdapter
    }

    companion object {

        /**
         * showDialog writes these keys and initView reads them, so a renamed key must match on
         * both sides.
         */
        const val EXTRA_KEY_DATA_UI_MODEL = "EXTRA_KEY_DRIVER_DATA_UI_MODEL"
        const val EXTRA_KEY_DRIVER_INFO_OBJ = "EXTRA_KEY_DRIVER_INFO_OBJ"
        const val EXTRA_KEY_CAR_GROUP = "EXTRA_KEY_CAR_GROUP"
        const val EXTRA_KEY_SVC_TYPE = "EXTRA_KEY_SVC_TYPE"

        /**
         * The model copies fields across directly. Rate is turned into text, so a rate of 4.8
         * becomes "4.8", and carNo fills driverMemberNumber. A null driverInfoObj gives a model
         * whose fields are all null.
         */
        fun showDialog(
            supportFragmentManager: FragmentManager,
            driverInfoObj: DriverInfoObj?,
            carGroup: String?,
            svcType: OrderSrvType? = null,
        ) {

            val driverInfoDialogFragment = SuperAppDriverInfoDialogFragment()
            val bundle = Bundle()
            val driverDataUIModel = DriverDataUIModel(
                profileAvatar = driverInfoObj?.portraitData,
                driverName = driverInfoObj?.name,
                driverScore = driverInfoObj?.extensionInfo?.rate?.toString(),
                driverMemberNumber = driverInfoObj?.carNo,
                licenseImageUrl = driverInfoObj?.extensionInfo?.busiRegCertData
            )
            bundle.putSerializable(EXTRA_KEY_DATA_UI_MODEL, driverDataUIModel)
            bundle.putSerializable(EXTRA_KEY_DRIVER_INFO_OBJ, driverInfoObj)
            bundle.putString(EXTRA_KEY_CAR_GROUP, carGroup)
            bundle.putSerializable(EXTRA_KEY_SVC_TYPE, svcType)
            driverInfoDialogFragment.arguments = bundle

            // show commits a fragment transaction, and doing that after state is saved would
            // throw. In that case, or once the manager is destroyed, the dialog is silently not
            // shown.
            if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
                // The fragment has not been added yet, so its tag is still null here.
                driverInfoDialogFragment.show(
                    supportFragmentManager,
                    driverInfoDialogFragment.tag
                )
            }
        }
    }
}
