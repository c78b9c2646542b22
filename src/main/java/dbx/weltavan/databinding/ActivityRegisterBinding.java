/*
 * Turns the activity_register layout into an object that holds its root LinearLayout and 38 child
 * views, from the toolbar and text fields through radio groups, a check box and per-field error
 * texts. The inflate methods build the view tree from the layout resource and pass it to bind, and
 * bind can also wrap a tree inflated elsewhere. bind resolves every id first and calls the private
 * constructor only after all of them succeed, so a returned binding never has a null field and its
 * references stay fixed for its lifetime. If any view is missing, bind throws instead of returning
 * and names the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Typed as LinearLayout rather than View, because bind casts the layout root to that type
     * before storing it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * All public fields below are assigned only by the private constructor, each from a lookup
     * that returned non-null, so callers can use them without null checks.
     */
    @NonNull
    public final Toolbar appBar;

    @NonNull
    public final Button btnSmsGetOtp;

    @NonNull
    public final EditText etSmsOtp;

    @NonNull
    public final ImageView ivArrowDown;

    @NonNull
    public final ImageView ivFlag;

    @NonNull
    public final LinearLayout llCountryCode;

    @NonNull
    public final LinearLayout llReferCode;

    @NonNull
    public final LinearLayout llSmsOtp;

    @NonNull
    public final LinearLayout llVerification;

    @NonNull
    public final LinearLayout llVerifyCode;

    @NonNull
    public final RadioButton rbSmsVerification;

    @NonNull
    public final RadioButton rbVoiceVerification;

    @NonNull
    public final EditText registerAccount;

    @NonNull
    public final TextView registerBirthday;

    @NonNull
    public final Button registerClear;

    @NonNull
    public final Button registerConfirm;

    @NonNull
    public final EditText registerEmail;

    @NonNull
    public final RadioButton registerFemale;

    @NonNull
    public final RadioButton registerMale;

    @NonNull
    public final EditText registerName;

    @NonNull
    public final EditText registerPassword;

    @NonNull
    public final EditText registerPasswordCheck;

    @NonNull
    public final EditText registerReferCode;

    @NonNull
    public final CheckBox registerReferCodeCheck;

    @NonNull
    public final TextView registerS;

    @NonNull
    public final RadioGroup registerSexRadioGroup;

    @NonNull
    public final RadioGroup rgVerification;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvAccountError;

    @NonNull
    public final TextView tvBirthdayError;

    @NonNull
    public final TextView tvEmailError;

    @NonNull
    public final TextView tvEmailHint;

    @NonNull
    public final TextView tvNameError;

    @NonNull
    public final TextView tvPassword2Error;

    @NonNull
    public final TextView tvPasswordError;

    @NonNull
    public final TextView tvReferCodeLine;

    @NonNull
    public final TextView tvSelectedCountry;

    @NonNull
    public final TextView tvVerifyCode;

    /**
     * Private, so bind is the only way to get an instance. Many parameters share a type, such as
     * the ten EditText and TextView runs, so swapping two arguments in the call from bind would
     * still compile; keep that call in the same order as this signature.
     */
    private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar appBar,
            @NonNull Button btnSmsGetOtp, @NonNull EditText etSmsOtp,
            @NonNull ImageView ivArrowDown, @NonNull ImageView ivFlag,
            @NonNull LinearLayout llCountryCode, @NonNull LinearLayout llReferCode,
            @NonNull LinearLayout llSmsOtp, @NonNull LinearLayout llVerification,
            @NonNull LinearLayout llVerifyCode, @NonNull RadioButton rbSmsVerification,
            @NonNull RadioButton rbVoiceVerification, @NonNull EditText registerAccount,
            @NonNull TextView registerBirthday, @NonNull Button registerClear,
            @NonNull Button registerConfirm, @NonNull EditText registerEmail,
            @NonNull RadioButton registerFemale, @NonNull RadioButton registerMale,
            @NonNull EditText registerName, @NonNull EditText registerPassword,
            @NonNull EditText registerPasswordCheck, @NonNull EditText registerReferCode,
            @NonNull CheckBox registerReferCodeCheck, @NonNull TextView registerS,
            @NonNull RadioGroup registerSexRadioGroup, @NonNull RadioGroup rgVerification,
            @NonNull TextView toolbarTitle, @NonNull TextView tvAccountError,
            @NonNull TextView tvBirthdayError, @NonNull TextView tvEmailError,
            @NonNull TextView tvEmailHint, @NonNull TextView tvNameError,
            @NonNull TextView tvPassword2Error, @NonNull TextView tvPasswordError,
            @NonNull TextView tvReferCodeLine, @NonNull TextView tvSelectedCountry,
            @NonNull TextView tvVerifyCode) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnSmsGetOtp = btnSmsGetOtp;
        this.etSmsOtp = etSmsOtp;
        this.ivArrowDown = ivArrowDown;
        this.ivFlag = ivFlag;
        this.llCountryCode = llCountryCode;
        this.llReferCode = llReferCode;
        this.llSmsOtp = llSmsOtp;
        this.llVerification = llVerification;
        this.llVerifyCode = llVerifyCode;
        this.rbSmsVerification = rbSmsVerification;
        this.rbVoiceVerification = rbVoiceVerification;
        this.registerAccount = registerAccount;
        this.registerBirthday = registerBirthday;
        this.registerClear = registerClear;
        this.registerConfirm = registerConfirm;
        this.registerEmail = registerEmail;
        this.registerFemale = registerFemale;
        this.registerMale = registerMale;
        this.registerName = registerName;
        this.registerPassword = registerPassword;
        this.registerPasswordCheck = registerPasswordCheck;
        this.registerReferCode = registerReferCode;
        this.registerReferCodeCheck = registerReferCodeCheck;
        this.registerS = registerS;
        this.registerSexRadioGroup = registerSexRadioGroup;
        this.rgVerification = rgVerification;
        this.toolbarTitle = toolbarTitle;
        this.tvAccountError = tvAccountError;
        this.tvBirthdayError = tvBirthdayError;
        this.tvEmailError = tvEmailError;
        this.tvEmailHint = tvEmailHint;
        this.tvNameError = tvNameError;
        this.tvPassword2Error = tvPassword2Error;
        this.tvPasswordError = tvPasswordError;
        this.tvReferCodeLine = tvReferCodeLine;
        this.tvSelectedCountry = tvSelectedCountry;
        this.tvVerifyCode = tvVerifyCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows ViewBinding's View return type to LinearLayout, so callers get LinearLayout
        // methods on the root without casting.
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout parameters are not resolved against any
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root itself comes back for bind. When attachToParent
        // is true the root is added afterwards with addView, so a null parent in that case fails
        // with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Every block sets id first, looks the view up, and leaves the labelled block on null,
            // so after a break id holds the first missing view's id. The order is alphabetical by
            // id name, which decides which id is reported when several are absent.
            id = R.id.app_bar;
            Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btn_sms_get_otp;
            Button btnSmsGetOtp = ViewBindings.findChildViewById(rootView, id);
            if (btnSmsGetOtp == null) {
                break missingId;
            }

            id = R.id.et_sms_otp;
            EditText etSmsOtp = ViewBindings.findChildViewById(rootView, id);
            if (etSmsOtp == null) {
                break missingId;
            }

            id = R.id.iv_arrow_down;
            ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowDown == null) {
                break missingId;
            }

            id = R.id.iv_flag;
            ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.ll_country_code;
            LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (llCountryCode == null) {
                break missingId;
            }

            id = R.id.ll_refer_code;
            LinearLayout llReferCode = ViewBindings.findChildViewById(rootView, id);
            if (llReferCode == null) {
                break missingId;
            }

            id = R.id.ll_sms_otp;
            LinearLayout llSmsOtp = ViewBindings.findChildViewById(rootView, id);
            if (llSmsOtp == null) {
                break missingId;
            }

            id = R.id.ll_verification;
            LinearLayout llVerification = ViewBindings.findChildViewById(rootView, id);
            if (llVerification == null) {
                break missingId;
            }

            // Comes after ll_verification because the two names first differ at 'i' versus 'y',
            // which follows the alphabetical ordering.
            id = R.id.ll_verify_code;
            LinearLayout llVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (llVerifyCode == null) {
                break missingId;
            }

            id = R.id.rb_sms_verification;
            RadioButton rbSmsVerification = ViewBindings.findChildViewById(rootView, id);
            if (rbSmsVerification == null) {
                break missingId;
            }

            id = R.id.rb_voice_verification;
            RadioButton rbVoiceVerification = ViewBindings.findChildViewById(rootView, id);
            if (rbVoiceVerification == null) {
                break missingId;
            }

            // The lookup is generic, so the cast to EditText happens on this assignment; a view of
            // another type under register_account throws ClassCastException instead of taking the
            // missing-id path.
            id = R.id.register_account;
            EditText registerAccount = ViewBindings.findChildViewById(rootView, id);
            if (registerAccount == null) {
                break missingId;
            }

            // Bound as a plain TextView while the neighbouring input fields are EditText, so only
            // TextView methods are available on registerBirthday without a cast.
            id = R.id.register_birthday;
            TextView registerBirthday = ViewBindings.findChildViewById(rootView, id);
            if (registerBirthday == null) {
                break missingId;
            }

            id = R.id.register_clear;
            Button registerClear = ViewBindings.findChildViewById(rootView, id);
            if (registerClear == null) {
                break missingId;
            }

            id = R.id.register_confirm;
            Button registerConfirm = ViewBindings.findChildViewById(rootView, id);
            if (registerConfirm == null) {
                break missingId;
            }

            id = R.id.register_email;
            EditText registerEmail = ViewBindings.findChildViewById(rootView, id);
            if (registerEmail == null) {
                break missingId;
            }

            id = R.id.register_female;
            RadioButton registerFemale = ViewBindings.findChildViewById(rootView, id);
            if (registerFemale == null) {
                break missingId;
            }

            id = R.id.register_male;
            RadioButton registerMale = ViewBindings.findChildViewById(rootView, id);
            if (registerMale == null) {
                break missingId;
            }

            id = R.id.register_name;
            EditText registerName = ViewBindings.findChildViewById(rootView, id);
            if (registerName == null) {
                break missingId;
            }

            id = R.id.register_password;
            EditText registerPassword = ViewBindings.findChildViewById(rootView, id);
            if (registerPassword == null) {
                break missingId;
            }

            id = R.id.register_password_check;
            EditText registerPasswordCheck = ViewBindings.findChildViewById(rootView, id);
            if (registerPasswordCheck == null) {
                break missingId;
            }

            id = R.id.register_refer_code;
            EditText registerReferCode = ViewBindings.findChildViewById(rootView, id);
            if (registerReferCode == null) {
                break missingId;
            }

            // The only CheckBox in the binding; a CheckBox subclass under this id also passes,
            // because the assignment only checks assignability.
            id = R.id.register_refer_code_check;
            CheckBox registerReferCodeCheck = ViewBindings.findChildViewById(rootView, id);
            if (registerReferCodeCheck == null) {
                break missingId;
            }

            // register_s sorts before register_sex_radioGroup because it is a prefix of it, so it
            // is looked up first.
            id = R.id.register_s;
            TextView registerS = ViewBindings.findChildViewById(rootView, id);
            if (registerS == null) {
                break missingId;
            }

            // Resource names are case-sensitive, so the mixed-case register_sex_radioGroup must
            // match the layout exactly, and the error message shows it in that form.
            id = R.id.register_sex_radioGroup;
            RadioGroup registerSexRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (registerSexRadioGroup == null) {
                break missingId;
            }

            id = R.id.rg_verification;
            RadioGroup rgVerification = ViewBindings.findChildViewById(rootView, id);
            if (rgVerification == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The error TextViews are required like every other view, so a layout without one of
            // them fails inside bind, not later when the field is first used.
            id = R.id.tv_account_error;
            TextView tvAccountError = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountError == null) {
                break missingId;
            }

            id = R.id.tv_birthday_error;
            TextView tvBirthdayError = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthdayError == null) {
                break missingId;
            }

            id = R.id.tv_email_error;
            TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailError == null) {
                break missingId;
            }

            id = R.id.tv_email_hint;
            TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailHint == null) {
                break missingId;
            }

            id = R.id.tv_name_error;
            TextView tvNameError = ViewBindings.findChildViewById(rootView, id);
            if (tvNameError == null) {
                break missingId;
            }

            id = R.id.tv_password2_error;
            TextView tvPassword2Error = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword2Error == null) {
                break missingId;
            }

            // Follows tv_password2_error because '2' sorts before '_' in character order, so if
            // both are missing the message names tv_password2_error.
            id = R.id.tv_password_error;
            TextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordError == null) {
                break missingId;
            }

            id = R.id.tv_refer_code_line;
            TextView tvReferCodeLine = ViewBindings.findChildViewById(rootView, id);
            if (tvReferCodeLine == null) {
                break missingId;
            }

            id = R.id.tv_selected_country;
            TextView tvSelectedCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedCountry == null) {
                break missingId;
            }

            // The last lookup; when only this view is absent, all 37 earlier lookups have already
            // run before the break.
            id = R.id.tv_verify_code;
            TextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifyCode == null) {
                break missingId;
            }

            // Reached only after all 38 lookups succeeded. The cast requires the layout root to be
            // a LinearLayout, so a different root type throws ClassCastException here.
            return new ActivityRegisterBinding((LinearLayout) rootView, appBar, btnSmsGetOtp,
                    etSmsOtp, ivArrowDown, ivFlag, llCountryCode, llReferCode, llSmsOtp,
                    llVerification, llVerifyCode, rbSmsVerification, rbVoiceVerification,
                    registerAccount, registerBirthday, registerClear, registerConfirm,
                    registerEmail, registerFemale, registerMale, registerName, registerPassword,
                    registerPasswordCheck, registerReferCode, registerReferCodeCheck, registerS,
                    registerSexRadioGroup, rgVerification, toolbarTitle, tvAccountError,
                    tvBirthdayError, tvEmailError, tvEmailHint, tvNameError, tvPassword2Error,
                    tvPasswordError, tvReferCodeLine, tvSelectedCountry, tvVerifyCode);
        }
        // If ll_refer_code were absent, id would still hold R.id.ll_refer_code at the break, and
        // getResourceName would produce a name of the form package:id/ll_refer_code, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
