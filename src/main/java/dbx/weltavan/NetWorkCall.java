/*
 * Shows a menu of five taxi-call methods and, before opening the chosen one, asks the server
 * whether the user already has a car on the way. onCreate loads the stored user info and app
 * parameters, then each button click runs dofunction(View), which queries the taxi list with the
 * saved auth cookie. If an active booking is found, a dialog lets the user stop or call another
 * car; otherwise, or on any error, the Retrofit failure handler opens the chosen call screen
 * directly. Each time a screen is opened, a function key and timestamp are recorded through the
 * tracking API.
 */
package dbx.weltavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.inject.Inject;

import dbx.weltavan.Api.ChackTaxiList;
import dbx.weltavan.Api_Stark.GetAppParam;
import dbx.weltavan.Api_Stark.Tracking;
import dbx.weltavan.Model.AppRes;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Model.TaixList;
import dbx.weltavan.Options.CallTaxiLog;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.View.ImgButton;
import dbx.weltavan.helper.DbHelper;
import dbx.weltavan.helper.DoFunction;
import dbx.weltavan.helper.DoFunction.Function;
import dbx.weltavan.helper.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class NetWorkCall extends RoboActivity {

	@InjectView(R.id.btn_myfavorite_call)
	private ImgButton myfavorite_call;
	@InjectView(R.id.btn_landmark_call)
	private ImgButton landmark_call;
	@InjectView(R.id.btn_address_call)
	private ImgButton address_call;
	@InjectView(R.id.btn_gps_call)
	private ImgButton gps_call;
	@InjectView(R.id.btn_record_call)
	private ImgButton record_call;

	@Inject
	private DoFunction dofunction;
	/**
	 * Static and set in onCreate; the callbacks cast it to Activity to check isFinishing, so it
	 * must hold an Activity.
	 */
	public static Context context;
	private UserInfo userInfo;
	/**
	 * Created fresh on every onCreate with the account number; the function key is set on it each
	 * time a call screen is opened.
	 */
	public static CallTaxiLog taxilog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_networkcall);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.bar_title);

		setWindow();

		context = this;

		setOnclick();

		// Must run before taxilog is built below, because this is the call that fills userInfo
		// from preferences; reversing the two would dereference a null userInfo.
		getAppParam();

		taxilog = new CallTaxiLog();
		taxilog.setPhonenum(userInfo.getCUSTACCCT());
	}

	private void setWindow() {
		// title
		TextView title = findViewById(R.id.titleBar_Text);

		Button left_btn = findViewById(R.id.left_button);
		Button right_btn = findViewById(R.id.right_button);

		/* 標題文字 */
		title.setText(getString(R.string.btn_networkcall));

		/* 取消按鈕 */
		left_btn.setText(getString(R.string.btn_cancel));
		// Cancel reuses the back-key handling, so both close the screen the same way.
		left_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onSingleClick(View v) {
				onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			}
		});

		/* 右側按鈕不顯示 */
		right_btn.setVisibility(View.INVISIBLE);
	}

	private void setOnclick() {
		address_call.setOnClickListener(clcik);
		landmark_call.setOnClickListener(clcik);
		record_call.setOnClickListener(clcik);
		gps_call.setOnClickListener(clcik);
		myfavorite_call.setOnClickListener(clcik);
	}

	/**
	 * 實作按下取消鍵做的動作
	 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * One listener is shared by all five buttons; the clicked View is passed on so the later
	 * callbacks can tell which call method was chosen.
	 */
	private OnClickListener clcik = new OnClickListener() {

		@Override
		public void onSingleClick(View v) {
			dofunction(v);
		}
	};

	/**
	 * Shows a non-cancelable progress dialog, queries the taxi list, and then either warns about
	 * an existing car or goes straight to the chosen screen. Inside the anonymous classes below,
	 * dofunction.goTo refers to the injected DoFunction field, not to this method of the same
	 * name.
	 */
	private void dofunction(final View v) {

		final ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage(getString(R.string.wait));
		progress.setCancelable(false);
		if (!((Activity) context).isFinishing()) {
			progress.show();
		}

		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(PrefsHelper.getApi(context))
				.setRequestInterceptor(new RequestInterceptor() {

					@Override
					public void intercept(RequestFacade request) {
						request.addHeader("Cookie", ".ASPXAUTH="
								+ userInfo.getCookie());
					}
				}).build();

		ChackTaxiList chackTaxiList = restAdapter
				.create(ChackTaxiList.class);

		// Retrofit runs the request asynchronously and reports the outcome through this callback;
		// "N" is the query's argument.
		chackTaxiList.query("N", new Callback<HttpApiResponse>() {

			@Override
			public void success(HttpApiResponse httpApiResponse, Response response) {

				Activity activity = (Activity) context;

				// A false status, a null list or an empty row array all lead to failure(null),
				// which skips the warning and opens the chosen screen.
				if (httpApiResponse.getStatus()) {

					TaixList taixList = new Gson().fromJson(
							httpApiResponse.getRsp(), TaixList.class);

					if (taixList != null) {
						TaixList.ROWS[] rows = taixList.getROWS();

						if (rows != null && rows.length > 0) {

							// The last row is treated as the current booking; with three rows,
							// lest is 2.
							int lest = (rows.length - 1);

							// If that car matches the first local history entry and that entry's
							// success code is "2", the booking is not treated as active. In that
							// case failure(null) opens the screen and dismisses the progress
							// dialog, and the return skips everything below. Any exception during
							// the lookup, such as an empty history list, is printed and the
							// warning is shown anyway.
							try {
								if (rows[lest].getCarNo().equals(
										new DbHelper(context).getHistory(
												userInfo.getCUSTACCCT()).get(0)
												.getCarNumber())) {

									if (new DbHelper(context).getHistory(
											userInfo.getCUSTACCCT()).get(0)
											.getSuccess().equals("2")) {
										failure(null);
										return;
									}
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							final String msg, bookTime, eta, carNumber;

							bookTime = rows[lest].getBookTime();
							eta = String.valueOf(rows[lest].getETA());
							carNumber = rows[lest].getCarNo();

							// Builds the dialog text from the last row's union value, booking
							// time, car number and ETA in minutes, and ends by asking whether to
							// keep calling.
							msg = rows[lest].getUnion() + "\n訂車時間:"
									+ bookTime + "\n車輛編號:" + carNumber
									+ "\n預計抵達時間" + eta + "分鐘抵達\n是否還要繼續叫車?";

							AlertDialog.Builder alertDialog = new AlertDialog.Builder(
									context);

							alertDialog.setTitle(getString(R.string.you_have_car));
							alertDialog.setMessage(msg);
							// The positive button only closes the dialog, leaving the user on this
							// screen.
							alertDialog.setPositiveButton("不用再叫車",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
							// The negative button repeats the failure-path dispatch: it opens the
							// chosen screen, records that screen's key and logs it.
							alertDialog.setNegativeButton("再叫一台車",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											String functionkey = null;

											// Each button maps to one screen and one key from B1
											// to B5. Every case except address call also finishes
											// this Activity. If the id matches no case,
											// functionkey stays null and is logged as null.
											switch (v.getId()) {
											case R.id.btn_address_call:
												dofunction
														.goTo(Function.AddressCall);
												functionkey = "B1";
												break;
											case R.id.btn_landmark_call:
												dofunction
														.goTo(Function.LandmarkCall);
												functionkey = "B2";
												finish();
												break;
											case R.id.btn_record_call:
												dofunction
														.goTo(Function.HistoryCall);
												functionkey = "B3";
												finish();
												break;
											case R.id.btn_myfavorite_call:
												dofunction
														.goTo(Function.MyFavoriteCall);
												functionkey = "B4";
												finish();
												break;
											case R.id.btn_gps_call:
												dofunction
														.goTo(Function.GpsCall);
												functionkey = "B5";
												finish();
												break;
											}
											taxilog.setFunsn(functionkey);

											SimpleDateFormat tmpSDF = new SimpleDateFormat(
													"yyyy-MM-dd HH:mm:ss");

											RestAdapter restAdapter = new RestAdapter.Builder()
													.setEndpoint(
															PrefsHelper.getApi(context))
													.build();

											Tracking tracking = restAdapter
													.create(Tracking.class);

											// Logs the account, the function key, the CarID
											// resource integer and the current time formatted as
											// yyyy-MM-dd HH:mm:ss. Both callbacks are empty, so
											// the result is ignored.
											tracking.InsTCallTaxiFun(
													userInfo.getCUSTACCCT(),
													functionkey,
													String.valueOf(getResources()
															.getInteger(
																	R.integer.CarID)),
													tmpSDF.format(Calendar
															.getInstance()
															.getTime()),
													new Callback<AppRes>() {

														@Override
														public void success(
																AppRes appRes,
																Response response) {
														}

														@Override
														public void failure(
																RetrofitError error) {
														}
													});
										}
									});

							// The dialog is shown only if this Activity is still alive when the
							// response arrives.
							if (!isFinishing()) {
								alertDialog.show();
							}
						} else {
							failure(null);
						}

					} else {
						failure(null);
						return;
					}
				} else {
					failure(null);
				}

				// Reached after the dialog is shown, or after failure(null) in the empty-rows and
				// false-status cases; the progress dialog is dismissed only while the Activity is
				// not finishing.
				if (!activity.isFinishing()) {
					progress.dismiss();
				}
			}

			// Also serves as the "no active car" path through failure(null), so error may be null;
			// the method never reads it.
			@Override
			public void failure(RetrofitError error) {

				String functionkey = null;

				switch (v.getId()) {
				case R.id.btn_address_call:
					dofunction.goTo(Function.AddressCall);
					functionkey = "B1";
					break;
				case R.id.btn_landmark_call:
					dofunction.goTo(Function.LandmarkCall);
					functionkey = "B2";
					finish();
					break;
				case R.id.btn_record_call:
					dofunction.goTo(Function.HistoryCall);
					functionkey = "B3";
					finish();
					break;
				case R.id.btn_myfavorite_call:
					dofunction.goTo(Function.MyFavoriteCall);
					functionkey = "B4";
					finish();
					break;
				case R.id.btn_gps_call:
					dofunction.goTo(Function.GpsCall);
					functionkey = "B5";
					finish();
					break;
				}

				taxilog.setFunsn(functionkey);

				SimpleDateFormat tmpSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

				RestAdapter restAdapter = new RestAdapter.Builder()
						.setEndpoint(PrefsHelper.getApi(context)).build();

				Tracking tracking = restAdapter.create(Tracking.class);

				tracking.InsTCallTaxiFun(userInfo.getCUSTACCCT(), functionkey,
						String.valueOf(getResources().getInteger(R.integer.CarID)),
						tmpSDF.format(Calendar.getInstance().getTime()),
						new Callback<AppRes>() {

							@Override
							public void success(AppRes appRes, Response response) {
							}

							@Override
							public void failure(RetrofitError error) {
							}
						});
				// Dismissed here without checking isFinishing, unlike in success.
				progress.dismiss();
			}
		});
	}

	/**
	 * Parses userInfo from the JSON stored in preferences, then asks the server for app parameters
	 * for this account and CarID. Only a "6000" status stores the returned data, and failures are
	 * ignored.
	 */
	private void getAppParam() {
		userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context),
				UserInfo.class);

		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(
				PrefsHelper.getApi(this)).build();

		GetAppParam appParm = restAdapter.create(GetAppParam.class);
		appParm.send(userInfo.getCUSTACCCT(), getResources().getInteger(R.integer.CarID),
				new Callback<AppRes>() {

					@Override
					public void success(AppRes appRes, Response response) {
						if (appRes.getStatus().equals("6000")) {
							PrefsHelper.setAppParam(context, appRes.getData());
						}
					}

					@Override
					public void failure(RetrofitError error) {
					}
				});
	}
}
