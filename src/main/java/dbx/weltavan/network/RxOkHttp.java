/*
 * Builds HTTP calls with a fluent Builder and runs them on one shared OkHttp client with
 * 120-second connect, write and read timeouts. Callers start with call(url), add form parameters,
 * files, a cookie or a JSON string, then choose executeGet, executePost or executeJsonPost; each
 * goes through the singleton to execute, which returns an RxJava Observable that sends the request
 * blocking on the subscribing thread. Query and form parameters are sorted by key before writing.
 * init must have received a Context before any request with queue set runs, because the network
 * check reads it.
 */
package dbx.weltavan.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import dbx.weltavan.base.logtool.LogTool;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("unused")
public class RxOkHttp {

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final Gson gson = new Gson();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RxOkHttp instance;

    private static List<Request> requestQueue = new ArrayList<>();
    /**
     * Built once at class load; every request from any instance shares this client and its
     * connection pool.
     */
    private static OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS);

    private static OkHttpClient okHttpClient = builder.build();

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Checks once without the lock for speed and again inside it, so two threads racing here still
     * create only one instance.
     */
    public static RxOkHttp getInstance() {
        if (instance == null) {
            synchronized (RxOkHttp.class) {
                if (instance == null)
                    instance = new RxOkHttp();
            }
        }
        return instance;
    }

    public static Builder call(String url) {
        return new Builder(url);
    }

    private Observable<Response> executeGet(final Builder builder) {
        return execute(builder, new Request.Builder().url(createUrl(builder)));
    }

    /**
     * Any added file switches the whole body to multipart; with no files the parameters go as a
     * URL-encoded form.
     */
    private Observable<Response> executePost(final Builder builder) {
        return execute(builder, new Request.Builder()
                .url(builder.api)
                .post(builder.fileParams.size() == 0 ? createBody(builder) : createFileBody(builder)));
    }

    /**
     * Sends jsonParams as the raw body with a UTF-8 JSON content type; form parameters and files
     * on the same Builder are not sent.
     */
    private Observable<Response> executeJsonPost(final Builder builder) {
        return execute(builder, new Request.Builder()
                .url(builder.api)
                .post(RequestBody.create(JSON, builder.jsonParams)));
    }

    /**
     * Observable.create defers the work, so nothing is sent until subscription, and subscribing
     * twice sends the request twice. The cookie header is set on the shared Request.Builder before
     * build.
     */
    private Observable<Response> execute(final Builder builder, final Request.Builder reqBuilder) {
        return Observable.create(
                (Subscriber<? super Response> subscriber) -> {
                    try {
                        if (builder.cookie != null) reqBuilder.header("Cookie", builder.cookie);
                        Request request = reqBuilder.build();
                        // For a GET, bodyToString falls back to the URL, so the log shows the URL
                        // twice.
                        LogTool.d("Network" + String.format("\"%s\"\n\"%s\"", builder.api, bodyToString(request)));
                        // Queued requests are held back while offline. Nothing sends them later,
                        // so the caller gets the error of an unreachable server, not a response.
                        if (builder.queue && !isMobileNetworkAvailable()) {
                            requestQueue.add(request);
                            throw new ConnectException("No active network");
                        } else {
                            // Any HTTP status, 4xx and 5xx included, reaches onNext; callers must
                            // check the code and close the response body.
                            subscriber.onNext(okHttpClient.newCall(request).execute());
                            subscriber.onCompleted();
                        }
                    } catch (IOException e) {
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
     * getActiveNetworkInfo returns null when no network is connected, which yields false here.
     */
    public boolean isMobileNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    private HttpUrl createUrl(final Builder builder) {
        Map<String, String> map = new TreeMap<>(builder.params);
        HttpUrl.Builder urlBuilder = HttpUrl.parse(builder.api).newBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return urlBuilder.build();
    }

    private RequestBody createBody(final Builder builder) {
        Map<String, String> map = new TreeMap<>(builder.params);
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        return formBuilder.build();
    }

    /**
     * Text fields go first in key order, then files in key order. Each file part is labelled
     * image/png with its own file name, whatever the file holds.
     */
    private RequestBody createFileBody(final Builder builder) {
        Map<String, String> map = new TreeMap<>(builder.params);
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            requestBody.addFormDataPart(entry.getKey(), entry.getValue());
        }

        Map<String, File> fileMap = new TreeMap<>(builder.fileParams);
        for (Map.Entry<String, File> entry : fileMap.entrySet()) {
            String key = entry.getKey();
            File file = entry.getValue();
            requestBody.addPart(
                    Headers.of("Content-Disposition", String.format("form-data; name=\"%s\"; filename=\"%s\"", key, file.getName())),
                    RequestBody.create(MEDIA_TYPE_PNG, file));
        }
        return requestBody.build();
    }

    /**
     * The body is written into a memory buffer only for logging. A GET has no body, so the
     * resulting exception is caught and the URL is returned instead.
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

    /**
     * Round-trips the object through Gson JSON so each top-level field becomes a string entry.
     * Numbers and booleans become text, e.g. 5 gives "5", and a nested object becomes its JSON
     * text. Gson leaves out null fields by default, so they are absent rather than empty. Returns
     * null if the JSON cannot be parsed.
     */
    public static Map<String, String> objectToMap(Object object) {
        try {
            String jsonString = gson.toJson(object);
            Map<String, String> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> jsonObjIterator = jsonObject.keys();
            while (jsonObjIterator.hasNext()) {
                String key = jsonObjIterator.next();
                Object value = jsonObject.getString(key);
                map.put(key, (String) value);
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Collects request settings; nothing is sent until one of the execute methods is called and
     * its Observable is subscribed.
     */
    public static class Builder {
        private boolean queue;
        private String cookie;
        private String jsonParams;

        private String api;
        private Map<String, String> params;
        private Map<String, File> fileParams;


        public Builder(String url) {
            this.api = url;
            this.params = new HashMap<>();
            this.fileParams = new HashMap<>();
        }

        public Builder queue(boolean queue) {
            this.queue = queue;
            return this;
        }

        public Builder cookie(String cookie) {
            this.cookie = cookie;
            return this;
        }

        /**
         * Replaces the whole parameter map, so putParam calls made earlier are lost; call this
         * first, then putParam. A null result from objectToMap leaves params null.
         */
        public Builder putRequestModel(Object object) {
            this.params = objectToMap(object);
            return this;
        }

        /**
         * Also runs setHttpsClient, which throws a RuntimeException if an SSL context cannot be
         * made.
         */
        public Builder putJsonString(String json) {
            setHttpsClient();
            this.jsonParams = json;
            return this;
        }

        /**
         * A repeated key overwrites the earlier value.
         */
        public Builder putParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        public Builder putFile(String key, File value) {
            this.fileParams.put(key, value);
            return this;
        }

        public Observable<Response> executeGet() {
            return getInstance().executeGet(this);
        }

        public Observable<Response> executePost() {
            return getInstance().executePost(this);
        }

        public Observable<Response> executeJsonPost() {
            return getInstance().executeJsonPost(this);
        }
    }

    public static SSLSocketFactory mSSlSocketFactory;

    /**
     * Any checked exception from SSLContext creation or init is wrapped in a RuntimeException and
     * thrown to the caller of putJsonString.
     */
    private static void setHttpsClient() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
