/*
 * Simple business-signing menu with buttons for the deduction record and for editing transaction
 * subjects; leaving by the back icon or the system back key always finishes with
 * BUSINESS_SIGNING_SIMPLE_CLOSE_RESULT_CODE.
 */
package dbx.weltavan.activities.signing;

import android.content.Intent;
import android.os.Bundle;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginRouterKt;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Activity;

public class BusinessSigningSimpleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_Login.toString());

        setContentView(R.layout.activity_business_signing_simple);

        init();
    }

    private void init() {

        // back
        findViewById(R.id.iv_signing_back).setOnClickListener(v -> popBackPage());

        // 扣款紀錄
        findViewById(R.id.btn_signing_record).setOnClickListener(v -> startRecord());
        // 編輯主旨
        findViewById(R.id.btn_signing_edit_transaction).setOnClickListener(v -> startEditTransaction());
    }

    /**
     * Both screens open with no extras or flags, so the record screen gets no company ID here.
     */
    private void startRecord() {
        Intent intent = new Intent();
        intent.setClass(BusinessSigningSimpleActivity.this, BusinessSigningRecordActivity.class);
        startActivity(intent);
    }

    private void startEditTransaction() {
        Intent intent = new Intent();
        intent.setClass(BusinessSigningSimpleActivity.this, BusinessSigningTransactionV9Activity.class);
        startActivity(intent);
    }

    private void popBackPage() {
        // The result is set before finish so the activity that started this one for a result
        // receives the close code. onBackPressed calls this method instead of super, so the system
        // back key reports the same code.
        setResult(BusinessSigningLoginRouterKt.BUSINESS_SIGNING_SIMPLE_CLOSE_RESULT_CODE);
        finish();
    }

    @Override
    public void onBackPressed() {
        popBackPage();
    }
}
