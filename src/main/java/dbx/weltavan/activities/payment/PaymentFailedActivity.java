/*
 * Shows why a payment failed, built from a serialized NcpmTranNoContentObj passed in the launching
 * intent. onCreate reads the extras, and when the object is present, setView appends title, reason
 * and remark text views to the fail-content container in that order. The system back key does
 * nothing, so the two buttons are the way out: the top back button only finishes when the screen
 * was opened as a multitask, and the action button always pops back to the main page.
 */
package dbx.weltavan.activities.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.util.Util;
import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager;
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj;
import dbx.weltavan.v9.base.util.StatusBarUtil;

@Deprecated
public class PaymentFailedActivity extends BaseActivity {
  public static final String TRAN_NO_CONTENT_DATA = "TRAN_NO_CONTENT_DATA";
  public static final String IS_MULTITASK = "IS_MULTITASK";

  private NcpmTranNoContentObj mNcpmTranNoContentObj;
  /**
   * Read from the extras only when the payload object is present; otherwise it stays false and the
   * back button pops to the main page.
   */
  private Boolean mIsMultitask = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_failed);

    StatusBarUtil.INSTANCE.makeStatusBarTransparent(this);

    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        Object object = bundle.getSerializable(TRAN_NO_CONTENT_DATA);
        // Anything other than an NcpmTranNoContentObj, including a missing extra, leaves both
        // fields at their defaults and the content area unfilled.
        if (object instanceof NcpmTranNoContentObj) {
          mNcpmTranNoContentObj = (NcpmTranNoContentObj) object;
          mIsMultitask = bundle.getBoolean(IS_MULTITASK);
        }
      }
    }

    if (mNcpmTranNoContentObj != null) {
      setView(mNcpmTranNoContentObj);
    }

    // 返回
    findViewById(R.id.tv_back).setOnClickListener(view -> {
      if (mIsMultitask) {
        this.finish();
      } else {
        popBackToMainPage();
      }
    });

    // 返回首頁
    findViewById(R.id.btn_action).setOnClickListener(view -> {
      popBackToMainPage();
    });
  }

  // Back press is ignored on this screen
  @Override
  public void onBackPressed() {
  }

  private void setView(NcpmTranNoContentObj ncpmTranNoContentObj) {
    TextView tvResult = findViewById(R.id.tv_result);
    // An empty message keeps the layout's own text in tv_result.
    if (!TextUtils.isEmpty(ncpmTranNoContentObj.getPayResultMsg())) {
      tvResult.setText(ncpmTranNoContentObj.getPayResultMsg());
    }

    LinearLayout llFailContent = findViewById(R.id.ll_fail_content);

    if (!TextUtils.isEmpty(ncpmTranNoContentObj.getFailTitle())) {
      String title = ncpmTranNoContentObj.getFailTitle();

      TextView titleView = new TextView(this);
      titleView.setText(title);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
      titleView.setLayoutParams(lp);
      titleView.setTextSize(15.0f);
      titleView.setTextColor(getResources().getColor(R.color.secondary_red));

      llFailContent.addView(titleView);
    }

    if (ncpmTranNoContentObj.getFailReason() != null) {
      // Reasons are joined with newlines and no trailing one, so ["A", "B", "C"] becomes
      // "A\nB\nC"; an empty list still adds a blank view with its 40 dp bottom margin.
      StringBuilder sbReason = new StringBuilder();
      for (int i = 0; i < ncpmTranNoContentObj.getFailReason().size(); i++) {
        sbReason.append(ncpmTranNoContentObj.getFailReason().get(i));

        // Breaking on the last index, before the append below, keeps the newline off the end.
        if(i == ncpmTranNoContentObj.getFailReason().size() - 1) {
          break;
        }
        sbReason.append("\n");
      }
      String reason = sbReason.toString();

      TextView reasonView = new TextView(this);
      reasonView.setText(reason);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
      lp.setMargins(0, 0, 0, Util.convertDpToPixel(this, 40));
      reasonView.setLayoutParams(lp);
      reasonView.setTextSize(15.0f);
      reasonView.setTextColor(getResources().getColor(R.color.secondary_red));

      llFailContent.addView(reasonView);
    }

    // The remark is added last and in smaller grey text, below the red title and reasons.
    if (!TextUtils.isEmpty(ncpmTranNoContentObj.getFailRemark())) {
      String remark = ncpmTranNoContentObj.getFailRemark();

      TextView titleView = new TextView(this);
      titleView.setText(remark);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
      titleView.setLayoutParams(lp);
      titleView.setTextSize(13.0f);
      titleView.setTextColor(getResources().getColor(R.color.grayscale_2));

      llFailContent.addView(titleView);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Logged on every resume, including returns from other screens.
    FirebaseAnalyticsManager.INSTANCE.trackScreenView(
            "screen_pay_fail_detail",
            getClass().getSimpleName());
  }
}
