/*
 * Points FirebaseStorage at a temporary folder as its bucket through BUCKET_DIR_PROPERTY, so files
 * placed under it are what ConfigUtils downloads. Each test lays out the remote file, or none, and
 * calls a download method. It then polls with await until the effect of the success or failure
 * listener shows on disk, and finally checks ConfigUtils's own presence test. The property is
 * JVM-wide, so it is cleared after each test.
 */
package com.elrelin.edgelightingalert.notificationalert.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.google.firebase.storage.FirebaseStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * ConfigUtils downloads through the Firebase Storage stand-in, whose bucket is a local folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsStorageTest {
    @Rule
    public TemporaryFolder bucket = new TemporaryFolder();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Set before any download, so storage reads from this test's folder.
        System.setProperty(FirebaseStorage.BUCKET_DIR_PROPERTY, bucket.getRoot().getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty(FirebaseStorage.BUCKET_DIR_PROPERTY);
    }

    /** Runs the main looper, where the tasks' listeners are called, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and a looper drain, about five seconds in all. On
        // timeout it returns quietly, and the assertions after it report the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A read error, such as the file not existing yet, counts as a mismatch, so await keeps
     * polling.
     */
    private static boolean sameContent(File file, byte[] expected) {
        try {
            return Arrays.equals(expected, Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void downloadConfigCopiesTheModelsConfigFromTheBucket() throws Exception {
        byte[] config = "{\"model\":\"test\"}".getBytes(StandardCharsets.UTF_8);
        // The remote path includes Build.MODEL, so each device model has its own config file.
        File remote = new File(bucket.getRoot(), "led_edge/config/" + Build.MODEL + "/config.json");
        remote.getParentFile().mkdirs();
        Files.write(remote.toPath(), config);

        ConfigUtils.getInstance().downloadConfig(context);
        File local = new File(context.getFilesDir(), "cloud_config/config.json");
        // Waits for the full content rather than for the file to exist, so a partly written file
        // does not end the wait.
        await(() -> sameContent(local, config));

        assertTrue(ConfigUtils.getInstance().hasCloudConfig(context));
        assertArrayEquals(config, Files.readAllBytes(local.toPath()));
    }

    @Test
    public void downloadConfigFailsWithoutTheFileAndClearsItsFolder() throws Exception {
        // No remote file is written, so the download has nothing to fetch.
        File localDir = new File(context.getFilesDir(), "cloud_config");

        ConfigUtils.getInstance().downloadConfig(context);
        // The folder is made for the download; the failure listener deletes it again.
        assertTrue(localDir.exists());
        // Polls until the failure listener has removed the folder.
        await(() -> !localDir.exists());

        assertFalse(localDir.exists());
        assertFalse(ConfigUtils.getInstance().hasCloudConfig(context));
    }

    @Test
    public void downloadBackgroundTreeCopiesTheTreeFromTheBucket() throws Exception {
        File remote = new File(bucket.getRoot(), "led_edge/background/background_tree.json");
        remote.getParentFile().mkdirs();
        // An empty JSON array is enough for the tree to count as present.
        Files.write(remote.toPath(), "[]".getBytes(StandardCharsets.UTF_8));

        // Checked first, so the later true can only come from the download.
        assertFalse(ConfigUtils.getInstance().hasBackgroundTree(context));
        ConfigUtils.getInstance().downloadBackgroundTree(context);
        await(() -> ConfigUtils.getInstance().hasBackgroundTree(context));

        assertTrue(ConfigUtils.getInstance().hasBackgroundTree(context));
    }
}
