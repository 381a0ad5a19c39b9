/*
 * Listener contract receiving query text or a selected position.
 */
package app.event;

public interface Callbacks {
    void onQueried(String content);
    void onSelected(int pos);
}
