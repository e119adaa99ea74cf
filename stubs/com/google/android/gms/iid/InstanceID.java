/*
 * Stands in for Google Play services' InstanceID (push registration). getToken makes a token
 * locally from a random per-install id and the sender id; nothing is sent anywhere.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class InstanceID {

	private final SharedPreferences prefs;

	private InstanceID(Context context) {
		prefs = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
	}

	public static InstanceID getInstance(Context context) {
		return new InstanceID(context);
	}

	/** The same install and sender id always give the same token. */
	public String getToken(String senderId, String scope, Bundle extras) throws IOException {
		String id = prefs.getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("id", id).commit();
		}
		try {
			// The scope also goes into the hash, so a different scope gives a different token; the
			// real InstanceID gets its token from Google's servers.
			byte[] hash = MessageDigest.getInstance("SHA-256").digest((id + ":" + senderId + ":" + scope).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash)
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}
}
