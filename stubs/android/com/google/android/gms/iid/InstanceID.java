// Stand-in for Google's Instance ID (play-services-iid, which no registry serves); not the library.
// Written from the app's one caller (gcm/RegistrationIntentService): getInstance(Context) and
// getToken(senderId, scope, options). There is no registration service here, so the token is made
// on the device: one random id per app install (kept in the app's preferences), joined to the
// sender and scope it was asked for.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private static final String PREFS = "com.google.android.gms.iid.stand_in";
    private static final String KEY_ID = "id";

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /** Throws IOException, as the library does when it can't get a token, for an empty sender. */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty()) {
            throw new IOException("INVALID_SENDER");
        }
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return id + ":" + authorizedEntity + ":" + scope;
    }
}
