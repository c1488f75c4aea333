/*
 * Blinks the camera flash as a torch in on/off cycles, either a set number of times or until
 * stopped, and is shared as one static instance. configure must be called first: it stores the
 * timing and count, the application context used by the API 23+ torch calls, and whether the
 * device has a flash, and run() does nothing while that flag is false. run() blocks its thread
 * with sleeps for the whole blink sequence, calling turnOn and turnOff each cycle; reset() makes
 * it stop after the current cycle. Below API 23 it opens the legacy Camera, sets its flash mode
 * through saved parameters and releases it when done.
 */
package com.elrelin.edgelightingalert.notificationalert.flashlight;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.SystemClock;

import java.io.IOException;

public class FlashlightController implements Runnable {

    private static Context appContext;
    private Camera.Parameters parameters;

    private Camera camera;
    public static FlashlightController instance;
    /**
     * torchOn tracks the torch state this class last set, so turnOn and turnOff skip repeated
     * calls.
     */
    private boolean torchOn = false, flashEnabled;
    /**
     * Starts true so the first run() call begins a loop; a running loop leaves when it sees it
     * true.
     */
    private volatile boolean stopped = true;
    /**
     * Counts the loops that run() has started. Only the latest one blinks on and cleans up, so a
     * loop still winding down after reset() cannot drive the torch beside a new one or stop it.
     */
    private volatile int loopCount;
    public volatile boolean enabled = true;
    private int onDuration = 200, offDuration = 200, blinkCount = 0, loopIndex;

    static boolean hasFlash;

    private FlashlightController() {
    }

    /**
     * Creates the shared instance on first use; unlike configure it sets no context or flash flag.
     */
    public static FlashlightController getInstance() {
        if (instance == null) {
            instance = new FlashlightController();
        }
        return instance;
    }

    /**
     * Creates the instance if needed and overwrites all four settings on each call; new values
     * take effect in a running loop at its next cycle, since run() reads the fields each time.
     */
    public static FlashlightController configure(Context context, int onDuration, int offDuration, int blinkCount, boolean flashEnabled) {
        if (instance == null) {
            instance = new FlashlightController();
        }
        instance.setFlashEnabled(flashEnabled);
        instance.setOnDuration(onDuration);
        instance.setOffDuration(offDuration);
        instance.setBlinkCount(blinkCount);
        appContext = context;
        // run() checks this flag before doing anything, so a device without a flash never blinks.
        hasFlash = appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        return instance;
    }

    /**
     * Releases any camera already held before opening the default one, so repeated runs do not
     * keep two handles. A failure in Camera.open is printed and leaves camera null, which makes
     * the legacy turnOn and turnOff do nothing.
     */
    private void initCamera() {
        if (camera != null) {
            try {
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (camera == null) {
            try {
                camera = Camera.open();
                parameters = camera.getParameters();
                // On Nexus models a SurfaceTexture is attached as the preview target before the
                // preview starts.
                if (Build.MODEL.contains("Nexus")) {
                    try {
                        SurfaceTexture surfaceTexture = new SurfaceTexture(100);
                        camera.setPreviewTexture(surfaceTexture);
                    } catch (IOException ignore) {
                    }
                }
                camera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public int getBlinkCount() {
        return blinkCount;
    }

    public int getOffDuration() {
        return offDuration;
    }

    public int getOnDuration() {
        return onDuration;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public boolean isRunning() {
        return !stopped;
    }

    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }

    public void setBlinkCount(int blinkCount) {
        this.blinkCount = blinkCount;
    }

    public void setOffDuration(int offDuration) {
        this.offDuration = offDuration;
    }

    public void setOnDuration(int onDuration) {
        this.onDuration = onDuration;
    }

    /**
     * Only signals the loop: it exits at its next check, which can be up to one onDuration plus
     * offDuration later, after that cycle has turned the torch off.
     */
    public void reset() {
        stopped = true;
        loopIndex = 0;
    }

    public void turnOff() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (torchOn) {
                CameraManager cameraManager = (CameraManager) appContext.getSystemService(Context.CAMERA_SERVICE);
                try {
                    // Only the first camera id from the list is used, the same one turnOn switches
                    // on.
                    if (cameraManager.getCameraIdList().length > 0) {
                        String cameraId = cameraManager.getCameraIdList()[0];
                        try {
                            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                            Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                            if (flashAvailable != null) {
                                cameraManager.setTorchMode(cameraId, false);
                            }
                            torchOn = false;
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // below api 23 ----------------------------------------
            if (torchOn) {
                if (camera != null && parameters != null) {
                    try {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(parameters);
                        torchOn = false;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void turnOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // api 23 plus -----------------------------------------
            if (!torchOn) {
                CameraManager cameraManager = (CameraManager) appContext.getSystemService(Context.CAMERA_SERVICE);
                try {
                    if (cameraManager.getCameraIdList().length > 0) {
                        String cameraId = cameraManager.getCameraIdList()[0];
                        try {
                            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                            Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                            // The flag is only checked for presence before setTorchMode; errors
                            // from the camera service are printed and leave torchOn unchanged.
                            if (flashAvailable != null) {
                                cameraManager.setTorchMode(cameraId, true);
                            }
                            torchOn = true;
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // below api 23 ----------------------------------------
            if (!torchOn) {
                if (camera != null && parameters != null) {
                    try {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                        torchOn = true;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        int sdk = Build.VERSION.SDK_INT;
        if (hasFlash) {
            int loop;
            synchronized (this) {
                // A loop starts only if none is running; it takes the next loopCount value as its
                // number, so with loopCount 3 it becomes loop 4. If a loop is already running the
                // call gets 0 and returns at once.
                loop = stopped ? ++loopCount : 0;
                stopped = false;
            }
            if (loop != 0) {
                int blinkIndex = 0;
                // The legacy camera must be opened before any flash mode can be set.
                if (sdk < Build.VERSION_CODES.M) {
                    initCamera();
                }
                // A blink count of 0 means repeat until stopped or replaced.
                if (blinkCount == 0) {

                    while (!stopped && loop == loopCount) {
                        turnOn();
                        SystemClock.sleep(onDuration);
                        turnOff();
                        SystemClock.sleep(offDuration);
                    }
                } else {
                    // Each cycle lasts onDuration plus offDuration, so 3 blinks at 200 and 200 ms
                    // take about 1.2 seconds.
                    while (blinkIndex < blinkCount && !stopped && loop == loopCount) {
                        turnOn();
                        SystemClock.sleep(onDuration);
                        turnOff();
                        SystemClock.sleep(offDuration);
                        blinkIndex++;
                    }
                }
                // A newer loop has taken over the torch and camera; it turns them off itself.
                if (loop != loopCount) {
                    return;
                }
                turnOff();

                // Below API 23 the preview is stopped and the camera released so it can be opened
                // again; camera is set to null so the next initCamera opens a fresh one.
                if (sdk < Build.VERSION_CODES.M) {
                    if (camera != null) {
                        try {
                            camera.stopPreview();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        try {
                            camera.release();
                            camera = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Clears the running state so the next run() can start a new loop, unless one has
                // started meanwhile.
                synchronized (this) {
                    if (loop == loopCount) {
                        stopped = true;
                    }
                }
            }
        }
    }

}
