/*
 * Shows a bottom sheet where the user picks one refusal reason from a map of reason ids to texts,
 * adds an optional memo and confirms. newInstance puts the map into the fragment arguments, and
 * onViewCreated reads it back, sizes the sheet, wires the buttons and fills the reason list. The
 * confirm button stays disabled until a radio item is clicked; that click stores the reason text
 * and looks up its id by searching the map's values. Confirming passes that id and the memo text
 * to the listener set through setActionListener, then dismisses the sheet.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import dbx.weltavan.R
import dbx.weltavan.v9.base.wrapper.dialogfragment.adapter.CancelReasonAdapter
import dbx.weltavan.views.htextview.DisplayUtils
import java.util.HashMap

class RefuseDriverDialogFragment : BottomSheetDialogFragment() {
    /**
     * Maps reason id to display text; the reason list and the id lookup both walk this same map.
     */
    private var reasonHashMap: HashMap<Int, String>? = null
    private var selectedReason: String? = null
    /**
     * Set only by a radio click, which is also what enables the confirm button, so the id is
     * present before confirm can be tapped.
     */
    private var selectedReasonId: Int? = null
    private var actionListener: ActionListener? = null

    companion object {
        val TAG: String = "RefuseDriverDialogFragment"
        const val EXTRA_KEY_REASON = "EXTRA_KEY_REASON"

        fun newInstance(reason: HashMap<Int, String>?): RefuseDriverDialogFragment {
            return RefuseDriverDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_KEY_REASON, reason)
                }
                // Back presses and outside touches do not dismiss the sheet, so only the close,
                // cancel and confirm buttons close it.
                isCancelable = false
            }
        }
    }

    interface ActionListener {
        fun onConfirmClicked(selectedReasonId: Int, memo: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        getDialog()!!.apply {
            // Runs once the dialog is shown, when the bottom sheet view exists; it opens the sheet
            // fully and turns off dragging so it cannot be swiped down.
            setOnShowListener { dialogInterface ->
                val dialog = dialogInterface as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }
        return inflater.inflate(R.layout.fragment_refuse_driver_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fixes the content height at 90% of the screen, e.g. a 2000 px screen gives 1800 px.
        setDialogHeight(view)
        arguments?.run {
            // On API 33 and later the typed getSerializable overload is used; on older levels the
            // untyped one is used. In both cases a value that is not a map becomes null.
            reasonHashMap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(EXTRA_KEY_REASON, HashMap::class.java) as? HashMap<Int, String>
            } else {
                getSerializable(EXTRA_KEY_REASON) as? HashMap<Int, String>
            }
        }
        initView()
        // Must run after the arguments are read, because the list is built from reasonHashMap; a
        // null map gives an empty list.
        initReasonList(loadReasonList())
    }

    /**
     * The listener is not saved in the arguments, so it has to be set again whenever the fragment
     * is recreated.
     */
    fun setActionListener(actionListener: ActionListener) {
        this@RefuseDriverDialogFragment.actionListener = actionListener
    }

    private fun setDialogHeight(view: View) {
        val desiredHeight = (DisplayUtils.getScreenHeight() * 0.9f).toInt()
        view.layoutParams.height = desiredHeight
    }

    private fun setConfirmButtonText(text: String) {
        this@RefuseDriverDialogFragment.requireView().findViewById<Button>(R.id.btn_cta).text = text
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_title).text = "設定拒搭"
        requireView().findViewById<Button>(R.id.btn_cta).text = getString(R.string.alert_button_confirm)
        // Stays disabled until onRadioButtonClick enables it.
        requireView().findViewById<Button>(R.id.btn_cta).isEnabled = false
        requireView().findViewById<Button>(R.id.btn_negative_right).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn_negative_right).text = getString(R.string.alert_button_cancel)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            this@RefuseDriverDialogFragment.dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_cta).setOnClickListener() {
            actionListener?.run {
                // The memo is passed as an empty string when nothing is typed.
                onConfirmClicked(selectedReasonId!!, requireView().findViewById<TextInputEditText>(R.id.etMemo).text.toString())
            }
            // Dismisses whether or not a listener is set.
            this@RefuseDriverDialogFragment.dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_negative_right).setOnClickListener() {
            this@RefuseDriverDialogFragment.dismiss()
        }
    }

    private fun initReasonList(reasonList: List<String>) {
        (object : CancelReasonAdapter() {
            override fun onRadioButtonClick(position: Int) {
                this@RefuseDriverDialogFragment.requireView().findViewById<Button>(R.id.btn_cta).also { button ->
                    button.isEnabled = true
                    // Restores full opacity along with enabling the button.
                    button.alpha = 1.0f
                }
                this@RefuseDriverDialogFragment.selectedReason = getItem(position)
                // Turns the chosen text back into its id through a reverse search of the map.
                this@RefuseDriverDialogFragment.selectedReasonId = this@RefuseDriverDialogFragment.getReasonId(selectedReason)
            }
        }.apply { reset(reasonList) })
            .also {
                this@RefuseDriverDialogFragment.requireView().findViewById<RecyclerView>(R.id.rvReason)
                    .adapter = it
            }
    }

    private fun loadReasonList(): List<String> {
        // Items follow the HashMap iteration order, not ascending key order.
        return arrayListOf<String>().apply {
            reasonHashMap?.forEach { entry ->
                add(entry.value)
            }
        }
    }

    private fun getReasonId(reason: String?): Int? {
        // Scans linearly and returns the first key whose value equals the text. If several ids
        // share a text, which one is returned depends on iteration order. Returns null when the
        // map is null or no value matches.
        reasonHashMap?.forEach { entry ->
            if (entry.value == reason) {
                return entry.key
            }
        }
        return null
    }
}
