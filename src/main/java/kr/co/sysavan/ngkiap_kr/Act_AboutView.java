/*
 * Shows the AboutParentActivity screen and, on API 9 and up, locks it to landscape that can flip
 * with the device sensor.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import kr.co.sysavan.sspabout.AboutParentActivity;

public class Act_AboutView extends AboutParentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }
}
