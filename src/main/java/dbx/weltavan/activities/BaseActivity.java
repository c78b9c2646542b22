package dbx.weltavan.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the mid generation's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /** Told when the user confirms a message dialog. */
    public interface DialogMsgCallBack {
        void clickPositive();
    }
}
