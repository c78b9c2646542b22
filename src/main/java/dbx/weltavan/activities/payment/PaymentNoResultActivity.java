/*
 * Shows the outcome of a trip whose payment has no final result, from a serialized
 * DqJobIdContentObj in the launching intent, and lets the user rate the driver. onCreate reads the
 * payload with driver number, job id and multitask flag, fills status, fare and trip-detail rows
 * through setView, and opens a lottery bottom sheet when the payload carries a marketing event.
 * Moving the rating bar opens RatingDialogFragment, which reports back through onCloseRating to
 * clear the stars. The system back key is ignored; the back button stores a review task, skips the
 * pending evaluation, then finishes or pops to the main page.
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
import dbx.weltavan.helper.EvaluateHelper;
import dbx.weltavan.util.Util;
import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager;
import dbx.weltavan.v9.base.manager.InAppReviewManager;
import dbx.weltavan.v9.base.model.api_object.DicDataObj;
import dbx.weltavan.v9.base.model.api_object.DqJobIdContentObj;
import dbx.weltavan.v9.base.model.base.ReviewTaskModel;
import dbx.weltavan.v9.base.util.StatusBarUtil;

@Deprecated
public class PaymentNoResultActivity extends BaseActivity implements RatingDialogFragment.RatingListener {
  public static final String JOB_ID_CONTENT_DATA = "JOB_ID_CONTENT_DATA";
  public static final String DRIVER_NO = "DRIVER_NO";
  public static final String JOB_ID = "JOB_ID";
  public static final String IS_MULTITASK = "IS_MULTITASK";

  private DqJobIdContentObj mDqJobIdContentObj;
  /**
   * Assigned only in setView, so it stays null when no payload arrived.
   */
  private RatingBar mRatingBar;
  private String mDriverNo;
  private String mJobId;
  private Boolean mIsMultitask = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_no_result);

    StatusBarUtil.INSTANCE.makeStatusBarTransparent(this);

    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        Object object = bundle.getSerializable(JOB_ID_CONTENT_DATA);
        // Driver number, job id and multitask flag are read only alongside a valid payload;
        // without one they stay null, null and false.
        if (object instanceof DqJobIdContentObj) {
          mDqJobIdContentObj = (DqJobIdContentObj) object;
          mDriverNo = bundle.getString(DRIVER_NO);
          mJobId = bundle.getString(JOB_ID);
          mIsMultitask = bundle.getBoolean(IS_MULTITASK);
        }
      }
    }

    if (mDqJobIdContentObj != null) {
      setView(mDqJobIdContentObj);
      if (mDqJobIdContentObj.getMarketingEvent() != null) {
        LotteryInfoDialogFragment lotteryInfoDialogFragment = LotteryInfoDialogFragment.Companion.newInstance(mDqJobIdContentObj.getMarketingEvent());
        lotteryInfoDialogFragment.show(getSupportFragmentManager(), "dialog");
      }
    }

    // 返回
    findViewById(R.id.tv_back).setOnClickListener(view -> {
      // Stored before leaving so InAppReviewManager has the job and car number; both may be null
      // when no payload arrived.
      storeReviewTaskModel();

      // The evaluation skip is sent only for a non-empty job id.
      if (!TextUtils.isEmpty(mJobId)) {
        EvaluateHelper.toSkipEvaluation(this, mJobId);
      }

      if (mIsMultitask) {
        this.finish();
      } else {
        popBackToMainPage();
      }
    });
  }

  private void setView(DqJobIdContentObj dqJobIdContentObj) {
    TextView tvResult = findViewById(R.id.tv_result);
    TextView tvFare = findViewById(R.id.tv_fare);

    if (!TextUtils.isEmpty(dqJobIdContentObj.getTraStateDesc())) {
      tvResult.setText(dqJobIdContentObj.getTraStateDesc());
    }
    if (!TextUtils.isEmpty(dqJobIdContentObj.getOriginalFare())) {
      tvFare.setText(dqJobIdContentObj.getOriginalFare());
    }

    mRatingBar = findViewById(R.id.rb_rating_driver);
    mRatingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> {
      // A rating of 0 or less opens nothing, which is what happens when onCloseRating clears the
      // bar.
      if (v <= 0) return;
      // Showing a dialog after the state has been saved would make FragmentManager throw, so
      // changes at that point are dropped.
      if (getSupportFragmentManager().isStateSaved()) return;
      RatingDialogFragment.newInstance(v, mDriverNo, mJobId)
          .show(getSupportFragmentManager(), "dbx/weltavan/payment/dialog");
    });

    LinearLayout llTripDetails = findViewById(R.id.ll_trip_details_block);
    // Each entry's row type depends on which side is empty: an empty value gives a header with the
    // key, an empty key gives a grey value line, and both set give a key/value row; an entry with
    // both empty takes the header branch and adds a blank header.
    if (dqJobIdContentObj.getDetail() != null) {
      for (DicDataObj obj: dqJobIdContentObj.getDetail()) {
        if (obj == null) {
          continue;
        }
        String key = obj.getKey();
        String value = obj.getValue();
        if (TextUtils.isEmpty(value)) {
          TextView headerView = new TextView(this);
          headerView.setText(key);
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
          lp.setMargins(0, Util.convertDpToPixel(this, 20f), 0, Util.convertDpToPixel(this, 5f));
          headerView.setLayoutParams(lp);
          headerView.setTextSize(13.0f);
          llTripDetails.addView(headerView);
        } else if (TextUtils.isEmpty(key)) {
          TextView valueView = new TextView(this);
          valueView.setText(value);
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
          lp.setMargins(0, Util.convertDpToPixel(this, 10f), 0, 0);
          valueView.setLayoutParams(lp);
          valueView.setTextSize(13.0f);
          valueView.setTextColor(getResources().getColor(R.color.grayscale_2));
          llTripDetails.addView(valueView);
        } else {
          // Key and value split the width 30:70 through zero widths with weights 0.3 and 0.7, with
          // the value right-aligned.
          LinearLayout ll = new LinearLayout(this);
          ll.setOrientation(LinearLayout.HORIZONTAL);
          LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
          llLp.setMargins(0, Util.convertDpToPixel(this, 10f), 0, 0);
          ll.setLayoutParams(llLp);
          llTripDetails.addView(ll);

          TextView keyView = new TextView(this);
          keyView.setText(key);
          LinearLayout.LayoutParams tvLp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
          keyView.setLayoutParams(tvLp1);
          keyView.setTextSize(13.0f);
          keyView.setTextColor(getResources().getColor(R.color.grayscale_2));
          ll.addView(keyView);

          TextView valueView = new TextView(this);
          valueView.setText(value);
          LinearLayout.LayoutParams tvLp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);
          valueView.setLayoutParams(tvLp2);
          valueView.setGravity(Gravity.END);
          valueView.setTextSize(13.0f);
          ll.addView(valueView);
        }
      }
    } else {
      // A null detail list hides the whole block; an empty one leaves it visible with no rows.
      llTripDetails.setVisibility(View.GONE);
    }
  }

  // Back press is ignored on this screen
  @Override
  public void onBackPressed() {
  }

  private void storeReviewTaskModel() {
    ReviewTaskModel reviewTaskModel = new ReviewTaskModel();
    reviewTaskModel.setJobID(mJobId);
    reviewTaskModel.setCarNo(mDriverNo);
    InAppReviewManager.Companion.storeReviewTaskModel(this, reviewTaskModel);
  }

  // Rating
  @Override
  public void onCloseRating() {
    // Clears the stars after the dialog closes so the next touch counts as a fresh rating change.
    mRatingBar.setRating(0.0f);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Tracked on each resume under this screen's own name.
    FirebaseAnalyticsManager.INSTANCE.trackScreenView(
        "screen_pay_finish_detail",
        getClass().getSimpleName());
  }
}
