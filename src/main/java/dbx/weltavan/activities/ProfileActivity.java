/*
 * Shows and edits the signed-in customer's profile (name, sex, account, new password, email,
 * birthday and avatar), with every field prefilled from PreferencesManager in onCreate.
 * TextWatchers turn error state on or off for the password, confirm-password and email layouts,
 * and after each edit checkValidation enables the confirm button only when none of those three
 * layouts has an error. Confirm runs updateUser, which posts AppApi/UpdateUser; on success it
 * writes the values back to preferences, sends a ProfileChangeIntent, and logs out if a new
 * password was sent. Avatar changes go from camera or picker to crop, then setHead uploads the
 * image and getHead downloads it back, while delHead removes it. Each request carries the account,
 * key token, access token and the AppApi signature taken from the stored token map.
 */
package dbx.weltavan.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.abangfadli.shotwatch.ShotWatch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.cust_portrait_api.CustPortraitEditRep;
import dbx.weltavan.api_dispatch.dispatch_rep.cust_portrait_api.CustPortraitGetRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.UpdateUserReq;
import dbx.weltavan.api_dispatch.dispatch_req.cust_portrait_api.CustPortraitEditReq;
import dbx.weltavan.api_dispatch.dispatch_req.cust_portrait_api.CustPortraitGetReq;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.bus.ProfileChangeIntent;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.CustInfoUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.ImageUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.base.util.DatePickerUtil;
import dbx.weltavan.v9.base.util.ScreenShotUIUtil;
import dbx.weltavan.v9.base.util.StatusBarUtil;
import dbx.weltavan.v9.base.util.TimeUtil;
import dbx.weltavan.v9.payment.MainPageIntent;
import dbx.weltavan.v9.payment.base.data.DataSingleton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Listeners registered in onCreate share state through fields: mSex is written by the radio group
 * and read by updateUser, photoUri links the camera launch to its result, and the password bounds
 * feed both password watchers.
 */
@Deprecated
public class ProfileActivity extends AppCompatActivity {

    public static final String TAG = ProfileActivity.class.getName();

    private ImageView avatar;
    /**
     * Visible only while an avatar image is shown: set visible when a stored or downloaded avatar
     * is drawn, set gone after a delete.
     */
    private ImageView ivAvatarEdit;
    private EditText name;              //名字
    /**
     * Holds "M", "F" or "" (neither button checked); the initial "M" is overwritten in onCreate by
     * the stored value before anything reads it.
     */
    private String mSex = "M";                //性別
    private Button confirm;             //確認鈕
    /**
     * Written by startTakePicture just before the camera launches and read in the takePicture
     * callback, so it names the file the camera wrote to.
     */
    Uri photoUri;                       //相機取得相片URI
    /**
     * Inclusive length bounds for a non-empty password, loaded from preferences in onCreate; with
     * min 6 and max 12, a 5-character entry is flagged and a 12-character one passes.
     */
    private int mPwdLenMax = 0;
    private int mPwdLenMin = 0;

    /**
     * Created in the constructor so they exist before onCreate binds or uses them.
     */
    private ScreenShotUIUtil screenShotUtil;
    private DatePickerUtil datePickerUtil;

    /**
     * Start date for the birthday picker: the stored birthday, or the current date moved back 20
     * years when none is stored.
     */
    private Calendar calendar;

    /**
     * Runs before onCreate, so only plain objects are built here; calendar starts at the current
     * date and time.
     */
    public ProfileActivity() {
        screenShotUtil = new ScreenShotUIUtil();
        datePickerUtil = new DatePickerUtil();
        calendar = Calendar.getInstance();
    }

    // Register with the new method, passing in the action you want
    private final ActivityResultLauncher<CropImageContractOptions> cropImage = registerForActivityResult(
            new CropImageContract(),
            new ActivityResultCallback<CropImageView.CropResult>() {
                // Launchers are registered as field initializers because registerForActivityResult
                // must run before the activity reaches STARTED; this one receives the cropper's
                // result.
                @Override
                public void onActivityResult(CropImageView.CropResult result) {
                    // Failed or cancelled crops, and successful ones without a content Uri, end
                    // here with no message; only a usable Uri is passed on for upload.
                    if (result.isSuccessful()) {

                        if (result.getUriContent() == null) return;
                        setHead(result.getUriContent());
                    }
                }
            }
    );

