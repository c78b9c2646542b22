/*
 * Fetches startup resources from the server chosen by PrefsHelper.getApi and caches them on the
 * device. The resources are a database file under the app's databases directory, plus one leader
 * image and a set of package images, both stored Base64-encoded in shared preferences. The
 * constructor starts two independent Retrofit requests, and the leader-image callback then chains
 * into the package-image request. That request may ask the user through a dialog before a worker
 * thread fetches every package image. Each resource has a version kept in PrefsHelper, and data is
 * fetched only when the server's version is later than, or differs from, the stored one.
 */
package dbx.weltavan.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.inject.Inject;

import dbx.weltavan.Api.GetEtcDb;
import dbx.weltavan.Api.ImgDownload;
import dbx.weltavan.Api_Stark.GetLeaderPic;
import dbx.weltavan.Api_Stark.GetPackagePic;
import dbx.weltavan.Model.GetETCResponnse;
import dbx.weltavan.Model.GetStyleResponse;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DownloadStyleAndDb {

    private static final String TAG = "DownloadStyleAndDb";
    /**
     * CreateDate of the package images in seconds. It is set in downloadPackagePic's callback and
     * read later by the cancel handler and by the getPackagePic thread when they record the
     * version, so both must run after it is assigned.
     */
    Date date;

    /**
     * Status that a GetStyleResponse must report for its data to be processed; replies with any
     * other status are ignored.
     */
    private static final int OK = 6000;
    /**
     * Static so the anonymous callbacks can read the customer account. It is filled before any
     * request starts, and each new instance overwrites it.
     */
    private static UserInfo userInfo;

    @Inject
    public DownloadStyleAndDb(final Context context) {

        // Parsed before the requests below, because both style requests send
        // userInfo.getCUSTACCCT() as the account.
        userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);

        // The database request and the image chain run concurrently; neither waits for the other.
        downloadDatabases(context);

        //車行資料
        downloadLeaderPic(context);

    }


    /**
     * Asks GetLeaderPic for the leader image record, passing the account, the fixed type "S" and
     * the CarID resource as text. When the status is OK and CreateDate is later than the stored
     * version, the version is saved and the image fetched. The package-image request follows
     * either way, unless parsing throws, so that request only ever starts from here.
     */
    private void downloadLeaderPic(final Context context) {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
        GetLeaderPic getLeaderPic = restAdapter.create(GetLeaderPic.class);
        getLeaderPic.getStyle(userInfo.getCUSTACCCT(), "S", String.valueOf(context.getResources().getInteger(R.integer.CarID)), new Callback<GetStyleResponse>() {
            @Override
            public void success(GetStyleResponse getStyleResponse, Response response) {
                if (getStyleResponse.getStatus() == OK) {
                    try {
                        // The reply data is round-tripped through Gson into a JSONObject so that
                        // CreateDate and PicPath can be read by name.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(getStyleResponse.getData()));

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = sdf.parse(jsonObject.getString("CreateDate"));
                        PrefsHelper.getLeaderPicVer(context);
                        // Compares in seconds: getTime() gives milliseconds, so 1500000000123 ms
                        // becomes 1500000000 and wins only over a smaller stored value. The
                        // version is stored before the image arrives, so a failed download is not
                        // retried until a later CreateDate is reported.
                        if (PrefsHelper.getLeaderPicVer(context) < date.getTime() / 1000) {
                            PrefsHelper.setLeaderPicVer(context, date.getTime() / 1000);
                            getLeaderPic(context, jsonObject.getString("PicPath"));
                        }
                        // Reached whether or not the leader image changed, but skipped when
                        // CreateDate is missing or unparsable, because the exception jumps past
                        // it.
                        downloadPackagePic(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Downloads the image at the given relative path through ImgDownload, buffers the whole body
     * in memory and stores it as one Base64 string under LeaderPic.
     */
    private void getLeaderPic(final Context context, String uri) {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
        ImgDownload imgDownload = restAdapter.create(ImgDownload.class);
        imgDownload.getAd(uri, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try {
                    InputStream inputStream = response.getBody().in();

                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // read returns -1 only at end of stream; each chunk of up to 1024 bytes is
                    // appended to the buffer.
                    while ((len = inputStream.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                        bos.flush();
                    }
                    inputStream.close();
                    byte[] bytes = bos.toByteArray();
                    PrefsHelper.setLeaderPic(context, Base64.encodeToString(bytes, Base64.DEFAULT));

                    Log.i(TAG, "LeaderPic_Download_OK");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Same request shape as the leader image, but the data is an array of records. The first
     * record's CreateDate stands for the whole set, and if it is later than the stored
     * PackagePicVer the user is asked before anything is downloaded.
     */
    private void downloadPackagePic(final Context context) {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
        GetPackagePic getPackagePic = restAdapter.create(GetPackagePic.class);
        getPackagePic.getStyle(userInfo.getCUSTACCCT(), "S", String.valueOf(context.getResources().getInteger(R.integer.CarID)), new Callback<GetStyleResponse>() {
            @Override
            public void success(GetStyleResponse getStyleResponse, Response response) {

                if (getStyleResponse.getStatus() == OK) {

                    try {

                        final JSONArray jsonArray = new JSONArray(new Gson().toJson(getStyleResponse.getData()));

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // An empty array throws here, and the catch below absorbs it, so no dialog
                        // appears.
                        date = sdf.parse(jsonArray.getJSONObject(0).getString("CreateDate"));
                        if (PrefsHelper.getPackagePicVer(context) < date.getTime() / 1000) {


                            // Built inside the Retrofit callback, which on Android runs on the
                            // main thread, so the dialog can be shown directly. Because it is not
                            // cancelable, it closes only through one of its two buttons.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(context.getString(R.string.dialog_message));
                            builder.setTitle(context.getString(R.string.dialog_Title));
                            builder.setCancelable(false);
                            // The button labelled with btn_confirm hands the parsed array to a new
                            // getPackagePic thread, which stores the version only after every
                            // image is saved.
                            builder.setNegativeButton(context.getString(R.string.btn_confirm),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            new getPackagePic(context, jsonArray).start();
                                        }
                                    });
                            // The button labelled with btn_cancel records the new version without
                            // downloading, so the dialog does not return until a still later
                            // CreateDate appears.
                            builder.setPositiveButton(context.getString(R.string.btn_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            PrefsHelper.setPackagePicVer(context, date.getTime() / 1000);
                                        }
                                    });

                            final AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Worker thread that replaces each record's PicPath with the Base64 content of the image it
     * names, then saves the modified array. It keeps the network reads off the thread that started
     * it.
     */
    class getPackagePic extends Thread {
        String base64 = "";
        Context context;
        JSONArray json;

        public getPackagePic(Context context, JSONArray json) {
            this.context = context;
            this.json = json;
        }

        @Override
        public void run() {
            try {
                for (int i = 0; i < json.length(); i++) {
                    JSONObject PicPath = json.getJSONObject(i);

                    // The path is form-encoded, so a space becomes '+' and a slash becomes %2F.
                    // The encoded name is appended to the API base and the fixed Package folder.
                    String ApiUrl = PrefsHelper.getApi(context) +
                            "stark/images/Package/" + URLEncoder.encode(PicPath.getString("PicPath"), "utf-8");

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    URL url = new URL(ApiUrl);
                    HttpURLConnection con = (HttpURLConnection) url
                            .openConnection();
                    con.setDoInput(true);
                    con.connect();
                    InputStream inputStream = con.getInputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                        bos.flush();
                    }
                    inputStream.close();
                    con.disconnect();

                    byte[] bytes = bos.toByteArray();
                    base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                    // Mutates the array in place: every other field of each record is kept, and
                    // PicPath changes from an image name to image data.
                    PicPath.put("PicPath", base64);
                }

                // Reached only when all images succeed. Any IOException or JSONException leaves
                // the previous set and version untouched, so the prompt reappears on the next run.
                PrefsHelper.setPackagePic(context, json.toString());
                PrefsHelper.setPackagePicVer(context, date.getTime() / 1000);
                Log.i(TAG, "PackagePic_Download_OK");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 還原資料庫
     * @param context
     */
    private void downloadDatabases(final Context context) {
        // The stored ETCVER chooses the path. A value of 0 means no database is installed yet, so
        // the copy bundled in assets is written and version 1 recorded. Any other value is
        // compared with the server's VER, and a differing value, higher or lower, triggers a
        // download. Example: stored 1 and VER 3 starts GetDB, which records 3 once the file is in
        // place.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
        GetEtcDb getEtcDb = restAdapter.create(GetEtcDb.class);
        getEtcDb.getdb(new Callback<GetETCResponnse>() {
            @Override
            public void success(GetETCResponnse getETCResponnse, Response response) {
                if (getETCResponnse.getok()) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(getETCResponnse.getRsp()));

                        // On first install the server's VER is not used yet; a newer server
                        // database is picked up on a later launch, once ETCVER is 1.
                        if (PrefsHelper.getETCVER(context) == 0) {
                            // Creates the databases directory if it is absent, because
                            // FileOutputStream below does not create parent directories.
                            File f = new File("/data/data/dbx.weltavan/databases");
                            if (!f.exists()) {
                                f.mkdir();
                            }

                            InputStream is = context.getAssets().open("ETC_DB.db");
                            OutputStream os = new FileOutputStream("/data/data/dbx.weltavan/databases/ETC_DB.db");
                            byte[] buff = new byte[1024];
                            int len;
                            // Copies in 1024-byte chunks until read reports no more bytes.
                            while ((len = is.read(buff)) > 0) {
                                os.write(buff, 0, len);
                            }
                            os.flush();
                            os.close();
                            is.close();

                            PrefsHelper.setETCVER(context, 1);
                        } else {
                            if (PrefsHelper.getETCVER(context) != jsonObject.getInt("VER")) {
                                GetDB getDB = new GetDB(jsonObject.getString("URL"));
                                getDB.context = context;
                                getDB.ver = jsonObject.getInt("VER");
                                getDB.start();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Downloads the database to a temporary file beside the live one and then renames it over
     * ETC_DB.db, so the live file is replaced only by a fully written copy. The context and ver
     * fields must be assigned before start(), because run reads them.
     */
    class GetDB extends Thread {
        String httpUrl;
        Context context;
        int ver;

        public GetDB(String url) {

            this.httpUrl = url;
        }

        @Override
        public void run() {

            try {
                URL url = new URL(httpUrl);
                HttpURLConnection con = (HttpURLConnection) url
                        .openConnection();
                con.setDoInput(true);
                con.connect();
                InputStream inputStream = con.getInputStream();
                File tmp = new File("/data/data/dbx.weltavan/databases/ETC_DB.db.tmp");
                OutputStream os = new FileOutputStream(tmp);
                byte[] buff = new byte[1024];
                int len;
                while ((len = inputStream.read(buff)) > 0) {
                    os.write(buff, 0, len);
                }
                os.flush();
                os.close();
                inputStream.close();
                inputStream.close();
                con.disconnect();
                // ETCVER is updated only if the rename succeeds; otherwise the stored version
                // still differs from the server's, and the next launch downloads again.
                if (tmp.renameTo(new File("/data/data/dbx.weltavan/databases/ETC_DB.db"))) {
                    PrefsHelper.setETCVER(context, ver);
                    Log.i(TAG, "ETC_DB_Download_OK");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
