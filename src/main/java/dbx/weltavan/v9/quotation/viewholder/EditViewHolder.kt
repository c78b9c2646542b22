/*
 * Binds one editable row, with its address field, title, icon and delete image, to an
 * EditTextUIModel, and reports clicks, focus gains and text edits through the callbacks passed to
 * bind. Each bind removes the text watchers that the previous bind added before it sets the new
 * text, then handleTextInput adds a fresh pair. The two watchers share a local beforeText, and an
 * edit is reported only when that text differs after the edit. Edits are also reported only while
 * model.position equals the holder's adapterPosition, and this file sets model.position only in
 * its click handlers.
 */
package dbx.weltavan.v9.quotation.viewholder

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemEditAddedViewBinding
import dbx.weltavan.v9.quotation.model.EditTextUIModel

class EditViewHolder(val binding: ItemEditAddedViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

    // The text watchers that the last bind added, so a rebind can remove them.
    private val textWatchers = mutableListOf<TextWatcher>()

    companion object {
        fun create(parent: ViewGroup): EditViewHolder {
            val binding = ItemEditAddedViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            return EditViewHolder(binding)
        }
    }

    fun bind(
            model: EditTextUIModel,
            itemCount: Int,
            focusChangeCallBack: (EditTextUIModel) -> Unit,
            onInputTextOnClick: (Boolean, EditTextUIModel) -> Unit,
            changeItemClickCallBack: (Int) -> Unit,
            inputEditTextCallBack: (EditTextUIModel, isFocus: Boolean) -> Unit) {

        // model.position is set to the current adapter position before the callback runs, which
        // also lets the text watchers below accept edits for this row.
        binding.editAddress.setOnInputTextOnClick {
            model.position = adapterPosition
            onInputTextOnClick.invoke(it, model)
        }

        binding.editAddress.setOnEditorActionListener()
        // The delete image shows only for models with enableDelete.
        binding.imageAdded.visibility = if (model.enableDelete) View.VISIBLE else View.GONE
        binding.textCarRidingStats.setTextColor(
                ContextCompat.getColor(binding.textCarRidingStats.context, model.colorId))


        // The position is read at click time, not at bind time, so it stays correct after rows
        // above it are inserted or removed.
        binding.imageAdded.setOnClickListener {
            model.position = adapterPosition
            changeItemClickCallBack.invoke(model.position)

        }

        // Only focus gains reach the callback, so the clearFocus call below reports nothing.
        binding.editAddress.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            if (b) focusChangeCallBack.invoke(model)
        }
        // The previous row's watchers go before this row's text is set, so they neither report it
        // nor stay for later edits.
        textWatchers.forEach { binding.editAddress.removeTextChangedListener(it) }
        textWatchers.clear()
        // This runs while no watcher is attached, so filling a recycled row never counts as a user
        // edit.
        binding.editAddress.setText(model.inputContent)
        binding.imageAdded.setImageResource(R.drawable.btn_text_delete)

        binding.editAddress.setText(model.inputContent)
        binding.editAddress.isEnabled = model.isEnable
        binding.editAddress.isClickable = model.isEnable
        binding.editAddress.isFocusable = model.isEnable
        // Puts the cursor at the end of the text: "Main St" gives 7, and null content gives 0.
        binding.editAddress.setSelection(model.inputContent?.length ?: 0)
        binding.editAddress.hint = model.hint
        binding.textCarRidingStats.text = model.title
        binding.imageFlag.setImageResource(model.iconId)

        handleTextInput(model, inputEditTextCallBack)

        // A recycled holder may still hold focus from its last row, so focus is reset here and
        // then follows model.isFocusStatus.
        if (binding.editAddress.isFocused) {
            binding.editAddress.clearFocus()
        }
        if (model.isFocusStatus) {
            binding.editAddress.isSelected = true
            binding.editAddress.setClearButtonVisible(true)
            // Gaining focus here can fire the listener set above, which calls focusChangeCallBack
            // with this model.
            binding.editAddress.requestFocus()
        } else {
            binding.editAddress.setClearButtonVisible(false)
            binding.editAddress.isSelected = false

        }
        // Applies pending data binding changes now instead of on the next frame.
        binding.executePendingBindings()
    }


    // Remembers the text before each edit so the callback only fires when the text really changed.
    private fun handleTextInput(
            model: EditTextUIModel,
            inputEditTextCallBack: (EditTextUIModel, isFocus: Boolean) -> Unit) {

        // This is shared by both watchers below, and each bind gets its own copy.
        var beforeText = ""
        binding.editAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // The old text is kept only for the row this holder currently shows. Otherwise
                // beforeText keeps its earlier value.
                if (model.position == adapterPosition) {
                    beforeText = s.toString()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }


        }.also { textWatchers.add(it) })

        binding.editAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Edits made while model.position does not match adapterPosition change nothing,
                // not even model.inputContent.
                if (model.position == adapterPosition) {
                    val afterText = s.toString()
                    // Replacing "abc" with the same "abc" fires no callback, while typing "abcd"
                    // does.
                    if (beforeText != afterText) {
                        // The focus state is taken at the moment of the edit and passed on to the
                        // callback.
                        val b: Boolean = binding.editAddress.isFocused
                        model.inputContent = afterText

                        binding.editAddress.setUpSearchStateFlow {
                            inputEditTextCallBack.invoke(model, b)
                        }

                    }
                }
            }
        }.also { textWatchers.add(it) })

    }
}
