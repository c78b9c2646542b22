/*
 * Builds an AppDriverPromotionLayout for this activity, makes it the whole content view, and only
 * then asks it to show the promotion.
 */
package net.jalnedor.appdriver.sdk.asia;

import android.app.Activity;
import android.os.Bundle;

/**
 * The SDK's screen for a promotion: it holds one AppDriverPromotionLayout, which finishes this
 * activity when the promotion is closed (AppDriverPromotionLayout.close).
 */
public class AppDriverPromotionActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppDriverPromotionLayout layout = new AppDriverPromotionLayout(this);
    setContentView(layout);
    layout.showPromotionView();
  }
}