    // Register with the new method, passing in the action you want
    private final ActivityResultLauncher<Uri> takePicture = registerForActivityResult(
            new ActivityResultContracts.TakePicture(),
            new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean result) {
                    // True means the camera saved a photo to photoUri, which is then sent to the
                    // cropper; no output Uri is given.
                    if(result){
                        crop(photoUri, null);
                    }
                }
            }
    );

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports this screen to analytics once per creation.
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Member_Settgin.toString());

        setContentView(R.layout.activity_profile);

        StatusBarUtil.INSTANCE.setStatusBarColorWhite(this);

        ShotWatch.Listener shotListener = data -> {
            LogTool.d("initShotWatchListener");
        };

        if(ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED ) {
            ShotWatch.Listener secureShotListener = data -> Toast
                    .makeText(getApplicationContext(), R.string.secure_data_toast_message, Toast.LENGTH_LONG).show();

        }

        screenShotUtil.bindScreenShotListener(this, getLifecycle());

        findViewById(R.id.iv_profile_back).setOnClickListener(backView -> {
            finish();
        });

        ScrollView scrollView = findViewById(R.id.scroll_view);
        // Any touch on the scroll area hides the keyboard; the ScrollView is not an EditText, so
        // inputClose only hides the keyboard here. The result of the activity's onTouchEvent
        // decides whether the ScrollView still handles the touch itself.
        scrollView.setOnTouchListener((v, event) -> {
            inputClose(scrollView, ProfileActivity.this);
            return onTouchEvent(event);
        });

        avatar = findViewById(R.id.profile_avatar);
        RelativeLayout avatarSet = findViewById(R.id.profile_avatar_set);
        // Opens a three-item menu where index 0 is the camera, 1 is the file picker and 2 deletes
        // the avatar.
        avatarSet.setOnClickListener(avatarView -> {
            String[] items = new String[]{
                    getString(R.string.avatar_camera),
                    getString(R.string.avatar_file),
                    getString(R.string.clean)
            };
            new Taxi55688MaterialDialog.Builder(this)
                    .items(items)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        // Clears Glide's memory cache before any choice, so an avatar loaded
                        // earlier cannot be served from memory afterwards.
                        Glide.get(this).clearMemory();
                        switch (which) {
                            case 0:
                                Boolean isShowPermissionCamera = PreferencesManager.get(this, PreferencesKey.PERMISSION_SHOW_CAMERA, Boolean.class);
                                Boolean isShowPermissionWrite = PreferencesManager.get(this, PreferencesKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE, Boolean.class);
                                // When either the camera or the write-storage permission is
                                // missing, the two shown-flags are saved to preferences and the
                                // handler returns without opening the camera; no permission
                                // request is made from here.
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    if (!isShowPermissionWrite || !isShowPermissionCamera) {
                                        PreferencesManager.put(this, PreferencesKey.PERMISSION_SHOW_CAMERA, true);
                                        PreferencesManager.put(this, PreferencesKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE, true);
                                    }
                                    return;
                                }
                                startCamera();
                                break;
                            case 1:
                                Boolean isShowWrite = PreferencesManager.get(this, PreferencesKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE, Boolean.class);
                                // The picker path checks the same two permissions as the camera
                                // path and, when either is missing, only saves the write flag and
                                // returns.
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    if (!isShowWrite) {
                                        PreferencesManager.put(this, PreferencesKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE, true);
                                    }
                                    return;
                                }
                                selectPic();
                                break;
                            case 2:
                                delHead();
                                break;
                        }
                    })
                    .show();
        });

        //更換頭像
        ivAvatarEdit = findViewById(R.id.iv_profile_avatar_edit);

        //名字（性別）
        name = findViewById(R.id.profile_name);
        // The name is kept encrypted in preferences and is decrypted before display.
        name.setText(PreferencesManager.getDecrypted(this, PreferencesKey.NAME, String.class));
        mSex = PreferencesManager.get(this, PreferencesKey.SEX, String.class);
        RadioButton male = findViewById(R.id.profile_male);
        RadioButton female = findViewById(R.id.profile_female);
        TextView sexText = findViewById(R.id.profile_s);
        // The button is clicked before the listener is attached below, so this click does not run
        // the listener; the label is set by hand further down instead.
        if ("M".equals(mSex)) {
            male.performClick();
        } else if ("F".equals(mSex)) {
            female.performClick();
        }
        RadioGroup sexGroup = findViewById(R.id.profile_sex_radioGroup);
        sexGroup.setOnCheckedChangeListener((childView, checkedId) -> {
            if (checkedId == male.getId()) {
                mSex = "M";
            } else if (checkedId == female.getId()) {
                mSex = "F";
            } else {
                // Any other checked id, including -1 when the group is cleared, leaves sex unset.
                mSex = "";
            }
            sexText.setText(CustInfoUtil.calledSex(ProfileActivity.this, mSex));
        });
        // Sets the first label, because the listener was not attached when the stored choice was
        // checked.
        sexText.setText(CustInfoUtil.calledSex(ProfileActivity.this, mSex));

        //帳號
        TextInputEditText profileAccountEditText = findViewById(R.id.profile_account_edit_text);
        profileAccountEditText.setText(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));

        //新密碼
        TextInputLayout profileNewPasswordEditText = findViewById(R.id.profile_new_password_text_input);
        TextInputEditText profileNewPasswordEditText_etv = findViewById(R.id.profile_new_password_edit_text);

        //確認密碼
        TextInputLayout profileCheckPasswordEditText = findViewById(R.id.profile_check_password_text_input);
        TextInputEditText profileCheckPasswordEditText_etv = findViewById(R.id.profile_check_password_edit_text);

        //電子信箱
        TextInputLayout profileEmailTextInput = findViewById(R.id.profile_email_text_input);
        TextInputEditText profileEmailEditText_etv = findViewById(R.id.profile_email_edit_text);

        //出生日期
        TextInputEditText profileBirthdayEditText = findViewById(R.id.profile_birthday_edit_text);

        // Both bounds come from preferences; the maximum also sets the character counter on both
        // password layouts.
        mPwdLenMax = PreferencesManager.get(this, PreferencesKey.PWDLENMAX, Integer.class);
        mPwdLenMin = PreferencesManager.get(this, PreferencesKey.PWDLENMIN, Integer.class);

        profileNewPasswordEditText.setCounterEnabled(true);
        profileNewPasswordEditText.setCounterMaxLength(mPwdLenMax);
        profileNewPasswordEditText_etv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s is the new-password text and string2 is the confirm text. Example with bounds
                // 6–12: typing "abc123" while confirm is empty passes the length check but not the
                // match, so the layout gets an error with an empty message, which still counts as
                // an error and disables confirm until the same text is typed in confirm.
                String string = s.toString();
                String string2 = profileCheckPasswordEditText_etv.getText().toString();
                //被輸入的字串是否有東西？
                if (!TextUtils.isEmpty(string)) {
                    //是否落在指定的區間裡？
                    if (string.length() < mPwdLenMin || string.length() > mPwdLenMax) {
                        profileNewPasswordEditText.setErrorEnabled(true);
                        profileNewPasswordEditText.setError(getString(R.string.alert_password, mPwdLenMin, mPwdLenMax));
                    } else {
                        // A mismatch shows the mismatch message only when confirm already has
                        // text; otherwise the error is shown without text so the user isn't told
                        // about a field they have not reached.
                        if (!string2.equals(string)) {
                            profileNewPasswordEditText.setErrorEnabled(true);
                            if (!TextUtils.isEmpty(string2))
                                profileNewPasswordEditText.setError(getString(R.string.alert_password_check));
                            else
                                profileNewPasswordEditText.setError("");
                        } else {
                            // A match settles both fields, so both layouts are cleared, including
                            // an error left earlier on the confirm layout.
                            profileNewPasswordEditText.setErrorEnabled(false);
                            profileCheckPasswordEditText.setErrorEnabled(false);
                        }
                    }
                } else {
                    // New password cleared while confirm still has text is a mismatch; both empty
                    // means no password change, so both layouts are cleared.
                    if (!TextUtils.isEmpty(string2)) {
                        profileNewPasswordEditText.setErrorEnabled(true);
                        profileNewPasswordEditText.setError(getString(R.string.alert_password_check));
                    } else {
                        profileNewPasswordEditText.setErrorEnabled(false);
                        profileCheckPasswordEditText.setErrorEnabled(false);
                    }
                }

                //true代表有錯誤
                checkValidation(profileNewPasswordEditText.isErrorEnabled()
                        || profileCheckPasswordEditText.isErrorEnabled()
                        || profileEmailTextInput.isErrorEnabled()
                );
            }
        });

        profileCheckPasswordEditText.setCounterEnabled(true);
        profileCheckPasswordEditText.setCounterMaxLength(mPwdLenMax);
        profileCheckPasswordEditText_etv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the new-password watcher with the roles swapped (s is the confirm
                // text). One difference: a mismatch here always shows the message, because the new
                // password was typed first. Example: new "abc123" holds an empty error; typing
                // "abc123" here matches, clears both layouts, and confirm is enabled if email has
                // no error.
                String string = s.toString();
                String string2 = profileNewPasswordEditText_etv.getText().toString();
                //被輸入的字串是否有東西？
                if (!TextUtils.isEmpty(string)) {
                    //是否落在指定的區間裡？
                    if (string.length() < mPwdLenMin || string.length() > mPwdLenMax) {
                        profileCheckPasswordEditText.setErrorEnabled(true);
                        profileCheckPasswordEditText.setError(getString(R.string.alert_password, mPwdLenMin, mPwdLenMax));
                    } else {
                        if (!string2.equals(string)) {
                            profileCheckPasswordEditText.setErrorEnabled(true);
                            profileCheckPasswordEditText.setError(getString(R.string.alert_password_check));
                        } else {
                            profileNewPasswordEditText.setErrorEnabled(false);
                            profileCheckPasswordEditText.setErrorEnabled(false);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(string2)) {
                        profileCheckPasswordEditText.setErrorEnabled(true);
                        profileCheckPasswordEditText.setError(getString(R.string.alert_password_check));
                    } else {
                        profileNewPasswordEditText.setErrorEnabled(false);
                        profileCheckPasswordEditText.setErrorEnabled(false);
                    }
                }

                //true代表有錯誤
                checkValidation(profileNewPasswordEditText.isErrorEnabled()
                        || profileCheckPasswordEditText.isErrorEnabled()
                        || profileEmailTextInput.isErrorEnabled()
                );
            }
        });

        /**
         * 初始化出生日切換
         */
        String birthday = PreferencesManager.get(this, PreferencesKey.BIRTHDAY, String.class);
        // Stored birthdays use yyyyMMdd and are shown as yyyy/MM/dd, so "19900215" becomes
        // "1990/02/15"; the shown date also seeds the picker's calendar.
        if (!birthday.isEmpty()) {
            String tempBirthday = TimeUtil.INSTANCE.parserDate("yyyyMMdd", birthday, "yyyy/MM/dd");
            profileBirthdayEditText.setText(tempBirthday);
            Date date = TimeUtil.INSTANCE.parse("yyyy/MM/dd" , tempBirthday );
            calendar.setTime(date);
        } else {
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 20);
        }

        // The field is filled only by the picker, so no cursor is shown.
        profileBirthdayEditText.setCursorVisible(false);

        // The first tap on an unfocused field gives it focus and does not fire a click, so focus
        // opens the picker; later taps on the field, which is already focused, come through the
        // click listener.
        profileBirthdayEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    openDataPickerDialog();
                }
            }
        });

        profileBirthdayEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDataPickerDialog();
            }
        });


        /**
         * 初始化email
         */
        String email = PreferencesManager.getDecrypted(this, PreferencesKey.EMAIL, String.class);
        // A stored email equal to this fixed address is shown as an empty field. The watcher is
        // attached after setText, so the first value is not checked and the email layout starts
        // without an error.
        if(email.equals("default@company.example")) email = "";
        profileEmailEditText_etv.setText(email);
        profileEmailEditText_etv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                //被輸入的字串是否有東西？
                if (TextUtils.isEmpty(string)) {
                    profileEmailTextInput.setErrorEnabled(true);
                    profileEmailTextInput.setError(getString(R.string.profile_mail_error_empty));
                } else {
                    // Needs at least one character, one or more '@', then at least one character:
                    // "a@b" passes, "ab" and "@b" fail.
                    String regex = "^.+@+.+$";
                    if (!string.matches(regex)) {
                        profileEmailTextInput.setErrorEnabled(true);
                        profileEmailTextInput.setError(getString(R.string.profile_mail_error));
                    } else {
                        profileEmailTextInput.setErrorEnabled(false);
                    }
                }

                //true代表有錯誤
                checkValidation(profileNewPasswordEditText.isErrorEnabled()
                        || profileCheckPasswordEditText.isErrorEnabled()
                        || profileEmailTextInput.isErrorEnabled()
                );
            }
        });

        //確認鈕
        confirm = findViewById(R.id.profile_confirm);
        confirm.setOnClickListener(confirmView -> updateUser());

        // A new random signature on each load together with no disk cache means Glide never reuses
        // an earlier result for this bitmap, so a changed avatar always redraws.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_avatar_default)                            // Error image.
                .signature(new ObjectKey(UUID.randomUUID().toString()))         // Invalidation of Cache Data.
                .diskCacheStrategy(DiskCacheStrategy.NONE);                     // Icon does not exist in hard disk and memory cache.

        // The avatar is kept in preferences as Base64 text; it is decoded to a Bitmap and given to
        // Glide, and the edit icon appears only when an avatar exists.
        String avatarEncode = PreferencesManager.get(this, PreferencesKey.AVATAR_BASE_64, String.class);
        if (!StringUtil.isStrNullOrEmpty(avatarEncode)) {
            byte[] bytes = Base64.decode(avatarEncode, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Glide.with(this)
                    .asBitmap()
                    .load(bitmap)
                    .apply(options)
                    .into(avatar);
            ivAvatarEdit.setVisibility(View.VISIBLE);
        }

        ImageUtil.init();

        // With no sex stored, confirm starts disabled; the text watchers set the button state
        // again on their next run.
        if (TextUtils.isEmpty(mSex)) checkValidation(true);
    }

    private void openDataPickerDialog() {
        // The picker opens at the shared calendar. The returned string goes into the field with
        // the cursor at its end, and updateUser later reads that text as yyyy/MM/dd, so the picker
        // must return that pattern.
        datePickerUtil.showDatePickerDialog(getSupportFragmentManager(), calendar, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                TextInputEditText profileBirthdayEditText = findViewById(R.id.profile_birthday_edit_text);
                profileBirthdayEditText.setText(s);
                profileBirthdayEditText.setSelection(s.length());
                return Unit.INSTANCE;
            }
        });
    }

    //有錯誤時停用確認鈕
    private void checkValidation(boolean isError) {
        // isError is true when any of the three input layouts has an error enabled.
        if (isError) {
            confirm.setEnabled(false);
        } else {
            confirm.setEnabled(true);
        }
    }

    //選取圖片
    private void selectPic() {
        // Uses the older request-code API; the chosen image comes back in onActivityResult under
        // SELECT_PIC.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, ImageUtil.SELECT_PIC);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open date picker when the activity pauses, so it does not stay over a screen
        // that is leaving.
        datePickerUtil.dismissDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two branches check different request codes, so a single result takes at most one of
        // them.
        File image = new File(ImageUtil.AVATAR_IMAGE_PATH);
        if (requestCode == ImageUtil.SELECT_PIC && resultCode == Activity.RESULT_OK && data != null)
            crop(data.getData(), Uri.fromFile(image));           //裁切
        // If the result intent has no data Uri, or there is no intent at all, the image is read
        // from the capture cache file instead.
        if (requestCode == ImageUtil.TACK_PIC && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                crop(data.getData() != null ? data.getData() : ImageUtil.getUriForFile(this, new File(ImageUtil.AVATAR_IMAGE_CATCH_PATH)), Uri.fromFile(image));
            } else {
                crop(ImageUtil.getUriForFile(this, new File(ImageUtil.AVATAR_IMAGE_CATCH_PATH)), Uri.fromFile(image));
            }
        }
    }

    //裁切
    private void crop(Uri data, Uri outPutData) {
        // start cropping activity for pre-acquired image saved on the device
        CropImageOptions cropOptions = new CropImageOptions();
        // Fixed 1:1 square crop with guidelines; RESIZE_INSIDE scales the result to fit within
        // 300×300, so a 1200×1200 crop comes out as 300×300. The result goes to the cropImage
        // callback and on to setHead.
        cropOptions.guidelines = CropImageView.Guidelines.ON;
        cropOptions.fixAspectRatio = true;
        cropOptions.aspectRatioX = 1;
        cropOptions.aspectRatioY = 1;
        cropOptions.outputRequestWidth = 300;
        cropOptions.outputRequestHeight = 300;
        cropOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
        CropImageContractOptions options = new CropImageContractOptions(data, cropOptions);

        cropImage.launch(options);
    }

    //相片處理
    public void startTakePicture() {
        try {
            // The same file in the app's external pictures folder is reused on every capture, so
            // each new photo replaces the last. The folder is created first because createNewFile
            // fails when its parent does not exist.
            File fileImageOrigin = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/55688/Catch/avatar.png");
            File fileDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/55688/Catch/");
            if (!fileDirectory.exists()) fileDirectory.mkdirs();
            if (!fileImageOrigin.exists()) fileImageOrigin.createNewFile();
            // The camera app is handed a content Uri from ImageUtil, not a file Uri. If anything
            // here throws, the stack trace is printed and the camera is not launched.
            photoUri = ImageUtil.getUriForFile(this, fileImageOrigin);
            takePicture.launch(photoUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //設定頭像
    private void setHead(Uri uri) {
        try {
            // The cropped image is re-encoded as PNG, which is lossless, so the quality value of
            // 100 has no effect. NO_WRAP gives one line of Base64 with no line breaks, which is
            // sent as the request data.
            Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            String str = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            Map<String, String> TokenList = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());
            CustPortraitEditReq custPortraitEditReq = new CustPortraitEditReq();
            custPortraitEditReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
            custPortraitEditReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
            custPortraitEditReq.setData(str);
            custPortraitEditReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
            // The signature is looked up in the stored token map under the name of the AppApi
            // dispatch type.
            custPortraitEditReq.setSignature(TokenList.get(EnumUtil.DispatchType.AppApi.name()));
            DispatchPost.post(this, "AppApi/CustPortrait/Edit", EnumUtil.DispatchType.AppApi, custPortraitEditReq, CustPortraitEditRep.class, new DispatchPostCallBack<CustPortraitEditRep>() {
                @Override
                public void success(@NonNull CustPortraitEditRep body) {
                    // Only a returned version leads anywhere: it is stored, then getHead fetches
                    // the image by that version. With no version nothing changes on screen and no
                    // message is shown.
                    if (body.getVersion() != null) {
                        //儲存版本
                        PreferencesManager.put(ProfileActivity.this, PreferencesKey.AVATAR_VERSION, body.getVersion());
                        getHead();
                    }
                }

                @Override
                public void fail(@Nullable Integer errorCode, @Nullable String message, @Nullable CustPortraitEditRep body) {
                    DispatchDialogUtil.showErrorDialog(ProfileActivity.this, errorCode, message);
                }

                @Override
                public void error(@NonNull Throwable error) {
                    ShowDialogManager.Companion.showError(ProfileActivity.this, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getHead() {
        Integer customerAvatarVersion = PreferencesManager.get(this, PreferencesKey.AVATAR_VERSION, Integer.class);
        String user = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);
        Map<String, String> TokenList = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        CustPortraitGetReq custPortraitEditReq = new CustPortraitGetReq();
        custPortraitEditReq.setUserId(user);
        // The request maps the account to the stored avatar version, and the reply maps user ids
        // to Base64 images; only a non-empty entry for this user is saved and shown.
        Map<String, Integer> data = Collections.synchronizedMap(new HashMap<String, Integer>());
        data.put(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class), customerAvatarVersion);
        custPortraitEditReq.setData(data);
        custPortraitEditReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        custPortraitEditReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        custPortraitEditReq.setSignature(TokenList.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(this, "AppApi/CustPortrait/Get", EnumUtil.DispatchType.AppApi, custPortraitEditReq, CustPortraitGetRep.class, new DispatchPostCallBack<CustPortraitGetRep>() {
            @Override
            public void success(@NonNull CustPortraitGetRep body) {
                Map<String, String> data = body.getData();
                if (!StringUtil.isStrNullOrEmpty(data.get(user))) {
                    String str = data.get(user);
                    PreferencesManager.put(ProfileActivity.this, PreferencesKey.AVATAR_BASE_64, str);
                    ShowDialogManager.Companion.hideProgressDialog();
                    // new Handler() takes the looper of the thread running this callback, and post
                    // moves the Glide load and success hint to a later turn of that looper.
                    Handler handler = new Handler();
                    handler.post(() -> {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.icon_avatar_default)                            // Error image.
                                .signature(new ObjectKey(UUID.randomUUID().toString()))         // Invalidation of Cache Data.
                                .diskCacheStrategy(DiskCacheStrategy.NONE);                     // Icon does not exist in hard disk and memory cache.
                        // Decoding with DEFAULT also accepts the single-line NO_WRAP text that
                        // setHead uploads.
                        byte[] bytes = Base64.decode(str, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        Glide.with(ProfileActivity.this)
                                .asBitmap()
                                .load(bitmap)
                                .apply(options)
                                .into(avatar);
                        ivAvatarEdit.setVisibility(View.VISIBLE);
                        ShowDialogManager.Companion.showHintDialog(ProfileActivity.this, getResources().getString(R.string.profile_avatar_update_success));
                    });
                }
            }

            @Override
            public void fail(@Nullable Integer errorCode, @Nullable String message, @Nullable CustPortraitGetRep body) {
                DispatchDialogUtil.showErrorDialog(ProfileActivity.this, errorCode, message);
            }

            @Override
            public void error(@NonNull Throwable error) {
                ShowDialogManager.Companion.showError(ProfileActivity.this, error);
            }
        });
    }

    private void delHead() {
        String user = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);
        Map<String, String> TokenList = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchBaseReq dispatchBaseReq = new DispatchBaseReq();
        dispatchBaseReq.setUserId(user);
        dispatchBaseReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        dispatchBaseReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        dispatchBaseReq.setSignature(TokenList.get(EnumUtil.DispatchType.AppApi.name()));
        // A progress dialog is shown before the request, and finallyDo hides it again on success,
        // fail and error alike.
        ShowDialogManager.Companion.showProgressDialog(this);
        DispatchPost.post(this, "AppApi/CustPortrait/Delete", EnumUtil.DispatchType.AppApi, dispatchBaseReq, CustPortraitGetRep.class, new DispatchPostCallBack<CustPortraitGetRep>() {
            @Override
            public void success(@NonNull CustPortraitGetRep body) {
                finallyDo();
                // On success the stored Base64 is removed by its key name, the default icon is
                // drawn and the edit icon is hidden, so the next onCreate shows no avatar.
                PreferencesManager.clearForKey(ProfileActivity.this, PreferencesKey.AVATAR_BASE_64.name());
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE);                     // Icon does not exist in hard disk and memory cache.

                Glide.with(ProfileActivity.this)
                        .load(R.mipmap.icon_avatar_default)
                        .apply(options)
                        .into(avatar);
                ivAvatarEdit.setVisibility(View.GONE);
            }

            @Override
            public void fail(@Nullable Integer errorCode, @Nullable String message, @Nullable CustPortraitGetRep body) {
                finallyDo();
                DispatchDialogUtil.showErrorDialog(ProfileActivity.this, errorCode, message);
            }

            @Override
            public void error(@NonNull Throwable error) {
                finallyDo();
                ShowDialogManager.Companion.showError(ProfileActivity.this, error);
            }

            private void finallyDo(){
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    //相機啟動
    private void startCamera() {
        startTakePicture();
    }

    //會員資料更新送出
    private void updateUser() {
        Map<String, String> TokenList = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        UpdateUserReq updateUserReq = new UpdateUserReq();
        updateUserReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        updateUserReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        updateUserReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        updateUserReq.setSignature(TokenList.get(EnumUtil.DispatchType.AppApi.name()));
        // REGSRC is taken from a string resource, not from user input.
        updateUserReq.setREGSRC(getString(R.string.MDSID));
        updateUserReq.setCUSTNAME(name.getText().toString());
        updateUserReq.setSEX(mSex);

        TextInputEditText profileBirthdayEditText = findViewById(R.id.profile_birthday_edit_text);
        // An empty birthday field sends no birthday, and the success branch then keeps the stored
        // one. "1990/02/15" is sent as "19900215", the stored format.
        if (profileBirthdayEditText != null && profileBirthdayEditText.getText() != null && !profileBirthdayEditText.getText().toString().isEmpty()) {
            String tempBirthday = profileBirthdayEditText.getText().toString();
            updateUserReq.setBIRTHDAY(TimeUtil.INSTANCE.parserDate("yyyy/MM/dd", tempBirthday, "yyyyMMdd"));
        }

        String newPassword = ((TextInputEditText) findViewById(R.id.profile_new_password_edit_text)).getText().toString();
        boolean isNeedLogout = false;
        // Only a non-empty new password is sent, and sending one marks the session for logout
        // after success.
        if (!StringUtil.isStrNullOrEmpty(newPassword)) {
            updateUserReq.setNEWCUSTPIN(newPassword);
            isNeedLogout = true;
        }

        TextInputEditText profileEmailEditText_etv = findViewById(R.id.profile_email_edit_text);
        updateUserReq.setEMAIL(profileEmailEditText_etv.getText().toString());

        // Copied to a final local so the anonymous callback can read it.
        boolean finalIsNeedLogout = isNeedLogout;
        DispatchPost.post(this, "AppApi/UpdateUser", EnumUtil.DispatchType.AppApi, updateUserReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            /**
             * 成功時接收成功資訊
             */
            @Override
            public void success(@NonNull BaseRep body) {
                finallyDo();
                // Saves what was sent: name and email encrypted, sex and birthday in plain form,
                // then tells listeners on the local bus that the profile changed.
                PreferencesManager.putEncrypted(ProfileActivity.this, PreferencesKey.NAME, name.getText().toString());
                PreferencesManager.put(ProfileActivity.this, PreferencesKey.SEX, mSex);
                if (updateUserReq.getBIRTHDAY() != null) {
                    PreferencesManager.put(ProfileActivity.this, PreferencesKey.BIRTHDAY, updateUserReq.getBIRTHDAY());
                }
                PreferencesManager.putEncrypted(ProfileActivity.this, PreferencesKey.EMAIL, profileEmailEditText_etv.getText().toString());
                LocalEventBus.send(ProfileActivity.this, new ProfileChangeIntent());
                ShowDialogManager.Companion.showHintDialog(ProfileActivity.this, getString(R.string.update_success), false, new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(@NonNull AestheticDialog.Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(@NonNull AestheticDialog.Builder builder) {
                        // Only the dialog's button runs the logout; closing with the close icon
                        // just dismisses it. Logout finishes this screen, goes back to the
                        // auto-login page, then clears all preferences and the shared data
                        // singleton.
                        if (finalIsNeedLogout) {
                            finish();
                            new MainPageIntent().popBackToAutoLoginPage(ProfileActivity.this);
                            PreferencesManager.clear(ProfileActivity.this);
                            DataSingleton.INSTANCE.clear();
                        }
                        builder.dismiss();
                    }
                });
            }

            /**
             * 失敗則狀態錯誤訊息與狀態碼
             */
            @Override
            public void fail(@Nullable Integer errorCode, @Nullable String message, @Nullable BaseRep body) {
                finallyDo();
                DispatchDialogUtil.showErrorDialog(ProfileActivity.this, errorCode, message);
            }

            /**
             * 連線異常
             */
            @Override
            public void error(@NonNull Throwable error) {
                finallyDo();
                ShowDialogManager.Companion.showError(ProfileActivity.this, error);
            }

            /**
             * sendFail & success 最終動作
             */
            private void finallyDo() {
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    /**
     * Static so other screens can use it. Focus is cleared only for an EditText, and the keyboard
     * is hidden for the view's window; a missing input service or window token ends in a printed
     * NullPointerException and nothing else happens.
     */
    public static void inputClose(@NonNull View v, Context context) {
        if (v instanceof EditText) {
            v.clearFocus();
        }
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
