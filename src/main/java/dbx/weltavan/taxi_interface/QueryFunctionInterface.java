/*
 * Single no-argument action, so any block of work can be passed as a lambda.
 */
package dbx.weltavan.taxi_interface;

public interface QueryFunctionInterface {
    public void doing();
}
