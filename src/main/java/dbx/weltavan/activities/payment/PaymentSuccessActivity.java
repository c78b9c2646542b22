/*
 * Shows the outcome of a payment in one of two modes, chosen by which serializable extra the
 * launching intent carries: a trip-payment result or a business-signing result. onCreate copies
 * the extras into fields and then fills the shared layout through setView or
 * setBusinessSigningView. Both of those end by wiring the rating bar in setRatingBar, which opens
 * RatingDialogFragment when the user picks a rating; the dialog's close callback, onCloseRating,
 * resets the bar. The system back key is swallowed, so the only way out is btn_back, which records
 * a review task, may skip the job's evaluation, and then finishes or returns to the main page.
 */
package dbx.weltavan.activities.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.fragment.bottom_sheet.LotteryInfoDialogFragment;
import dbx.weltavan.fragment.bottom_sheet.RatingDialogFragment;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.EvaluateHelper;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager;
import dbx.weltavan.v9.base.manager.InAppReviewManager;
import dbx.weltavan.v9.base.model.api_object.DicDataObj;
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj;
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult;
import dbx.weltavan.v9.base.model.base.ReviewTaskModel;
import dbx.weltavan.v9.base.util.StatusBarUtil;
import dbx.weltavan.v9.payment.MainPageIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements RatingDialogFragment.RatingListener so the rating dialog can report its closing back
 * to this screen through onCloseRating.
 */
@Deprecated
public class PaymentSuccessActivity extends BaseActivity implements RatingDialogFragment.RatingListener {

    /**
     * Intent extra keys. The two serializable payloads select the display mode, and
     * TRAN_NO_CONTENT_DATA takes priority when both are present.
     */
    public static final String TRAN_NO_CONTENT_DATA = "TRAN_NO_CONTENT_DATA";
    public static final String SIGNING_FARE_DATA = "SIGNING_FARE_DATA";
    public static final String DRIVER_NO = "DRIVER_NO";
    public static final String JOB_ID = "JOB_ID";
    public static final String IS_MULTITASK = "IS_MULTITASK";
    public static final String CAR_LIC_NUM = "CAR_LIC_NUM";

    /**
     * Only one of these two payloads drives the UI. If both stay null, the layout keeps its
     * inflated defaults and no rating listener is attached.
     */
    private NcpmTranNoContentObj mNcpmTranNoContentObj;
    private CreateOrderResult mCreateOrderResult;

    /**
     * Bundle.getBoolean returns false when the key is absent, so this is never null when unboxed
     * in the back-button handler.
     */
    private Boolean mIsMultitask = false;
    /**
     * Passed to the rating dialog, and also stored as the car number of the review task in
     * storeReviewTaskModel.
     */
    private String mDriverNo;
    private String mJobId;
    private String mCarLicNum;

