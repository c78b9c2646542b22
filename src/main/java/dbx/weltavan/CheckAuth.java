/*
 * Registration screen that checks a code typed by the user with the server, then logs in with the
 * account and password from the launching intent and opens Main. The intent must carry ACC and
 * PASS extras, which are read during init and again during login. Each network call builds a fresh
 * Retrofit adapter on the endpoint from PrefsHelper. Send and resend are disabled before their
 * call and re-enabled by the callbacks. After a verified code, login stores the user info with the
 * auth cookie and hands the extras on to Main.
 */
package dbx.weltavan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import dbx.weltavan.Api.LoginApi;
import dbx.weltavan.Api.ReAuthCode;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.helper.PrefsHelper;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class  CheckAuth extends RoboActivity{

	/* variable */
	private Context context;

	/**
	 * Account from the ACC extra, set in init and sent with both the check and the resend request.
	 */
	private String acc;
	/* findviewById */
	@InjectView(R.id.btn_resend)	Button resend;
	@InjectView(R.id.btn_send)		Button send;
	@InjectView(R.id.edit_auth)		EditText editAuth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, because Android throws if a
		// feature is requested after content is added; its layout can only be set with
		// setFeatureInt afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_checkauth);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title); 	
		context = this;
		setWindow();
		init();	
	}
	
	private void setWindow(){
		TextView title = findViewById(R.id.titleBar_Text);
		Button left_btn = findViewById(R.id.left_button);
		Button right_btn = findViewById(R.id.right_button);
		title.setText(getString(R.string.member_registration));
		left_btn.setText(getString(R.string.btn_back));
		left_btn.setOnClickListener(clcik);
		right_btn.setVisibility(View.INVISIBLE);
	}
	
	private void init(){
		send.setOnClickListener(clcik);
		resend.setOnClickListener(clcik);
		// getExtras() is assumed non-null, so a launch without extras throws here before any
		// button is usable.
		acc = getIntent().getExtras().getString("ACC");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back just closes the screen, and the title bar's back button is routed here too.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void check(){
		
		// Adapter and proxy are rebuilt per call, so a changed endpoint in PrefsHelper applies on
		// the next tap.
		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
		dbx.weltavan.Api.CheckAuth authCheck = restAdapter.create(dbx.weltavan.Api.CheckAuth.class);
		
		// Sends the fixed arguments with acc and the field's current text, even an empty string;
		// the server decides whether it matches.
		authCheck.check("DAP", "1", "SMS", acc, editAuth.getText().toString(), new Callback<HttpApiResponse>() {

			@Override
			public void success(HttpApiResponse response, retrofit.client.Response arg1) {
				
				// Only a true status continues to login, and send stays disabled while that runs.
				if(response.getStatus()){
					login();
					
				}else{
					AlertDialog alert = new AlertDialog.Builder(context).create();
			        alert.setTitle(getString(R.string.warning_title));
			        alert.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.btn_define), new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {}
			        });
			        alert.setMessage(response.getMessage());
					alert.show();
					// On a rejected code the button is re-enabled at once, not when the alert is
					// dismissed.
					send.setEnabled(true);
				}
			}
			
			@Override
			public void failure(RetrofitError error) {
				AlertDialog alert = new AlertDialog.Builder(context).create();
		        alert.setTitle(getString(R.string.warning_title));
		        alert.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.btn_define), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	// After a network error, retry becomes possible only once the alert is
		            	// acknowledged.
		            	send.setEnabled(true);
		            }
		        });
		        alert.setMessage(error.getMessage());
		        // Skipped when the activity is finishing, since a dialog cannot be shown on a
		        // finishing window; send then stays disabled.
		        if(!isFinishing())alert.show();
			}
		});
	}
	
	private OnClickListener clcik = new OnClickListener() {
		
		@Override
		public void onSingleClick(View v) {
			switch (v.getId()) {
			case R.id.btn_send:
				// Disabled before the request so repeated taps can't send the code twice; the
				// callbacks re-enable it.
				send.setEnabled(false);
				check();					
				break;
				
			case R.id.btn_resend:
				resend.setEnabled(false);
				resend();
				break;
				
			case R.id.left_button:
                onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				break;

			default:
				break;
			}
		}
	};
	
	private void resend(){
		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
		ReAuthCode reAuth = restAdapter.create(ReAuthCode.class);
		
				
		// Asks for a new code for acc; resend is re-enabled at once on success, otherwise only
		// after the alert's button is pressed.
		reAuth.getAuthcode("DAP", "1",acc, new Callback<HttpApiResponse>() {
			
			@Override
			public void success(HttpApiResponse response, retrofit.client.Response arg1) {
				
				if(response.getStatus()){
					resend.setEnabled(true);
				}else{
					AlertDialog alert = new AlertDialog.Builder(context).create();
			        alert.setTitle(getString(R.string.warning_title));
			        alert.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.btn_define), new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	resend.setEnabled(true);
			            }
			        });
			        alert.setMessage(response.getMessage());
					alert.show();
				}
			}
			
			@Override
			public void failure(RetrofitError error) {
				AlertDialog alert = new AlertDialog.Builder(context).create();
		        alert.setTitle(getString(R.string.warning_title));
		        alert.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.btn_define), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	resend.setEnabled(true);
		            }
		        });
		        alert.setMessage(error.getMessage());
				alert.show();
			}
		});
	}
	
	private void login(){
		final ProgressDialog dialog = ProgressDialog.show(context, null, getString(R.string.loading), true);
		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
		LoginApi login = restAdapter.create(LoginApi.class);
		 
		// ACC and PASS are read again from the intent here instead of using the acc field.
		login.Login("DAP", 1, getIntent().getExtras().getString("ACC"), getIntent().getExtras().getString("PASS"), new Callback<HttpApiResponse>() {
			
			@Override
			public void success(HttpApiResponse response, retrofit.client.Response response2) {
				// The header scan and storing happen only for a true status; otherwise the server
				// message is shown as a toast.
				if(response.getStatus()){
					String cookie = "";
					for (retrofit.client.Header header : response2.getHeaders()) {
						// Takes the first Set-Cookie header whose value starts with the .ASPXAUTH=
						// prefix.
						if ("Set-Cookie".equalsIgnoreCase(header.getName()) && header.getValue() != null && header.getValue().startsWith(".ASPXAUTH=")) {
							cookie = header.toString();
							break;
						}
					}
					// Keeps the text after the first '='. With no matching header, cookie is still
					// "", indexOf gives -1, and substring(0) leaves an empty cookie.
					cookie = cookie.substring(cookie.indexOf("=") + 1);
					setUserInfo(response.getResponse(),cookie);
				}else{
					Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
			
			
			@Override
			public void failure(RetrofitError error) {
				dialog.dismiss();
				send.setEnabled(true);
				Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Maps the login response JSON onto UserInfo with Gson, adds account, PIN and cookie, and
	 * stores the result as JSON through PrefsHelper.
	 */
	private void setUserInfo(JSONObject response,String cookie){
		try {
			Gson gson = new Gson();
			UserInfo userInfo = gson.fromJson(response.toString(), UserInfo.class);
			userInfo.setCUSTACCCT(getIntent().getExtras().getString("ACC"));
			userInfo.setCUSTPIN(getIntent().getExtras().getString("PASS"));
			userInfo.setCookie(cookie);
			PrefsHelper.setUserInfo(context, new Gson().toJson(userInfo));
			
		}catch (Exception e) {
				// Any parse or storage error is only logged, and Main is still opened, possibly
				// without saved user info.
				e.printStackTrace();
		}
		toMainActivity();
	}
	
	private void toMainActivity(){
		Intent it = new Intent(context,Main.class);
		Bundle bundle = this.getIntent().getExtras();
		it.putExtra("login", true);
		// The original extras are copied after the login flag, so a "login" key already in them
		// would replace true.
		if(bundle != null){
			it.putExtras(bundle);
		}
		startActivity(it);
		finish();
	}

}
