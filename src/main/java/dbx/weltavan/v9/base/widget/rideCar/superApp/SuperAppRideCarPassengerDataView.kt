/*
 * Shows a passenger's name, phone, requirement note and tag chips in an inflated layout, hiding
 * each field's views when its value is null or empty. setPassengerInfo is the entry point: it sets
 * the requirement title's visibility, then hands each field to a private setter that toggles
 * visibility and fills text. Tags are drawn with Compose as rounded chips, three per right-aligned
 * row. All state lives in the binding's views, so each call to setPassengerInfo overwrites what
 * the previous one showed.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import dbx.weltavan.databinding.ItemSuperAppRideCarPassengerDataBinding
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray600
import dbx.weltavan.v9.base.compose.theme.myTypography

class SuperAppRideCarPassengerDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout is added as this FrameLayout's child at
     * construction.
     */
    private val binding: ItemSuperAppRideCarPassengerDataBinding =
        ItemSuperAppRideCarPassengerDataBinding.inflate(LayoutInflater.from(context), this, true)



    fun setPassengerInfo(passengerInfoModel: PassengerInfoModel) {
        setPassengerName(passengerInfoModel.name)
        setPassengerPhone(passengerInfoModel.phone)



        //依照有無內容來判斷是否顯示乘客需求標題
        val requirementNotEmpty = passengerInfoModel.requirement.isNullOrEmpty()
        val tagNotEmpty = passengerInfoModel.tags.isNullOrEmpty()
        // Both flags are true when their value is null or empty, so the title is hidden only when
        // there is neither a requirement nor any tag; if either exists it stays visible.
        binding.tvPassengerRequirementTitle.visibility = if(requirementNotEmpty && tagNotEmpty) View.GONE else View.VISIBLE

        setPassengerRequirement(passengerInfoModel.requirement)
        setPassengerTags(passengerInfoModel.tags)

    }

    /**
     * Label and value are hidden together, so an empty name leaves no label without a value.
     */
    private fun setPassengerName(name: String?){
        if (!name.isNullOrEmpty()) {

            binding.tvPassengerNameTitle.visibility = View.VISIBLE
            binding.tvPassengerName.visibility = View.VISIBLE

            binding.tvPassengerName.text = name
        } else {
            binding.tvPassengerNameTitle.visibility = View.GONE
            binding.tvPassengerName.visibility = View.GONE
        }
    }

    /**
     * Same pattern as the name: label and value are shown or hidden as a pair.
     */
    private fun setPassengerPhone(phone: String?) {
        if (!phone.isNullOrEmpty()) {

            binding.tvPassengerPhoneTitle.visibility = View.VISIBLE
            binding.tvPassengerPhone.visibility = View.VISIBLE

            binding.tvPassengerPhone.text = phone
        } else {
            binding.tvPassengerPhoneTitle.visibility = View.GONE
            binding.tvPassengerPhone.visibility = View.GONE
        }
    }

    /**
     * Only the value view is toggled here; the shared requirement title is handled in
     * setPassengerInfo.
     */
    private fun setPassengerRequirement(requirement: String?){
        if (!requirement.isNullOrEmpty()){
            binding.tvPassengerRequirement.visibility = View.VISIBLE
            // Text longer than five characters keeps its first five plus an ellipsis, e.g.
            // "ABCDEFGH" (length 8) becomes "ABCDE..."; a five-character string is shown
            // unchanged.
            binding.tvPassengerRequirement.text = if(requirement.length > 5)  requirement.replaceRange(5, requirement.length, "...") else requirement
        }
        else{
            binding.tvPassengerRequirement.visibility = View.GONE
        }
    }

    private fun setPassengerTags(tags: List<String>?){
        if (!tags.isNullOrEmpty()){
            binding.cvTags.visibility = View.VISIBLE

            // setContent replaces any previously composed tags, so repeated calls show only the
            // latest list.
            binding.cvTags.setContent {
                SetRequireUiView(tags)
            }
        }
        else{
            binding.cvTags.visibility = View.GONE
        }
    }

    @Composable
    private fun SetRequireUiView(list:List<String>){
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // Splits the tags into groups of three, e.g. seven tags give rows of 3, 3 and 1; each
            // group is its own end-aligned FlowRow, which can still wrap if its chips are too
            // wide.
            val chunked = list.chunked(3)

            chunked.forEach {
                FlowRow(mainAxisAlignment = MainAxisAlignment.End) {
                    it.forEach{
                        // Each chip gets start and bottom padding of 4dp, which spaces the chips
                        // apart within a row and between rows.
                        Surface(
                            modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
                            shape = RoundedCornerShape(8.dp),
                            color = Gray150
                        ) {
                            Text(
                                text = it,
                                modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
                                color = Gray600,
                                style = myTypography.caption1
                            )
                        }
                    }
                }
            }
        }
    }
}
