/*
 * Single no-argument retry hook, so a lambda can implement it.
 */
package dbx.weltavan.taxi_interface;

public interface RetryListener {
    void retryAPI();
}
