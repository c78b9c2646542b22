/*
 * A WebViewClient that logs its page callbacks and otherwise uses the default WebViewClient
 * behaviour. It also keeps the ad unit id it was built with. Its one piece of real work is in
 * onReceivedError. There, the WebView error constant becomes the matching
 * TWMBeaconRequest.ErrorCode, the view is hidden, and that code goes to the TWMBeaconListener
 * stored under "_adlistener" in AdManager.getInstance(). Exceptions raised while notifying are
 * logged and dropped, so this callback does not throw back into the WebView.
 */
package com.ixvinix.beaconsdk.webview.client;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvinix.beaconsdk.internal.AdManager;
import com.ixvinix.beaconsdk.internal.TWMBeaconRequest;
import com.ixvinix.beaconsdk.listener.TWMBeaconListener;
import com.ixvinix.beaconsdk.util.Logger;

public class WebViewClientBase extends WebViewClient{

    /**
     * Ad unit id passed to the constructor; the constructor stores it as given, null included.
     */
    private String adUnitId = null;

    public WebViewClientBase(String id) {

        super();
        this.adUnitId = id;
        Logger.debug("WebViewClientBase", "WebViewClientBase invoked!!!");
    }

    @Override
    public void onLoadResource(final WebView view, final String url) {

        Logger.debug("WebViewClientBase", "onLoadResource("+url+") invoked!!");
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {

        Logger.debug("WebViewClientBase", "onPageFinished("+url+") invoked!!");
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {

        Logger.debug("WebViewClientBase", "onPageStarted("+url+") invoked!!");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {

        // The switch has a default branch, so code is assigned on every path before it is used
        // below.
        TWMBeaconRequest.ErrorCode code;
        Logger.error("WebViewClientBase", "onReceivedError invoked("+errorCode+"/"+description+"/"+failingUrl+")!!");
        // Each listed WebViewClient ERROR_* constant maps one to one onto the ErrorCode of the
        // same name; any unlisted value, for example ERROR_UNKNOWN (-1), becomes UNKNOW_ERROR.
        switch(errorCode) {

            case WebViewClient.ERROR_HOST_LOOKUP :

                code = TWMBeaconRequest.ErrorCode.ERROR_HOST_LOOKUP;
                break;

            case WebViewClient.ERROR_TIMEOUT :

                code = TWMBeaconRequest.ErrorCode.ERROR_TIMEOUT;
                break;

            case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME :

                code = TWMBeaconRequest.ErrorCode.ERROR_UNSUPPORTED_AUTH_SCHEME;
                break;

            case WebViewClient.ERROR_AUTHENTICATION :

                code = TWMBeaconRequest.ErrorCode.ERROR_AUTHENTICATION;
                break;

            case WebViewClient.ERROR_PROXY_AUTHENTICATION :

                code = TWMBeaconRequest.ErrorCode.ERROR_PROXY_AUTHENTICATION;
                break;

            case WebViewClient.ERROR_CONNECT :

                code = TWMBeaconRequest.ErrorCode.ERROR_CONNECT;
                break;

            case WebViewClient.ERROR_IO :

                code = TWMBeaconRequest.ErrorCode.ERROR_IO;
                break;

            case WebViewClient.ERROR_TOO_MANY_REQUESTS :

                code = TWMBeaconRequest.ErrorCode.ERROR_TOO_MANY_REQUESTS;
                break;

            case WebViewClient.ERROR_UNSUPPORTED_SCHEME :

                code = TWMBeaconRequest.ErrorCode.ERROR_UNSUPPORTED_SCHEME;
                break;

            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE :

                code = TWMBeaconRequest.ErrorCode.ERROR_FAILED_SSL_HANDSHAKE;
                break;

            case WebViewClient.ERROR_BAD_URL :

                code = TWMBeaconRequest.ErrorCode.ERROR_BAD_URL;
                break;

            case WebViewClient.ERROR_FILE :

                code = TWMBeaconRequest.ErrorCode.ERROR_FILE;
                break;

            case WebViewClient.ERROR_FILE_NOT_FOUND :

                code = TWMBeaconRequest.ErrorCode.ERROR_FILE_NOT_FOUND;
                break;

            case WebViewClient.ERROR_REDIRECT_LOOP :

                code = TWMBeaconRequest.ErrorCode.ERROR_REDIRECT_LOOP;
                break;

            default :

                code = TWMBeaconRequest.ErrorCode.UNKNOW_ERROR;
                break;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The view is hidden after the default handling, so the failed page is not shown.
        // INVISIBLE still keeps the view's layout space, unlike GONE.
        view.setVisibility(View.INVISIBLE);
        // The listener's code runs inside this call; any exception it raises is caught and only
        // its message is logged, so onReceivedError returns normally.
        try {

            this.popErrorEvent(code);
        }
        catch(Exception ex) {

            Logger.debug("WebViewClientBase", ex.getMessage());
        }
    }

    /**
     * Reads "_adlistener" from the object AdManager.getInstance() returns. If the value is absent
     * or is not a TWMBeaconListener, it logs and returns, so the error goes no further than the
     * log.
     */
    private void popErrorEvent(final TWMBeaconRequest.ErrorCode code) {

        Logger.debug("WebViewClientBase", "popErrorEvent invoked!!!");
        if(AdManager.getInstance().get("_adlistener") == null) {

            Logger.debug("WebViewClientBase", "AdListener is null");
            return;
        }

        if(!(AdManager.getInstance().get("_adlistener") instanceof TWMBeaconListener)) {

            Logger.debug("WebViewClientBase", "AdListener casting error , it should not happen");
            return;
        }

        TWMBeaconListener listener = (TWMBeaconListener)AdManager.getInstance().get("_adlistener");
        listener.onFailedToReceiveAd(code);
    }

    @Override
    public void onReceivedLoginRequest(final WebView view, final String realm, final String account, final String args) {

        Logger.debug("WebViewClientBase", "onReceivedLoginRequest("+realm+"/"+account+"/"+args+") invoked!!");
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {

        Logger.debug("WebViewClientBase", "onReceivedSslError invoked!!");
        // With the default handling, the load is cancelled on any SSL error rather than going on
        // with the certificate problem.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideKeyEvent(final WebView view, final KeyEvent event) {

        Logger.debug("WebViewClientBase", "shouldOverrideKeyEvent("+event+") invoked!!");
        // The default returns false, so the WebView handles the key event itself.
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

        Logger.debug("WebViewClientBase", "shouldOverrideUrlLoading("+url+") invoked!!");
        // The default returns false, so the WebView loads the URL itself instead of handing it to
        // the app.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
