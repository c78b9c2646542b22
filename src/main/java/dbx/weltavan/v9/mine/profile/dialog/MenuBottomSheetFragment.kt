/*
 * Shows a bottom-sheet menu of up to four styled text rows, built from a MenuBottomSheetUIModel
 * passed in as a serialized argument, and reports which row was tapped. showDialog first registers
 * a fragment-result listener on the calling fragment under MENU_REQUEST, then builds the sheet
 * with newInstance and shows it. A tap publishes the row's MenuPositionType under the same key and
 * dismisses the sheet. The listener then passes that position to changeCallBack on the model
 * object given to showDialog, not on the copy read back from the arguments.
 */
package dbx.weltavan.v9.mine.profile.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.databinding.FragmentMenuBottomsheetBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.mine.profile.model.MenuBottomSheetUIModel

class MenuBottomSheetFragment : WeltaVanV9BottomSheetDialog() {
    /**
     * Assigned in onCreateView, so onViewCreated and setItemStyle must only run after it.
     */
    private lateinit var binding: FragmentMenuBottomsheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setDialogDraggable(true)
        binding = FragmentMenuBottomsheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        // Both branches give null when the argument is missing or of another type: API 33+ uses
        // the typed overload, and older versions use a safe cast.
        val menuModel =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    MENU_BOTTOM_SHEET_UI_MODEL,
                    MenuBottomSheetUIModel::class.java,
                )
            } else {
                (
                    arguments?.getSerializable(
                        MENU_BOTTOM_SHEET_UI_MODEL,
                    ) as? MenuBottomSheetUIModel
                )
            }
        // With a null model the title is set to null, and no size branch below matches, so all
        // four rows keep their layout defaults and stay visible.
        binding.tvTitle.text = menuModel?.title
        // Rows are filled by the size of itemsString, and itemsColor and itemsDrawable are read at
        // the same indexes, so each must be at least as long or an IndexOutOfBoundsException is
        // thrown. Sizes 0 or above 4 match no branch and leave every row at its layout default.
        if (menuModel?.itemsString?.size == 4) {
            setItemStyle(
                binding.tvItem1,
                menuModel.itemsString[0],
                menuModel.itemsColor[0],
                menuModel.itemsDrawable[0],
            )
            setItemStyle(
                binding.tvItem2,
                menuModel.itemsString[1],
                menuModel.itemsColor[1],
                menuModel.itemsDrawable[1],
            )
            setItemStyle(
                binding.tvItem3,
                menuModel.itemsString[2],
                menuModel.itemsColor[2],
                menuModel.itemsDrawable[2],
            )
            setItemStyle(
                binding.tvItem4,
                menuModel.itemsString[3],
                menuModel.itemsColor[3],
                menuModel.itemsDrawable[3],
            )
        }

        // For example, three labels fill rows 1 to 3, and row 4 is set to GONE so it takes no
        // space.
        if (menuModel?.itemsString?.size == 3) {
            setItemStyle(
                binding.tvItem1,
                menuModel.itemsString[0],
                menuModel.itemsColor[0],
                menuModel.itemsDrawable[0],
            )
            setItemStyle(
                binding.tvItem2,
                menuModel.itemsString[1],
                menuModel.itemsColor[1],
                menuModel.itemsDrawable[1],
            )
            setItemStyle(
                binding.tvItem3,
                menuModel.itemsString[2],
                menuModel.itemsColor[2],
                menuModel.itemsDrawable[2],
            )
            binding.tvItem4.visibility = View.GONE
        }

        if (menuModel?.itemsString?.size == 2) {
            setItemStyle(
                binding.tvItem1,
                menuModel.itemsString[0],
                menuModel.itemsColor[0],
                menuModel.itemsDrawable[0],
            )
            setItemStyle(
                binding.tvItem2,
                menuModel.itemsString[1],
                menuModel.itemsColor[1],
                menuModel.itemsDrawable[1],
            )
            binding.tvItem3.visibility = View.GONE
            binding.tvItem4.visibility = View.GONE
        }

        if (menuModel?.itemsString?.size == 1) {
            setItemStyle(
                binding.tvItem1,
                menuModel.itemsString[0],
                menuModel.itemsColor[0],
                menuModel.itemsDrawable[0],
            )
            binding.tvItem2.visibility = View.GONE
            binding.tvItem3.visibility = View.GONE
            binding.tvItem4.visibility = View.GONE
        }

        // Each row sends a fixed position, where FIRST means itemsString[0].
        // dismissAllowingStateLoss lets the sheet close even after its state has been saved, where
        // a plain dismiss would throw.
        binding.tvItem1.setOnClickListener {
            setFragmentResult(
                MENU_REQUEST,
                bundleOf(MENU_KEY to MenuPositionType.FIRST),
            )
            dismissAllowingStateLoss()
        }

        binding.tvItem2.setOnClickListener {
            setFragmentResult(
                MENU_REQUEST,
                bundleOf(MENU_KEY to MenuPositionType.SECOND),
            )
            dismissAllowingStateLoss()
        }

        binding.tvItem3.setOnClickListener {
            setFragmentResult(
                MENU_REQUEST,
                bundleOf(MENU_KEY to MenuPositionType.THIRD),
            )
            dismissAllowingStateLoss()
        }

        binding.tvItem4.setOnClickListener {
            setFragmentResult(
                MENU_REQUEST,
                bundleOf(MENU_KEY to MenuPositionType.FOURTH),
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * itemColor and itemDrawable are resource ids resolved through ContextCompat. If the drawable
     * resolves to null, any existing start drawable is cleared.
     */
    private fun setItemStyle(
        itemView: TextView,
        itemString: String,
        itemColor: Int,
        itemDrawable: Int,
    ) {
        itemView.text = itemString
        itemView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                itemColor,
            ),
        )
        val drawable =
            ContextCompat.getDrawable(
                binding.tvItem1.context,
                itemDrawable,
            )
        // setCompoundDrawables draws only drawables that already have bounds, so the bounds are
        // set to the drawable's minimum size before the drawable is placed at the left.
        drawable?.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight,
        )
        itemView.setCompoundDrawables(
            drawable,
            null,
            null,
            null,
        )
    }

    /**
     * Enum constants are Serializable, so bundleOf stores them as such, and the listener reads
     * them back with getSerializable. The order FIRST to FOURTH matches tvItem1 to tvItem4.
     */
    enum class MenuPositionType {
        FIRST,
        SECOND,
        THIRD,
        FOURTH,
    }

    companion object {
        private const val MENU_BOTTOM_SHEET_UI_MODEL = "menu_bottom_sheet_ui_model"
        private const val MENU_REQUEST = "menu_request"
        private const val MENU_KEY = "menu_key"

        /**
         * The model goes into the arguments Bundle so the sheet can read it again after the
         * fragment is recreated. This requires MenuBottomSheetUIModel to be Serializable.
         */
        private fun newInstance(menuBottomSheetUIModel: MenuBottomSheetUIModel): MenuBottomSheetFragment {
            val newFront =
                MenuBottomSheetFragment().apply {
                    val args = Bundle()
                    args.putSerializable(MENU_BOTTOM_SHEET_UI_MODEL, menuBottomSheetUIModel)
                    arguments = args
                }
            return newFront
        }

        fun showDialog(
            fragment: Fragment,
            parentFragmentManager: FragmentManager,
            menuBottomSheetUIModel: MenuBottomSheetUIModel,
        ) {
            // Registering again with the same key on the same fragment manager replaces the
            // earlier listener, so repeated showDialog calls keep only the latest callback.
            fragment.setFragmentResultListener(MENU_REQUEST) { key, bundle ->
                if (key == MENU_REQUEST) {
                    val value =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable(
                                MENU_KEY,
                                MenuPositionType::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getSerializable(MENU_KEY) as? MenuPositionType
                        }
                    // value is null when MENU_KEY is missing or holds another type, and then no
                    // callback runs. The callback comes from the model captured by this lambda.
                    if (value is MenuPositionType) {
                        menuBottomSheetUIModel.apply {
                            changeCallBack.invoke(value)
                        }
                    }
                }
            }

            val menuFragment = newInstance(menuBottomSheetUIModel)
            // A freshly created fragment has no tag yet, so menuFragment.tag is null here.
            menuFragment.show(
                parentFragmentManager,
                menuFragment.tag,
            )
        }
    }
}
