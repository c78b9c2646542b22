// Stand-in for the AppDriver promotion SDK's compress.AppDriverWebActivity (absent): the SDK's own screen, which a
// promotion closes when it is hosted there; nothing here opens it.
package net.jalnedor.appdriver.sdk.asia.compress;

import android.app.Activity;

public class AppDriverWebActivity extends Activity {
}
