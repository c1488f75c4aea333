/*
 * Fetches two JSON files from Firebase Storage into the app's private files directory and parses
 * them with Gson: a config chosen by Build.MODEL and a background tree listing thumbnails. The
 * download methods only start asynchronous transfers and return at once, so the has- checks and
 * load methods see a file only after its transfer finishes, and until then the loaders return
 * null. Local and remote paths are built from the same directory and file-name constants, so
 * changing one constant moves both sides.
 */
package com.elrelin.edgelightingalert.notificationalert.config;

import android.content.Context;
import android.os.Build;

import com.elrelin.edgelightingalert.lighting.models.LogInfo;
import com.elrelin.edgelightingalert.notificationalert.datamodel.BackgroundThumbnail;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class ConfigUtils {
    public static final String CLOUD_CONFIG_DIR = "cloud_config";
    public static final String BACKGROUND_DIR = "background";
    public static final String CONFIG_FILE_NAME = "config.json";
    public static final String LED_EDGE_DIR = "led_edge";
    public static final String LED_EDGE_BACKGROUND_PATH = LED_EDGE_DIR + "/" + BACKGROUND_DIR;
    /**
     * downloadConfig appends the device model to this root, giving a remote path such as
     * led_edge/config/<model>/config.json.
     */
    public static final String LED_EDGE_CONFIG_PATH = LED_EDGE_DIR + "/config";
    public static final String VIDEO_DIR = "video";
    public static final String VIDEO_THUMBNAIL_DIR = "video_thumbnail";
    public static final String BACKGROUND_TREE_FILE = "background_tree.json";
    public static final String FOLDER_KEY = "folder";
    public static final String URL_KEY = "url";
    public static final String NAME_KEY = "name";
    public static final String LOG_TAG = "ConfigUtils";
    private static ConfigUtils instance;

    private ConfigUtils() {
    }

    /**
     * Creates the instance on first use; the class holds no fields, so every caller shares one
     * stateless helper.
     */
    public static ConfigUtils getInstance() {
        if (instance == null) {
            instance = new ConfigUtils();
        }
        return instance;
    }

    public boolean hasBackgroundTree(Context context) {
        File backgroundDir = new File(context.getFilesDir(), BACKGROUND_DIR);
        return UrlUtils.fileExists(backgroundDir, BACKGROUND_TREE_FILE);
    }

    public boolean hasCloudConfig(Context context) {
        File cloudConfigDir = new File(context.getFilesDir(), CLOUD_CONFIG_DIR);
        return UrlUtils.fileExists(cloudConfigDir, CONFIG_FILE_NAME);
    }

    /**
     * Starts a new download on each call with no existence check, so an existing tree file is
     * overwritten once the transfer succeeds; no result is reported back to the caller.
     */
    public void downloadBackgroundTree(Context context) {
        File backgroundDir = new File(context.getFilesDir(), BACKGROUND_DIR);
        File backgroundTreeFile;
        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
        StorageReference storageRef = firebaseStorage.getReference();
        StorageReference backgroundTreeRef = storageRef.child(LED_EDGE_BACKGROUND_PATH);
        backgroundTreeFile = new File(backgroundDir, BACKGROUND_TREE_FILE);

        // The target directory has to exist before Firebase can write the file into it.
        if (!backgroundDir.exists()) {
            backgroundDir.mkdir();
        }

        backgroundTreeRef.child(BACKGROUND_TREE_FILE).getFile(backgroundTreeFile)
            .addOnSuccessListener(taskSnapshot -> {

            }).addOnFailureListener(e -> {

        });
    }

    public void downloadConfig(Context context) {
        // The per-model download only starts when no local config file exists yet.
        if (hasCloudConfig(context)) {
            return;
        }
        File cloudConfigDir = new File(context.getFilesDir(), CLOUD_CONFIG_DIR);
        File configFile;
        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
        StorageReference storageRef = firebaseStorage.getReference();
        StorageReference configRef = storageRef.child(LED_EDGE_CONFIG_PATH);
        String modelName = Build.MODEL;
        configFile = new File(cloudConfigDir, CONFIG_FILE_NAME);
        configRef = configRef.child(modelName);
        // Any leftover directory is cleared before it is recreated; if mkdir fails, no download is
        // started.
        if (cloudConfigDir.exists()) {
            UrlUtils.deleteDirectory(cloudConfigDir);
        }
        if (!cloudConfigDir.mkdir()) {
            return;
        }
        // Writes to cloud_config/config.json in the background; on failure the directory is passed
        // to UrlUtils.deleteDirectory, the same call used above before the download.
        configRef.child(CONFIG_FILE_NAME).getFile(configFile).addOnSuccessListener(taskSnapshot -> {

        }).addOnFailureListener(e -> {
            UrlUtils.deleteDirectory(cloudConfigDir);
        });
    }



    /**
     * Parses the downloaded per-model config as a LogInfo; it returns null when the file is absent
     * or when reading or parsing throws, so callers get null rather than an exception for those
     * cases.
     */
    public LogInfo loadLogInfo(Context context) throws IOException {
        LogInfo logInfo;
        File logInfoFile = new File(context.getFilesDir(), CLOUD_CONFIG_DIR + "/" + CONFIG_FILE_NAME);
        if (!logInfoFile.exists()) {
            return null;
        }
        Gson g = new Gson();
        try (JsonReader reader = new JsonReader(new FileReader(logInfoFile))) {
            logInfo = g.fromJson(reader, LogInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return logInfo;
    }

    /**
     * Parses the background tree as a JSON array of BackgroundThumbnail; it returns null if the
     * file is not there yet or cannot be read or parsed.
     */
    public List<BackgroundThumbnail> loadBackgroundThumbnails(Context context) {
        List<BackgroundThumbnail> backgroundThumbnails;
        File backgroundTreeFile = new File(context.getFilesDir(), BACKGROUND_DIR + "/" + BACKGROUND_TREE_FILE);
        if (!backgroundTreeFile.exists()) {
            return null;
        }

        // The anonymous TypeToken subclass keeps the generic element type, which a raw List.class
        // would lose, so Gson builds BackgroundThumbnail objects instead of generic maps.
        Type listType = new TypeToken<List<BackgroundThumbnail>>() {
        }.getType();
        Gson g = new Gson();
        try (JsonReader reader = new JsonReader(new FileReader(backgroundTreeFile))) {
            backgroundThumbnails = g.fromJson(reader, listType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return backgroundThumbnails;
    }
}
