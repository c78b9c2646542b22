/*
 * Shows a non-cancelable bottom-sheet form for rating a driver on one job: a star bar, reason
 * options fetched from the server, a remark field, and favorite or refuse checkboxes.
 * `newInstance` packs the inputs into arguments. `onViewCreated` binds the views, `initListener`
 * seeds the stars and wires clicks, and `setRatingOptionsView` redraws the options on each star
 * change. On send, `toSendRating` posts the evaluation and, on success, schedules a runnable 3
 * seconds later that leaves the page and stores a review task. That `mHandler`/`mRunnable` pair is
 * shared with `onPause`, `onResume` and `onDetach`, which cancel or re-post it.
 */
package dbx.weltavan.fragment.bottom_sheet;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.EvaluateRateObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.EvaluateReasonsRep;
import dbx.weltavan.helper.DriverHelper;
import dbx.weltavan.helper.EvaluateHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager;
import dbx.weltavan.v9.base.manager.InAppReviewManager;
import dbx.weltavan.v9.base.model.base.ReviewTaskModel;
import dbx.weltavan.v9.payment.MainPageIntent;
import dbx.weltavan.views.RatingOptionsLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Marked deprecated, but still fully wired; the host must implement `RatingListener`.
 */
@Deprecated
public class RatingDialogFragment extends BottomSheetDialogFragment {
    /**
     * Argument keys; the values are written only by `newInstance` and read back in the lifecycle
     * methods, `setRatingOptionsView` and `popBack`.
     */
    private static final String ARG_DRIVER_NO = "ARG_DRIVER_NO";
    private static final String ARG_JOB_ID = "ARG_JOB_ID";
    private static final String ARG_RATING = "ARG_RATING";
    private static final String ARG_IS_FROM_HISTORY = "ARG_IS_FROM_HISTORY";
    private static final String ARG_IS_REFUSED = "ARG_IS_REFUSED";
    private static final String ARG_IS_FAVORITE = "ARG_IS_FAVORITE";

    /** 用於商務簽單支付; */
    private static final String ARG_IS_BUSINESS_SIGNING_PAYMENT = "ARG_IS_BUSINESS_SIGNING_PAYMENT";

    /**
     * Set in `onAttach` and passed to every helper and dialog call, so those calls assume the
     * fragment is attached.
     */
    private Context mContext;
    private String mDriverNo;
    private String mJobId;

    private ImageView mIvClose;
    private RatingBar mRbRating;
    private TextView mTvRatingDesc;
    private TextView mTvRatingOptionsTitle;
    private RatingOptionsLayout mRatingOptionsLayout;
    private EditText mEtRatingRemark;
    private CheckBox mCbFavDriver;
    private CheckBox mCbRefuseDriver;
    private Button mBtnSendRating;
    private TextView mTvStatusOK;

    private RatingListener mRatingListener;

    /**
     * Handed to the options layout each time reasons load, and cleared on every rating change of
     * one star or more before the options reload.
     */
    private List<Integer> checkedIdList;

    /**
     * Both stay null until a submission succeeds; the lifecycle methods treat a non-null handler
     * as "a close is pending".
     */
    private Handler mHandler = null;
    private Runnable mRunnable = null;

    @SuppressWarnings("unused")
    public static RatingDialogFragment newInstance(float rating, String driverNo, String jobId){
        return newInstance(rating, driverNo, jobId, false, false, false, false);
    }

