/*
 * Reacts to phone calls in the background: onCreate registers a PhoneStateListener for call-state
 * changes and a screen-off receiver, and onDestroy removes both. On a ring, the listener checks a
 * per-ringer-mode setting, a quiet-hours window and a battery threshold, then starts
 * MyWallpaperWindowMService for the edge lighting and optionally a flashlight thread. On idle or
 * off-hook it stops the lighting service unless keep-lighting is set, resets the flashlight and
 * drops the foreground notification. The static callInProgress flag carries call state between
 * callbacks.
 */
package com.elrelin.edgelightingalert.notificationalert.listener;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.activities.MainActivity;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.flashlight.FlashlightController;

import java.util.Calendar;

public class CallService extends Service {

  private static final String LOG_TAG = "call service";

  /**
   * Static, so it is shared across service instances; it is set on ringing and off-hook, cleared
   * on idle, and read on off-hook to tell whether a call was already underway.
   */
  private static boolean callInProgress;

  /**
   * Flashlight session started by the latest ring; it is replaced on each new ring and cleared by
   * the screen-off receiver.
   */
  FlashlightController lightController;
  private Context context;
  private AppSettings settings;
  private AudioManager audioManager;

  private int batteryLevel;

  CallStateListener phoneListener;

  /**
   * Screen-off ends the flashlight session the latest ring started and drops the reference, so a
   * later ring builds a new one.
   */
  private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

