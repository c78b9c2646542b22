/*
 * Callback that reports whether a job check succeeded, as one boolean.
 */
package dbx.weltavan.util;

public interface CheackJobInterFace {
	
	void checkCallBack(boolean isSuccess);

}
