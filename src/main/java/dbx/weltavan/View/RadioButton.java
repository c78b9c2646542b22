/*
 * Platform radio button carrying a cid string, which PaymentView reads to derive PaidType and
 * UnionPilot.
 */
package dbx.weltavan.View;

import android.content.Context;

public class RadioButton extends android.widget.RadioButton {
    private String cid;

    public RadioButton(Context context) {
        super(context);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }
}
