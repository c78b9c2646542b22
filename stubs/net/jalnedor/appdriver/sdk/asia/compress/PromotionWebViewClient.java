// Stand-in for the AppDriver promotion SDK's compress.PromotionWebViewClient (absent): keeps web links in the
// promotion's WebView and hands other links (market:, app links) to an app that can open them.
package net.jalnedor.appdriver.sdk.asia.compress;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.jalnedor.appdriver.sdk.asia.AppDriverPromotionLayout;

public class PromotionWebViewClient extends WebViewClient {
    private final AppDriverPromotionLayout layout;

    public PromotionWebViewClient(AppDriverPromotionLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return false;
        Context context = layout.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (context.getPackageManager().resolveActivity(intent, 0) != null) context.startActivity(intent);
        return true;
    }
}
