/*
 * In doInBackground, fetches a GCM registration token for the stored sender_id and saves it as
 * device_token, then calls gcm.onRegistered whether or not the token changed. An exception skips
 * the remaining steps and is logged, and the task returns null either way.
 */
package kr.co.sysavan.sspush;

import android.content.Context;
import android.util.Log;

import kr.co.sysavan.sspatcher.BackgroundTask;
import kr.co.sysavan.sspatcher.LogUtil;

class RegisterGcmTask extends BackgroundTask <Void, Void, Void> {
	
	final Context context;
	final SSPush_GCM gcm;
	
	RegisterGcmTask(SSPush_GCM gcm, Context context) {
		this.gcm = gcm;
		this.context = context;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Locking on SSPush_GCM.class makes this block run one at a time with any other code
			// that locks the same class.
			synchronized(SSPush_GCM.class) {
				com.google.android.gms.iid.InstanceID instanceID = com.google.android.gms.iid.InstanceID.getInstance(context.getApplicationContext());
				if(instanceID != null) {
					String registrationId = instanceID.getToken(PushPreferences.getString(context, "sender_id"), "GCM", null);
					LogUtil.log(SSPush_GCM.TAG, "Device registered, registration ID=" + registrationId);
					
					// Persist the regID 
					boolean deviceTokenChanged = PushPreferences.putString(context, "device_token", registrationId);
					
					// A changed token marks the stored state dirty.
					if(deviceTokenChanged)
						PushPreferences.putBoolean(context, "dirty", true);
					
					gcm.onRegistered(context);
				}	
			}
		} catch (Exception ex) {
			Log.e(SSPush_GCM.TAG, "", ex);
		}
		
		return null;
	}
	
}
