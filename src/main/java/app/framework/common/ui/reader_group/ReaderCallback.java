/*
 * Marker interface that declares no methods.
 */
package app.framework.common.ui.reader_group;

public interface ReaderCallback {
}
