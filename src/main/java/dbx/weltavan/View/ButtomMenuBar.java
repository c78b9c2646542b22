/*
 * Shows a three-button bottom navigation bar, highlights the button for the current screen, and
 * routes taps through DoFunction.buttomBarGoTo. The current screen is read from the running task's
 * top activity when the bar is built, and from the host activity's class name when a button is
 * tapped. On screens whose name contains Call, other than NetWorkCall, leaving through the left or
 * central button first asks for confirmation.
 */
package dbx.weltavan.View;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import dbx.weltavan.R;
import dbx.weltavan.helper.DoFunction;

public class ButtomMenuBar extends FrameLayout implements View.OnClickListener{
    private Button leftBtuuton ,centralButton ,rightButton ;
    private Context context;
    /**
     * Created once for each bar and used by every button tap.
     */
    private DoFunction function;

    public ButtomMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.bar_buttom_menu, this);
        if(!isInEditMode()){
            setClickable(true);
            // getRunningTasks(1) gives the current task; the simple class name of its top
            // activity, the part after the last dot, decides which button to highlight, e.g.
            // x.y.Member gives Member.
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo ar =  mActivityManager.getRunningTasks(1).get(0);
            String activityName = ar.topActivity.getClassName().substring(ar.topActivity.getClassName().lastIndexOf(".") + 1);

            leftBtuuton = findViewById(R.id.ButtomBar_left_button);
            centralButton = findViewById(R.id.ButtomBar_central_button);
            rightButton = findViewById(R.id.ButtomBar_right_button);

            leftBtuuton.setOnClickListener(this);
            centralButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);

            // NetWorkCall, MessageExpress and Member highlight the right, left and central
            // buttons; any other screen also highlights the right button.
            if (activityName.equals("NetWorkCall")) rightButton.setBackgroundResource(R.drawable.buttombar_background_pressed);
            else if(activityName.equals("MessageExpress")) leftBtuuton.setBackgroundResource(R.drawable.buttombar_background_pressed);
            else if(activityName.equals("Member")) centralButton.setBackgroundResource(R.drawable.buttombar_background_pressed);
            else rightButton.setBackgroundResource(R.drawable.buttombar_background_pressed);

            if(!isInEditMode())
                function = new DoFunction(context) ;
        }
    }

    @Override
    public void onClick(final View v) {
        // The context must be an Activity here; its local class name tells whether a call screen
        // is showing.
        String name = ((Activity) context).getLocalClassName();
        if(name.contains("Call") && !name.equals("NetWorkCall")){
            // On such screens the right button opens no dialog and starts no navigation, so
            // tapping it does nothing.
            if(v.getId()!=R.id.ButtomBar_right_button) {
                AlertDialog alert = new AlertDialog.Builder(context).create();
                alert.setMessage(context.getString(R.string.exit_call_taxi));
                // Only the dialog buttons close it; touches outside are ignored.
                alert.setCanceledOnTouchOutside(false);
                alert.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // v is final so the confirm handler knows which button opened the dialog;
                        // the right-button case cannot occur on this path.
                        switch(v.getId()){
                            case R.id.ButtomBar_left_button:
                                function.buttomBarGoTo(DoFunction.Function.MessageExpress);
                                break;
                            case R.id.ButtomBar_central_button:
                                function.buttomBarGoTo(DoFunction.Function.Member);
                                break;
                            case R.id.ButtomBar_right_button:
                                function.buttomBarGoTo(DoFunction.Function.NetWorkCall);
                                break;
                        }
                    }
                });
                // Cancel only closes the dialog and leaves the user on the call screen.
                alert.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                alert.show();
            }
        }else {
            // Outside call screens every button navigates at once, even to the screen already
            // showing.
            switch (v.getId()) {
                case R.id.ButtomBar_left_button:
                    function.buttomBarGoTo(DoFunction.Function.MessageExpress);
                    break;
                case R.id.ButtomBar_central_button:
                    function.buttomBarGoTo(DoFunction.Function.Member);
                    break;
                case R.id.ButtomBar_right_button:
                    function.buttomBarGoTo(DoFunction.Function.NetWorkCall);
                    break;
            }
        }
    }
}
