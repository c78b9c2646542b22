/*
 * Signs a user in against the app's own API, whose endpoint comes from PrefsHelper.getApi, then
 * saves the returned profile with the typed credentials and session cookie as JSON in preferences
 * and opens Main. The same screen can ask the server to send a forgotten password and shows the
 * registration terms before Register. One shared click listener dispatches by view id for the
 * forgot, login and title-bar register buttons. Login and password requests run only after
 * checkAccount accepts the account field.
 */
package dbx.weltavan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.inject.Inject;

import dbx.weltavan.Api.ForgetPassword;
import dbx.weltavan.Api.LoginApi;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.helper.PrefsHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class Login extends RoboActivity{
 @Inject private Context context;
 @InjectView(R.id.btn_login) private Button login;
 @InjectView(R.id.edit_account)private  EditText account;
 @InjectView(R.id.edit_password)private  EditText password;
 @InjectView(R.id.btn_forgot_password)private  Button forgot;
 /**
  * The forgot and login buttons are gated by checkAccount; the register button in the title bar is
  * not.
  */
 private OnClickListener onclick = new OnClickListener() {

  @Override
  public void onSingleClick(View v) {
   switch (v.getId()) {
   case R.id.btn_forgot_password:
    if (checkAccount()) {
     getPassword();    
    }
    break;
   case R.id.btn_login:
    if (checkAccount()) {
     login();    
    }
    break;
    
   case R.id.right_button:
    toRegister();
    break;
   }
  }
 };
 private String Portraits;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // The custom title must be requested before setContentView and its layout set after it.
  requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  setContentView(R.layout.activity_login);
  getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
    R.layout.bar_title);
  setWindow();
  init();
 }


 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
  if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
   // Back only closes this screen and opens nothing else.
   finish();
   return true;
  } else {

   return super.onKeyDown(keyCode, event);
  }

 }

 private void setWindow() {
  TextView title = findViewById(R.id.titleBar_Text);
  Button left_btn = findViewById(R.id.left_button);
  // INVISIBLE hides the left button but keeps its space, so the title bar layout stays the same.
  left_btn.setVisibility(View.INVISIBLE);
  Button right_btn = findViewById(R.id.right_button);
  title.setText(getString(R.string.login_page));
  right_btn.setText(getString(R.string.btn_register));
  right_btn.setOnClickListener(onclick);
 }

 private void init() {
  forgot.setOnClickListener(onclick);
  login.setOnClickListener(onclick);
  // The stored profile, when it parses, prefills the account from the last login.
  UserInfo userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);
  if (userInfo!=null) {
   account.setText(userInfo.getCUSTACCCT());
  }
  // getExtras is null when the activity was started without extras, so it is checked before
  // reading SHOW.
  if (getIntent().getExtras()!=null) {
   if (getIntent().getExtras().getBoolean("SHOW")) {
    showPushAlert();
   }
  }
 }

 private void showPushAlert() {
  final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(context).create();
  LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
  View customerViewSearch = inflater.inflate(R.layout.alert, null);
  builder.setView(customerViewSearch);
  TextView texttitle = customerViewSearch.findViewById(R.id.aler_title);
  texttitle.setText(getString(R.string.Precautions));
  TextView textView = customerViewSearch.findViewById(R.id.aler_message);
  textView.setText(getString(R.string.first_time_msg));
  Button next = customerViewSearch.findViewById(R.id.aler_button);
  next.setText(getString(R.string.btn_define));
  next.setOnClickListener(new View.OnClickListener() {
   
   @Override
   public void onClick(View v) {
    builder.dismiss();
   }
  });
  // The dialog needs a live window, so it is not shown once the activity is finishing.
  if (!isFinishing()) {
   builder.show();
  }

 }

 private void toRegister(){
  StringBuilder sb = new StringBuilder();
  try  
  {  
   // The terms are read line by line with a newline re-added after each; any read error is
   // swallowed and the dialog shows whatever was read, possibly nothing.
   InputStream  is      =   getAssets().open("rule.txt");  
   InputStreamReader  inputStreamReader  =  new  InputStreamReader(is);  
   BufferedReader  bufferedReader  =   new  BufferedReader(inputStreamReader);  
   String  str  =  null ;  
   while ( (str = bufferedReader.readLine())  !=  null  )  
   {  
    sb.append(str+"\n"); 
   }  
   is.close();
  }   
  catch (Exception ex)  
  {  

  }  
  LayoutInflater factory = LayoutInflater.from(context);
  View protectView = factory.inflate(R.layout.alert_provisions, null);
  TextView provisions = protectView.findViewById(R.id.provisions);
  provisions.setText(sb.toString());
  AlertDialog alert = new AlertDialog.Builder(context).create();
  alert.setView(protectView);
  alert.setTitle(getString(R.string.member_Registration_Provisions));
  alert.setCanceledOnTouchOutside(true);
  // Agreeing opens Register and closes Login; dismissing by an outside touch leaves the user on
  // this screen.
  alert.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.i_Agree), new DialogInterface.OnClickListener() {
   
   @Override
   public void onClick(DialogInterface dialog, int which) {
    Intent it = new Intent(context, Register.class);
    startActivity(it); 
    finish();
   }
  });
  alert.show();
 }

 /**
  * An empty account shows please_Enter_Account, one to nine characters shows lessThan10Account,
  * and ten or more pass; for example a nine character account is rejected.
  */
 private boolean checkAccount(){
  boolean check = false;
  if (account.getText().length()==0) {
   Toast.makeText(context, getString(R.string.please_Enter_Account), Toast.LENGTH_SHORT).show();
  }else if (account.getText().length()<10) {
   Toast.makeText(context, getString(R.string.lessThan10Account), Toast.LENGTH_SHORT).show();
  }else{
   check= true;
  }
  return check;
 }
 private void getPassword(){
  // The progress dialog stays up until either callback dismisses it.
  final ProgressDialog dialog = ProgressDialog.show(context, null, getString(R.string.password_Sent), true);
  RestAdapter restAdapter = new RestAdapter.Builder()
  .setEndpoint(PrefsHelper.getApi(context))
  .build(); 
  ForgetPassword forget = restAdapter.create(ForgetPassword.class);
  forget.getPassword(account.getText().toString(), new Callback<HttpApiResponse>() {
   
   @Override
   public void success(HttpApiResponse httpApiResponse, Response response) {
    // A true status shows the fixed sent message; otherwise the server's own message is shown.
    if (httpApiResponse.getStatus()) {
     Toast.makeText(context, getString(R.string.password_has_been_sent), Toast.LENGTH_LONG).show(); 
    }else{
     Toast.makeText(context, httpApiResponse.getMessage(), Toast.LENGTH_LONG).show(); 
    }
    dialog.dismiss();
   }
   
   @Override
   public void failure(RetrofitError error) {
    Toast.makeText(context, getString(R.string.password_sent_error), Toast.LENGTH_LONG).show(); 
    dialog.dismiss();
   }
  }); 
 }

 private void login(){
  final ProgressDialog  dialog = ProgressDialog.show(context, null, getString(R.string.loading),true);
  RestAdapter restadapter = new RestAdapter.Builder()
  .setEndpoint(PrefsHelper.getApi(context))
  .build();
  LoginApi login = restadapter.create(LoginApi.class);
  login.Login("DAP", 1, account.getText().toString(), password.getText().toString(), new Callback<HttpApiResponse>() {

   @Override
   public void success(HttpApiResponse httpApiResponse,  Response response) {
    // Only a true status continues to setUserInfo, which leaves this screen for Main.
    if (httpApiResponse.getStatus()) {
     // The session cookie is read from the .ASPXAUTH Set-Cookie response header
     String cookie = "";
     for (Header header : response.getHeaders()) {
      if ("Set-Cookie".equalsIgnoreCase(header.getName()) && header.getValue() != null && header.getValue().startsWith(".ASPXAUTH=")) {
       cookie = header.toString();
       break;
      }
     }
     // Everything after the first '=' is kept; when no matching header was found cookie is empty,
     // indexOf gives -1 and substring(0) leaves an empty cookie.
     cookie = cookie.substring(cookie.indexOf("=")+1);
     setUserInfo(httpApiResponse.getResponse(),cookie);
    }else{
     Toast.makeText(context, httpApiResponse.getMessage(), Toast.LENGTH_SHORT).show(); 
    }
    dialog.dismiss();
   }

   @Override
   public void failure(RetrofitError error) {
    // A network failure only closes the dialog and stays on this screen.
    dialog.dismiss();
   }
  }); 
 }

 private void setUserInfo(JSONObject response,String cookie){
  try {

   // The server's profile is mapped onto UserInfo, then the typed account and password are stored
   // with it.
   UserInfo userInfo = new Gson().fromJson(response.toString(), UserInfo.class);
   userInfo.setCUSTACCCT(account.getText().toString());
   userInfo.setCUSTPIN(password.getText().toString());
   if (!response.isNull("ADDR")) {
    // ADDR holds the address parts joined by '@', taken in order as city, district, street,
    // segment, lane, alley and block.
    String[] addrs =  response.getString("ADDR").split("@");
    if (addrs.length>1) {
     userInfo.setADDRCITY(addrs[0]);
     userInfo.setADDRDIST(addrs[1]);
     userInfo.setADDRSTREET(addrs[2]);
     userInfo.setADDRSEG(addrs[3]);
     userInfo.setADDRLANE(addrs[4]);
     userInfo.setADDRALLEY(addrs[5]);
     userInfo.setADDRBLK(addrs[6]);
    }
   }
   userInfo.setCookie(cookie);
   PrefsHelper.setUserInfo(context, new Gson().toJson(userInfo));
  } catch (Exception e) {
   UserInfo userInfo = new Gson().fromJson(response.toString(), UserInfo.class);
   userInfo.setCUSTACCCT(account.getText().toString());
   userInfo.setCUSTPIN(password.getText().toString());
   userInfo.setCookie(cookie);
   PrefsHelper.setUserInfo(context, new Gson().toJson(userInfo));
  }
  // Reached after either branch, so a successful login always moves to Main.
  toMainActivity();
 }

 private void toMainActivity(){
  Intent it = new Intent(context, Main.class);
  // The extras this screen was started with are passed on to Main along with login set to true.
  Bundle bundle = getIntent().getExtras();
  it.putExtra("login", true);
  if (bundle!=null) {
   it.putExtras(bundle);
  }
  startActivity(it);
  finish();
 }
}
