/*
 * Drives the app's home screen: it logs the stored account in to the backend, reports device and
 * app version data, and draws a header that shows either a greeting (with bonus points when CarID
 * is 1) or the state of a booked taxi. Startup goes through the ThreadManager handler, which runs
 * Login and then DeviceInfo, or only DeviceInfo when the screen is opened after a login. Every
 * onResume re-reads user info from PrefsHelper and rebuilds the header through setHead. setHead
 * also starts GetJobStatus, asks for a ride rating and clears old bookings through resetCarInfo.
 * The avatar is taken with the camera or picked from the gallery, cropped to 120x120 and written
 * to <account>.jpg in the external cache, and setHead then loads that file.
 */
package dbx.weltavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.gson.Gson;

import dbx.weltavan.Api.DeviceInfo;
import dbx.weltavan.Api.DoQueryBonus;
import dbx.weltavan.Api.Evaluate;
import dbx.weltavan.Api.GetLastJob;
import dbx.weltavan.Api.LoginApi;
import dbx.weltavan.Api_Stark.Tracking;
import dbx.weltavan.Image.ImageMaker;
import dbx.weltavan.Model.AppRes;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.CarInfo;
import dbx.weltavan.Options.Constants;
import dbx.weltavan.Options.History;
import dbx.weltavan.Options.Param;
import dbx.weltavan.Options.ThreadStage;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.Service.GetJobStatus;
import dbx.weltavan.View.HeadView;
import dbx.weltavan.helper.DbHelper;
import dbx.weltavan.helper.DoFunction;
import dbx.weltavan.helper.DownloadStyleAndDb;
import dbx.weltavan.helper.GetPhotoPath;
import dbx.weltavan.helper.PrefsHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class Main extends Activity {

    /**
     * Static reference to the most recently created Main, set in onCreate; callbacks and helpers
     * in this class use it as their Context.
     */
    public static Context context;
    private LinearLayout mLinearLayout;
    private HeadView mHeadView;
    /**
     * Capture target recorded by createImageFile, prefixed with "file:" so Uri.parse accepts it;
     * onActivityResult uses it when the camera result carries no data URI.
     */
    private String mCurrentPhotoPath;
    /**
     * MediaStore content URI returned by addImageGallery for the capture file; read when the
     * camera result comes back with a null Intent.
     */
    private Uri uri;
    private DownloadStyleAndDb download;
    private UserInfo mUserInfo;
    /**
     * Static flag that, when true, makes setHead show the parameter's car-near message instead of
     * the ETA; resetCarInfo clears it.
     */
    public static boolean imminent_arrival = false;

    //各個執行緒的狀態
    private Handler ThreadManager = new Handler() {
        // This class calls handleMessage directly rather than posting, so each stage runs at once
        // on the calling thread. obtainMessage stores the stage as obj, which the switch reads,
        // while what only carries the stage's code.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ThreadStage msgWhat = (ThreadStage) msg.obj;
            switch (msgWhat) {
                //登入，取得user info
                case Login:
                    // Login's success callback dispatches DeviceInfo itself, so device data is
                    // sent only after a successful login in this path.
                    login();
                    break;
                //將手機資料傳給後台
                case DeviceInfo:
                    deviceInfo();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // context must be set before DownloadStyleAndDb, setStyle and the dispatches below, which
        // all read it.
        context = this;

        mLinearLayout = findViewById(R.id.main);
        mHeadView = findViewById(R.id.head_view);

        download = new DownloadStyleAndDb(context);

        setStyle();
        // Gson rebuilds the stored user record; its account and PIN feed login(), and the account
        // names the avatar and temp image files.
        mUserInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);

        //登入後來這
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("login")) {
            // A launch with the extra "login" set to true skips the backend login and only reports
            // device info; any other launch, including a push notification tap, logs in first with
            // the stored credentials.
            ThreadManager.handleMessage(ThreadManager.obtainMessage(ThreadStage.DeviceInfo.getCode(), ThreadStage.DeviceInfo));
        } else {
            //尚未登入，先向後台登入
            ThreadManager.handleMessage(ThreadManager.obtainMessage(ThreadStage.Login.getCode(), ThreadStage.Login));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read here because setUserInfo and logout write user info to prefs without replacing
        // this field; the header below is then drawn from the latest record.
        mUserInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);
        setHead();
        getPushMessage();
    }

    //處理push訊息
    private void getPushMessage() {
        //得到google notification傳來的值
        Bundle extras = getIntent().getExtras();
        // Extras are handled once and the intent is then replaced with an empty one, so a later
        // resume finds no extras and does not open the page again.
        if (extras != null) {
            //直接開啟相對應的頁面
            OpenGCMMessage(extras.getString("function"));
            //顯示看到的推播訊息
            SharedPreferences prefs = this.getSharedPreferences("WeltaVan", Context.MODE_PRIVATE);
            // The pushed text is kept under "GCM_MSG" in the "WeltaVan" prefs; if "SendReciveMsg"
            // is absent, null is stored.
            prefs.edit().putString("GCM_MSG", extras.getString("SendReciveMsg")).apply();
            //清空已處理的intent
            setIntent(new Intent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) { //APP在最前面時，又有google notification傳來的值
        super.onNewIntent(intent);
        // onResume follows onNewIntent, so storing the new intent here lets getPushMessage read
        // the fresh notification extras instead of the old ones.
        setIntent(intent);
    }

    /**
     * 根據設定的值來開相對應的分頁
     */
    private void OpenGCMMessage(String function_n) {
        // A null function, as when the extras lack "function", opens nothing.
        if (function_n != null) {
            // indexOf equal to 0 is a prefix test. A value starting with "T_1" only shows the
            // message screen; any other value first navigates through DoFunction.goTo and then
            // opens the message screen on top.
            if (function_n.indexOf("T_1") == 0) {
                Intent intent = new Intent(context, ShowGCMMessage.class);
                context.startActivity(intent);
            } else {
                new DoFunction(context).goTo(function_n);
                Intent intent = new Intent(context, ShowGCMMessage.class);
                context.startActivity(intent);
            }
        }
    }


    /**
     * 設定他的圖片為user暫存資料夾裡的圖片。
     * 有叫的車後要顯示車隊號碼和公司名稱
     * 等待到車時顯示預估時間，車快到時換成到車訊息
     * 搭乘結束後詢問評價
     * 如果叫的車過期，刪除他的資料，回復初始狀態
     */
    private void setHead() {
        try {
            // The avatar file is named by account: account A123 gives <external cache>/A123.jpg,
            // the crop output of onActivityResult. Any error here, such as a missing cache
            // directory, leaves the current image in place.
            File folder = new File(getExternalCacheDir().getPath());
            File check = new File(folder + "/" + mUserInfo.getCUSTACCCT() + ".jpg");
            if (check.exists())
                mHeadView.setImageBitmap(BitmapFactory.decodeFile(check.getPath()));
        } catch (Exception ignored) {
        }

        // An empty stored string means no record yet. resetCarInfo writes a blank CarInfo and
        // redraws the header, and execution then continues here with that blank record.
        if (PrefsHelper.getCarInfo(context).isEmpty())
            resetCarInfo();
        final CarInfo carInfo = new Gson().fromJson(PrefsHelper.getCarInfo(context), CarInfo.class);

        // A non-empty data field marks a booking; it holds a date string that the branches below
        // parse to age the booking.
        if (!carInfo.getData().isEmpty()) {
            // GetJobStatus is started on every header refresh while a booking exists; it receives
            // the booking as JSON together with the account.
            Intent intent = new Intent(this, GetJobStatus.class);
            Bundle bundle = new Bundle();
            bundle.putString("CarInfo", new Gson().toJson(carInfo));
            bundle.putString("CUSTACCT", mUserInfo.getCUSTACCCT());
            intent.putExtras(bundle);
            startService(intent);

            mHeadView.setHaveTaxi(true);
            mHeadView.setContentDescription(getString(R.string.btn_ease_service));
            mHeadView.setTopTitle(String.format(getString(R.string.fleet_number), carInfo.getCarNo()), 20);
            mHeadView.setCentralTitle(carInfo.getUnion(), 18);

            // The text depends on the service's static nowStatus: StartTask means the passenger is
            // on board, Task means the ride has ended, and anything else means the car is still on
            // its way.
            if (GetJobStatus.nowStatus == GetJobStatus.Status.StartTask) {
                mHeadView.setButtomTitle("歡迎搭乘", 18);
            } else if (GetJobStatus.nowStatus == GetJobStatus.Status.Task) {
                mHeadView.setButtomTitle("感謝您的搭乘", 18);
                // Fetches the account's last job to decide whether to ask for a rating.
                RestAdapter restadapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
                final GetLastJob getLastJob = restadapter.create(GetLastJob.class);
                getLastJob.get("DAP", mUserInfo.getCUSTACCCT(), new Callback<HttpApiResponse>() {
                    @Override
                    public void success(HttpApiResponse httpApiResponse, Response response) {
                        if (httpApiResponse.getStatus()) {
                            JSONObject json = httpApiResponse.getResponse();
                            // Age in seconds of the job's UpdateTime. 7200 seconds is two hours,
                            // so a job updated 30 minutes ago gives 1800 and shows the dialog,
                            // while an older job shows nothing and leaves the booking as it is.
                            long SubTime = (System.currentTimeMillis() - new Date(json.optString("UpdateTime")).getTime()) / 1000;
                            if (SubTime < 7200) {
                                AlertDialog dialog;
                                // The builder that takes a theme argument exists only from API 11,
                                // hence the SDK check.
                                if (Build.VERSION.SDK_INT > 10) {
                                    dialog = new AlertDialog.Builder(context, 3).create();
                                } else {
                                    dialog = new AlertDialog.Builder(context).create();
                                }
                                LayoutInflater inflater = (LayoutInflater) Main.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View convertView = inflater.inflate(R.layout.alert_ride, null);
                                Button btn_cancel = convertView.findViewById(R.id.btn_cancel);
                                Button btn_confirm = convertView.findViewById(R.id.btn_confirm);
                                final RatingBar ratingBar1 = convertView.findViewById(R.id.ratingBar1);
                                final RatingBar ratingBar2 = convertView.findViewById(R.id.ratingBar2);

                                // Final copy so the anonymous listeners can dismiss the dialog.
                                final AlertDialog finalDialog = dialog;
                                btn_confirm.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        // Evaluate requests carry the .ASPXAUTH value saved by
                                        // login() in user info, added as a Cookie header on each
                                        // call.
                                        Evaluate evaluate = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).setRequestInterceptor(new RequestInterceptor() {
                                            @Override
                                            public void intercept(RequestFacade request) {
                                                request.addHeader("Cookie", ".ASPXAUTH=" + mUserInfo.getCookie());
                                            }
                                        }).build().create(Evaluate.class);
                                        try {
                                            // Rates the first history entry stored for this
                                            // account; an empty list throws, the catch below takes
                                            // it, and no rating is sent.
                                            History history = new DbHelper(context).getHistory(mUserInfo.getCUSTACCCT()).get(0);
                                            // Ratings are floats turned into ints through their
                                            // text: 4.0 becomes "4.0", then "4", then 4. Text that
                                            // does not end in ".0" makes parseInt throw, which is
                                            // also caught below.
                                            evaluate.send(context.getResources().getInteger(R.integer.CarID), history.getAddress(), history.getCarNumber(), Integer.parseInt(String.valueOf(ratingBar1.getRating()).replace(".0", "")), Integer.parseInt(String.valueOf(ratingBar2.getRating()).replace(".0", "")), "", history.getCreateDate(), new Callback<HttpApiResponse>() {
                                                @Override
                                                public void success(HttpApiResponse httpApiResponse, Response response) {
                                                    // A false status calls failure(null), so both
                                                    // outcomes show the same failure toast.
                                                    if (httpApiResponse.getStatus()) {
                                                        Toast.makeText(context, "發送成功!", Toast.LENGTH_SHORT).show();
                                                    } else failure(null);
                                                }

                                                @Override
                                                public void failure(RetrofitError error) {
                                                    Toast.makeText(context, "發送失敗!", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Runs whether the send was made or threw, so confirming
                                        // always clears the booking and redraws the idle header.
                                        resetCarInfo();
                                        finalDialog.dismiss();
                                    }
                                });
                                btn_cancel.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        // Cancelling clears the booking just as confirming does,
                                        // but sends no rating.
                                        resetCarInfo();
                                        finalDialog.dismiss();
                                    }
                                });
                                dialog.setView(convertView);
                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                                dialog.show();
                            }
                        } else {
                            // A false status or a failed request also clears the booking.
                            resetCarInfo();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        resetCarInfo();
                    }
                });
            } else {
                // App parameters from prefs; only the car-near message is used here.
                Param param = new Gson().fromJson(PrefsHelper.getAppParam(context), Param.class);
                mHeadView.setButtomTitle(String.format(getString(R.string.forecast), carInfo.getETA()), 18);
                // Age in seconds of the booking time in data; past 7200 seconds (two hours) the
                // booking is treated as expired and reset.
                long SubTime = (System.currentTimeMillis() - new Date(carInfo.getData()).getTime()) / 1000;
                if (imminent_arrival)
                    mHeadView.setButtomTitle(param.getCarNearMsg(), 18);
                if (SubTime > 7200) {
                    resetCarInfo();
                }
            }
            // While a booking exists, the header button opens the safety service page.
            mHeadView.setButtonOnClickListener(new OnClickListener() {
                @Override
                public void onSingleClick(View view) {
                    new DoFunction(context).goTo(DoFunction.Function.SafeService);
                }
            });
        } else {
            mHeadView.setHaveTaxi(false);
            mHeadView.setContentDescription(getString(R.string.btn_edit_login_out));
            mHeadView.setTopTitle(String.format(getString(R.string.hello), mUserInfo.getTitle()), 20);
            // Only CarID 1 shows bonus points, which getBonusPointsMessage fills in
            // asynchronously; other builds show a fixed welcome with an empty bottom line.
            if (getResources().getInteger(R.integer.CarID) != 1) {
                mHeadView.setCentralTitle(getString(R.string.welcome), 14);
                mHeadView.setButtomTitle("", 0);
            } else {
                getBonusPointsMessage();
            }
            // Without a booking, the header button opens the avatar and logout popup.
            mHeadView.setButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showpopup();
                }
            });
        }
    }

    /**
     * 刪除是否叫車的資料，停止背景
     */
    private void resetCarInfo() {
        // The flag and the service are cleared before the blank record is saved; setHead then
        // reads that record and draws the idle header.
        imminent_arrival = false;
        stopService(new Intent(context, GetJobStatus.class));
        // Six empty strings leave data empty, which is the "no booking" test that setHead uses.
        CarInfo carInfo = new CarInfo("", "", "", "", "", "");
        PrefsHelper.setCarInfo(context, new Gson().toJson(carInfo));
        setHead();
    }

    /**
     * 設定圖片
     */
    private void setStyle() {
        String StylePackage = PrefsHelper.getPackagePic(context);

        // setBackground exists from API 16 (Jelly Bean); older devices use setBackgroundDrawable
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Entry 0 of the style package array is the home background and entry 1 is the header.
            mLinearLayout.setBackground(getBackgroind(StylePackage, 0));
            mHeadView.setBackground(getBackgroind(StylePackage, 1));
        } else {
            mLinearLayout.setBackgroundDrawable(getBackgroind(StylePackage, 0));
            mHeadView.setBackgroundDrawable(getBackgroind(StylePackage, 1));
        }
    }

    /**
     * 設定背景圖片
     *
     * @param StylePackage 樣式圖片的JSON陣列
     * @param type         0:首頁 1:頭
     * @return 圖片
     */
    private Drawable getBackgroind(String StylePackage, int type) {
        ImageMaker imageMaker = new ImageMaker(context);
        Bitmap bitmap = null;
        try {
            // The style package is a JSON array whose entries carry a base64 image in PicPath; a
            // JSON error leaves bitmap null.
            bitmap = imageMaker.bade64ToBitmap(new JSONArray(StylePackage).getJSONObject(type).getString("PicPath"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty package, which also fails to parse as a JSON array, gives a ColorDrawable of
        // -1, opaque white as an ARGB int; otherwise the decoded bitmap is wrapped.
        return StylePackage.isEmpty() ? new ColorDrawable(-1) : new BitmapDrawable(null, bitmap);
    }

    /**
     * 向後台要手機登入的cookie
     */
    private void login() {
        RestAdapter restadapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
        LoginApi Login = restadapter.create(LoginApi.class);
        // Sends the fixed "DAP" and 1 together with the stored account and PIN.
        Login.Login("DAP", 1, mUserInfo.getCUSTACCCT(), mUserInfo.getCUSTPIN(), new Callback<HttpApiResponse>() {
            @Override
            public void success(HttpApiResponse httpApiResponse, Response response) {
                if (httpApiResponse.getStatus()) {
                    String Cookie = "";
                    // Keeps the last Set-Cookie header whose value starts with .ASPXAUTH=.
                    for (Header header : response.getHeaders())
                        if ("Set-Cookie".equalsIgnoreCase(header.getName()) && header.getValue() != null && header.getValue().startsWith(".ASPXAUTH="))
                            Cookie = header.toString();
                    // Takes the text after the first '='. The header name contains no '=', so for
                    // ".ASPXAUTH=abc; path=/" the result is "abc; path=/". With no matching
                    // header, Cookie is empty, indexOf gives -1 and substring(0) returns the empty
                    // string.
                    Cookie = Cookie.substring(Cookie.indexOf("=") + 1);
                    // User info is saved before DeviceInfo runs. mUserInfo is not replaced here,
                    // so DeviceInfo uses the previous record's account, which setUserInfo copies
                    // over unchanged.
                    setUserInfo(httpApiResponse.getResponse(), Cookie);
                    ThreadManager.handleMessage(ThreadManager.obtainMessage(ThreadStage.DeviceInfo.getCode(), ThreadStage.DeviceInfo));
                } else Toast.makeText(context, httpApiResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // A network failure is silent: no toast is shown and DeviceInfo is not sent.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * 把登入後拿到的資料存入sharePrefs
     *
     * @param jsonObject 使用者資料
     * @param cookie     使用者的cookie
     */
    private void setUserInfo(JSONObject jsonObject, String cookie) {
        try {
            // Maps the login response onto UserInfo, then copies account and PIN from the current
            // record.
            UserInfo userInfo = new Gson().fromJson(jsonObject.toString(), UserInfo.class);
            userInfo.setCUSTACCCT(mUserInfo.getCUSTACCCT());
            userInfo.setCUSTPIN(mUserInfo.getCUSTPIN());
            if (!jsonObject.isNull("ADDR")) {
                // ADDR packs address parts separated by '@' in the order city, district, street,
                // section, lane, alley, block, as the setters below show.
                String[] split = jsonObject.getString("ADDR").split("@");
                // A value without '@' leaves the address fields as Gson mapped them.
                if (split.length > 1) {
                    // Pads the array to seven entries with nulls: "City@Dist@Street" has length 3,
                    // so entries 3 to 6 become null. More than seven parts keep their length, and
                    // the extra parts are ignored.
                    split = Arrays.copyOf(split, Math.max(split.length, 7));
                    userInfo.setADDRCITY(split[0]);
                    userInfo.setADDRDIST(split[1]);
                    userInfo.setADDRSTREET(split[2]);
                    userInfo.setADDRSEG(split[3]);
                    userInfo.setADDRLANE(split[4]);
                    userInfo.setADDRALLEY(split[5]);
                    userInfo.setADDRBLK(split[6]);
                }
            }
            userInfo.setCookie(cookie);
            PrefsHelper.setUserInfo(context, new Gson().toJson(userInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把手機的資料寄給後台
     */
    private void deviceInfo() {
        PackageInfo pInfo = null;
        try {
            // pInfo stays null if the lookup fails.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

        RestAdapter restadapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
        DeviceInfo deviceInfo = restadapter.create(DeviceInfo.class);
        // Sends CarID, the telephony device ID, a fixed 1, the Android release, the app version,
        // the account, the stored push token and "true"; the result is ignored either way.
        deviceInfo.send(String.valueOf(getResources().getInteger(R.integer.CarID)), telephonyManager.getDeviceId(), 1, android.os.Build.VERSION.RELEASE, pInfo.versionName, mUserInfo.getCUSTACCCT(), PrefsHelper.getPushToken(context), "true", new Callback<HttpApiResponse>() {
            @Override
            public void success(HttpApiResponse httpApiResponse, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });

        //送出App版本追蹤資料
        Tracking tracking = restadapter.create(Tracking.class);
        // Local-time timestamp in the pattern yyyy-MM-dd HH:mm:ss, sent with the version record.
        SimpleDateFormat tmpSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String mDateTime = tmpSDF.format(Calendar.getInstance().getTime());
        try {
            // The second getPackageInfo call is why this block has its own NameNotFoundException
            // catch. Brand and model are sent joined by a space, and "A" is a fixed argument.
            tracking.InsTAppVersion(mUserInfo.getCUSTACCCT(), Build.BRAND + " " + Build.MODEL, "A", getPackageManager().getPackageInfo(getPackageName(), 0).versionName, android.os.Build.VERSION.RELEASE, String.valueOf(getResources().getInteger(R.integer.CarID)), mDateTime, new Callback<AppRes>() {
                            @Override
                            public void success(AppRes arg0, Response arg1) {

                            }

                            @Override
                            public void failure(RetrofitError arg0) {

                            }
                        }
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到紅利點數
     */
    private void getBonusPointsMessage() {
        String bounsAip = PrefsHelper.getBonusUrl(context);
        // Keeps the bonus URL up to the last "/app", so a URL ending in "/svc/app/query" becomes
        // one ending in "/svc"; that base is the Retrofit endpoint for DoQueryBonus.
        bounsAip = bounsAip.substring(0, bounsAip.lastIndexOf("/app"));
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(bounsAip).build();
        DoQueryBonus doQueryBonus = restAdapter.create(DoQueryBonus.class);
        // The reply is raw XML, received as a Response body and parsed with DOM.
        doQueryBonus.get(mUserInfo.getCUSTACCCT(), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                // Retrofit 1 delivers callbacks on the Android main thread, so the header can be
                // updated directly here.
                try {
                    InputStream in = response.getBody().in();
                    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                    // 不展開外部實體
                    dbFactory.setExpandEntityReferences(false);
                    DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                    Document doc = dBuilder.parse(in);
                    // normalize merges adjacent text nodes, so getTextContent reads whole values.
                    doc.getDocumentElement().normalize();
                    NodeList Result = doc.getElementsByTagName("Result");
                    // Reads the first Result element's children by position. Child 0 is the result
                    // code, and only "0000" updates the header: child 4 is the current points, and
                    // children 2 and 3 go to the expiring-points format.
                    if (Result.getLength() > 0) {
                        NodeList ChildNode = Result.item(0).getChildNodes();
                        if (ChildNode.getLength() > 0) {
                            Node resCode = ChildNode.item(0);
                            if (resCode.getTextContent().equals("0000")) {
                                mHeadView.setCentralTitle(String.format(getString(R.string.bonusPoints_now), ChildNode.item(4).getTextContent()), 16);
                                mHeadView.setButtomTitle(String.format(getString(R.string.expiredPoints), ChildNode.item(2).getTextContent(), ChildNode.item(3).getTextContent()), 16);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every crop request writes to <external cache>/<account>.jpg, the file that setHead loads
        // as the avatar.
        File folder = new File(getExternalCacheDir().getPath());
        File image = new File(folder + "/" + mUserInfo.getCUSTACCCT() + ".jpg");
        // Gallery pick: the returned content URI is turned into a file path, and the system crop
        // activity is asked for a 1:1, 120x120 image written to that file rather than returned in
        // the Intent.
        if (requestCode == Constants.SelectPic.getCode() && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent("com.android.camera.action.CROP"); // 启动裁剪程序
            String path = GetPhotoPath.getPath(context, data.getData());
            intent.setDataAndType(Uri.parse("file://" + path), "image/*");// 已经选择的图片
            intent.putExtra("crop", "true");// 可裁剪
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 120);// 输出图片大小
            intent.putExtra("outputY", 120);
            intent.putExtra("scale", true);// 支持缩放
            intent.putExtra("return-data", false);// 不返回数据
            intent.putExtra("noFaceDetection", true);// 去除人脸识别
            intent.putExtra("output", Uri.fromFile(image));// 将剪切的图片保存到目标Uri中
            // The crop result comes back as CROPPHOTO and is handled at the end of this method.
            startActivityForResult(intent, Constants.CROPPHOTO.getCode());
        }
        if (requestCode == Constants.TakeAPic.getCode() && resultCode == RESULT_OK) {
            // With a non-null Intent, the crop uses its data URI if there is one, otherwise the
            // recorded capture path.
            if (data != null) {
                Intent intent = new Intent("com.android.camera.action.CROP"); // 启动裁剪程序
                if (data.getData() != null) {
                    String path = GetPhotoPath.getPath(context, data.getData());
                    intent.setDataAndType(Uri.parse("file://" + path), "image/*");// 拍摄返回的图片
                } else {
                    intent.setDataAndType(Uri.parse(mCurrentPhotoPath), "image/*");// 暂存的拍摄图片
                }
                intent.putExtra("crop", "true");// 可裁剪
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 120);// 输出图片大小
                intent.putExtra("outputY", 120);
                intent.putExtra("scale", true);// 支持缩放
                intent.putExtra("return-data", false);// 不返回数据
                intent.putExtra("noFaceDetection", true);// 去除人脸识别
                intent.putExtra("output", Uri.fromFile(image));// 将剪切的图片保存到目标Uri中
                startActivityForResult(intent, Constants.CROPPHOTO.getCode());
            } else {
                // With a null Intent, createImageFile recomputes mCurrentPhotoPath from the
                // account, so the capture path is known even if this instance never set it. The
                // MediaStore URI from addImageGallery is used first when present.
                try {
                    createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent("com.android.camera.action.CROP"); // 启动裁剪程序
                if (uri != null) {
                    String path = GetPhotoPath.getPath(context, uri);
                    intent.setDataAndType(Uri.parse("file://" + path), "image/*");// 图库中的拍摄图片
                } else {
                    intent.setDataAndType(Uri.parse(mCurrentPhotoPath), "image/*");// 暂存的拍摄图片
                }
                intent.putExtra("crop", "true");// 可裁剪
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 120);// 输出图片大小
                intent.putExtra("outputY", 120);
                intent.putExtra("scale", true);// 支持缩放
                intent.putExtra("return-data", false);// 不返回数据
                intent.putExtra("noFaceDetection", true);// 去除人脸识别
                intent.putExtra("output", Uri.fromFile(image));// 将剪切的图片保存到目标Uri中
                startActivityForResult(intent, Constants.CROPPHOTO.getCode());
            }
        }
        // A finished crop reloads the header, which decodes the new avatar file.
        if (requestCode == Constants.CROPPHOTO.getCode() && resultCode == RESULT_OK) {
            setHead();
        }
    }

    /**
     * Opens a full-screen, focusable popup with camera, gallery and logout buttons; each choice
     * dismisses it.
     */
    private void showpopup() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.popup_portrait, null);
        Button btn_takePic = rootView.findViewById(R.id.take_pic);
        Button btn_selectPic = rootView.findViewById(R.id.select_pic);
        Button btn_login_out = rootView.findViewById(R.id.login_out);

        final PopupWindow popupWindow = new PopupWindow(rootView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(rootView);

        //各個按鈕的資料
        OnClickListener popupClcik = new OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                switch (v.getId()) {
                    //拍大頭照
                    case R.id.take_pic:
                        Intent takePicture = new Intent("android.media.action.IMAGE_CAPTURE");
                        File photo = null;
                        try {
                            photo = createImageFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Registers the capture file in MediaStore before the camera starts; the
                        // returned URI is used if the camera result has no Intent.
                        addImageGallery(photo);
                        takePicture.putExtra("return-data", true);
                        // Asks the camera to write the full image to the temp file instead of
                        // returning a thumbnail.
                        takePicture.putExtra("output", Uri.fromFile(photo));
                        startActivityForResult(takePicture, Constants.TakeAPic.getCode());
                        popupWindow.dismiss();
                        break;
                    //從相簿選大頭照
                    case R.id.select_pic:
                        Intent getPic = new Intent("android.intent.action.GET_CONTENT");
                        getPic.addCategory("android.intent.category.OPENABLE");
                        getPic.setType("image/*");
                        popupWindow.dismiss();
                        startActivityForResult(getPic, Constants.SelectPic.getCode());
                        break;
                    //登出
                    case R.id.login_out:
                        // Logout closes this screen and opens Login, then saves a user record that
                        // keeps the account and passes empty strings for every other constructor
                        // argument.
                        finish();
                        Intent intent = new Intent(context, Login.class);
                        startActivity(intent);
                        mUserInfo = new UserInfo(mUserInfo.getCUSTACCCT(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                        PrefsHelper.setUserInfo(context, new Gson().toJson(mUserInfo));
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        btn_takePic.setOnClickListener(popupClcik);
        btn_selectPic.setOnClickListener(popupClcik);
        btn_login_out.setOnClickListener(popupClcik);
    }

    /**
     * 取得拍照暫存圖片的檔案路徑
     */
    private File createImageFile() throws IOException {
        // Only builds the path <external cache>/<account>_temp.jpg and records it with a "file:"
        // prefix; no file is created here.
        File folder = new File(getExternalCacheDir().getPath() + "/" + mUserInfo.getCUSTACCCT() + "_temp.jpg");
        mCurrentPhotoPath = "file:" + folder.getAbsolutePath();
        return folder;
    }

    /**
     * Inserts a MediaStore image row whose DATA column points at the given file, with type
     * image/jpeg, and keeps the returned content URI in uri.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
