/*
 * Shows a dialog with one image, loaded from a URL that showDialog writes into the arguments under
 * ARG_URL and onViewCreated reads back.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import dbx.weltavan.databinding.DialogDriverLicenseScaleBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9DialogFragment
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.payment.views.crossFadeToShow

class DriverLicenseScaleDialogFragment : WeltaVanV9DialogFragment() {

    private lateinit var binding: DialogDriverLicenseScaleBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DialogDriverLicenseScaleBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing URL argument becomes an empty string, which is passed to the loader as is.
        val imageUrl = arguments?.getString(ARG_URL) ?: ""

        ImageLoadUtil.loadWithDiskCache(view.context, binding.ivDriverImg, imageUrl)
        // Starts crossFadeToShow over 800 ms with a block that sets the image alpha to 1.
        binding.ivDriverImg.crossFadeToShow(duration = 800) {
            binding.ivDriverImg.alpha = 1f
        }
    }


    companion object {
        /**
         * This is the single key used both to write and to read the URL argument.
         */
        val ARG_URL = "ARG_URL"

        fun showDialog(url:String, supportFragmentManager: FragmentManager){
            val fragment = DriverLicenseScaleDialogFragment()
            val bundle = bundleOf(ARG_URL to url)
            fragment.arguments = bundle

            // Same guard as the details dialog: nothing is shown after state is saved or the
            // manager is destroyed, and the tag passed is null.
            if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
                fragment.show(supportFragmentManager, fragment.tag)
            }
        }
    }
}
