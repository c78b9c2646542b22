/*
 * Backs a wheel-style picker list in a RecyclerView. The caller's items are wrapped with two blank
 * rows at each end, and ItemModel rows carry an isSelect flag that decides how each row is drawn.
 * The host tells the adapter which padded index sits at the center through
 * setFocusPositionSelected, reads the choice back with getSelectModel or getSelectModelIndex, and
 * swaps data through the two update methods, which differ in how they pick the selection.
 */
package dbx.weltavan.v9.base.widget.picker

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewWheelPickerV9ItemBinding

/**
 * The passed list is copied into _list, but the model objects are shared, so their isSelect flags
 * are rewritten in place.
 */
class NumberPickerAdapter<T>(
    list: List<NumberPickerModel>,
    private val clickCallBack: (value: T?, pos: Int) -> Unit,
) :
    RecyclerView.Adapter<NumberPickerAdapter.FirstViewHolder<T>>() {
    /**
     * These are the padded rows actually shown. Every index here, including centerPos and click
     * positions, counts the two leading blank rows.
     */
    private var _list = mutableListOf<NumberPickerModel>()

    init {
        buildUiList(list)
    }

    // Two empty rows on each side so the first and last items can reach the center.
    private fun buildUiList(list: List<NumberPickerModel>) {
        _list.add(NumberPickerModel.EmptyModel)
        _list.add(NumberPickerModel.EmptyModel)
        _list.addAll(list)
        _list.add(NumberPickerModel.EmptyModel)
        _list.add(NumberPickerModel.EmptyModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FirstViewHolder.create<T>(parent)

    override fun onBindViewHolder(holder: FirstViewHolder<T>, position: Int) {
        holder.bind(_list[position], _list, position, clickCallBack)
    }

    override fun getItemCount() = _list.size

    /**
     * Flags only the ItemModel at centerPos and clears all others, then redraws every row.
     * Example: with items A, B, C, a centerPos of 2 selects A and 4 selects C. A centerPos on a
     * blank row (0, 1, 5 or 6) leaves nothing selected and returns null.
     */
    fun setFocusPositionSelected(centerPos: Int): NumberPickerModel.ItemModel<*>? {
        _list.forEachIndexed { index, model ->
            if (model is NumberPickerModel.ItemModel<*>) {
                if (index == centerPos) {
                    model.isSelect = true
                } else {
                    model.isSelect = false
                }
            }
        }
        notifyDataSetChanged()
        return _list.firstOrNull { it is NumberPickerModel.ItemModel<*> && it.isSelect } as? NumberPickerModel.ItemModel<*>
    }

    class FirstViewHolder<T>(
        private val binding: ViewWheelPickerV9ItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun <T> create(parent: ViewGroup): FirstViewHolder<T> {
                val binding: ViewWheelPickerV9ItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_wheel_picker_v9_item,
                    parent,
                    false
                )
                return FirstViewHolder(binding)
            }
        }

        fun bind(
            model: NumberPickerModel,
            list: List<NumberPickerModel>,
            position: Int,
            clickCallBack: (value: T?, pos: Int) -> Unit,
        ) {
            when (model.type) {
                NumberPickerModel.ITEM_TYPE -> {
                    val dataModel = if (model is NumberPickerModel.ItemModel<*>) {
                        @Suppress("UNCHECKED_CAST")
                        model as NumberPickerModel.ItemModel<T>
                    } else null
                    val isSelect = dataModel?.isSelect ?: false
                    // topIsSelect reads the row after and middleIsSelect the row before. An item
                    // row always has padding on both sides, so both neighbours exist.
                    val topIsSelect = if (list.size > position + 1) {
                        (list[position + 1] as? NumberPickerModel.ItemModel<*>)?.isSelect ?: false
                    } else false
                    val middleIsSelect = if (list.size > position + 1) {
                        (list[position - 1] as? NumberPickerModel.ItemModel<*>)?.isSelect ?: false
                    } else false
                    // Numbers shrink with distance from the selected row
                    if ((topIsSelect || middleIsSelect) && dataModel?.textViewType == PickerTextViewType.NUMBER) {
                        // NUMBER rows get 23sp beside the selected row, 25sp on it and 20sp
                        // elsewhere. TEXT rows stay at 17sp and turn bold when selected.
                        binding.tvNumberPicker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                    } else if (isSelect && dataModel?.textViewType == PickerTextViewType.NUMBER) {
                        binding.tvNumberPicker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
                    } else if (dataModel?.textViewType == PickerTextViewType.NUMBER) {
                        binding.tvNumberPicker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    } else {
                        binding.tvNumberPicker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                    }
                    // The selected row gets a grey background whatever its text type.
                    binding.llContainer.setBackgroundColor(if (isSelect) Color.parseColor("#E8E8E8") else Color.WHITE)
                    binding.tvNumberPicker.setTypeface(
                        null,
                        if (isSelect && dataModel?.textViewType == PickerTextViewType.TEXT) Typeface.BOLD else Typeface.NORMAL
                    )
                    // A recycled holder may last have been bound as a blank row, so it is
                    // re-enabled and shown again here.
                    binding.llContainer.isEnabled = true
                    binding.tvNumberPicker.visibility = View.VISIBLE
                    binding.tvNumberPicker.text = dataModel?.title
                    // The click reports the padded position, so tapping the first item reports 2.
                    binding.llContainer.setOnClickListener {
                        clickCallBack.invoke(dataModel?.value, position)
                    }
                }
                NumberPickerModel.EMPTY_TYPE -> {
                    binding.llContainer.isEnabled = false
                    binding.tvNumberPicker.visibility = View.INVISIBLE
                    binding.llContainer.setBackgroundColor(Color.WHITE)
                }
            }
            // Applies the binding changes at once, so the row is correct before it is laid out.
            binding.executePendingBindings()
        }
    }

    /**
     * Returns null when the center sits on padding or no row is flagged.
     */
    fun getSelectModel(): NumberPickerModel.ItemModel<*>? {
        return _list.filter { it is NumberPickerModel.ItemModel<*> && it.isSelect }
            .firstOrNull() as? NumberPickerModel.ItemModel<*>
    }

    /**
     * Returns -1 if nothing is selected; otherwise a padded index, where the first item is 2.
     */
    fun getSelectModelIndex(): Int {
        return _list.indexOfFirst { it is NumberPickerModel.ItemModel<*> && it.isSelect }
    }

    fun updateAdapterData(list: List<NumberPickerModel>) {
        if(list.isEmpty()){
            return
        }
        var isAlreadySelectChange = false
        list.forEach { model ->
            if (model is NumberPickerModel.ItemModel<*>) {
                // Matches by title against the selection still held in the old _list, which is
                // cleared only afterwards. Example: an old selection of "5" with new items "1" to
                // "10" selects "5". If no title matches, the last element is selected, provided it
                // is an ItemModel.
                if (model.title == getSelectModel()?.title) {
                    model.isSelect = true
                    isAlreadySelectChange = true
                } else {
                    model.isSelect = false
                }
            }
        }
        if (!isAlreadySelectChange) {
            (list.lastOrNull() as? NumberPickerModel.ItemModel<*>)?.isSelect = true
        }
        if (_list.isNotEmpty()) {
            _list.clear()
        }
        buildUiList(list)
        notifyDataSetChanged()
    }

    /**
     * Keeps whatever selection the caller set in list. Only if none is flagged does the first
     * element become selected, provided it is an ItemModel.
     */
    fun updateAdapterDataWithSelectChange(list: List<NumberPickerModel>) {
        if(list.isEmpty()){
            return
        }
        var isAlreadySelectChange = false
        loop@ for (model in list) {
            if (model is NumberPickerModel.ItemModel<*> && model.isSelect) {
                isAlreadySelectChange = true
                break@loop
            }
        }
        if (!isAlreadySelectChange) {
            (list.firstOrNull() as? NumberPickerModel.ItemModel<*>)?.isSelect = true
        }
        if (_list.isNotEmpty()) {
            _list.clear()
        }
        buildUiList(list)
        notifyDataSetChanged()
    }
}
