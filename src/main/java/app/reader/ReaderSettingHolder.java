/*
 * SeekListener subclass that only keeps the reader setting view it was created with and overrides
 * nothing here.
 */
package app.reader;

import com.briveto.app.ui.reader.ReaderSettingView;

import app.ui.status.SeekListener;

public final class ReaderSettingHolder extends SeekListener {

    public final ReaderSettingView view;

    public ReaderSettingHolder(ReaderSettingView view) {
        this.view = view;
    }
}
