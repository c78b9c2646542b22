package dbx.weltavan.taxi_interface;

/**
 * V is the view type that each position is bound to.
 */
public interface PresenterInterface<V> {
    // size of the presented obj
    int getCount();

    // render and event handler
    void onBindViewAtPosition(int position, V viewInterface);
}
