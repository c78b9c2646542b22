/*
 * Fills a title, note and image from XML attributes into the inflated option layout, and exposes
 * those three views to the module for later changes. The init block runs after the super call and
 * before each constructor body, so the binding exists when the private init reads from it.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import dbx.weltavan.R
import dbx.weltavan.databinding.ViewHouseOptionSelectionBinding

class HouseOptionSelectionView : ConstraintLayout {

    private lateinit var binding: ViewHouseOptionSelectionBinding

    /**
     * Assigned in init from the binding, so these are usable once either constructor has returned.
     */
    internal lateinit var title: TextView
    internal lateinit var image: ImageView
    internal lateinit var note: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context, attrs) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(context, attrs) }

    init {
        binding = ViewHouseOptionSelectionBinding.inflate(
            LayoutInflater.from(context), this, true)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        // Index 2 is the title, 1 the note and 0 the image, which are positions in the
        // HouseOptionSelectionView styleable array.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.HouseOptionSelectionView)
        val titleText = typedArray.getString(2)
        val noteText = typedArray.getString(1)
        // -1 means the attribute is missing; in that case the layout's own image is kept.
        val imageResource = typedArray.getResourceId(0,-1)

        title = binding.optionTitle
        image = binding.optionImage
        note = binding.optionNote

        // A missing attribute (null) leaves the layout's default text in place rather than
        // clearing it.
        if (titleText!=null)
            title.setText(titleText)
        if (noteText!=null)
            note.setText(noteText)
        if (imageResource!=-1)
            image.setImageResource(imageResource)

        typedArray.recycle()
    }
}
