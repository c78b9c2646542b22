/*
 * A single callback for moving one adapter item from one position to another.
 */
package dbx.weltavan.views.drag;

/**
 * An adapter whose items can be dragged to another place: it moves the item at startPosition
 * to endPosition.
 */
public interface DragAdapterInterface {
    void reOrder(int startPosition, int endPosition);
}
