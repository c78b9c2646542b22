/*
 * Lists the user's locally stored taxi-call history and lets the user start a new call from an
 * entry, delete entries in edit mode, and sync the list with the server. init() reconnects a
 * GoogleApiClient whose onConnected stores the last known location, reloads historyList from the
 * database and rebuilds the list adapter. It runs on create, on each edit toggle and after each
 * delete. Clicking an entry opens a PaymentDialog with that entry's stored address and the last
 * location. The sync button uploads the local history when there is any, and otherwise downloads
 * the server's record, saves it locally and refreshes the list.
 */
package dbx.weltavan;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.inject.Inject;

import dbx.weltavan.Api_Stark.SyncRecord;
import dbx.weltavan.Model.AppRes;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Model.OnItemClickListener;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.History;
import dbx.weltavan.Options.Param;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.View.PaymentDialog;
import dbx.weltavan.helper.DbHelper;
import dbx.weltavan.helper.DoFunction;
import dbx.weltavan.helper.DoFunction.Function;
import dbx.weltavan.helper.PrefsHelper;
import dbx.weltavan.helper.RecordToHistory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.activity.RoboFragmentActivity;
import roboguice.inject.InjectView;

public class RecordCall extends RoboFragmentActivity implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener

{

	@InjectView(R.id.record_List)
	private ListView record_list;
	/**
	 * Injected; used for DbHelper, preferences, dialogs, toasts and row inflation.
	 */
	@Inject
	private Context context;
	@InjectView(R.id.btn_sycnRecord)
	private Button btn_Record;

