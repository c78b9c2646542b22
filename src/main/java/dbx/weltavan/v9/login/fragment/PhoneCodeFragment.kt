/*
 * Bottom-sheet picker for a phone country code, filled from the country list held in
 * baseCommonBean. showDialog shows the sheet and registers a result listener under
 * REQUEST_PHONE_CODE_KEY. Tapping a row sends the chosen OptionObj back under that key and
 * dismisses the sheet. The listener turns the option's opid into a number, looks up its region
 * code, and stores both in baseCommonBean before calling the caller's lambda.
 */
package dbx.weltavan.v9.login.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPhoneCodeBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.OptionObj
import dbx.weltavan.v9.base.util.PhoneNumberUtil

class PhoneCodeFragment : WeltaVanV9BottomSheetDialog() {
    companion object {
        const val REQUEST_PHONE_CODE_KEY = "request_phone_code_key"
        const val RESULT_COUNTRY_ITEM = "result_country_item"

        fun showDialog(
            context: Context,
            supportFragmentManager: FragmentManager,
            onClickLambda: () -> Unit
        ) {
            val transaction = newInstance()
            transaction.show(supportFragmentManager, PhoneCodeFragment::class.simpleName)

            // If the bundle holds no OptionObj, or its opid is not a whole number (for example
            // "abc"), baseCommonBean is left unchanged but onClickLambda still runs. For opid
            // "886" the stored code is 886, and the stored name is whatever
            // getRegionCodeForCountryCode returns for 886.
            transaction.setFragmentResultListener(
                REQUEST_PHONE_CODE_KEY,
                listener = { _, bundle ->
                    val country = bundle.getSerializable(RESULT_COUNTRY_ITEM) as? OptionObj
                    val countryNumber = country?.opid?.toIntOrNull()
                    countryNumber?.let {
                        val nameForCountryCode =
                            PhoneNumberUtil.getRegionCodeForCountryCode(context, it)

                        transaction.baseCommonBean.currentCountryCode = it
                        transaction.baseCommonBean.currentCountryName = nameForCountryCode
                    }

                    onClickLambda()
                }
            )
        }

        @JvmStatic
        private fun newInstance(): PhoneCodeFragment {
            return PhoneCodeFragment()
        }
    }

    private lateinit var _binding: FragmentPhoneCodeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setDialogDraggable(true)
        _binding = FragmentPhoneCodeBinding.bind(
            inflater.inflate(
                R.layout.fragment_phone_code,
                container,
                false
            )
        )
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogHeight(view, 0.9f)
        setTransparentBackground()
        //收到的國碼資料
        val codeList = baseCommonBean.countryCode.orEmpty()
        val isEmpty = codeList.isEmpty()
        if (isEmpty) {
            //沒收到國碼資料，沒辦法選取
            dismissAllowingStateLoss()
        } else {
            //已收到國碼資料
            val dataList = ArrayList(codeList)
            // The list is copied so that the replacement below changes only the adapter's data,
            // not the list held in baseCommonBean.
            var firstObj = dataList[0]
            val firstValue = firstObj?.opid
            // Only the first entry is checked. If its opid is empty, it becomes "886" with the
            // same label, so its row shows "+886" and a tap yields a numeric code.
            if (firstObj != null && (firstValue?.isEmpty() == true)) {
                dataList[0] = OptionObj("886", firstObj.opval.orEmpty())
            }
            _binding.rvPhoneCode.layoutManager = LinearLayoutManager(context)
            // The result uses the same request key that showDialog listens on, and the tapped
            // OptionObj is put into the bundle unchanged.
            _binding.rvPhoneCode.adapter = PhoneCodeAdapter(dataList) {
                //點選後會回傳選取物件
                setFragmentResult(
                    REQUEST_PHONE_CODE_KEY,
                    bundleOf(RESULT_COUNTRY_ITEM to it)
                )
                //關閉PhoneCodeFragment
                dismissAllowingStateLoss()
            }
        }
    }
}
