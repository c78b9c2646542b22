/*
 * Passes messages to a format strategy, by default a pretty Logcat formatter whose tag starts with
 * a random digit. isLoggable lets through debug priority and above, and only while debug mode or
 * CommonLib.showLogable() is on.
 */
package dbx.weltavan.base.logtool;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

import dbx.weltavan.base.CommonLib;

/**
 * This is used to write logs using standard android {@link android.util.Log} utility.
 */
public class AndroidLogAdapter implements LogAdapter {
  private int last;
  private boolean isLoggable = LogTool.IS_DEBUG;

  private final FormatStrategy formatStrategy;

  public AndroidLogAdapter() {
    formatStrategy = PrettyFormatStrategy.newBuilder()
        .logStrategy(new LogcatLogStrategy())
        .tag(randomKey() + "/"+ LogConstants.ANDROID_LOGGER_TAG+ "/" + LogConstants.VERSION_NAME)
        .build();
  }

  public AndroidLogAdapter(FormatStrategy formatStrategy) {
    this.formatStrategy = formatStrategy;
  }

  @Override
  public boolean isLoggable(int priority, String tag) {
    // Priority 3 is android.util.Log.DEBUG, so VERBOSE (2) is always dropped.
    return (isLoggable || CommonLib.showLogable()) && (priority >= 3);
  }

  @Override
  public void log(int priority, String tag, String message) {
    formatStrategy.log(priority, tag, message);
  }

  private String randomKey() {
    int random = (int) (10 * Math.random());
    // A repeat draw is moved up by one modulo 10, so two consecutive keys always differ; with last
    // = 9 and a draw of 9, the key is 0.
    if (random == last) {
      random = (random + 1) % 10;
    }
    last = random;
    return String.valueOf(random);
  }
}
