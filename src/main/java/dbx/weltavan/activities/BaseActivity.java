/*
 * Gives subclasses three navigation helpers that delegate elsewhere: app links go to
 * AppActionIntent, life-service links open OtherServiceDescWebActivity with the title and URL as
 * extras, and popBackToMainPage goes through MainPageIntent. DialogMsgCallBack is declared here
 * for dialogs that report a confirm click.
 */
package dbx.weltavan.activities;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import dbx.weltavan.v9.notification.intent.AppActionIntent;
import dbx.weltavan.v9.payment.MainPageIntent;

/**
 * The base of the mid generation's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /** Told when the user confirms a message dialog. */
    public interface DialogMsgCallBack {
        void clickPositive();
    }

    /** Opens the app page that an app link (a card's, button's or push's action code) names. */
    public void appAction(String linkUrl) {
        new AppActionIntent().notificationAction(this, linkUrl);
    }

    /** Opens a life-service page: the link's web page under the service's name. */
    public void lifeAction(String title, String linkUrl) {
        Intent intent = new Intent(this, OtherServiceDescWebActivity.class);
        // The keys are OtherServiceDescWebActivity's own constants, so sender and receiver agree
        // on them.
        intent.putExtra(OtherServiceDescWebActivity.DESC_WEB_TITLE, title);
        intent.putExtra(OtherServiceDescWebActivity.DESC_WEB_URL, linkUrl);
        startActivity(intent);
    }

    /** Back to the main page, closing the screens above it. */
    public void popBackToMainPage() {
        new MainPageIntent().popBackToMainPage(this);
    }
}
