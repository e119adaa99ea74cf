/*
 * Dialog button handler that does nothing, so pressing the button has no effect beyond the
 * dialog's own handling.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
    final Act_CoverView view;

    NoopClickListener(Act_CoverView view) {
        this.view = view;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
    }
}
