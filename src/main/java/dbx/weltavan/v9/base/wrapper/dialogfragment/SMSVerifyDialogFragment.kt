/*
 * Shows a bottom sheet where the user types the code from a captcha image, then hands that code
 * and the captcha's id to whatever listens on the login page's fragment result key. The caller
 * passes the id and a Base64 image in the arguments. onViewCreated reads both into fields, decodes
 * and shows the image, then wires the input, close and confirm controls. The confirm button stays
 * disabled until the input holds at least four characters. Pressing it posts the result and
 * dismisses the sheet.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dbx.weltavan.R
import dbx.weltavan.v9.base.constants.FragmentConstants

class SMSVerifyDialogFragment : BottomSheetDialogFragment() {

    /**
     * Argument keys the caller must use when building this fragment's arguments bundle;
     * onViewCreated reads both.
     */
    companion object {
        const val KEY_CAPTCHA_ID = "captchaID"
        const val KEY_CAPTCHA_IMAGE_BASE64 = "captchaImageBase64"
    }

    /**
     * Filled from the arguments in onViewCreated; the id is sent back unchanged in the result so
     * the listener can pair it with the typed code.
     */
    private var imageByteCode = ""
    private var captchaID = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet_dialog_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            imageByteCode = it[KEY_CAPTCHA_IMAGE_BASE64].toString()
            captchaID = it[KEY_CAPTCHA_ID].toString()
            loadCaptchaCodeImage(imageByteCode)
        }

        val editText = requireView().findViewById<EditText>(R.id.et_captcha_code)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                // Disabling first and then re-enabling by length keeps the state right when text
                // is deleted, e.g. going from 4 characters to 3 turns the button back off.
                requireView().findViewById<Button>(R.id.btn_cta).isEnabled = false

                // The confirm button is enabled once at least 4 characters are entered
                if (s!!.length >= 4) {
                    requireView().findViewById<Button>(R.id.btn_cta).isEnabled = true
                }
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_cta).setOnClickListener {
            val captchaCode = requireView().findViewById<EditText>(R.id.et_captcha_code).text.toString()
            // Only a listener registered for the login page request key receives the id and code,
            // and the dismiss that follows means one sheet submits at most once.
            setFragmentResult(
                FragmentConstants.LoginPage.REQUEST_KEY,
                bundleOf(
                    FragmentConstants.LoginPage.KEY_ON_CTA_CLICK_CAPTCHA_ID to captchaID,
                    FragmentConstants.LoginPage.KEY_ON_CTA_CLICK_CAPTCHA_CODE to captchaCode
                )
            )
            dismiss()
        }
    }

    private fun loadCaptchaCodeImage(imageByteCode: String) {
        // An empty string means there is no image, so decoding is skipped and the captcha view
        // keeps its inflated content.
        if (imageByteCode.isEmpty()) return
        val decodeString: ByteArray = Base64.decode(imageByteCode, Base64.DEFAULT)
        val bitmap: Bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size)
        // The bitmap is already decoded in memory, so disk caching is switched off for this load.
        Glide.with(this).asBitmap()
            .load(bitmap).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .into(requireView().findViewById(R.id.iv_captcha))
    }
}
