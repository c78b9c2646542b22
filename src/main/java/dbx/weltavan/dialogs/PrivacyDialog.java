/*
 * Shows the privacy policy page in a WebView, with the page address read from preferences. A
 * progress dialog is shown from each page start until that page finishes, and the cache is cleared
 * before the load and after every finished page so the content is always fetched fresh.
 */
package dbx.weltavan.dialogs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import dbx.weltavan.R;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

/**
 * 隱私權政策
 */
public class PrivacyDialog extends BaseDialogFragment {

    public static final String TAG = PrivacyDialog.class.getName();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Privacy_Policy.toString());
        return inflater.inflate(R.layout.dialog_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set toolbar
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.about_privacy));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dismiss();
                }
            });
        }

        // The address is passed to loadUrl as stored, without checks.
        final String website = PreferencesManager.get(context, PreferencesKey.PRIVACY_POLICY_URL, String.class);


        final WebView privacy = view.findViewById(R.id.wv_web);
        privacy.setVerticalScrollBarEnabled(false);
        privacy.getSettings().setJavaScriptEnabled(true);
        privacy.getSettings().setLoadWithOverviewMode(true);
        privacy.getSettings().setBuiltInZoomControls(true);
        privacy.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        privacy.getSettings().setAppCacheEnabled(false);
        privacy.getSettings().setUseWideViewPort(true);

        // Cleared before loading, and again in onPageFinished, in addition to LOAD_NO_CACHE.
        privacy.clearCache(true);
        privacy.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                // Fires for every page start, including redirects; each onPageFinished hides the
                // dialog again.
                ShowDialogManager.Companion.showProgressDialog(getActivity());
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                ShowDialogManager.Companion.hideProgressDialog();
                super.onPageFinished(view, url);
                view.clearCache(true);
            }
        });
        privacy.loadUrl(website);
    }

}
