/*
 * Shows a bottom sheet with up to three text rows and reports which row was tapped back to a host
 * fragment through the Fragment Result API. showDialog first registers a listener on the host
 * under a fixed request key, then creates the sheet with the row titles packed into its arguments
 * and shows it. onViewCreated reads the titles back, lays out one, two or three rows, and gives
 * each row a click handler. A tap puts a MenuPositionType into a result bundle and dismisses the
 * sheet, and the host's listener unpacks that value and passes it to the caller's callback.
 */
package dbx.weltavan.v9.mine.profile.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.databinding.FragmentMenuV9BottomsheetBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetFragment

class MenuV9BottomSheetFragment : WeltaVanV9BottomSheetDialog() {

    /**
     * Set in onCreateView, so any use before that view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMenuV9BottomsheetBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMenuV9BottomsheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTransparentBackground()

        // From API 33 the typed getSerializable is used. Older versions use the untyped call with
        // a safe cast, so a value of the wrong type becomes null and no rows are set up.
        val titles = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(TITLE, ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(TITLE) as? ArrayList<*>
        }

        titles?.let {
            // Drops any element that is not a String, so a four-element list holding one number
            // becomes three titles. Zero titles, or more than three, match none of the size
            // branches below, so no text or visibility is changed, though the click handlers are
            // still attached.
            val havedItems = if (it is ArrayList<*>) ArrayList(it.filterIsInstance<String>()) else null
            havedItems?.let { items ->
                if (items.size == 3) {
                    binding.tvItem1.text = items[0]
                    binding.tvItem2.text = items[1]
                    binding.tvItem3.text = items[2]
                }
                // With two titles, the third row and the separator above it (vLine2) are hidden.
                if (items.size == 2) {
                    binding.tvItem1.text = items[0]
                    binding.tvItem2.text = items[1]
                    binding.tvItem3.visibility = View.GONE
                    binding.vLine2.visibility = View.GONE
                }
                // With one title, both separators and rows two and three are hidden.
                if (items.size == 1) {
                    binding.tvItem1.text = items[0]
                    binding.vLine.visibility = View.GONE
                    binding.tvItem2.visibility = View.GONE
                    binding.tvItem3.visibility = View.GONE
                    binding.vLine2.visibility = View.GONE
                }

                // Handlers are attached for all three rows whatever the title count, but rows set
                // to GONE cannot receive taps.
                binding.tvItem1.setOnClickListener {
                    setFragmentResult(
                        MENU_REQUEST, bundleOf(
                            MENU_KEY to MenuPositionType.FIRST
                        )
                    )
                    // dismissAllowingStateLoss lets the sheet close even when the host's state has
                    // already been saved.
                    dismissAllowingStateLoss()
                }
                binding.tvItem2.setOnClickListener {
                    setFragmentResult(
                        MENU_REQUEST, bundleOf(
                            MENU_KEY to MenuPositionType.SECOND
                        )
                    )
                    dismissAllowingStateLoss()
                }
                binding.tvItem3.setOnClickListener {
                    setFragmentResult(
                        MENU_REQUEST, bundleOf(
                            MENU_KEY to MenuPositionType.THIRD
                        )
                    )
                    dismissAllowingStateLoss()
                }

                // Cancel closes the sheet without setting a result, so the caller's callback is
                // not invoked.
                binding.clCancel.setOnClickListener {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Each constant is tied to one row: FIRST to tvItem1, SECOND to tvItem2 and THIRD to tvItem3.
     * Enums are Serializable, so they fit in the result bundle.
     */
    enum class MenuPositionType {
        FIRST,
        SECOND,
        THIRD
    }

    companion object {

        private const val TITLE = "title"

        private const val MENU_REQUEST = "menu_request"
        private const val MENU_KEY = "menu_key"
        /**
         * Private, so from outside this class showDialog is the only way to create and show the
         * sheet.
         */
        private fun newInstance(items: ArrayList<String>): MenuV9BottomSheetFragment {

            val fragment = MenuV9BottomSheetFragment()

            fragment.arguments = bundleOf(
                TITLE to items
            )

            return fragment
        }

        fun showDialog(fragment: Fragment, parentFragmentManager: FragmentManager, items: ArrayList<String>, changeCallBack: (MenuPositionType) -> Unit) {

            // The listener is registered before the sheet is shown, so it is already in place when
            // a row sets its result.
            fragment.setFragmentResultListener(MENU_REQUEST) { s, bundle ->
                if (s == MENU_REQUEST) {
                    //取出 resultState
                    val resultState: MenuPositionType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(MENU_KEY, MenuPositionType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getSerializable(MENU_KEY) as? MenuPositionType
                    }
                    // A missing value, or one of the wrong type, gives null here and the callback
                    // is skipped.
                    resultState?.let {
                        changeCallBack.invoke(it)
                    }
                }
            }

            newInstance(items).show(parentFragmentManager, NotificationBottomSheetFragment::class.simpleName)

        }

    }
}
