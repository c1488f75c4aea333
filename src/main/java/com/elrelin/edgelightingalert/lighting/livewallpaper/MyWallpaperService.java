/*
 * Draws the edge lighting effect onto the wallpaper surface from a Handler loop that reposts
 * itself every 30 ms while the visible flag is true. The engine constructor starts that loop,
 * registers a local broadcast receiver, and builds the effect around a CanvasRenderer sized from
 * the stored width and height or from the screen size. While needsInit is set, a frame applies the
 * default-mode settings to the effect and draws nothing; later frames draw through the renderer. A
 * "stop" command clears visible and cancels the loop, and any other command sets needsInit and
 * restarts the loop.
 */
package com.elrelin.edgelightingalert.lighting.livewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elrelin.edgelightingalert.appearance.EdgeLightingEffect;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;
import com.elrelin.edgelightingalert.wallpaper.render.CanvasRenderer;

public class MyWallpaperService extends WallpaperService {

  @Override
  public Engine onCreateEngine() {
    return new MyWallpaperEngine();
  }

  private class MyWallpaperEngine extends Engine {

    /**
     * Gates the loop: run draws and reposts only while this is true. Only the broadcast receiver
     * changes it.
     */
    private boolean visible = true;
    /**
     * When true, the next frame configures the effect instead of drawing.
     */
    private boolean needsInit = true;
    private final Runnable drawLoop = new Runnable() {
      @Override
      public void run() {
        if (visible) {
          drawFrame();
          // Removing before reposting keeps at most one drawLoop pending, so posts from the
          // constructor, visibility changes and commands never pile up into parallel loops.
          handler.removeCallbacks(drawLoop);
          // A delay of 30 ms gives roughly 33 frames per second.
          handler.postDelayed(drawLoop, 30);
        }
      }
    };
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * engine.
     */
    private final Handler handler = new Handler();
    private CanvasRenderer drawer;
    private EdgeLightingEffect effect;
    private ListenerSetLiveWallpaper receiver;
    private int height = 0;
    private int width = 0;

    public MyWallpaperEngine() {
      super();
      handler.removeCallbacks(drawLoop);
      // The loop starts before any surface exists; until one does, lockCanvas returns null and
      // those frames are skipped.
      handler.post(drawLoop);
      receiver = new ListenerSetLiveWallpaper();
      LocalBroadcastManager.getInstance(MyWallpaperService.this)
              .registerReceiver(receiver, new IntentFilter(DisplayUtils.ACTION_WALLPAPER_COMMAND));
      drawer = new CanvasRenderer(getApplicationContext());
      // Navigation bar height is looked up but not used
      getResources().getDimensionPixelSize(getResources()
              .getIdentifier("navigation_bar_height", "dimen", "android"));

      width = AppPrefs.readInt(AppPrefs.width, getBaseContext());
      height = AppPrefs.readInt(AppPrefs.height, getBaseContext());
      // readInt returns -1 for a missing key, so an unsaved or non-positive size falls back to the
      // screen size, for example width -1 becomes screenSize[0].
      if (width <= 0 || height <= 0) {
        int[] screenSize = DisplayUtils.screenSize(getApplicationContext());
        width = screenSize[0];
        height = screenSize[1];
      }
      effect = new EdgeLightingEffect(drawer, getApplicationContext(), width, height);
    }

    private void drawFrame() {
      SurfaceHolder holder = getSurfaceHolder();
      Canvas c = null;
      try {
        c = holder.lockCanvas();
        if (c != null && drawer != null) {
          // Settings are applied on one frame, and drawing starts on the next frame, about 30 ms
          // later.
          if (!needsInit){
            drawer.draw(c);
          } else {
            effect.applyColors(DisplayUtils.DEFAULT_MODE);
            effect.applyBackground(DisplayUtils.DEFAULT_MODE);
            effect.applySpeedAndSize(DisplayUtils.DEFAULT_MODE);
            effect.applyHole(DisplayUtils.DEFAULT_MODE);
            effect.applyInfinity(DisplayUtils.DEFAULT_MODE);
            effect.applyNotch(DisplayUtils.DEFAULT_MODE);
            effect.applyShape(DisplayUtils.DEFAULT_MODE);
            needsInit = false;
          }
        }
      } catch (RuntimeException e) {
        e.printStackTrace();
      } finally {
        // Only a canvas that was actually locked is posted back. Any error from the unlock is
        // ignored, so the loop keeps going.
        if (c != null) {
          try {
            holder.unlockCanvasAndPost(c);
          } catch (Exception ignored) {}
        }
      }
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
      // Matches the registration in the constructor.
      LocalBroadcastManager.getInstance(MyWallpaperService.this).unregisterReceiver(receiver);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      if (drawer != null) {
        // Keeps the renderer sized to the current surface rather than to the size used at
        // construction.
        drawer.setSize(width, height);
      }
      super.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
      super.onSurfaceDestroyed(holder);
      // Cancels the pending frame; the loop restarts on the next visibility change or command.
      handler.removeCallbacks(drawLoop);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
      // The visible argument is not read; the repost draws again only if the field is still true.
      handler.removeCallbacks(drawLoop);
      handler.post(drawLoop);
    }

    /**
     * Stops or restarts the draw loop on local broadcast commands.
     */
    public class ListenerSetLiveWallpaper extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals(DisplayUtils.ACTION_WALLPAPER_COMMAND)) {
          return;
        }
        String command = intent.getStringExtra(DisplayUtils.EXTRA_COMMAND);
        if (command.equals("stop")) {
          handler.removeCallbacks(drawLoop);
          // Clearing the flag also stops a run that is already executing from posting itself
          // again.
          visible = false;
        } else {
          needsInit = true;
          handler.removeCallbacks(drawLoop);
          // Resumes after 1 ms, and because needsInit was set, the first frame applies the
          // settings again.
          handler.postDelayed(drawLoop, 1);
          visible = true;
        }
      }
    }
  }
}
