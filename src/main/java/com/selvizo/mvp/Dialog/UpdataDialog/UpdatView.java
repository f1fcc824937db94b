/*
 * Callback for the update dialog: update receives the download path and the progress bar.
 */
package com.selvizo.mvp.Dialog.UpdataDialog;

import android.widget.ProgressBar;

public interface UpdatView {
    void update(String path, ProgressBar bar);

    void unUpDate();

}
