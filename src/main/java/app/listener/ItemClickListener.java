package app.listener;

/**
 * Told which item of a list was tapped (or, for a count listener, the new count).
 */
public interface ItemClickListener<T> {
    void onItemClick(T item);
}
