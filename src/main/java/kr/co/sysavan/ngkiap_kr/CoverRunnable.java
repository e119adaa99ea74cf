/*
 * Callback handed to the update check; running it advances the cover view through scheduleNext.
 */
package kr.co.sysavan.ngkiap_kr;

class CoverRunnable implements Runnable {
    final CoverCallback owner;

    CoverRunnable(CoverCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.scheduleNext();
    }
}