    /**
     * `setCancelable(false)` blocks dismissal by the back key or an outside touch, leaving the
     * close icon and a successful submission as the only exits.
     */
    public static RatingDialogFragment newInstance(float rating, String driverNo, String jobId, boolean isBusinessSigningPayment, boolean isFromHistory, boolean isRefused, boolean isFavorite){
        RatingDialogFragment fragment = new RatingDialogFragment();
        Bundle args = new Bundle();
        args.putFloat(ARG_RATING, rating);
        args.putString(ARG_DRIVER_NO, driverNo);
        args.putString(ARG_JOB_ID, jobId);
        args.putBoolean(ARG_IS_BUSINESS_SIGNING_PAYMENT, isBusinessSigningPayment);
        args.putBoolean(ARG_IS_FROM_HISTORY, isFromHistory);
        args.putBoolean(ARG_IS_REFUSED, isRefused);
        args.putBoolean(ARG_IS_FAVORITE, isFavorite);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Forces the sheet to fully expanded when shown, so the whole form is visible instead of
        // only the collapsed peek height.
        getDialog().setOnShowListener((setListener) -> {
            BottomSheetDialog d = (BottomSheetDialog) setListener;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return inflater.inflate(R.layout.fragment_rating_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){

        // Arguments are dereferenced without a null check, so the fragment must be built through
        // `newInstance`.
        mDriverNo = getArguments().getString(ARG_DRIVER_NO);
        mJobId = getArguments().getString(ARG_JOB_ID);

        //view: title
        View view_title = view.findViewById(R.id.view_title);
        TextView tv_title = view_title.findViewById(R.id.tv_title);
        mIvClose = view_title.findViewById(R.id.iv_close);

        //view: content
        mRbRating = view.findViewById(R.id.rb_rating_driver);
        mTvRatingDesc = view.findViewById(R.id.tv_rating_desc);
        mTvRatingOptionsTitle = view.findViewById(R.id.tv_rating_options_title);
        mRatingOptionsLayout = view.findViewById(R.id.view_rating_options);
        mEtRatingRemark = view.findViewById(R.id.et_rating_remark);
        mCbFavDriver = view.findViewById(R.id.cb_fav_driver_setting);
        mCbRefuseDriver = view.findViewById(R.id.cb_refuse_driver_setting);

        //view: bottom button
        View view_bottom_button = view.findViewById(R.id.view_popup_button);
        mBtnSendRating = view_bottom_button.findViewById(R.id.btn_ok);
        mTvStatusOK = view.findViewById(R.id.tv_status_ok);

        //init view
        tv_title.setText(R.string.rating_dialog_title);

        // Must run before `setRatingOptionsView`, because it applies the initial star value that
        // `setRatingOptionsView` reads.
        initListener();

        //init data
        setEvaluateDefaultData();

        setRatingOptionsView();
    }


    /**
     * A preset rating of zero or less starts the bar empty, which leaves the send button disabled
     * until the user picks a star.
     */
    private void initListener(){
        mIvClose.setOnClickListener((v)->{
            mRatingListener.onCloseRating();
            dismiss();
        });

        if (getArguments().getFloat(ARG_RATING) > 0){
            mRbRating.setRating(getArguments().getFloat(ARG_RATING));
        }else {
            mRbRating.setRating(0);
        }

        // Dragging below one star snaps back to one, so a user cannot clear a chosen rating to
        // zero.
        mRbRating.setOnRatingBarChangeListener((ratingBar, ratingNumber, b)->{
            if (ratingNumber < 1){
                ratingBar.setRating(1);
            }else {
                if (checkedIdList != null && !checkedIdList.isEmpty())
                    checkedIdList.clear();
                setRatingOptionsView();
            }
        });

        mBtnSendRating.setText(R.string.rating_dialog_send);
        // The evaluation is sent first; the favorite and refuse calls then fire at once,
        // regardless of whether the evaluation later succeeds.
        mBtnSendRating.setOnClickListener((v)-> {
            toSendRating();

            /*set favorite driver if the checkbox is shown and checked; api : 1 -> to be favorite driver*/
            if (mCbFavDriver.getVisibility() == View.VISIBLE){
                if (mCbFavDriver.isChecked()){
                    DriverHelper.toSetFavDriver(mContext, mDriverNo, 1, mJobId, null);
                }
            }

            /*set refuse driver if the checkbox is shown and checked; api : 1 -> to be refuse driver*/
            if (mCbRefuseDriver.getVisibility() == View.VISIBLE){
                if (mCbRefuseDriver.isChecked()){
                    DriverHelper.toSetRefuseDriver(mContext, mDriverNo, mJobId, 1, 0, "");
                }
            }
        });
    }

    private void setEvaluateDefaultData(){
        getActivity();
    }

    /**
     * Starts an async reasons fetch and then updates the rest of the form synchronously. For
     * example, 3 stars shows the improvement title and the refuse checkbox, 5 stars shows the
     * favorite checkbox, and 0 stars hides both and disables sending.
     */
    private void setRatingOptionsView(){
        EvaluateHelper.getEvaluateReasons(mContext, new DispatchPostCallBack<EvaluateReasonsRep>() {
            @Override
            public void success(EvaluateReasonsRep rep) {
                List<EvaluateRateObj> rateList = rep.getData();
                /** rep.getData() may return null. */
                if (rateList != null && !rateList.isEmpty() && mRatingOptionsLayout != null){
                    // Uses the star value at response time, truncated to an int, so 3.5 stars
                    // selects the 3-star reason set.
                    mRatingOptionsLayout.setCheckBoxView((int) mRbRating.getRating(), rateList, checkedIdList);
                }
            }
            @Override
            public void fail(Integer code, String message, EvaluateReasonsRep rep) { }
            @Override
            public void error(Throwable e) { }
        });

        String[] ratingText = getResources().getStringArray(R.array.rating_text);
        if (mRbRating.getRating() > 0){
            // Index is stars minus one (5 stars reads index 4), so the string array needs an entry
            // for each whole star.
            mTvRatingDesc.setText(ratingText[(int)mRbRating.getRating()-1]);
            mBtnSendRating.setEnabled(true);
        }else {
            mBtnSendRating.setEnabled(false);
        }

        if (mRbRating.getRating() < 1){
            mTvRatingOptionsTitle.setVisibility(View.GONE);
            mCbFavDriver.setVisibility(View.GONE);
            mCbRefuseDriver.setVisibility(View.GONE);
        }else if (mRbRating.getRating() < 4){
            mTvRatingOptionsTitle.setVisibility(View.VISIBLE);
            mTvRatingOptionsTitle.setText(R.string.rating_dialog_thank_improve);
            // A driver already refused or favorited gets neither checkbox, so the same setting is
            // not offered twice.
            if (getArguments().getBoolean(ARG_IS_REFUSED) || getArguments().getBoolean(ARG_IS_FAVORITE)){
                mCbRefuseDriver.setVisibility(View.GONE);
            }else {
                mCbRefuseDriver.setVisibility(View.VISIBLE);
                mCbRefuseDriver.setText(R.string.rating_dialog_refuse_setting);
            }
            mCbFavDriver.setVisibility(View.GONE);
        }else {
            mTvRatingOptionsTitle.setVisibility(View.VISIBLE);
            mTvRatingOptionsTitle.setText(R.string.rating_dialog_thank);
            if (getArguments().getBoolean(ARG_IS_REFUSED) || getArguments().getBoolean(ARG_IS_FAVORITE)){
                mCbFavDriver.setVisibility(View.GONE);
            }else {
                mCbFavDriver.setVisibility(View.VISIBLE);
                mCbFavDriver.setText(R.string.rating_dialog_favorite);
            }
            mCbRefuseDriver.setVisibility(View.GONE);
        }
    }


    @SuppressWarnings("ConstantConditions")
    private void toSendRating() {
        ShowDialogManager.Companion.showProgressDialog(mContext);

        // Timestamp with minute precision, formatted with the Taiwan locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
        Date currentTime = Calendar.getInstance().getTime();
        String rateTime = simpleDateFormat.format(currentTime);

        EvaluateHelper.toEvaluateDriver(mContext, mDriverNo, mJobId, rateTime, mRbRating.getRating(),
                getReasonList(), mEtRatingRemark.getText().toString(), new DispatchPostCallBack<BaseRep>() {
                    @Override
                    public void success(BaseRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        // Hides the close and send controls so the user cannot resubmit or close
                        // the sheet during the 3-second confirmation.
                        mIvClose.setVisibility(View.INVISIBLE);
                        mBtnSendRating.setVisibility(View.INVISIBLE);
                        mTvStatusOK.setVisibility(View.VISIBLE);

                        mHandler = new Handler();
                        // Leaves the page first, then records the review task while the activity
                        // is still reachable.
                        mRunnable = ()-> {
                            popBack();
                            storeReviewTaskModel();
                        };
                        mHandler.postDelayed(mRunnable, 3000);
                    }
                    @Override
                    public void fail(Integer code, String message, BaseRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        DispatchDialogUtil.showErrorDialog(mContext, code, message);
                    }
                    @Override
                    public void error(Throwable e) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        ShowDialogManager.Companion.showError(mContext, e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Returns an empty list when the options layout is absent, so callers never receive null from
     * here.
     */
    private List<Integer> getReasonList(){
        List<Integer> idList = new ArrayList<>();
        if (mRatingOptionsLayout != null)
            idList = mRatingOptionsLayout.getReasonIdList();
        return idList;
    }

    /**
     * Skipped once detached; otherwise it rebuilds the model from the same widgets that fed the
     * submission.
     */
    private void storeReviewTaskModel(){
        FragmentActivity mActivity = getActivity();
        if (mActivity == null){
            return;
        }
        ReviewTaskModel model = new ReviewTaskModel();
        model.setJobID(mJobId);
        model.setCarNo(mDriverNo);
        model.setStars(mRbRating.getRating());
        model.setReasons(getReasonList());
        model.setMemo(mEtRatingRemark.getText().toString());
        InAppReviewManager.Companion.storeReviewTaskModel(mActivity, model);
    }

    @Override
    public void onAttach(@NonNull Context context){
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        mContext = context;
        if (parentFragment != null) {
            mRatingListener = (RatingListener) parentFragment;
        } else {
            mRatingListener = (RatingListener) context;
        }
    }

    @Override
    public void onDetach(){
        mRatingListener = null;
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
        super.onDetach();
    }

    @Override
    public void onPause(){
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
        super.onPause();
    }

    @Override
    public void onResume(){
        // After a successful submission, the close runs as soon as the sheet resumes, without
        // waiting out the rest of the 3 seconds.
        super.onResume();
        if (mHandler != null)
            mHandler.post(mRunnable);

        FirebaseAnalyticsManager.INSTANCE.trackScreenView(
                "screen_rank_view",
                this.getClass().getSimpleName()
        );
    }

    /**
     * 商務簽單支付時，返回主頁後關閉評分頁
     * 從歷史紀錄進來時，直接關閉評分頁 ; 其他狀況則返回主頁
     */
    private void popBack(){
        // Both flags default to false when arguments are missing, which falls through to the
        // return-to-main-page branch.
        boolean isBusinessSigningPayment = false;
        boolean isFromHistory = false;

        if(getArguments() != null) {
            isBusinessSigningPayment = getArguments().getBoolean(ARG_IS_BUSINESS_SIGNING_PAYMENT);
            isFromHistory = getArguments().getBoolean(ARG_IS_FROM_HISTORY);
        }

        if(isBusinessSigningPayment && (getContext() != null)) {
            // Dismisses only after the main-page callback runs, allowing state loss because that
            // callback may arrive after state has been saved.
            new MainPageIntent().popBackToMainPageForBusinessSiginingSuccess(getContext(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    dismissAllowingStateLoss();
                    return Unit.INSTANCE;
                }

            });
        } else if (isFromHistory){
            mRatingListener.onCloseRating();
            dismiss();
        } else {
            // Unlike the other branches, this one does not dismiss the fragment here.
            new MainPageIntent().popBackToMainPage(mContext);
        }
    }

    /**
     * Implemented by the parent fragment or the host activity; called when the user closes the
     * sheet and when a rating from history completes.
     */
    public interface RatingListener{
        void onCloseRating();
    }
}
