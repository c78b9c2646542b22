/*
 * Posts JSON strings through a cached OkHttp client and returns an RxJava Observable that emits
 * the response only for successful HTTP status codes and reports other statuses as an IOException.
 * The helper instance and the client are static. A call with a custom timeout, or the first call
 * after one, drops both so that a new client is built with the new value, while repeated default
 * calls reuse them. The default timeout is 30 seconds for connect, read and write.
 */
package dbx.weltavan.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import dbx.weltavan.base.logtool.LogTool;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("unused")
public class TaxiOkHttpHelper {
    /**
     * Timeout in seconds from the latest postJsonString call; null means the 30-second default.
     */
    private static Integer mTimeout;
    public static final Gson gson = new Gson();
    private static TaxiOkHttpHelper mOkHttpUtils;
    private static OkHttpClient mOkHttpClient;
    private static Boolean mIsChangeTimeout;

    /**
     * Stores the client in the static field, so building a helper also refreshes the client that
     * every later request uses.
     */
    private TaxiOkHttpHelper(Integer _timeout) {
        mOkHttpClient = getOkHttpSingletonInstance(_timeout);
    }

    // Drops the cached helper and client whenever a custom timeout was or is in use
    private static void setTimeout(Integer _timeout) {
        if (mTimeout != null || _timeout != null) {
            mOkHttpUtils = null;
            mOkHttpClient = null;
        }
        mTimeout = _timeout;
    }

    public static TaxiOkHttpHelper getOkHttpClientUtils(Context context, Integer _timeout) {
        if (mOkHttpUtils == null) {
            synchronized (TaxiOkHttpHelper.class) {
                if (mOkHttpUtils == null) {
                    mOkHttpUtils = new TaxiOkHttpHelper(_timeout);
                }
            }
        }
        return mOkHttpUtils;
    }

    /**
     * Returns the cached client when one exists, ignoring _timeout. Otherwise a null value gives
     * 30-second connect, read and write timeouts, and e.g. 10 gives 10 seconds for all three.
     */
    public static OkHttpClient getOkHttpSingletonInstance(Integer _timeout) {
        if (mOkHttpClient == null) {
            synchronized (OkHttpClient.class) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                if (_timeout == null) {
                    builder.connectTimeout(30, TimeUnit.SECONDS);
                    builder.readTimeout(30, TimeUnit.SECONDS);
                    builder.writeTimeout(30, TimeUnit.SECONDS);
                } else {
                    builder.connectTimeout(_timeout, TimeUnit.SECONDS);
                    builder.readTimeout(_timeout, TimeUnit.SECONDS);
                    builder.writeTimeout(_timeout, TimeUnit.SECONDS);
                }

                mOkHttpClient = builder.build();
            }
        }
        return mOkHttpClient;
    }

    public static Observable<Response> postJsonString(Context context, String url, String json, Object tag) {
        return postJsonString(context, url, json, tag, null);
    }

    /**
     * Example sequence: null keeps the cache; 60 drops it and builds a 60-second client; a
     * following null drops it again and builds a 30-second client; a further null reuses that
     * client.
     */
    public static Observable<Response> postJsonString(Context context, String url, String json, Object tag, Integer time) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        setTimeout(time);
        return getOkHttpClientUtils(context, time).postRequestBody(url, body, tag, time);
    }

    private Observable<Response> postRequestBody(String url, RequestBody body, Object tag, Integer time) {
        return Observable.create(
                (Subscriber<? super Response> subscriber) -> {
                    Response response;
                    try {
                        Request request = buildPostRequest(url, body, tag);
                        LogTool.d("API Request: " + String.format("\"%s\"\n\"%s\"", url, bodyToString(request)));
                        // Fetched again at subscription, so the request uses whatever client is
                        // cached when it actually runs.
                        mOkHttpClient = getOkHttpSingletonInstance(time);
                        response = mOkHttpClient.newCall(request).execute();
                        // On a non-2xx status the body is closed here, because the Response is not
                        // passed on and nobody else would close it.
                        if (response.isSuccessful()) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        } else {
                            LogTool.d("API Response: " + String.format("\"%s\"\n\"%s\"", url, response.code()));
                            response.body().close();
                            subscriber.onError(new IOException("Unexpected code " + response));
                        }
                    } catch (Exception e) {
                        if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
                        } else if (e instanceof UnknownHostException) {
                        }
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                }
        );
    }

    /**
     * The tag, when given, is attached to the Request so it can later be read back with
     * request.tag().
     */
    private Request buildPostRequest(String url, RequestBody body, Object tag) {
        Request.Builder builder = new Request.Builder();
        builder.url(url).post(body);
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    /**
     * Returns false when the system provides no ConnectivityManager or no network is active.
     */
    public boolean isMobileNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        } else {
            return false;
        }
    }

    /**
     * Every request here is a POST with a body, so this normally returns the JSON text; the URL is
     * the fallback if writing the body fails.
     */
    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final Exception e) {
            return request.url().toString();
        }
    }

    /**
     * Returns null for null input; malformed JSON raises Gson's JsonSyntaxException.
     */
    public static <T> T toResponse(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
