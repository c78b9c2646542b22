/*
 * Drives one taxi order against the dispatch server, from the first XML order through polling,
 * confirmation and cancellation, and reports the outcome to the UI. Dispatch sends the order on a
 * one-shot executor. The first field of its reply becomes sn, which Result then polls every
 * callRequest seconds until a car is found or searchTimeout passes. A car found in state "11" is
 * confirmed through Confirm, and every final outcome becomes a Message for AddressHandler, which
 * ends in callTaxiSuccess, showDialog or callTaxiFail. The executor, dispatch flag, handler and
 * alert are static and shared by all instances, and each step starts a new executor only once the
 * previous one reports isShutdown.
 */
package dbx.weltavan.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMAdSize;
import com.ixvinix.pt.adp.view.TWMAdView;

import dbx.weltavan.AddressCall;
import dbx.weltavan.Api.VMDS_Dispatch;
import dbx.weltavan.Api.VMDS_Query;
import dbx.weltavan.Api_Stark.Tracking;
import dbx.weltavan.CallTaxiFail;
import dbx.weltavan.Model.AppRes;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.NetWorkCall;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.CallTaxiLog;
import dbx.weltavan.Options.CarInfo;
import dbx.weltavan.Options.Param;
import dbx.weltavan.Options.TaxiInfo;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.R;
import dbx.weltavan.RecordCall;
import dbx.weltavan.SafeService;
import dbx.weltavan.Service.CheckNetwork;
import dbx.weltavan.Service.GetJobStatus;
import dbx.weltavan.View.PaymentView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;

public class VmdsManager {

	/**
	 * Used both as a Context and, through casts in several methods, as an Activity, so it must be
	 * an Activity.
	 */
	private Context context;

	/**
	 * One executor slot shared by every instance. Each step replaces it with a fresh single-thread
	 * pool, submits one task and shuts it down at once, so isShutdown signals that the slot is
	 * free for the next step.
	 */
	private static ScheduledExecutorService vmdsService;

	/**
	 * Guards Dispatch so a second call while a request is in flight only re-shows the alert. The
	 * retry, cancel, success and final failure paths all clear it.
	 */
	public static boolean nowdispath = false;

	/**
	 * Epoch seconds when the current dispatch began; polling compares now minus this against
	 * searchTimeout.
	 */
	private int startTime;

	/**
	 * Epoch seconds when state "11" was received; Confirm and CancelTaxi retry only inside a
	 * 60-second window from here.
	 */
	private int successtTime;

	private int nowTime;

	/**
	 * Order time formatted with slashes; it is sent in the dispatch XML and stored in each
	 * CarInfo.
	 */
	private String CallTime;

	private AddressInfo addressInfo;

	/**
	 * Set by the search alert's cancel button. It is passed to every AnalysisXML and checked
	 * before a found car is confirmed and before a failure is reported.
	 */
	private boolean isCancel = false;

	private Param param;

	/**
	 * Retries left after the first attempt, starting at the configured total minus one; the
	 * attempt number shown is the total minus this value.
	 */
	private int SearchCarRequestTimes;

	private TextView text_time;

	/**
	 * Seconds after startTime past which polling gives up with the no-car message.
	 */
	private static int searchTimeout;

	/**
	 * Static, so a newer VmdsManager replaces the handler that pending callbacks of older
	 * instances post to.
	 */
	public static AddressHandler handler;

	/**
	 * Job serial returned by the dispatch reply; every status query is built from it.
	 */
	private String sn;

	public static AlertDialog alert;

	/**
	 * Connect and read timeout in milliseconds for MyUrlConnectionClient, taken from the
	 * JobConfirmReq entry. It stays 0 when no such entry exists, and HttpURLConnection treats 0 as
	 * no timeout.
	 */
	private int Timeout;

	private PaymentView payment;

	private String[] LatLng;

	private UserInfo userInfo;

