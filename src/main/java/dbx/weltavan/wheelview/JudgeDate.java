/*
 * Checks whether a string matches a date pattern by strict parsing with SimpleDateFormat.
 */
package dbx.weltavan.wheelview;

import java.text.SimpleDateFormat;

public class JudgeDate {

  /**
   * 判斷字串是否為日期格式
   */
  public static boolean isDate(String strDate, String strDateFormat) {
    boolean result = false;
    if (!isNull(strDate)) {
      SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
      // Non-lenient parsing rejects out-of-range fields such as month 13, instead of rolling them
      // over into the next year.
      sdf.setLenient(false);

      try {
        sdf.format(sdf.parse(strDate));
        result = true;
      } catch (Exception allException) {
        // 非日期格式
      }
    }
    return result;
  }

  /**
   * 判斷字串是否為 null
   */
  public static boolean isNull(String strE) {
    return strE == null;
  }
}
