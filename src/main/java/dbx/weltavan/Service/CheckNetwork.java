/*
 * Stateless helper, so a fresh instance per use behaves the same. showToast and showAlert both
 * call isNetworkAvailable and return its result, so callers can branch on the same boolean after
 * the message has been shown.
 */
package dbx.weltavan.Service;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import dbx.weltavan.R;

/**
 * Network check of the old generation. isNetworkAvailable tells whether a connection is up;
 * showToast and showAlert tell the same, and when there is none they tell the user (a toast, or an
 * alert).
 */
public class CheckNetwork {

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline, and so does a
        // network that exists but is not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean showToast(Context context) {
        boolean available = isNetworkAvailable(context);
        if (!available) Toast.makeText(context, R.string.network_disable, Toast.LENGTH_SHORT).show();
        return available;
    }

    public boolean showAlert(Context context) {
        boolean available = isNetworkAvailable(context);
        // The alert's button has no listener, so it only dismisses the dialog. AlertDialog needs
        // an Activity context to show.
        if (!available)
            new AlertDialog.Builder(context).setMessage(R.string.network_disable)
                    .setPositiveButton(R.string.alert_button_confirm, null).show();
        return available;
    }
}