	/**
	 * Stays null until onConnected runs, and getLastLocation may itself return null; whatever the
	 * field holds at click time is passed to the PaymentDialog.
	 */
	private Location loc;
	private GoogleApiClient googleApiClient;
	private List<History> historyList;
	/**
	 * True while edit mode is on; the adapter reads it to show or hide each row's delete button.
	 */
	private boolean deleteType = false;
	/**
	 * Shared between the sync button and the upload and download callbacks, which dismiss it.
	 */
	private ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_record);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.bar_title);

		setWindow();
		init();
	}

	/**
	 * 實作按下取消鍵做的動作
	 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			// Back closes this screen and reopens the network-call menu.
			new DoFunction(context).goTo(Function.NetWorkCall);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Disconnects only the most recent client; init disconnects each earlier one as it
		// replaces it.
		googleApiClient.disconnect();
		super.onDestroy();
	}

	/**
	 * Static, so it survives across instances of this Activity. An item click sets it to true, and
	 * nothing in this class sets it back to false; while it is true, further clicks open no
	 * dialog.
	 */
	public static boolean iscallTaxi = false;
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {
		@Override
		public void onSingleItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			if (!iscallTaxi) {
				iscallTaxi = true;
				History history = (History) parent.getItemAtPosition(position);
				// Looks up the full address record by the history entry's id.
				AddressInfo address = new DbHelper(context)
						.getAddressInfo(history.getId());
				PaymentDialog paymentDialog = new PaymentDialog();
				paymentDialog.setData(context, loc);
				paymentDialog.setAddressInfo(address);
				paymentDialog.show(getSupportFragmentManager(), "Record");
			}
		}
	};

	private void setWindow() {
		// title
		TextView title = findViewById(R.id.titleBar_Text);

		Button left_btn = findViewById(R.id.left_button);
		final Button right_btn = findViewById(R.id.right_button);

		/* 標題文字 */
		title.setText(getString(R.string.btn_record));
		// Stores the title in this Activity's own intent under the "TITLE" extra.
		getIntent().putExtra("TITLE", getString(R.string.btn_record));

		/* 上一頁 */
		left_btn.setText(getString(R.string.btn_previous));
		left_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onSingleClick(View v) {
				finish();
				new DoFunction(context).goTo(Function.NetWorkCall);
			}
		});

		/* 編輯按鈕 */
		right_btn.setText(getString(R.string.btn_edit));
		right_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onSingleClick(View v) {
				// Toggles edit mode and relabels the button, then init rebuilds the adapter so
				// rows show or hide their delete buttons.
				deleteType = !deleteType;

				if (deleteType) {
					right_btn.setText(getString(R.string.btn_complete));
				} else {
					right_btn.setText(getString(R.string.btn_edit));
				}

				init();
			}
		});
	}

	/**
	 * Rebuilds the screen's state. The previous client is disconnected before a new one replaces
	 * it, so repeated calls keep a single connection. The history must be loaded before the
	 * adapter is set, because the adapter reads historyList for its count and its rows.
	 */
	private void init() {
		if (googleApiClient != null) {
			googleApiClient.disconnect();
		}
		googleApiClient = new GoogleApiClient.Builder(RecordCall.this)
				.addConnectionCallbacks(RecordCall.this)
				.addOnConnectionFailedListener(RecordCall.this)
				.addApi(LocationServices.API).build();
		googleApiClient.connect();

		getHistory();

		record_list.setOnItemClickListener(onItemClickListener);
		record_list.setAdapter(new ItemAdapter());

		btn_Record.setOnClickListener(new OnClickListener() {

			@Override
			public void onSingleClick(View v) {
				// Creates a new progress dialog on each tap and stores it in the shared field, so
				// the callbacks dismiss this one.
				progress = new ProgressDialog(context);
				progress.setMessage(getString(R.string.please_wait));
				progress.setCancelable(false);

				if (!isFinishing()) {
					progress.show();
				}
				// 同步紀錄
				SyncRrcordToServer();

			}
		});
	}

	/**
	 * The direction depends on local data: a null or empty historyList triggers a download, and
	 * otherwise the local entries are uploaded. Server records are therefore never pulled while
	 * any local history exists.
	 */
	private void SyncRrcordToServer() {
		if (historyList == null || historyList.size() == 0) {
			downloadRrcord();
		} else {
			uploadRrcord();
		}

	}

	private void downloadRrcord() {
		UserInfo userInfo = new Gson().fromJson(
				PrefsHelper.getUserInfo(context), UserInfo.class);

		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(
				PrefsHelper.getApi(context)).build();

		SyncRecord syncRecord = restAdapter.create(SyncRecord.class);
		syncRecord.getRecord(userInfo.getCUSTACCCT(),
				new Callback<AppRes>() {

					@Override
					public void success(AppRes appRes, Response response) {

						// Only status "6000" counts as success; any other status goes through
						// failure(null) to show the error toast and dismiss progress.
						if (appRes.getStatus().equals("6000")) {
							try {

								RecordToHistory rcordToHistory = new RecordToHistory(
										context);

								// The listener's ok() runs when saving is done; it reloads
								// historyList, replaces the adapter, dismisses progress and shows
								// the success toast. If the data is not valid JSON, the exception
								// is printed and toHistory is never called.
								rcordToHistory
										.setSavedbListener(new RecordToHistory.Savedb() {

											@Override
											public void ok() {
												getHistory();
												record_list
														.setAdapter(new ItemAdapter());
												progress.dismiss();
												Toast.makeText(context,
														getString(R.string.sync_Success),
														Toast.LENGTH_SHORT)
														.show();
											}
										});
								rcordToHistory.toHistory(new JSONObject(
										appRes.getData()));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							failure(null);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(context,
								getString(R.string.sync_error),
								Toast.LENGTH_SHORT).show();
						progress.dismiss();
					}
				});
	}

	private void uploadRrcord() {
		UserInfo userInfo = new Gson().fromJson(
				PrefsHelper.getUserInfo(context), UserInfo.class);

		Param param = new Gson().fromJson(PrefsHelper.getAppParam(context),
				Param.class);

		// The maximum number of entries to send, read from the app parameters stored in
		// preferences as JSON; it is passed to toRrcord together with the list.
		int maxhistory = param.getCallTaxiDisplay();

		String history = new RecordToHistory(context).toRrcord(historyList,
				maxhistory);

		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(
				PrefsHelper.getApi(context)).build();

		SyncRecord syncRecord = restAdapter.create(SyncRecord.class);

		syncRecord.uploadRecord(userInfo.getCUSTACCCT(), history,
				new Callback<AppRes>() {

					@Override
					public void success(AppRes appRes, Response response) {
						if (appRes.getStatus().equals("6000")) {
							Toast.makeText(context,
									getString(R.string.sync_Success),
									Toast.LENGTH_SHORT).show();
							progress.dismiss();
						} else {
							failure(null);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(context,
								getString(R.string.sync_error),
								Toast.LENGTH_SHORT).show();
						progress.dismiss();
					}
				});
	}

	private void getHistory() {
		UserInfo userInfo = new Gson().fromJson(
				PrefsHelper.getUserInfo(context), UserInfo.class);

		try {
			// On any exception, historyList keeps its previous value, which is null before the
			// first successful load.
			historyList = new DbHelper(context).getHistory(userInfo
					.getCUSTACCCT());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnected(Bundle bundle) {
		// Called each time a client connects; because every init creates a new client, this
		// refreshes loc.
		loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
	}

	class ItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list shows as an empty list.
			return historyList == null ? 0 : historyList.size();
		}

		@Override
		public History getItem(int position) {
			return historyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates a new row on every call instead of reusing the recycled view passed in.
			v = mInflater.inflate(R.layout.item_history, null);

			ImageButton delete = v.findViewById(R.id.btn_delete);
			TextView Title = v.findViewById(R.id.historyTitle);
			TextView SuccessType = v.findViewById(R.id.successType);
			TextView carNum = v.findViewById(R.id.carNum);
			TextView date = v.findViewById(R.id.date);
			TextView CarName = v.findViewById(R.id.CarName);

			Title.setText(getItem(position).getAddress());

			// Success codes are handled as follows: "0" shows red 失敗 with the no-car text; "1"
			// shows green 成功 with the car number and name; "3" shows red 未搭 with the car number.
			// Any other code, such as "2", shows the cancel string, with the car number and name
			// only if the number is non-empty.
			if (getItem(position).getSuccess().equals("0")) {
				SuccessType.setTextColor(Color.parseColor("#ed1c24"));
				SuccessType.setText("失敗");
				carNum.setText(context.getString(R.string.record_carnum_null));
			} else if (getItem(position).getSuccess().equals("1")) {
				SuccessType.setTextColor(Color.parseColor("#39b54a"));
				SuccessType.setText("成功");
				carNum.setText(context.getString(R.string.record_carnum)
						+ getItem(position).getCarNumber());
				CarName.setText(getItem(position).getCarName());
			} else if (getItem(position).getSuccess().equals("3")) {
				SuccessType.setTextColor(Color.parseColor("#ed1c24"));
				SuccessType.setText("未搭");
				carNum.setText(context.getString(R.string.record_carnum)
						+ getItem(position).getCarNumber());
			} else {
				SuccessType.setText(getString(R.string.btn_cancel));
				if (getItem(position).getCarNumber().length() < 1) {
					carNum.setText(context.getString(R.string.record_carnum_null));
				} else {
					carNum.setText(context.getString(R.string.record_carnum)
							+ getItem(position).getCarNumber());
					CarName.setText(getItem(position).getCarName());
				}
			}

			date.setText(context.getString(R.string.record_date)
					+ getItem(position).getCreateDate());

			// Delete buttons appear only in edit mode.
			if (deleteType) {
				delete.setVisibility(View.VISIBLE);
			} else {
				delete.setVisibility(View.GONE);
			}

			delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onSingleClick(View v) {
					// Deletes the entry by its id, then init reloads the list and resets the
					// adapter so the row disappears.
					new DbHelper(context)
							.deleteHistory(getItem(position).getId());
					init();
				}
			});

			return v;
		}
	}
}
