/*
 * Bottom sheet that asks the user to type a captcha. When its view is created it reads the account
 * and captcha type from its arguments, requests a captcha from the dispatch API, and shows the
 * Base64 image that comes back. Once the typed text is at least four characters long the button is
 * enabled, and pressing it hands the captcha id and the text to the ActionListener and closes the
 * sheet. The captcha id is stored by the request callback, so it stays null until that request
 * succeeds.
 */
package dbx.weltavan.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CaptchaObj;
import dbx.weltavan.api_dispatch.dispatch_rep.CaptchaGetRep;
import dbx.weltavan.api_dispatch.dispatch_req.CaptchaGetReq;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.SHAUtil;

public class MyBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = "MyBottomSheetDialogFragment";

    /**
     * These argument keys are read in onCreateView: the account string goes under KEY_ACCOUNT and
     * the captcha type int under KEY_CAPTCHA_TYPE.
     */
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";

    public static final String KEY_CAPTCHA_TYPE = "KEY_CAPTCHA_TYPE";

    private ImageView mIvCaptcha;

    /**
     * Set by the success callback and sent back with the typed code.
     */
    private String mCaptchaId;

    private String mAccount;

    /**
     * It stays null when no arguments bundle exists. When the bundle exists but has no type key,
     * getInt gives 0.
     */
    private Integer mType;

    public interface ActionListener {
        /**
         * id is the captcha id from the server, or null if the request has not succeeded yet;
         * captchaCode is the typed text as entered.
         */
        void onCTAButtonClicked(String id, String captchaCode);
    }

    private ActionListener mActionListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog_main, container, false);

        // 取得帳號資訊

        Bundle arguments = getArguments();
        if (arguments != null) {
            mAccount = arguments.getString(KEY_ACCOUNT);
            mType = arguments.getInt(KEY_CAPTCHA_TYPE);
        }

        ImageView ivClose= view.findViewById(R.id.ic_close);
        // mIvCaptcha has to be assigned before getCaptchaCode() runs, because the request callback
        // loads the image into it.
        mIvCaptcha = view.findViewById(R.id.iv_captcha);
        EditText etCaptcha = view.findViewById(R.id.et_captcha);
        Button btnCTA = view.findViewById(R.id.btn_CTA);



        // 取得 captcha 資訊
        getCaptchaCode();

        ivClose.setOnClickListener(v ->  dismiss());

        // 控制按鈕可否點選
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Four characters is the threshold: at 3 the button is disabled and at 4 or more
                // it is enabled. The check reruns on every edit, so deleting back below four
                // disables it again.
                if (s.length() >= 4) {
                    btnCTA.setEnabled(true);
                } else {
                    btnCTA.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // 給點擊 cta 使用的
        btnCTA.setOnClickListener(v -> {
            // The sheet is dismissed even when no listener is set, and the typed code is then
            // simply dropped.
            if (mActionListener != null) {
                String captchaCode =  etCaptcha.getText().toString();
                mActionListener.onCTAButtonClicked(mCaptchaId,captchaCode);
            }
            dismiss();
        });
        return view;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }


    private void getCaptchaCode() {
        CaptchaGetReq req = new CaptchaGetReq();
        req.setUserId(mAccount);
        req.setType(mType);
        // The signature is SHAUtil.sha1Hash of the service token concatenated with the account. A
        // null account adds the text "null" to the string.
        req.setSignature(SHAUtil.sha1Hash(req.getServiceToken() + mAccount));
        // The callbacks receive a CaptchaGetRep on success or fail, or a Throwable on error.
        DispatchPost.postDispatchAPI(getActivity(), "AppApi/Captcha/Get",
                req, null, CaptchaGetRep.class,
                new DispatchPostCallBack<CaptchaGetRep>() {
            @Override
            public void success(CaptchaGetRep rep) {
                CaptchaObj data = rep.getData();
                // The id is stored before the image is decoded, so it is already set for the
                // button even if decoding the image throws.
                mCaptchaId = data.getID();
                // base64 decode
                byte[] imgBold = Base64.decode(data.getImg(), Base64.DEFAULT);

                // Base64.decode throws IllegalArgumentException on malformed input, and
                // decodeByteArray returns null when the bytes are not a valid image.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgBold, 0, imgBold.length);

                // Disk caching is turned off, so each decoded captcha bitmap is displayed but
                // never written to Glide's disk cache.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);

                // Glide.with(this fragment) ties the load to the fragment's lifecycle, so the load
                // stops when the fragment does.
                Glide.with(MyBottomSheetDialogFragment.this).asBitmap().load(bitmap).apply(options).into(mIvCaptcha);

            }

            @Override
            public void fail(Integer code, String message, CaptchaGetRep rep) {

                // Shows the server's code and message in a dialog on the hosting activity, while
                // the sheet stays open with no image.
                DispatchDialogUtil.showErrorDialog(MyBottomSheetDialogFragment.this.getActivity(), code, message);

            }

            @Override
            public void error(Throwable error) {
                // The error is only printed to the stack trace, and nothing is shown to the user.
                error.printStackTrace();
            }
        });
    }
}
