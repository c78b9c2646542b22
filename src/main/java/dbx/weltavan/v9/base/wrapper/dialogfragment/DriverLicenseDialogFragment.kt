/*
 * Shows a bottom-sheet dialog with a driver's details: a certificate image, the vehicle's brand,
 * series, year, doors and color, a rating, a portrait, the name and the plate number. showDialog
 * stores a DriverInfoObj and an OrderSrvType in the fragment arguments as Serializable extras.
 * init runs from onViewCreated, after onCreateView has inflated the binding, reads those extras
 * back under the same keys and fills the views. Tapping the certificate image opens
 * DriverLicenseScaleDialogFragment as a child dialog.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import dbx.weltavan.databinding.DialogDriverCertificateBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.util.ImageLoadUtil

class DriverLicenseDialogFragment : WeltaVanV9BottomSheetDialog() {

    private lateinit var binding: DialogDriverCertificateBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogDriverCertificateBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init(){
        // On API 33 and later the extras are read with the class-typed getSerializable, and below
        // that with the untyped call. The as? cast turns a missing or mismatched value into null,
        // so each later step checks for null.
        arguments?.let { bundle ->
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_KEY_DRIVER_INFO", DriverInfoObj::class.java) as? DriverInfoObj
            } else {
                bundle.getSerializable("EXTRA_KEY_DRIVER_INFO") as? DriverInfoObj
            }

            val svcType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_KEY_ORDERSRVTYPE", OrderSrvType::class.java) as? OrderSrvType
            } else {
                bundle.getSerializable("EXTRA_KEY_ORDERSRVTYPE") as? OrderSrvType
            }

            info?.let {
                val extInfo = it.extensionInfo

                // The certificate, vehicle fields, rating and zoom click are set only when
                // extensionInfo is non-null. Otherwise those views keep their layout defaults.
                extInfo?.let { driverExt ->
                    Glide.with(requireContext())
                        .load(driverExt.busiRegCertData)
                        .into(binding.driverLicense)

                    binding.carVendorContent.text = driverExt.brand + "  " + driverExt.series
                    binding.carYearContent.text = driverExt.manufactureYM

                    // The door row, its label and its divider show only for a positive door count,
                    // and a null or 0 count hides all three. For example, carDoors 4 yields one
                    // string: 4, then the literal, then carColor.
                    if (it.carDoors != null && it.carDoors!!>0) {
                        binding.carInfoContent.visibility = VISIBLE
                        binding.carInfo.visibility = VISIBLE
                        binding.divider5.visibility = VISIBLE
                        binding.carInfoContent.text = "${it.carDoors}門${it.carColor}"
                    } else {
                        binding.carInfoContent.visibility = GONE
                        binding.carInfo.visibility = GONE
                        binding.divider5.visibility = GONE
                    }

                    if (driverExt.rate != null) {
                        binding.tvDriverRate.text = driverExt.rate?.toDouble().toString()
                        binding.tvDriverRate.visibility = VISIBLE
                    } else {
                        binding.tvDriverRate.visibility = GONE
                    }

                    // The click opens the zoomed image on childFragmentManager and does nothing
                    // when the URL is null.
                    binding.driverLicense.setOnClickListener {
                        driverExt.busiRegCertData?.let { url->
                            DriverLicenseScaleDialogFragment.showDialog(url, childFragmentManager)
                        }
                    }
                }

                val imageUrl = it.portraitData.orEmpty()
                ImageLoadUtil.loadWithDiskCache(context, binding.iconDriver, imageUrl)

                binding.tvDriverName.text = it.name + "（${it.carNo}）"

            }

            // This sits outside the block above, so the plate is filled whenever info and
            // carLicNum are non-null, even without extensionInfo.
            info?.carLicNum?.let {
                LogTool.e(it)
                binding.carNoContent.text = it
            }

            // clInfo is hidden for the two designated-driver service types; any other value,
            // including null, shows it.
            binding.clInfo.visibility = if (svcType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR ||
                svcType == OrderSrvType.DESIGNATED_DRIVER
            ) GONE else VISIBLE


        }

        // These listeners are set outside arguments?.let, so both controls dismiss even when no
        // arguments were passed.
        binding.driverTitle.setCloseListener { dismissAllowingStateLoss() }
        binding.belowPaymentButton.setButtonClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        fun showDialog(supportFragmentManager: FragmentManager, driverInfoObj: DriverInfoObj?, svcType: OrderSrvType?) {
            val fragment = DriverLicenseDialogFragment()
            val bundle = Bundle().apply {
                putSerializable("EXTRA_KEY_DRIVER_INFO", driverInfoObj)
                putSerializable("EXTRA_KEY_ORDERSRVTYPE", svcType)
            }
            fragment.arguments = bundle

            // Showing is skipped silently once the manager has saved state or been destroyed,
            // since committing then would throw. fragment.tag is still null here, so the dialog is
            // added without a tag.
            if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
                fragment.show(supportFragmentManager, fragment.tag)
            }
        }
    }
}
