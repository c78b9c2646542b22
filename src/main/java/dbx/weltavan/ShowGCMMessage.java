/*
 * Shows a pushed message, read from the "WeltaVan" preferences under GCM_MSG, in a dialog over an
 * intro screen whose image is a Base64 picture from the same preferences. onResume hides any
 * dialog still showing and builds a new one, so the message text is read again each time the
 * activity comes to the front. On destroy, the private file GCMMsg is overwritten with an empty
 * string, but only when the top running task belongs to dbx.weltavan and the keyguard is not
 * restricting input.
 */
package dbx.weltavan;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ShowGCMMessage extends Activity {
	/**
	 * Replaced on every onResume; the field keeps the last instance so the next resume can hide
	 * it.
	 */
	private AlertDialog alertDialog;
	private ImageView imageView;
	/**
	 * Base64-encoded image text; an empty string means no picture is stored.
	 */
	private String LeaderPic;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_intro);
		
		restorePrefs();
		
		imageView = findViewById(R.id.introImage);

        // When the stored text is empty, the layout's own image is kept.
        if(!LeaderPic.equals("")){
            byte[] decodedString = Base64.decode(LeaderPic, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imageView.setImageBitmap(decodedByte);
        }
	}

	private void restorePrefs() {
		SharedPreferences prefs = getSharedPreferences("WeltaVan", Context.MODE_PRIVATE);
		LeaderPic = prefs.getString("LeaderPic", "");
	}
	
	/**
	 * 應用程式運行時
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The previous dialog is hidden rather than dismissed before a new one is built.
		if(alertDialog != null)
			if(alertDialog.isShowing())
				alertDialog.hide();
		ShowMsg();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		boolean IsOwnApp = true;	
        //  Check Package Name is WeltaVan
        try {
        	ActivityManager am = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
        	@SuppressWarnings("deprecation")
			List<RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        	if( taskInfo.isEmpty())
    			IsOwnApp = false;
    		else if(!(taskInfo.get(0).topActivity.getPackageName().toString().equals("dbx.weltavan")))
    			IsOwnApp = false;
        }
        catch(Exception ex)
        {
        	IsOwnApp = false;
        }
		// Check Is Locked.
		KeyguardManager kgm =(KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
		// Not locked and IsOwnApp = true
		if(!kgm.inKeyguardRestrictedInputMode() && IsOwnApp)
		{
			finish();
			try {
				// Mode 0 is MODE_PRIVATE, which truncates the file, so writing an empty string
				// leaves it empty; I/O errors are swallowed.
				FileOutputStream so = openFileOutput("GCMMsg", 0);
				String str = "";
				so.write(str.getBytes());
				so.close();
			} catch (FileNotFoundException e) {
				// Do Nothing!!!!!
			} catch (IOException e) {
				// Do Nothing!!!!!
			}
		}
	}
	
	private void ShowMsg(){
		
		String msg = getSharedPreferences("WeltaVan", Context.MODE_PRIVATE).getString( "GCM_MSG", "");
		
		View CallTaxiView = LayoutInflater.from(this).inflate(R.layout.gcm_message, null);
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setView(CallTaxiView);
		
		TextView text = CallTaxiView.findViewById(R.id.textView2);
		text.setText(msg);
		
		// Button 事件
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "確定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.cancel();
						// Closes the dialog and then runs the default back behaviour, which
						// finishes this activity.
						ShowGCMMessage.this.onBackPressed();
					}
				});
		
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}
}
