/*
 * Dialog listener whose button opens the system location settings screen through the
 * LOCATION_SOURCE_SETTINGS intent action. The close button dismisses the dialog, while the button
 * path starts the settings screen without calling dismiss.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.content.Intent;

import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;

class HuaweiGetCarStatusActivity$8 implements OnDialogClickListener {
    final HuaweiGetCarStatusActivity this$0;

    HuaweiGetCarStatusActivity$8(HuaweiGetCarStatusActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCloseClick(AestheticDialog.Builder builder) {
        builder.dismiss();
    }

    @Override
    public void onButtonClick(AestheticDialog.Builder builder) {
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.this$0.startActivity(intent);
    }
}