        if (lightController != null) {
          lightController.reset();
          lightController = null;
        }
      }
    }
  };

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Builds the persistent notification, whose text follows the main_alert preference (enabled by
   * default) and whose tap opens MainActivity, then promotes the service to the foreground.
   */
  private void showForegroundNotification() {
    SharedPreferences prefs = context.getSharedPreferences("data1", Context.MODE_MULTI_PROCESS);
    String status = prefs.getBoolean("main_alert", true)
        ? getResources().getString(R.string.is_enabled) : getResources().getString(R.string.is_disabled);
    Intent intent = new Intent(this, MainActivity.class);
    Notification notification = new NotificationCompat.Builder(this, getResources().getString(R.string.app_name)).setSmallIcon(R.drawable.ic_flash_on_white_24dp)
        .setContentTitle(getResources().getString(R.string.app_name))
        .setContentText(status)
        .setTicker("TICKER")
            .setContentIntent(PendingIntent.getActivity(this, 0,
                intent, 0))
        .build();

      // From API 26 a notification must belong to a channel, so the channel whose id is the app
      // name is created before startForeground; calling this again for an existing channel does
      // not add a duplicate.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          NotificationChannel mChannel = new NotificationChannel(
                  getResources().getString(R.string.app_name),getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
          mChannel.setDescription(getString(R.string.is_enabled));
          mChannel.setShowBadge(false);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(mChannel);
      }
      // Start foreground service.
      startForeground(3, notification);
  }

  private void stopWallpaperService() {
    Intent wallpaper = new Intent(context, MyWallpaperWindowMService.class);
    wallpaper.setAction("test.action.stop");
    if(MyWallpaperWindowMService.isRunning)
    {
      stopService(wallpaper);
    }
  }

  /**
   * Reads the sticky battery broadcast without a real receiver and scales level by scale to a
   * percentage, e.g. level 3 of scale 4 gives 75; when either extra is missing or the lookup
   * throws, it returns 50.
   */
  public int getBatteryLevel(Context context) {
    try {
      Intent batteryIntent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
      int level  = batteryIntent.getIntExtra("level", -1);
      int scale   = batteryIntent.getIntExtra("scale", -1);

      if(level != -1 && scale != -1)
        return (int)(((float)level / (float)scale) * 100.0f);

    } catch (Exception e) {}

    return 50;
  }

  /**
   * Matches running services by class name; on API 26 and later a match must also be in the
   * foreground, while below that any running instance counts.
   */
  public boolean isServiceRunning(Class<?> serviceClass) {
    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (serviceClass.getName().equals(service.service.getClassName()) && service.foreground) {
          return true;
        }
      } else {
        if (serviceClass.getName().equals(service.service.getClassName())) {
          return true;
        }
      }
    }
    return false;
  }

  public void registerScreenOffReceiver() {
    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
    registerReceiver(screenOffReceiver, filter);
  }

  @SuppressLint("WrongConstant") @Override
  public void onCreate() {
    super.onCreate();

    registerScreenOffReceiver();

    // Created before the try, so onDestroy has a listener object to pass even if the setup below
    // throws.
    phoneListener = new CallStateListener();

    try {
      // An exception in any step here is printed and the remaining steps, including registering
      // the call-state listener, are skipped.
      settings = AppSettings.getInstance(this);
      context = this;

        audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));

      // Read at creation and read again on each ring, so a ring is compared against the level
      // of that moment.
      batteryLevel = getBatteryLevel(context);
        Log.e("status", "myPhoneStateListener()");
        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
      telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

    } catch (Exception e) {
        e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);

      // Unregistering a receiver that is not registered throws, so the failure is printed instead
      // of ending teardown with a crash.
      try {
          unregisterReceiver(screenOffReceiver);
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  /**
   * Below API 26 the service runs without a notification; from API 26 a service started as
   * foreground must call startForeground soon after starting, which showForegroundNotification
   * does. START_STICKY asks the system to recreate the service after it is killed.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return START_STICKY;
    }
    showForegroundNotification();
    return START_STICKY;
  }

  private class CallStateListener extends PhoneStateListener {


    /**
     * A ring that starts lighting returns early, as does a ring inside the quiet window; every
     * other path falls through to the second switch below.
     */
    @Override public void onCallStateChanged(int state, String incomingNumber) {
        Log.e("status", "Case : 00000 " + state);
      switch (state) {
        case TelephonyManager.CALL_STATE_IDLE:
          Log.i(LOG_TAG, "IDLE");
            // The lighting service is left running when keep-lighting is enabled; the flashlight
            // is reset either way.
            if (isServiceRunning(MyWallpaperWindowMService.class) && !settings.isKeepLightingOn()) {
            stopWallpaperService();
          }
          if (FlashlightController.getInstance().isRunning()) {
              FlashlightController.getInstance().reset();
          }
          stopForeground(true);
          callInProgress = false;
          break;
        case TelephonyManager.CALL_STATE_OFFHOOK:
          Log.i(LOG_TAG, "OFF HOOK");
          // A true flag means the call was already ringing or off-hook, so answering turns the
          // lighting and the flashlight off.
          if (callInProgress) {
              if (isServiceRunning(MyWallpaperWindowMService.class) && !settings.isKeepLightingOn()) {
              stopWallpaperService();
            }
              if (FlashlightController.getInstance().isRunning()) {
                  FlashlightController.getInstance().reset();
            }
          }
          stopForeground(true);
          callInProgress = true;
          break;
        case TelephonyManager.CALL_STATE_RINGING:
          Log.i(LOG_TAG, "RINGING");
          callInProgress = true;
          boolean ringOrVibrate;

          // An unknown ringer mode turns lighting off for this ring.
          switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
              ringOrVibrate = settings.isNormalMode();
              break;
            case AudioManager.RINGER_MODE_SILENT:
              ringOrVibrate = settings.isSilentMode();
              break;
            case AudioManager.RINGER_MODE_VIBRATE:
              ringOrVibrate = settings.isVibrateMode();
              break;
            default:
              ringOrVibrate = false;
          }

          Calendar now = Calendar.getInstance();
          int currentTime = (now.get(Calendar.HOUR_OF_DAY) * 100) + now.get(Calendar.MINUTE);
           int startTime = settings.getDndStartTime();
           int endTime = settings.getDndEndTime();

          // Times are HHMM integers, and a window that crosses midnight has its end and
          // early-morning times moved a day forward: with start 2200 and end 700, end becomes
          // 3100, 130 becomes 2530 and falls inside, while 1200 becomes 3600 and falls outside.
          // Equal start and end give an empty window.
          if (endTime < startTime) endTime += 2400;

          if (currentTime < startTime) currentTime += 2400;

          boolean isSnoozeWindow = currentTime >= startTime && currentTime < endTime;
          if (isSnoozeWindow && settings.isDndEnabled()) {
            return;
          }

          batteryLevel = getBatteryLevel(context);
          // Lighting needs edge and call alerts on, the ringer-mode switch on, and a battery
          // percentage strictly above the threshold, so 20 against a threshold of 20 does not
          // light.
          if (settings.isEdgeEnabled() && settings.isCallOn() && ringOrVibrate
                  && batteryLevel > settings.getBatteryOnLength()) {
              Log.e("status", "CALL_STATE_RINGING Case : 111111");
              // Before API 23 there is no overlay permission to check, so the service starts
              // directly; from API 23 it starts only when overlay drawing is allowed, and
              // otherwise only a warning toast is shown.
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
              Intent wallpaperIntent = new Intent(context, MyWallpaperWindowMService.class);
              wallpaperIntent.setAction("test.action.start");
                try {
                    startService(wallpaperIntent);
                } catch (SecurityException e){
                    e.printStackTrace();
                }
            } else {
              if (!Settings.canDrawOverlays(context)) {
                Toast.makeText(CallService.this.context, CallService.this.context.getResources().getString(R.string.enable_overlay_warning), Toast.LENGTH_SHORT).show();
              }
              else
              {
                Intent wallpaperIntent = new Intent(context, MyWallpaperWindowMService.class);
                wallpaperIntent.setAction("test.action.start");
                MyWallpaperWindowMService.isRunning = false;
                ContextCompat.startForegroundService(context, wallpaperIntent);

              }
            }

            // The flashlight runs whenever its setting is on, even when the overlay permission was
            // missing and the lighting service was not started.
            if (settings.isFlashOn()) {

              // Stop any previous flashlight session before starting a new one.
              if (lightController != null) {
                lightController.reset();
                lightController = null;
              }

              lightController =
                  FlashlightController.configure(context,500,500,
                      settings.getFlashLevel() / 100, true);
              // The controller runs on its own thread, so its work happens off the listener's
              // thread.
              new Thread(lightController).start();
            }
              Log.e("status", "Case : 111111 start");
              return;
          }
      }
            // Reached on idle, on off-hook, and on a ring that did not start lighting; ringing and
            // off-hook reset the shared flashlight instance if it is running, and other states
            // only log.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    Log.e("status", "Case : 22222 ");
                if (FlashlightController.getInstance().isRunning()) {
                    FlashlightController.getInstance().reset();
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                default:
                    try {
                        Log.e("status", "Case : default " + state);
                    } catch (Exception e){}

            }
    }
  }

}