	/**
	 * Registered only while offline after a Confirm or queryAgain failure. On the first broadcast
	 * that finds the network up, it queries the job again and unregisters itself, so later
	 * broadcasts do nothing.
	 */
	private BroadcastReceiver ConnectionChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			CheckNetwork check = new CheckNetwork();
			if (check.isNetworkAvailable(context)) {
				queryAgain();
				context.unregisterReceiver(this);
			}
		}
	};

	public boolean isCancel() {
		return this.isCancel;
	}

	public void setCancel() {
		this.isCancel = true;
	}

	/**
	 * Loads Param from the saved JSON, so PrefsHelper must already hold the app parameters before
	 * a manager is built.
	 */
	public VmdsManager(Context context) {
		this.context = context;
		param = new Gson().fromJson(PrefsHelper.getAppParam(context),
				Param.class);
		searchTimeout = param.getSearchCarRequest();
		// Example: with three configured attempts this starts at 2, and the first attempt shows as
		// 3 - 2 = 1.
		SearchCarRequestTimes = param.getSearchCarRequestTimes() - 1;
		handler = new AddressHandler();

		TaxiInfo taxiInfo = new TaxiInfo(context);
		try {
			List<TaxiInfo.Info> time = taxiInfo.getInfo(TaxiInfo.Type.Timeout);
			for (TaxiInfo.Info i : time) {
				// The last matching entry wins. The value is in seconds, so 30 becomes 30000 ms.
				if (i.getCid().equals("JobConfirmReq")) {
					Timeout = Integer.parseInt(i.getCval()) * 1000;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Starts or retries the order. The arguments are kept in fields so that callTaxiFail can
	 * dispatch again with the same data.
	 */
	public void Dispatch(final UserInfo userInfo,
			final AddressInfo addressInfo, final String[] LatLng,
			final PaymentView payment) {

		this.addressInfo = addressInfo;
		this.userInfo = userInfo;
		this.LatLng = LatLng;
		this.payment = payment;
		context.stopService(new Intent(context, SafeService.class));
		GetJobStatus.nowStatus = GetJobStatus.Status.TaskConfirmation;
		NetWorkCall.taxilog.setCalladdress(addressInfo.getAddress());

		// The search alert is built only when none is on screen, so retries reuse the same dialog
		// and its attempt label.
		if (alert == null || (!alert.isShowing())) {
			shwSearchAlert(addressInfo);
		}

		// Only the first call in a row passes. Retry paths clear nowdispath before calling back
		// in.
		if (nowdispath == false) {
			nowdispath = true;
			Calendar tmpCal = Calendar.getInstance();
			// Seconds since the epoch, truncated to int; all elapsed-time checks subtract such
			// values.
			startTime = (int) TimeUnit.MILLISECONDS.toSeconds(tmpCal.getTime()
					.getTime());
			SimpleDateFormat tmpSDF = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");
			// Two formats: the slash form goes into the order XML and the dash form into the
			// tracking log.
			SimpleDateFormat tmp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			CallTime = tmpSDF.format(tmpCal.getTime());
			NetWorkCall.taxilog.setPhonetime(tmp.format(tmpCal.getTime()));

			// A fresh pool is needed each time because the previous one was shut down.
			vmdsService = Executors.newScheduledThreadPool(1);

			Runnable dispath = new Runnable() {
				@Override
				public void run() {

					VMDS_Dispatch vmds_dispatch = new RestAdapter.Builder()
							.setClient(new MyUrlConnectionClient())
							.setEndpoint(PrefsHelper.getMds(context)).build()
							.create(VMDS_Dispatch.class);

					GenerateXml generateXml = new GenerateXml();
					String xml = generateXml.makeCoordinateAsyncDispatchReq(
							userInfo, addressInfo, LatLng, payment, CallTime);

					vmds_dispatch
							.Dispatch(
									xml,
									new retrofit.Callback<Response>() {
										@Override
										public void success(Response response,
												Response response2) {
											try {
												SAXReader reader = new SAXReader();
												Document document = reader
														.read(response
																.getBody()
																.in());
												Element root = document
														.getRootElement();
												new AnalysisXML(context,
														isCancel())
														.analysis(
																root,
																new AnalysisXML.Result() {
																	@Override
																	public void success(
																			String[] data) {

																		// The reply's first field is the job serial that
																		// every later status query uses, so polling starts
																		// only after it is stored.
																		sn = data[0];
																		Result(); // 查詢派車結果
																		GetJobStatus.payment = payment;
																		GetJobStatus.LatLng = LatLng;
																	}
																});
											} catch (DocumentException
													| IOException e) {
												e.printStackTrace();
											}
										}

										@Override
										public void failure(
												RetrofitError error) {
											// A cancelled search never retries and never reports
											// failure.
											if (isCancel == false) {
												CheckNetwork network = new CheckNetwork();
												// When showAlert returns false, no retry and no
												// failure report follow for this order.
												if (network.showAlert(context)) {
													// Cleared first so the nested Dispatch call passes
													// its guard.
													nowdispath = false;
													if (SearchCarRequestTimes > 0) {
														SearchCarRequestTimes = SearchCarRequestTimes - 1;
														// Example with three attempts: remaining 2 becomes 1
														// and the label shows 3 - 1 = 2. The next failure
														// shows 3, and the one after that goes to
														// callTaxiFail.
														int time = param
																.getSearchCarRequestTimes()
																- SearchCarRequestTimes;
														text_time
																.setText(String
																		.valueOf(time));
														Dispatch(userInfo,
																addressInfo,
																LatLng, payment);
													} else {
														callTaxiFail(error.getMessage());
													}
												}

											}
										}
									});
				}
			};
			// Calling shutdown right after execute lets the submitted task finish but marks the
			// pool as shut down, which Result checks before it starts polling.
			vmdsService.execute(dispath); // 開始執行

			vmdsService.shutdown();
		}
	}

	// 等待查詢 car info
	public void Result() {

		// Poll interval in seconds. The first query waits one interval, and each later one is
		// scheduled that long after the previous reply.
		int callRequest = param.getCallRequest();

		// Does nothing while another step's executor still accepts work, so a dispatch reply
		// starts at most one poll chain.
		if (vmdsService.isShutdown()) {
			vmdsService = Executors.newScheduledThreadPool(1);
			final Runnable query = new Runnable() {
				@Override
				public void run() {
					VMDS_Query vmds_query = new RestAdapter.Builder()
							.setClient(new MyUrlConnectionClient())
							.setEndpoint(PrefsHelper.getMds(context)).build()
							.create(VMDS_Query.class);
					// Keeps a handle on this task so the callbacks, which are separate objects,
					// can schedule it again.
					final Runnable again = this;
					vmds_query.Query(new GenerateXml()
							.makeDispatchResultReq(sn),
							new retrofit.Callback<Response>() {

								@Override
								public void success(Response response,
										Response response2) {
									try {
										SAXReader reader = new SAXReader();
										Document document;

										document = reader.read(response
												.getBody().in());

										Element root = document
												.getRootElement();

										new AnalysisXML(context, isCancel())
												.analysis(
														root,
														new AnalysisXML.Result() {
															@Override
															public void success(
																	String[] data) {

																if (data[0]
																		.equals("true")) {
																	// A reply holding only the true flag means no car
																	// yet: give up after searchTimeout, otherwise poll
																	// again. Example: with startTime 1000, searchTimeout
																	// 90 and callRequest 5, polling goes on until a
																	// reply lands after second 1090.
																	if (data.length == 1) {
																		Calendar tmpCal = Calendar
																				.getInstance();
																		nowTime = (int) TimeUnit.MILLISECONDS
																				.toSeconds(tmpCal
																						.getTime()
																						.getTime());
																		if (nowTime
																				- startTime > searchTimeout) {
																			// what = 2 routes to callTaxiFail in AddressHandler,
																			// with this text as the error.
																			Message sce = new Message();
																			sce.what = 2;
																			Bundle bundle = new Bundle();
																			bundle.putString(
																					"MESSAGE",
																					"附近沒有可承接的車輛");
																			sce.setData(bundle);
																			handler.sendMessage(sce);
																		} else {
																			CheckNetwork network = new CheckNetwork();
																			if (network
																					.showAlert(context)) {
																				// Rescheduling only when the slot is free keeps two
																				// poll chains from running at once.
																				if (vmdsService
																						.isShutdown()) {
																					vmdsService = Executors
																							.newScheduledThreadPool(1);
																					vmdsService
																							.schedule(
																									again,
																									callRequest,
																									TimeUnit.SECONDS);
																					vmdsService
																							.shutdown();
																				}
																			}
																		}
																	} else {
																		// Fields 2 to 6 fill CarInfo, which is saved before
																		// any state check so that AddressHandler and the
																		// cancel paths can read it back from preferences.
																		String traState = data[1];
																		CarInfo carInfo = new CarInfo(
																				data[2],
																				data[3],
																				data[4],
																				data[5],
																				data[6],
																				CallTime);
																		PrefsHelper
																				.setCarInfo(
																						context,
																						new Gson()
																								.toJson(carInfo));
																		// 確認
																		if (traState
																				.equals("11")) {
																			// State "11" needs a confirmation round, and its
																			// time starts the 60-second window that Confirm and
																			// CancelTaxi use.
																			Calendar tmpCal = Calendar
																					.getInstance();
																			successtTime = (int) TimeUnit.MILLISECONDS
																					.toSeconds(tmpCal
																							.getTime()
																							.getTime());
																			
																			// A cancel pressed while the car was being found
																			// withdraws the job instead of confirming it.
																			if (isCancel()) {
																				CancelTaxi();
																			} else {
																				String xml = new GenerateXml()
																						.makeJobConfirm(
																								data[2],
																								data[5]);
																				Confirm(xml);
																				// The search alert's cancel button is disabled so
																				// the user cannot cancel while the confirmation is
																				// pending.
																				if (alert != null) {
																					alert.getButton(
																							AlertDialog.BUTTON_NEGATIVE)
																							.setEnabled(
																									false);
																				}
																			}
																		} else {
																			// Any other state is taken as a finished assignment
																			// and goes straight to success handling.
																			Message message = new Message();
																			message.what = 1;
																			handler.sendMessage(message);
																		}
																	}
																}
															}
														});
									} catch (DocumentException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void failure(RetrofitError error) {
									// A failed query counts toward the same deadline as an empty
									// reply, and otherwise retries after one interval.
									Calendar tmpCal = Calendar.getInstance();
									nowTime = (int) TimeUnit.MILLISECONDS
											.toSeconds(tmpCal.getTime()
													.getTime());
									if (nowTime - startTime > searchTimeout) {
										Message sce = new Message();
										sce.what = 2;
										Bundle data = new Bundle();
										data.putString("MESSAGE", "附近沒有可承接的車輛");
										sce.setData(data);
										handler.sendMessage(sce);
									} else {
										CheckNetwork network = new CheckNetwork();
										if (network.showAlert(context)) {
											if (vmdsService.isShutdown()) {
												vmdsService = Executors
														.newScheduledThreadPool(1);
												vmdsService.schedule(again,
														callRequest,
														TimeUnit.SECONDS);
												vmdsService.shutdown();
											}
										}
									}
								}
							});
				}
			};
			vmdsService.schedule(query, callRequest, TimeUnit.SECONDS);
			vmdsService.shutdown();
		}
	}

	/**
	 * Sends the job confirmation built from the found car's fields and reports success through
	 * what = 1. On failure it resends itself until 60 seconds after successtTime, then falls back
	 * to queryAgain.
	 */
	public void Confirm(final String Xml) {
		if (vmdsService.isShutdown()) {
			vmdsService = Executors.newScheduledThreadPool(1);
			Runnable confirm = new Runnable() {
				@Override
				public void run() {

					VMDS_Dispatch vmds_dispatch = new RestAdapter.Builder()
							.setClient(new UrlConnectionClient() {
								@Override
								protected HttpURLConnection openConnection(
										Request request) throws IOException {
									HttpURLConnection connection = super
											.openConnection(request);
									// The confirm call uses the CallWait parameter, in seconds,
									// instead of the shared Timeout.
									connection.setConnectTimeout(param
											.getCallWait() * 1000);
									connection.setReadTimeout(param
											.getCallWait() * 1000);
									return connection;
								}
							})
							.setEndpoint(PrefsHelper.getMds(context)).build()
							.create(VMDS_Dispatch.class);

					vmds_dispatch.Dispatch(Xml,
							new retrofit.Callback<Response>() {
								@Override
								public void success(Response response,
										Response response2) {
									try {
										SAXReader reader = new SAXReader();
										Document document = reader.read(response
												.getBody().in());
										Element root = document
												.getRootElement();
										new AnalysisXML(context, isCancel())
												.analysis(
														root,
														new AnalysisXML.Result() {
															@Override
															public void success(
																	String[] data) {

																// Any reply that AnalysisXML accepts counts as a
																// confirmed job.
																Message message = new Message();
																message.what = 1;
																handler.sendMessage(message);
															}
														});
									} catch (Exception e) {
										e.printStackTrace();
										// Parsing errors are handled like a network failure; the
										// failure path does not read its error argument.
										failure(null);
									}
								}

								@Override
								public void failure(RetrofitError error) {

									CheckNetwork check = new CheckNetwork();
									// Without a connection, wait for it to come back before querying again
									if (!check.isNetworkAvailable(context)) {
										// Offline, no retry is scheduled; the receiver resumes
										// with queryAgain once connectivity returns.
										context.registerReceiver(
												ConnectionChangeReceiver,
												new IntentFilter(
														"android.net.conn.CONNECTIVITY_CHANGE"));

									} else {
										Calendar tmpCal = Calendar
												.getInstance();
										nowTime = (int) TimeUnit.MILLISECONDS
												.toSeconds(tmpCal.getTime()
														.getTime());
										// Example: with successtTime 2000, a failure at 2030
										// resends the confirmation at once, while a failure at
										// 2061 switches to checking the job state.
										if (nowTime - successtTime > 60) {
											queryAgain();
										} else {
											// Calling Confirm from here works because this step's
											// executor was already shut down after execute.
											Confirm(Xml);
										}
									}
								}
							});
				}
			};
			vmdsService.execute(confirm);
			vmdsService.shutdown();
		}
	}

	// 使用者 取消派車
	public void CancelAlert() {

		final CarInfo carInfo = new Gson().fromJson(
				PrefsHelper.getCarInfo(context), CarInfo.class);

		// An empty job id means there is no order to cancel, so only a toast is shown.
		if (carInfo.getJobID().isEmpty()) {
			Toast.makeText(context, context.getString(R.string.no_call_taxi),
					Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog cancelalert = new AlertDialog.Builder(context).create();
			cancelalert.setMessage("確定要取消訂車？");
			// The neutral button carries the confirm label and performs the cancel; the positive
			// button only closes the dialog.
			cancelalert.setButton(AlertDialog.BUTTON_NEUTRAL,
					context.getString(R.string.btn_define),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							// A non-cancelable progress dialog blocks the screen until either
							// callback dismisses it.
							final ProgressDialog progress = new ProgressDialog(
									context);
							progress.setTitle("取消叫車中");
							progress.setMessage("請稍後...");
							progress.setCancelable(false);
							progress.show();

							UserInfo userInfo = new Gson().fromJson(
									PrefsHelper.getUserInfo(context),
									UserInfo.class);
							GenerateXml generateXml = new GenerateXml();
							String xml = generateXml.makeCancelJob(
									userInfo.getCUSTACCCT(),
									carInfo.getJobID(), carInfo.getCarNo(),
									carInfo.getUnionPilot());
							// This request uses Retrofit's default client, so Timeout does not
							// apply to it.
							RestAdapter restAdapter = new RestAdapter.Builder()
									.setEndpoint(
											PrefsHelper.getMds(context))
									.build();
							VMDS_Dispatch vmds_dispatch = restAdapter
									.create(VMDS_Dispatch.class);
							vmds_dispatch.Dispatch(
									xml,
									new retrofit.Callback<Response>() {
										@Override
										public void success(Response response,
												Response response2) {
											progress.dismiss();

											// The local history entry is marked cancelled as soon
											// as any reply arrives, before the reply is parsed.
											DbHelper dbHelper = new DbHelper(
													context);
											dbHelper.callTaxicancel(new String[] { String
													.valueOf(carInfo.getJobID()) });
											try {
												SAXReader reader = new SAXReader();
												Document document = reader
														.read(response
																.getBody()
																.in());
												Element root = document
														.getRootElement();
												new AnalysisXML(context,
														isCancel())
														.analysis(
																root,
																new AnalysisXML.Result() {
																	@Override
																	public void success(
																			String[] data) {
																		Toast.makeText(
																				context,
																				"取消成功",
																				Toast.LENGTH_SHORT)
																				.show();
																		// An all-empty CarInfo is what the empty-job-id
																		// check above treats as no order.
																		CarInfo carInfo = new CarInfo(
																				"",
																				"",
																				"",
																				"",
																				"",
																				"");
																		PrefsHelper
																				.setCarInfo(
																						context,
																						new Gson()
																								.toJson(carInfo));
																		// Stops any pending poll or confirm task on the
																		// shared executor.
																		shutdownNow();
																		NetWorkCall.taxilog
																				.setResult("3");
																		uploadTracking();
																		((Activity) context)
																				.finish();
																		// The activity is finished before navigating back to
																		// the main screen.
																		DoFunction doFunction = new DoFunction(
																				context);
																		doFunction.goTo(DoFunction.Function.BackToMain);
																	}
																});
											} catch (DocumentException
													| IOException e) {
												e.printStackTrace();
											}
										}

										@Override
										public void failure(RetrofitError error) {
											progress.dismiss();
										}
									});
						}
					});
			cancelalert.setButton(AlertDialog.BUTTON_POSITIVE,
					context.getString(R.string.btn_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			cancelalert.show();

		}
	}

	/**
	 * Withdraws the current job without any UI. On failure it keeps retrying while inside 60
	 * seconds of successtTime.
	 */
	private void CancelTaxi() {

		final CarInfo carInfo = new Gson().fromJson(
				PrefsHelper.getCarInfo(context), CarInfo.class);

		UserInfo userInfo = new Gson().fromJson(
				PrefsHelper.getUserInfo(context), UserInfo.class);
		GenerateXml generateXml = new GenerateXml();
		// The XML is built from preferences now, so clearing CarInfo after this call does not
		// change the request already made.
		String xml = generateXml.makeCancelJob(userInfo.getCUSTACCCT(),
				carInfo.getJobID(), carInfo.getCarNo(),
				carInfo.getUnionPilot());
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(PrefsHelper.getMds(context)).build();
		VMDS_Dispatch vmds_dispatch = restAdapter.create(VMDS_Dispatch.class);
		vmds_dispatch.Dispatch(xml, new retrofit.Callback<Response>() {
			@Override
			public void success(Response response, Response response2) {
				try {
					SAXReader reader = new SAXReader();
					Document document = reader.read(response.getBody().in());
					Element root = document.getRootElement();
					// As in CancelAlert, the history is marked cancelled before the reply is
					// analysed.
					DbHelper dbHelper = new DbHelper(context);
					dbHelper.callTaxicancel(new String[] { String
							.valueOf(carInfo.getJobID()) });
					new AnalysisXML(context, isCancel()).analysis(root,
							new AnalysisXML.Result() {
								@Override
								public void success(String[] data) {
									CarInfo carInfo = new CarInfo("", "", "",
											"", "", "");
									PrefsHelper.setCarInfo(context, new Gson()
											.toJson(carInfo));
								}
							});
					// The cancel result is logged even when AnalysisXML does not call back.
					NetWorkCall.taxilog.setResult("3");
					uploadTracking();
				} catch (Exception e) {
					// Any parse or database error is handled as a failed cancel.
					failure(null);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				Calendar tmpCal = Calendar.getInstance();
				nowTime = (int) TimeUnit.MILLISECONDS.toSeconds(tmpCal
						.getTime().getTime());
				// Past 60 seconds, or when offline, the retry loop stops here.
				if (nowTime - successtTime < 60) {
					CheckNetwork network = new CheckNetwork();
					if (network.isNetworkAvailable(context)) {
						VMDS_Query vmds_query = new RestAdapter.Builder()
								.setClient(new MyUrlConnectionClient())
								.setEndpoint(PrefsHelper.getMds(context)).build()
								.create(VMDS_Query.class);
						vmds_query.Query(new GenerateXml()
								.makeDispatchResultReq(sn),
								new retrofit.Callback<Response>() {

									@Override
									public void success(Response response,
											Response response2) {
										try {
											SAXReader reader = new SAXReader();
											Document document = reader
													.read(response.getBody()
															.in());
											Element root = document
													.getRootElement();
											// Reads TRASTATE directly. A reply without it throws,
											// and the catch treats that as a failure, which calls
											// CancelTaxi again.
											String state = root
													.element("TRASTATE")
													.getStringValue();
											AnalysisXML.TraState Tstate = AnalysisXML.TraState
													.getState(state);

											// Retries the cancel only while the server still shows
											// the job as found or awaiting confirmation and not
											// already cancelled by hand.
											if (Tstate != AnalysisXML.TraState.MANUAL_CANCEL) {

												if (Tstate == AnalysisXML.TraState.SEARCH_SUCCESS
														|| Tstate == AnalysisXML.TraState.WAITING_CONFIRM) {

													Calendar tmpCal = Calendar
															.getInstance();
													nowTime = (int) TimeUnit.MILLISECONDS
															.toSeconds(tmpCal
																	.getTime()
																	.getTime());
													if (nowTime - successtTime < 60) {
														CancelTaxi();
													}
												}
											}
										} catch (Exception e) {
											failure(null);
										}
									}

									@Override
									public void failure(RetrofitError error) {
										// A failed status query retries the cancel itself, and the
										// cancel's own failure path checks the 60-second window
										// again.
										CancelTaxi();
									}
								});
					}
				}
			}
		});
	}

	/**
	 * Runs a single status check after a confirmation that could not be sent. State "02" counts as
	 * success and anything else fails the order. Network errors either retry later or wait for
	 * connectivity.
	 */
	private void queryAgain() {

		VMDS_Query vmds_query = new RestAdapter.Builder()
				.setClient(new MyUrlConnectionClient())
				.setEndpoint(PrefsHelper.getMds(context)).build()
				.create(VMDS_Query.class);
		vmds_query.Query(new GenerateXml().makeDispatchResultReq(sn),
				new retrofit.Callback<Response>() {
					@Override
					public void success(Response response, Response response2) {
						try {
							SAXReader reader = new SAXReader();
							Document document = reader.read(response.getBody()
									.in());
							Element root = document.getRootElement();
							new AnalysisXML(context, isCancel())
									.analysis(
											root,
											new AnalysisXML.Result() {
												@Override
												public void success(
														String[] data) {

													if (data[0].equals("true")
															&& data[1]
																	.equals("02")) {
														Message message = new Message();
														message.what = 1;
														handler.sendMessage(message);
													} else {
														Message sce = new Message();
														sce.what = 2;
														Bundle bundle = new Bundle();
														bundle.putString(
																"MESSAGE",
																"叫車失敗(5-0000-11");
														sce.setData(bundle);
														handler.sendMessage(sce);
													}
												}
											});
						} catch (DocumentException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						CheckNetwork check = new CheckNetwork();
						if (check.isNetworkAvailable(context)) {
							// Retries on AddressHandler's thread after callRequest seconds; the
							// 1000L keeps the multiplication in long.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									queryAgain();
								}
							}, param.getCallRequest() * 1000L);
						} else {
							// Offline, the receiver takes over and calls queryAgain when the
							// network returns.
							context.registerReceiver(
									ConnectionChangeReceiver, new IntentFilter(
											"android.net.conn.CONNECTIVITY_CHANGE"));
						}
					}
				});
	}

	/**
	 * Guarded because the static executor stays null until the first Dispatch; shutdownNow also
	 * tries to interrupt a running task.
	 */
	public void shutdownNow() {
		if (vmdsService != null) {
			vmdsService.shutdownNow();
		}
	}

	/**
	 * Builds the non-cancelable search dialog and stores it in the static alert. It also sets
	 * text_time, which the retry paths update later.
	 */
	private void shwSearchAlert(AddressInfo addressInfo) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View callTaxiView = inflater.inflate(R.layout.alert_search, null);

		RelativeLayout rel = (RelativeLayout) callTaxiView
				.findViewById(R.id.rel);

		// A local Param read again from preferences; it shadows the field but holds the same saved
		// values.
		Param param = new Gson().fromJson(PrefsHelper.getAppParam(context),
				Param.class);
		

		TextView searchtaxi = (TextView) callTaxiView
				.findViewById(R.id.searchtaxi);

		text_time = callTaxiView.findViewById(R.id.text_time);

		ImageView carimg = callTaxiView.findViewById(R.id.carimg);

		// Slides the car image from 800 px right to 800 px left every 2 seconds, repeating without
		// end since -1 is Animation.INFINITE.
		TranslateAnimation am = new TranslateAnimation(800.0f, -800f, 0, 0);
		am.setDuration(2000);
		am.setRepeatCount(-1);
		carimg.startAnimation(am);
		
		// Example: with three attempts and SearchCarRequestTimes at 2 on the first call, the label
		// shows 1.
		int time =	param.getSearchCarRequestTimes()-SearchCarRequestTimes;
		text_time.setText(String.valueOf(time));

		// A custom tip from the parameters replaces the default text when it is not empty.
		if ((param.getSearchCarTip() == null || param.getSearchCarTip()
				.isEmpty())) {
			searchtaxi.setText(context.getString(R.string.searchtaxi));
		} else {
			searchtaxi.setText(param.getSearchCarTip());
		}

		TextView textAddress = (TextView) callTaxiView
				.findViewById(R.id.text_address);
		textAddress.setText(addressInfo.getAddress());

		// The CarID integer resource picks the variant that shows an ad banner in the dialog.
		if (context.getResources().getInteger(R.integer.CarID) == 1) {

			TWMAdView adView = new TWMAdView((Activity) context,
					TWMAdSize.IAB_MRECT, "YOUR_TWM_AD_UNIT_ID");

			RelativeLayout.LayoutParams med = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			med.addRule(RelativeLayout.CENTER_IN_PARENT);

			adView.setLayoutParams(med);
			adView.setVisibility(View.VISIBLE);
			rel.addView(adView);
			TWMAdRequest adRequest = new TWMAdRequest();
			adView.loadAd(adRequest);

			// A full-size button with a transparent background is added after the ad, so it sits
			// above the ad in the RelativeLayout and covers it.
			Button button = new Button(context);
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			button.setLayoutParams(rl);
			button.getBackground().setAlpha(0);
			rel.addView(button);
		}

		alert = new AlertDialog.Builder(context).create();
		alert.setView(callTaxiView);
		// Non-cancelable, so the only ways out are the negative button or code that dismisses it.
		alert.setCancelable(false);

		alert.setButton(AlertDialog.BUTTON_NEGATIVE,
				context.getString(R.string.btn_cancel_taxi),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AddressCall.iscallTaxi = false;
						RecordCall.iscallTaxi = false;
						// Setting the cancel flag stops dispatch retries and failure reports, and
						// makes a car found in state "11" be withdrawn by CancelTaxi.
						nowdispath = false;
						setCancel();
						DoFunction doFunction = new DoFunction(context);
						doFunction.goTo(DoFunction.Function.BackToMain);
						
						NetWorkCall.taxilog.setResult("2");
						uploadTracking();
					}
				});

		// Showing a dialog on a finishing activity would throw, so the dialog is not shown then.
		if (!((Activity) context).isFinishing()) {
			alert.show();
		}
	}

	// 派車成功
	public void callTaxiSuccess() {

		// Clears the global in-call flags so new orders can start, then logs result 1 before
		// leaving the screen.
		AddressCall.iscallTaxi = false;
		RecordCall.iscallTaxi = false;
		nowdispath = false;

		NetWorkCall.taxilog.setResult("1");
		uploadTracking();

		if (!((Activity) context).isFinishing()) {
			if (alert != null && alert.isShowing()) {
				alert.dismiss();
			}
		}
		// Once the search alert is gone, starts SafeService with the Banner extra through
		// startActivity and CLEAR_TOP.
		Intent intent = new Intent(context, SafeService.class);
		intent.putExtra("Banner", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Stamps the response time and sends the shared static log. Both callbacks are empty, so
	 * upload errors are ignored.
	 */
	private void uploadTracking() {

		SimpleDateFormat tmpSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		NetWorkCall.taxilog.setSysrestime(tmpSDF.format(Calendar.getInstance()
				.getTime()));
		CallTaxiLog taxiLog = NetWorkCall.taxilog;
		Tracking tracking = new RestAdapter.Builder()
				.setEndpoint(PrefsHelper.getApi(context))
				.build().create(Tracking.class);
		tracking.InsTCallTaxiLog(taxiLog.getPhonenum(), taxiLog.getFunsn(),
				taxiLog.getResult(), taxiLog.getPhonetime(),
				taxiLog.getSysrestime(), taxiLog.getCalladdress(),
				new retrofit.Callback<AppRes>() {
					@Override
					public void success(AppRes appRes, Response response) {
					}

					@Override
					public void failure(RetrofitError error) {
					}
				});
	}

	// 派車不成功
	public void callTaxiFail(String errormag) {

		// Each failure uses up one attempt and is logged as result 0. Remaining attempts
		// re-dispatch with the saved order; otherwise the order ends.
		AddressCall.iscallTaxi = false;
		RecordCall.iscallTaxi = false;
		SearchCarRequestTimes--;

		NetWorkCall.taxilog.setResult("0");
		uploadTracking();

		// Example with three attempts: remaining 2 becomes 1, the label shows 2, and Dispatch runs
		// again. When the count reaches 0, the fail screen opens.
		if (SearchCarRequestTimes > 0) {
			nowdispath = false;
			if (SearchCarRequestTimes != param.getSearchCarRequestTimes()) {
				text_time.setVisibility(View.VISIBLE);
				int time =	param.getSearchCarRequestTimes()-SearchCarRequestTimes;
				text_time.setText(String.valueOf(time));
			}
			Dispatch(userInfo, addressInfo, LatLng, payment); // 在派一次車
		} else {
			if (!((Activity) context).isFinishing()) {
				if (alert != null && alert.isShowing()) {
					alert.dismiss();
				}
			}
			nowdispath = false;

			// The failed order is saved to history with whatever car the preferences hold.
			CarInfo carInfo = new Gson().fromJson(
					PrefsHelper.getCarInfo(context), CarInfo.class);

			DbHelper dbHelper = new DbHelper(context);
			dbHelper.saveHistory(addressInfo, carInfo, "0", userInfo);

			Intent intent = new Intent(context,CallTaxiFail.class);
			// The current activity's intent must carry extras with a TITLE, which is passed on to
			// CallTaxiFail.
			intent.putExtra("TITLE",((Activity)context).getIntent().getExtras().getString("TITLE"));
			intent.putExtra("ERROR",errormag);
			context.startActivity(intent);

		}
	}

	/**
	 * Shows the found car with a countdown that accepts it automatically. It is reached only in
	 * the ad variant when the car's union differs from the one finished directly.
	 */
	private void showDialog(final CarInfo carInfo) {

		if (!((Activity) context).isFinishing()) {
			if (alert != null && alert.isShowing()) {
				alert.dismiss();
			}
		}

		final AlertDialog builder = new AlertDialog.Builder(context).create();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customerViewSearch = inflater.inflate(R.layout.alert, null);
		builder.setView(customerViewSearch);
		TextView textView = (TextView) customerViewSearch
				.findViewById(R.id.aler_message);
		String text = String.format(
				context.getString(R.string.expand_search_success),
				carInfo.getUnion(), carInfo.getCarNo(), carInfo.getETA());
		SpannableStringBuilder styletime = new SpannableStringBuilder(text);
		// Each group of spans marks the text between a marker character and a following marker.
		// The format string must contain the markers in that order, or setSpan gets an end before
		// its start and throws.
		styletime.setSpan(new ForegroundColorSpan(Color.RED),
				text.indexOf("派") + 1, text.lastIndexOf("，車"),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		styletime.setSpan(new AbsoluteSizeSpan(30, true), text.indexOf("派") + 1,
				text.lastIndexOf("，車"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styletime.setSpan(new UnderlineSpan(), text.indexOf("派") + 1,
				text.lastIndexOf("，車"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styletime.setSpan(new ForegroundColorSpan(Color.RED),
				text.indexOf("號") + 1, text.lastIndexOf("，預"),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		styletime.setSpan(new AbsoluteSizeSpan(30, true), text.indexOf("號") + 1,
				text.lastIndexOf("，預"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styletime.setSpan(new UnderlineSpan(), text.indexOf("號") + 1,
				text.lastIndexOf("，預"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styletime.setSpan(new ForegroundColorSpan(Color.RED),
				text.indexOf("於") + 1, text.lastIndexOf("到"),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		styletime.setSpan(new AbsoluteSizeSpan(30, true), text.indexOf("於") + 1,
				text.lastIndexOf("到"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styletime.setSpan(new UnderlineSpan(), text.indexOf("於") + 1,
				text.lastIndexOf("到"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(styletime);

		Button next = customerViewSearch.findViewById(R.id.aler_button);
		final Button OK = (Button) customerViewSearch
				.findViewById(R.id.aler_button2);
		next.setText(context.getString(R.string.cancel_taxi));
		// The label starts at 10, and the first tick one second later shows 10 again.
		OK.setText(String.format(context.getString(R.string.ok_button), "10"));
		OK.setVisibility(View.VISIBLE);

		if (!((Activity) context).isFinishing()) {
			builder.show();
		}

		// An array, so the runnable can change the count. Ticks at 1 to 11 seconds show 10 down to
		// 0, and the tick that drops the count below 0 accepts the car.
		final int times[] = { 10 };
		// A local Handler, separate from the static field, bound to the calling thread's looper.
		final Handler handler = new Handler();
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				OK.setText(String.format(
						context.getString(R.string.ok_button), times[0]));
				times[0] = times[0] - 1;
				if (times[0] < 0) {
					handler.removeCallbacks(this);
					builder.dismiss();
					callTaxiSuccess();
				} else {
					handler.postDelayed(this, 1000);
				}
			}
		};
		handler.postDelayed(runnable, 1000);

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The countdown is removed first so it cannot accept the car after the cancel.
				handler.removeCallbacks(runnable);
				builder.dismiss();
				// CancelTaxi reads the car from preferences before this method clears it below.
				CancelTaxi();
				AddressCall.iscallTaxi = false;
				RecordCall.iscallTaxi = false;
				nowdispath = false;

				CarInfo carInfo = new CarInfo("", "", "", "", "", "");
				PrefsHelper
						.setCarInfo(context, new Gson().toJson(carInfo));

				DoFunction doFunction = new DoFunction(context);
				doFunction.goTo(DoFunction.Function.BackToMain);
			}
		});
		// Both buttons stop the countdown, so success runs only once.
		OK.setOnClickListener(new OnClickListener() {
			@Override
			public void onSingleClick(View v) {
				handler.removeCallbacks(runnable);
				builder.dismiss();
				callTaxiSuccess();
			}
		});
	}

	/**
	 * Turns messages from the network callbacks into UI steps on the thread that built the
	 * manager. what 1 saves the order as successful and finishes; what 2 fails it unless it was
	 * cancelled.
	 */
	public class AddressHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			// Car and user are read from preferences on each message, so they reflect what Result
			// last saved.
			CarInfo carInfo = new Gson().fromJson(
					PrefsHelper.getCarInfo(context), CarInfo.class);
			UserInfo userInfo = new Gson().fromJson(
					PrefsHelper.getUserInfo(context), UserInfo.class);

			switch (msg.what) {
			case 1: // 成功

				DbHelper dbHelper = new DbHelper(context);
				dbHelper.saveHistory(addressInfo, carInfo, "1", userInfo);

				// One union value, or any build whose CarID is not 1, finishes at once; otherwise
				// the countdown dialog lets the user accept or cancel.
				if (carInfo.getUnion().equals("台灣大車隊")
						|| context.getResources().getInteger(R.integer.CarID) != 1) {
					callTaxiSuccess();
				} else {
					showDialog(carInfo);
				}
				break;
			case 2: // 不成功
				if (!isCancel()) {
					callTaxiFail(msg.getData().getString("MESSAGE"));
				}
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Applies the JobConfirmReq timeout to every connection of the dispatch and query calls that
	 * use this client.
	 */
	public final class MyUrlConnectionClient extends UrlConnectionClient {
		@Override
		protected HttpURLConnection openConnection(Request request)
				throws IOException {
			HttpURLConnection connection = super.openConnection(request);
			connection.setConnectTimeout(Timeout);
			connection.setReadTimeout(Timeout);
			return connection;
		}
	}
}
