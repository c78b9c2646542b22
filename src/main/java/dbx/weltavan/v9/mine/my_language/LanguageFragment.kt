/*
 * Lets the user pick one of three languages with a radio group and applies the choice after a
 * confirmation dialog. The first selection comes from the stored SWITCH_LANGUAGE preference, or
 * from the device default locale when that value matches none of the three. Choosing a language
 * other than the stored one opens a two-button popup. Confirming updates the configuration, saves
 * the preference, sets SWITCH_LANGUAGE_SUCCESS as the activity result and finishes the activity.
 * Cancel or close re-checks the stored language, and the implementCancelAndClose flag keeps that
 * change made in code from opening the popup again.
 */
package dbx.weltavan.v9.mine.my_language

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentManager
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentSwitchLanguageBinding
import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSwitchLanguage
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.util.LanguageSettingUtil
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import java.util.Locale

@Suppress("DEPRECATION")
class LanguageFragment : BaseV9Fragment() {
    companion object {
        val TAG = LanguageFragment::class.java.simpleName
    }

    /**
     * Assigned in onCreateView, so it may only be read from onViewCreated onward.
     */
    private lateinit var _binding: FragmentSwitchLanguageBinding
    // Set when the dialog is dismissed, so that resetting the radio buttons does not reopen it
    private var implementCancelAndClose = false
    /**
     * The three buttons are bound in onViewCreated and must be set before initRadioButton runs,
     * since it writes to them directly.
     */
    private lateinit var mRadioButtonTW: RadioButton
    private lateinit var mRadioButtonEN: RadioButton
    private lateinit var mRadioButtonCN: RadioButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, since the fragment framework adds the returned root to the
        // container.
        _binding = FragmentSwitchLanguageBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mRadioGroup: RadioGroup = _binding.mRadioGroup
        mRadioButtonTW = _binding.mRadioButton0
        mRadioButtonEN = _binding.mRadioButton1
        mRadioButtonCN = _binding.mRadioButton2

        // Runs before the listener is attached, so the first check shows the stored language
        // without opening a popup.
        initRadioButton()

        mRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            this@LanguageFragment.context?.also { context ->
                val switchLanguage = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SWITCH_LANGUAGE) as? String

                // The flag is consumed by the single listener call that follows a reset from
                // cancel or close, then cleared so later taps by the user are handled again.
                if (!implementCancelAndClose) {
                    when {
                        checkedId == R.id.mRadioButton0 -> {
                            // A null stored value never equals the locale string, so with no saved
                            // preference every selection asks for confirmation; picking the
                            // language already stored does nothing.
                            if (switchLanguage.equals(context.getString(R.string.locale_tw)).not()) {
                                showPopUp(context.getString(R.string.locale_tw))
                            }
                        }
                        checkedId == R.id.mRadioButton1 -> {
                            if (switchLanguage.equals(context.getString(R.string.locale_us)).not()) {
                                showPopUp(context.getString(R.string.locale_us))
                            }
                        }
                        checkedId == R.id.mRadioButton2 -> {
                            if (switchLanguage.equals(context.getString(R.string.locale_cn)).not()) {
                                showPopUp(context.getString(R.string.locale_cn))
                            }
                        }
                    }
                } else {
                    implementCancelAndClose = false
                }
            }
        }

        _binding.feedbackBack.setOnClickListener { activity?.finish() }
    }

    private fun showPopUp(language: String) {
        val fm: FragmentManager = childFragmentManager
        val dialog = AlertDialogBuilder()

        // The cancel button and close both restore the saved selection, so a declined switch
        // leaves the group matching the stored language.
        context?.also { context ->
            dialog.showTwoButtonPopupDialog(
                context,
                fm,
                context.getString(R.string.language_alertTitle_switchLang),
                context.getString(R.string.language_alertContent_switch, language),
                false,
                confirmCallBack = {
                    setMixpanelEventForSwitchLanguage(language)
                    switchLanguage(context, language)
                },
                cancelCallBack = {
                    implementCancelAndClose = true
                    initRadioButton()
                },
                closeCallBack = {
                    implementCancelAndClose = true
                    initRadioButton()
                }
            )
        }
    }

    private fun switchLanguage(context: Context, language: String) {
        // Falls back to Taiwan when the string matches none of the three locale resources.
        var locale: Locale = Locale.TAIWAN
        when {
            language == context.getString(R.string.locale_tw) -> locale = Locale.TAIWAN
            language == context.getString(R.string.locale_us) -> locale = Locale.US
            // Locale.CHINESE carries only the language, with no country.
            language == context.getString(R.string.locale_cn) -> locale = Locale.CHINESE
        }
        LanguageSettingUtil.updateConfiguration(context, locale)

        // Saving the string makes initRadioButton check this language on the next visit and keeps
        // this choice from prompting again.
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.SWITCH_LANGUAGE, language)
        LanguageSettingUtil.setUserLanguagePreference(context) { languageProperty ->
            MixpanelManager.setSuperProperties("app_language", languageProperty)
        }
        // Tells the launching activity that the switch succeeded before the screen closes.
        activity?.setResult(SWITCH_LANGUAGE_SUCCESS)
        activity?.finish()
    }

    private fun initRadioButton() {
        this@LanguageFragment.context?.also { context ->

            val switchLanguage = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SWITCH_LANGUAGE) as? String
            // An exact match with one of the three locale resources wins; otherwise the device
            // default locale decides.
            when {
                (switchLanguage == context.getString(R.string.locale_tw)) -> mRadioButtonTW.isChecked = true
                (switchLanguage == context.getString(R.string.locale_us)) -> mRadioButtonEN.isChecked = true
                (switchLanguage == context.getString(R.string.locale_cn)) -> mRadioButtonCN.isChecked = true
                else -> {
                    when {
                        (Locale.getDefault().script == "Hant") -> {
                            mRadioButtonTW.isChecked = true
                        }
                        (Locale.getDefault().script == "Hans") -> {
                            mRadioButtonCN.isChecked = true
                        }
                        (Locale.getDefault().language == "zh") -> {
                            if (Locale.getDefault().country == "CN") {
                                mRadioButtonCN.isChecked = true
                            } else {
                                mRadioButtonTW.isChecked = true
                            }
                        }
                        else -> {
                            mRadioButtonEN.isChecked = true
                        }
                    }
                }
            }
        }
    }
}
