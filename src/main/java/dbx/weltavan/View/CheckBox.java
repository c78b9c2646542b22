/*
 * A platform check box that also carries a string identifier, which is stored with setCid and read
 * back with getCid.
 */
package dbx.weltavan.View;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("AppCompatCustomView")
public class CheckBox extends android.widget.CheckBox {
    private String cid;

    public CheckBox(Context context) {
        super(context);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }
}
