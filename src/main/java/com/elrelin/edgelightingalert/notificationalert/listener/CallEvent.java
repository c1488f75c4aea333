/*
 * Handles incoming broadcasts: when the telephony state extra reports ringing, it starts
 * CallService as a foreground service; other states and intents without the extra are ignored.
 */
package com.elrelin.edgelightingalert.notificationalert.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class CallEvent extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
      Log.e("status", "Case action " + intent.getAction());
      if (intent.hasExtra(TelephonyManager.EXTRA_STATE)) {
      String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
      if (state != null && state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
        try {
          // Any exception from starting the service is printed and swallowed.
          ContextCompat.startForegroundService(context, new Intent(context, CallService.class));
        } catch (Exception e){
            e.printStackTrace();
        }
      }
    }
  }
}