    /**
     * Assigned in setRatingBar, which both view setups call, and reset to zero by onCloseRating.
     */
    private RatingBar mRatingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);

        StatusBarUtil.INSTANCE.makeStatusBarTransparent(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The instanceof test already rejects null, and it makes sure the cast cannot fail
                // when the key holds a value of some other type.
                if (bundle.getSerializable(TRAN_NO_CONTENT_DATA) != null && bundle.getSerializable(TRAN_NO_CONTENT_DATA) instanceof NcpmTranNoContentObj) {
                    mNcpmTranNoContentObj = (NcpmTranNoContentObj) bundle.getSerializable(TRAN_NO_CONTENT_DATA);
                }
                if (bundle.getSerializable(SIGNING_FARE_DATA) != null && bundle.getSerializable(SIGNING_FARE_DATA) instanceof CreateOrderResult) {
                    mCreateOrderResult = (CreateOrderResult) bundle.getSerializable(SIGNING_FARE_DATA);
                }
                // getString returns null for missing keys. A null or empty job id later makes the
                // back button skip EvaluateHelper.toSkipEvaluation.
                mDriverNo = bundle.getString(DRIVER_NO);
                mJobId = bundle.getString(JOB_ID);
                mIsMultitask = bundle.getBoolean(IS_MULTITASK);
                mCarLicNum = bundle.getString(CAR_LIC_NUM);
            }
        }

        // The review task is stored before the screen is left, so it is recorded on both exit
        // paths.
        findViewById(R.id.btn_back).setOnClickListener(view -> {
            storeReviewTaskModel();
            if (!TextUtils.isEmpty(mJobId)) {
                EvaluateHelper.toSkipEvaluation(this, mJobId);
            }
            // In multitask mode the activity only finishes and returns to whatever screen is
            // beneath it, instead of navigating home.
            if (mIsMultitask) {
                finish();
            } else {
                popBackToHome();
            }
        });

        // Only the trip mode can show the lottery dialog, and it appears on top of the filled
        // result view when the payload carries a marketing event.
        if (mNcpmTranNoContentObj != null) {
            setView(mNcpmTranNoContentObj);
            if (mNcpmTranNoContentObj.getMarketingEvent() != null) {
                LotteryInfoDialogFragment lotteryInfoDialogFragment = LotteryInfoDialogFragment.Companion.newInstance(mNcpmTranNoContentObj.getMarketingEvent());
                lotteryInfoDialogFragment.show(getSupportFragmentManager(), "dialog");
            }
        } else if (mCreateOrderResult != null) {
            setBusinessSigningView(mCreateOrderResult, mCarLicNum);
        }
    }

    /**
     * Chooses the home navigation from the loaded payload. When neither payload was loaded,
     * nothing happens and the screen stays open.
     */
    private void popBackToHome() {
        if (mNcpmTranNoContentObj != null) {
            popBackToMainPage();
        } else if (mCreateOrderResult != null) {
            // MainPageIntent is handed a callback that finishes this activity. The callback must
            // return Unit.INSTANCE because it implements a Kotlin function type from Java.
            new MainPageIntent().popBackToMainPageForBusinessSiginingSuccess(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    finish();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Renders the business-signing result. It logs a success or failure screen, sets the title and
     * fare, appends four detail rows, and hides the discount, total and reward blocks that only
     * trip payments fill.
     */
    private void setBusinessSigningView(CreateOrderResult createOrderResult, String requestCarLicNum) {

        // Only an S value of 1 counts as success. Any other value, for example 0, logs the failure
        // screen and keeps the layout's default title.
        if (createOrderResult != null && createOrderResult.getS() == 1) {
            StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_QR_Payment_Success.toString());
        } else {
            StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_QR_Payment_Fail.toString());
        }

        // 如果 response S 的狀態是 1 要改標題的文案
        if (createOrderResult != null && createOrderResult.getS() == 1) {
            TextView tvResult = findViewById(R.id.tv_result);
            tvResult.setText(R.string.signing_fare_success);
        }

        TextView tvFare = findViewById(R.id.tv_fare);
        // The fare text comes straight from the response without reformatting.
        tvFare.setText(createOrderResult.getTf());

        // Passing true tells the rating dialog that it was opened from a business-signing result.
        setRatingBar(true);

        String carNo = getString(R.string.signing_fare_car_no);
        // Rows are appended to ll_trip_details_block in call order: car number, driver, licence
        // plate, then date.
        addBusinessSigningDetail(carNo, createOrderResult.getDi());
        String driver = getString(R.string.signing_fare_driver);
        addBusinessSigningDetail(driver, createOrderResult.getDn());
        String licenseNumber = getString(R.string.signing_fare_license_plate_number);
        // The plate comes from the launching intent, not from the response.
        addBusinessSigningDetail(licenseNumber, requestCarLicNum);
        String date = getString(R.string.signing_fare_date);
        // The date is the device's current time when the screen is built, not a time taken from
        // the response; the pattern gives a zero-padded 24-hour clock with seconds.
        addBusinessSigningDetail(date, DateUtil.getNowTime("yyyy/MM/dd HH:mm:ss"));

        LinearLayout llDiscountTotal = findViewById(R.id.ll_discount_total);
        LinearLayout llDiscountHeader = findViewById(R.id.ll_discount_block);
        LinearLayout llRewardHeader = findViewById(R.id.ll_Reward_block);
        // These blocks are hidden because the business result supplies no discount, total or
        // reward lists.
        llDiscountHeader.setVisibility(View.GONE);
        llDiscountTotal.setVisibility(View.GONE);
        llRewardHeader.setVisibility(View.GONE);
    }

    /**
     * Attaches the listener that opens the rating dialog. The flag is forwarded to the dialog:
     * true from the business view, false from the trip view.
     */
    private void setRatingBar(boolean isBusinessSigningShow) {
        mRatingBar = findViewById(R.id.rb_rating_driver);
        // The listener fires for programmatic changes as well as user touches, so the reset in
        // onCloseRating also reaches it.
        mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // 評分歸零時（例如 onCloseRating 重設）不開啟評分視窗
            if (rating <= 0) {
                return;
            }

            // Showing a fragment after the state has been saved throws IllegalStateException, so
            // the dialog is skipped when the activity is saving state or already destroyed.
            if (getSupportFragmentManager() != null && !getSupportFragmentManager().isStateSaved() && !getSupportFragmentManager().isDestroyed()) {
                RatingDialogFragment ratingDialogFragment = RatingDialogFragment.newInstance(
                        rating, mDriverNo, mJobId, isBusinessSigningShow, false, false, false);
                ratingDialogFragment.show(getSupportFragmentManager(), "dbx/weltavan/payment/dialog");
            }
        });
    }

    /**
     * Appends one label/value row to ll_trip_details_block on each call. Zero widths with weights
     * 0.3 and 0.7 split the row 30/70, and the value is right-aligned in the default text colour.
     */
    private void addBusinessSigningDetail(String titleText, String valueText) {

        LinearLayout ll_trip_details_block = findViewById(R.id.ll_trip_details_block);

        LinearLayout llItem = new LinearLayout(this);
        llItem.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams llItemLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 10dp top margin spaces consecutive rows; the dp value is converted to pixels for the
        // current display.
        llItemLP.setMargins(0, Util.convertDpToPixel(this, 10f), 0, 0);
        llItem.setLayoutParams(llItemLP);
        ll_trip_details_block.addView(llItem);

        TextView tvTitle = new TextView(this);
        tvTitle.setText(titleText);
        LinearLayout.LayoutParams tvTitleLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
        tvTitle.setLayoutParams(tvTitleLP);
        tvTitle.setTextSize(13f);
        tvTitle.setTextColor(getResources().getColor(R.color.grayscale_2));
        llItem.addView(tvTitle);

        TextView tvValue = new TextView(this);
        tvValue.setText(valueText);
        LinearLayout.LayoutParams tvValueLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);
        tvValue.setLayoutParams(tvValueLP);
        tvValue.setGravity(Gravity.END);
        tvValue.setTextSize(13f);
        llItem.addView(tvValue);
    }

    /**
     * Fills the trip-payment view. Non-empty message and fare texts override the layout defaults.
     * The discount, total, reward and detail lists each add rows to their own block, null entries
     * are skipped, and a null or empty list hides its block.
     */
    private void setView(NcpmTranNoContentObj entity) {
        TextView tvResult = findViewById(R.id.tv_result);
        TextView tvFare = findViewById(R.id.tv_fare);
        // An empty or null message leaves whatever title the layout already shows.
        if (!TextUtils.isEmpty(entity.getPayResultMsg())) {
            tvResult.setText(entity.getPayResultMsg());
        }
        if (!TextUtils.isEmpty(entity.getOriginalFare())) {
            tvFare.setText(entity.getOriginalFare());
        }

        /** 折扣優惠資訊 */
        LinearLayout llDiscountTotal = findViewById(R.id.ll_discount_total);
        LinearLayout llDiscountHeader = findViewById(R.id.ll_discount_block);
        // Discount rows use an 80/20 weight split with a 6dp bottom margin and grey text on both
        // sides.
        if (entity.getDiscountInfo() != null && entity.getDiscountInfo().size() > 0) {
            for (DicDataObj data : entity.getDiscountInfo()) {
                if (data == null) {
                    continue;
                }
                String discountTitleText = data.getKey();
                String discountValueText = data.getValue();

                LinearLayout llDiscountItem = new LinearLayout(this);
                llDiscountItem.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams llDiscountItemLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llDiscountItemLP.setMargins(0, 0, 0, Util.convertDpToPixel(this, 6f));
                llDiscountItem.setLayoutParams(llDiscountItemLP);
                llDiscountHeader.addView(llDiscountItem);

                TextView tvTitle = new TextView(this);
                tvTitle.setText(discountTitleText);
                LinearLayout.LayoutParams tvTitleLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
                tvTitle.setLayoutParams(tvTitleLP);
                tvTitle.setTextSize(13f);
                tvTitle.setTextColor(getResources().getColor(R.color.grayscale_2));
                llDiscountItem.addView(tvTitle);

                TextView tvValue = new TextView(this);
                tvValue.setText(discountValueText);
                LinearLayout.LayoutParams tvValueLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);
                tvValue.setLayoutParams(tvValueLP);
                tvValue.setGravity(Gravity.END);
                tvValue.setTextSize(13f);
                tvValue.setTextColor(getResources().getColor(R.color.grayscale_2));
                llDiscountItem.addView(tvValue);
            }
        } else {
            // 隱藏 折扣優惠資訊 與 結算乘車費用
            llDiscountTotal.setVisibility(View.GONE);
        }

        /** 結算乘車費用 */
        LinearLayout llTotalHeader = findViewById(R.id.ll_total_block);
        // Total rows use larger text, 17sp title and 21sp value, in blue, with no margins.
        if (entity.getActualFare() != null && entity.getActualFare().size() > 0) {
            for (DicDataObj data : entity.getActualFare()) {
                if (data == null) {
                    continue;
                }
                String totalTitleText = data.getKey();
                String totalValueText = data.getValue();

                LinearLayout llTotalItem = new LinearLayout(this);
                llTotalItem.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams llTotalItemLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llTotalItem.setLayoutParams(llTotalItemLP);
                llTotalHeader.addView(llTotalItem);

                TextView tvTitle = new TextView(this);
                tvTitle.setText(totalTitleText);
                LinearLayout.LayoutParams tvTitleLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
                tvTitle.setLayoutParams(tvTitleLP);
                tvTitle.setTextSize(17f);
                tvTitle.setTextColor(getResources().getColor(R.color.secondary_blue));
                llTotalItem.addView(tvTitle);

                TextView tvValue = new TextView(this);
                tvValue.setText(totalValueText);
                LinearLayout.LayoutParams tvValueLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);
                tvValue.setLayoutParams(tvValueLP);
                tvValue.setGravity(Gravity.END);
                tvValue.setTextSize(21f);
                tvValue.setTextColor(getResources().getColor(R.color.secondary_blue));
                llTotalItem.addView(tvValue);

            }
        } else {
            // The combined discount/total container is hidden if either list is empty. For
            // example, two discounts with no actual-fare entries still add two rows, but they stay
            // invisible.
            llDiscountTotal.setVisibility(View.GONE);
        }
        /** 酬賓回饋資訊 */
        LinearLayout llRewardHeader = findViewById(R.id.ll_Reward_block);
        // Reward values are orange and each row has a 10dp bottom margin. An empty list hides only
        // the reward block.
        if (entity.getRewardInfo() != null && entity.getRewardInfo().size() > 0) {
            for (DicDataObj data : entity.getRewardInfo()) {
                if (data == null) {
                    continue;
                }
                String rewardTitleText = data.getKey();
                String rewardValueText = data.getValue();

                LinearLayout llRewardItem = new LinearLayout(this);
                llRewardItem.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams llRewardItemLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llRewardItemLP.setMargins(0, 0, 0, Util.convertDpToPixel(this, 10f));
                llRewardItem.setLayoutParams(llRewardItemLP);
                llRewardHeader.addView(llRewardItem);

                TextView tvRewardTitle = new TextView(this);
                tvRewardTitle.setText(rewardTitleText);
                LinearLayout.LayoutParams tvRewardTitleLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
                tvRewardTitle.setLayoutParams(tvRewardTitleLP);
                tvRewardTitle.setTextSize(13f);
                llRewardItem.addView(tvRewardTitle);

                TextView tvRewardValue = new TextView(this);
                tvRewardValue.setText(rewardValueText);
                LinearLayout.LayoutParams tvRewardValueLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);
                tvRewardValue.setLayoutParams(tvRewardValueLP);
                tvRewardValue.setGravity(Gravity.END);
                tvRewardValue.setTextSize(13f);
                tvRewardValue.setTextColor(getResources().getColor(R.color.secondary_orange));
                llRewardItem.addView(tvRewardValue);
            }
        } else {
            llRewardHeader.setVisibility(View.GONE);
        }
        /** 評分的 UI */
        setRatingBar(false);

        /** 訂單資訊 */
        LinearLayout llTripDetailsHeader = findViewById(R.id.ll_trip_details_block);
        // Each detail entry gets one of three layouts, chosen by which of its key and value are
        // empty.
        if (entity.getDetail() != null && entity.getDetail().size() > 0) {
            for (DicDataObj data : entity.getDetail()) {
                if (data == null) {
                    continue;
                }
                String tripDetailTitleText = data.getKey();
                String tripDetailValueText = data.getValue();

                // An entry whose key and value are both empty also lands here and adds a blank
                // header line with its 20dp top and 5dp bottom spacing.
                if (TextUtils.isEmpty(tripDetailValueText)) { // 只有 key
                    TextView tvTripDetailTitle = new TextView(this);
                    tvTripDetailTitle.setText(tripDetailTitleText);
                    LinearLayout.LayoutParams tvTripDetailTitleLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tvTripDetailTitleLP.setMargins(0, Util.convertDpToPixel(this, 20f), 0, Util.convertDpToPixel(this, 5f));
                    tvTripDetailTitle.setLayoutParams(tvTripDetailTitleLP);
                    tvTripDetailTitle.setTextSize(13f);
                    llTripDetailsHeader.addView(tvTripDetailTitle);
                } else if (TextUtils.isEmpty(tripDetailTitleText)) { // 只有 value
                    TextView tvTripDetailValue = new TextView(this);
                    tvTripDetailValue.setText(tripDetailValueText);
                    LinearLayout.LayoutParams tvTripDetailValueLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tvTripDetailValueLP.setMargins(0, Util.convertDpToPixel(this, 10f), 0, 0);
                    tvTripDetailValue.setLayoutParams(tvTripDetailValueLP);
                    tvTripDetailValue.setTextSize(13f);
                    tvTripDetailValue.setTextColor(getResources().getColor(R.color.grayscale_2));
                    llTripDetailsHeader.addView(tvTripDetailValue);
                } else { // 都有
                    // When both key and value are present, the row matches the business rows: a
                    // 30/70 split with a right-aligned value.
                    LinearLayout llTripDetailItem = new LinearLayout(this);
                    llTripDetailItem.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams llTripDetailItemLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llTripDetailItemLP.setMargins(0, Util.convertDpToPixel(this, 10f), 0, 0);
                    llTripDetailItem.setLayoutParams(llTripDetailItemLP);
                    llTripDetailsHeader.addView(llTripDetailItem);

                    TextView tvTripDetailTitle = new TextView(this);
                    tvTripDetailTitle.setText(tripDetailTitleText);
                    LinearLayout.LayoutParams tvTripDetailTitleLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
                    tvTripDetailTitle.setLayoutParams(tvTripDetailTitleLP);
                    tvTripDetailTitle.setTextSize(13f);
                    tvTripDetailTitle.setTextColor(getResources().getColor(R.color.grayscale_2));
                    llTripDetailItem.addView(tvTripDetailTitle);

                    TextView tvTripDetailValue = new TextView(this);
                    tvTripDetailValue.setText(tripDetailValueText);
                    LinearLayout.LayoutParams tvTripDetailValueLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);
                    tvTripDetailValue.setLayoutParams(tvTripDetailValueLP);
                    tvTripDetailValue.setGravity(Gravity.END);
                    tvTripDetailValue.setTextSize(13f);
                    llTripDetailItem.addView(tvTripDetailValue);
                }
            }
        } else {
            // The block is hidden only when the list is null or empty. A list made up only of null
            // entries leaves it visible and empty.
            llTripDetailsHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a review task from the job id and the driver number, stored as the car number, and
     * passes it to InAppReviewManager. The back button calls this on every exit.
     */
    private void storeReviewTaskModel() {
        ReviewTaskModel model = new ReviewTaskModel();
        model.setJobID(mJobId);
        model.setCarNo(mDriverNo);

        InAppReviewManager.Companion.storeReviewTaskModel(this, model);
    }

    /**
     * Left empty so that the system back key does nothing; leaving must go through btn_back, which
     * runs the review and evaluation steps first.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Resetting to zero triggers the rating listener with 0, which it ignores, so the dialog does
     * not reopen. Because the bar is back at zero, the user can later pick the same star again to
     * reopen it.
     */
    @Override
    public void onCloseRating() {
        mRatingBar.setRating(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the analytics screen view on every resume, not only on first display. The screen
        // name is fixed, and the class name is passed alongside it.
        FirebaseAnalyticsManager.INSTANCE.trackScreenView("screen_pay_success_detail", getClass().getSimpleName());
    }
}
