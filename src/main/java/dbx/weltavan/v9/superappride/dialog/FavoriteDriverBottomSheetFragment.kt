/*
 * Shows FavoriteDriverDialog inside a bottom sheet, using a title, text and image supplied by the
 * caller. show() stores the three values in the fragment's arguments Bundle and attaches the sheet
 * under TAG. onCreateView reads them back and hosts the dialog in a ComposeView, wiring its
 * dismiss action to close the sheet.
 */
package dbx.weltavan.v9.superappride.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog

class FavoriteDriverBottomSheetFragment : WeltaVanV9BottomSheetDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The values come from arguments rather than constructor fields because the
        // FragmentManager restores arguments when it recreates the fragment. If arguments is null,
        // all three values are null and the composable receives nulls.
        val title = arguments?.getString(ARG_FAVORITE_DRIVER_TITLE)
        val content = arguments?.getString(ARG_FAVORITE_DRIVER_CONTENT)
        val imageSourceId = arguments?.getInt(ARG_FAVORITE_DRIVER_IMAGE_SOURCE_ID)

        return ComposeView(requireContext()).apply {
            setContent {
                FavoriteDriverDialog(
                    title = title,
                    content = content,
                    imageRes = imageSourceId,
                    onDismiss = ::dismiss,
                )
            }
        }
    }

    companion object {
        const val TAG = "FavoriteDriverDialog"

        private const val ARG_FAVORITE_DRIVER_TITLE = "FAVORITE_DRIVER_TITLE"
        private const val ARG_FAVORITE_DRIVER_CONTENT = "FAVORITE_DRIVER_CONTENT"
        private const val ARG_FAVORITE_DRIVER_IMAGE_SOURCE_ID = "FAVORITE_DRIVER_IMAGE_SOURCE_ID"

        fun show(
            fragmentManager: FragmentManager,
            title: String,
            content: String,
            imageSourceId: Int,
        ) {
            FavoriteDriverBottomSheetFragment().apply {
                arguments = bundleOf(
                    ARG_FAVORITE_DRIVER_TITLE to title,
                    ARG_FAVORITE_DRIVER_CONTENT to content,
                    ARG_FAVORITE_DRIVER_IMAGE_SOURCE_ID to imageSourceId,
                )
            }.show(fragmentManager, TAG)
        }
    }
}
