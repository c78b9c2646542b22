/*
 * Passes messages to a format strategy, by default the logger library's CSV formatter. It accepts
 * only INFO-priority messages, and only while its switch is on; the switch is on by default.
 */
package dbx.weltavan.base.logtool;

import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogAdapter;

/**
 * Writes all logs to the disk with CSV format.
 */
public class DiskLogAdapter implements LogAdapter {
  private int last;
  private boolean isLoggable = true;
  private final FormatStrategy formatStrategy;

  public DiskLogAdapter() {
    formatStrategy = CsvFormatStrategy.newBuilder().build();
  }

  public DiskLogAdapter(FormatStrategy formatStrategy) {
    this.formatStrategy = formatStrategy;
  }

  public void setLoggable(boolean loggable) {
    isLoggable = loggable;
  }

  @Override
  public boolean isLoggable(int priority, String tag) {
    // Only priority 4 (android.util.Log.INFO) passes; DEBUG, WARN and ERROR are all rejected.
    return isLoggable && priority == 4;
  }

  @Override
  public void log(int priority, String tag, String message) {
    formatStrategy.log(priority, tag, message);
  }

  private String randomKey() {
    int random = (int) (10 * Math.random());
    // A repeat draw moves one step modulo 10, so two calls in a row never return the same digit.
    if (random == last) {
      random = (random + 1) % 10;
    }
    last = random;
    return String.valueOf(random);
  }
}
