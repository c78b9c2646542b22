/*
 * Rates a finished ride, read from the "HISTORY" intent extra, with stars and a text memo, and can
 * add the ride's address to the user's server-side favourites list. init loads the stored UserInfo
 * and starts an asynchronous favourites lookup. That lookup checks the toggle and sets isfavorite
 * when the address is already listed; init then fills the header views from the history. On send,
 * once the network check passes and the memo is not blank, a favourites update may run in parallel
 * with the evaluation request, which carries an auth cookie. Only the evaluation callback closes
 * the progress dialog, and on success it stores the memo and rating locally through DbHelper.
 */
package dbx.weltavan;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;

import dbx.weltavan.Api.Evaluate;
import dbx.weltavan.Api_Stark.Favorite;
import dbx.weltavan.Model.AppRes;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.FavoriteInfo;
import dbx.weltavan.Options.History;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.Service.CheckNetwork;
import dbx.weltavan.helper.DbHelper;
import dbx.weltavan.helper.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class RideEvaluation extends RoboActivity {
	private Context context;
	private UserInfo userInfo;
	/**
	 * Decoded from the intent extra; its id links the ride to the local DbHelper records used for
	 * the address and the saved memo.
	 */
	private History history;
	
	@InjectView(R.id.btn_ensure_send)	private Button send;
    @InjectView(R.id.btn_clear)			private Button clear;
    @InjectView(R.id.edit)				private EditText edit;
    @InjectView(R.id.ratingBar1)		private RatingBar ratingBar;
    @InjectView(R.id.historyTitle)		private TextView Title;
    @InjectView(R.id.carNum)			private TextView carNum;
    @InjectView(R.id.date)				private TextView date;
    @InjectView(R.id.successType)		private TextView SuccessType;
    @InjectView(R.id.CarName)			private TextView CarName;
	@InjectView(R.id.btn_add_my_favorite) private ToggleButton favorite;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_ride);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title);

		// ==========自定義按鈕列==========
		setWindow();

		// Assigned after setWindow, which does not use it, but before init, whose code and
		// callbacks do.
		context = this;

		init();
	}

	/**
	 * 自定義頂部選單
	 */
	private void setWindow() {
		TextView title = findViewById(R.id.titleBar_Text);
		Button left_btn = findViewById(R.id.left_button);
		Button right_btn = findViewById(R.id.right_button);

		title.setText(getString(R.string.btn_taxi_appraisal));
		left_btn.setText(getString(R.string.btn_back));
		left_btn.setOnClickListener(clcik);
		right_btn.setVisibility(View.INVISIBLE);
	}

	private void init(){
		// UserInfo is parsed from JSON stored in preferences; it must be loaded before
		// getFavorite, which sends its CUSTACCCT.
		userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context),UserInfo.class);
		
		// The callback reads history, which is assigned below; Retrofit delivers the callback on
		// the main thread, after init has returned.
		getFavorite();

		history = new Gson().fromJson( getIntent().getExtras().getString("HISTORY"), History.class);

		Title.setText(history.getAddress());
		edit.setText(history.getMemo());

		// The status label is set to a fixed green colour and fixed text, whatever the history
		// holds.
		SuccessType.setTextColor(Color.parseColor("#39b54a"));
		SuccessType.setText("成功");
		carNum.setText(context.getString(R.string.record_carnum) + history.getCarNumber());
		CarName.setText(history.getCarName());
		date.setText(context.getString(R.string.record_date) + history.getCreateDate());

		clear.setOnClickListener(clcik);
		send.setOnClickListener(clcik);

		// The ranking is stored as text; a null or empty value leaves the rating bar at its layout
		// default.
		if(history != null){
			if(history.getRanking() != null && !history.getRanking().isEmpty())
				ratingBar.setRating(Float.parseFloat(history.getRanking()));
		}
	}
	
	/**
	 * Set to true only when the lookup finds this ride's address, so that send does not add the
	 * address a second time.
	 */
	private boolean isfavorite = false;
	public void getFavorite(){
		RestAdapter restFavorite = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
		Favorite favor = restFavorite.create(Favorite.class);
		favor.get(userInfo.getCUSTACCCT(), new Callback<AppRes>() {

			@Override
			public void success(AppRes appRes, Response response) {
				List<String> favoriteInfoList = new ArrayList<String>();

				// Only a status of "6000" is processed; any other status leaves the toggle and the
				// flag unchanged.
				if(appRes.getStatus().equals("6000")){
					try {
						// data is a JSON string whose AllData array holds one FavoriteInfo object
						// per entry; the addresses are collected first and then matched.
						JSONArray jsonArray = new JSONObject(appRes.getData()).getJSONArray("AllData");

						for(int i=0;i<jsonArray.length();i++){
							FavoriteInfo favoriteInfo = new Gson().fromJson(jsonArray.getString(i), FavoriteInfo.class);

							favoriteInfoList.add(favoriteInfo.getAddress());
						}

						// Match is exact string equality against history.getAddress(); any equal
						// entry checks the toggle.
						for(String add : favoriteInfoList){
							if(add.equals(history.getAddress())){
								favorite.setChecked(true);
								isfavorite = true;
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void failure(RetrofitError error) {}
		});
	}

	private OnClickListener clcik = new OnClickListener() {

		@Override
		public void onSingleClick(View v) {

			switch (v.getId()) {
			// 送出按鈕
			case R.id.btn_ensure_send:
				// Nothing is sent unless CheckNetwork.showToast returns true.
				if(new CheckNetwork().showToast(context)){
					// Only spaces are removed before the emptiness test, so a memo made only of
					// spaces is rejected, while other whitespace such as newlines counts as
					// content.
					if(edit.getText().toString().replace(" ", "").isEmpty()){
						Toast.makeText(context, context.getString(R.string.suggestion_error), Toast.LENGTH_LONG).show();
					}
					else{
						// Indeterminate and non-cancellable; only the evaluation callback below
						// dismisses it, not the favourites branch.
						final ProgressDialog pd = ProgressDialog.show(context, "", "處理中....", true);
						
						// A new favourite is added only when the toggle is checked and the earlier
						// lookup did not find the address. This chain runs alongside the
						// evaluation request rather than before it.
						if(favorite.isChecked() && isfavorite == false){
							RestAdapter restFavorite = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
							Favorite favor = restFavorite.create(Favorite.class);
							// The list is fetched again so the update writes back the server's
							// current array with one entry appended.
							favor.get(userInfo.getCUSTACCCT(), new Callback<AppRes>() {
	
								@Override
								public void success(AppRes appRes, Response response) {
									if(appRes.getStatus().equals("6000")){
										try {
											final JSONArray jsonArray = new JSONObject(appRes.getData()).getJSONArray("AllData");
	
											// Exactly fifteen stored entries block the add, and a
											// toast is shown instead.
											if(jsonArray.length() == 15){
												Toast.makeText(context, "我的最愛最多十五筆無法在新增", Toast.LENGTH_SHORT).show();
											}else{
												// Address parts come from the local database by
												// history id. Each non-empty part gets its unit
												// suffix; for example, a section of "2" becomes "2段"
												// and a lane of "5" becomes "5巷".
												AddressInfo addressInfo = new DbHelper(context).getAddressInfo(history.getId());
	
												FavoriteInfo favoriteInfo = new FavoriteInfo();
												favoriteInfo.setCity(addressInfo.getCity());
												favoriteInfo.setArea(addressInfo.getArea());
												favoriteInfo.setRoad(addressInfo.getRoad());
												if(!addressInfo.getSection().isEmpty())
													favoriteInfo.setSection(addressInfo.getSection()+"段");
												if(!addressInfo.getLane().isEmpty())
													favoriteInfo.setLane(addressInfo.getLane()+"巷");
												if(!addressInfo.getAlley().isEmpty())
													favoriteInfo.setAlley(addressInfo.getAlley()+"弄");
												if(!addressInfo.getNumber().isEmpty())
													favoriteInfo.setNumber(addressInfo.getNumber()+"號");
	
												// The FavoriteInfo is serialised through Gson and
												// appended as a JSONObject, so the array stays a
												// list of objects when the whole array is sent back.
												jsonArray.put(new JSONObject(new Gson().toJsonTree(favoriteInfo).toString()));
	
												// This local favorite shadows the ToggleButton field
												// inside this block.
												Favorite favorite = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build().create(Favorite.class);
												favorite.updata(userInfo.getCUSTACCCT(), jsonArray.toString(), new Callback<AppRes>() {
	
													@Override
													public void success(AppRes appRes, Response response) {
														// A status other than "6000" goes through
														// failure(null) so that it shows the same failure
														// toast.
														if(appRes.getStatus().equals("6000"))
															Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
														else
															this.failure(null);
													}
	
													@Override
													public void failure(RetrofitError error) {
														Toast.makeText(context, "新增失敗", Toast.LENGTH_SHORT).show();
													}
												});
											}
										} catch (JSONException e) {
											e.printStackTrace();
											Toast.makeText(context, "新增失敗", Toast.LENGTH_SHORT).show();
										}
									}
								}
	
								@Override
								public void failure(RetrofitError error) {}
							});
						}
						
						// The interceptor adds the stored .ASPXAUTH cookie to each request made
						// through this adapter.
						Evaluate evaluate = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).setRequestInterceptor(new RequestInterceptor() {

							@Override
							public void intercept(RequestFacade request) {
								request.addHeader("Cookie", ".ASPXAUTH="+userInfo.getCookie());
							}
						}).build().create(Evaluate.class);
						// The rating goes from float to int through its text form; for example,
						// 4.0 becomes "4.0", then ".0" is removed to give "4", which parses to 4.
						evaluate.send(context.getResources().getInteger(R.integer.CarID),history.getAddress(), history.getCarNumber(), Integer.parseInt(String.valueOf(ratingBar.getRating()).replace(".0", "")),5,edit.getText().toString(),history.getCreateDate(),new Callback<HttpApiResponse>() {

							@Override
							public void success(HttpApiResponse appRes, Response response) {
								// A false status is routed through failure(null), which shows the
								// failure toast.
								if(appRes.getStatus()){
									Toast.makeText(context, "發送成功!", Toast.LENGTH_SHORT).show();

									// On success, the memo text and the rating text are saved to
									// the local row keyed by the history id.
									new DbHelper(context).SaveMemo(new String[]{history.getId()}, new String[]{edit.getText().toString(),String.valueOf(ratingBar.getRating()).replace(".0","")});
								}else
									this.failure(null);

								pd.dismiss();
							}

							@Override
							public void failure(RetrofitError error) {
								Toast.makeText(context, "發送失敗!", Toast.LENGTH_SHORT).show();
								pd.dismiss();
							}
						});
					}
				}
				break;
			// 清除按鈕
			case R.id.btn_clear:
				// Clear resets the memo to empty and the rating to five stars.
				edit.setText("");
				ratingBar.setRating(5);
				break;
			// 左上按鈕
			case R.id.left_button:
				finish();
				break;
			}

		}
	};
}
