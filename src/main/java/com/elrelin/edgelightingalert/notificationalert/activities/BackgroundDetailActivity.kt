/*
 * Shows the video backgrounds of one BackgroundThumbnail from the intent in a two-column grid. A
 * tap either applies a video that is already stored as the live wallpaper, or downloads it first.
 * Grid items pair the thumbnail's image and video names by index. A download runs as two chained
 * DownloadFileWorker jobs, first the thumbnail image and then the video, each from a Firebase
 * Storage URL, while mAlertDialog shows a dialog that outside touches do not close. When the video
 * job succeeds, the grid is refreshed and the file under filesDir/background/<folder> is passed to
 * the live wallpaper picker, with its path saved in AppPrefs.
 */
package com.elrelin.edgelightingalert.notificationalert.activities

import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.Borderlight.edgelighting.R
import com.tormezo.InterstitialManager
import com.elrelin.edgelightingalert.binding.ActivityBackgroundDetailBinding
import com.elrelin.edgelightingalert.lighting.livewallpaper.MagicLiveWallpaperService
import com.elrelin.edgelightingalert.notificationalert.adapters.BackgroundDetailAdapter
import com.elrelin.edgelightingalert.notificationalert.adapters.OnClickItemDetailListener
import com.elrelin.edgelightingalert.notificationalert.config.ConfigUtils
import com.elrelin.edgelightingalert.notificationalert.datamodel.BackgroundDetailItem
import com.elrelin.edgelightingalert.notificationalert.datamodel.BackgroundThumbnail
import com.elrelin.edgelightingalert.notificationalert.datamodel.DownloadFileWorker
import com.elrelin.edgelightingalert.notificationalert.utils.ConfigurationSupport
import com.elrelin.edgelightingalert.prefs.AppPrefs
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import java.io.File

class BackgroundDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBackgroundDetailBinding
    private lateinit var mAdapter: BackgroundDetailAdapter
    /**
     * Set once in onCreate. Every download step starts from this root reference and its child
     * paths.
     */
    private var mStorageReference: StorageReference? = null
    /**
     * Holds the one progress dialog so that any success, failure or onDestroy path can dismiss it.
     */
    private var mAlertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackgroundDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the extra is missing, the thumbnail is null: the grid stays empty and no click
        // listener is set.
        val thumbnail: BackgroundThumbnail? = intent.getParcelableExtra("thumbnail")

        // Firebase Storage reference
        mStorageReference = FirebaseStorage.getInstance().reference

        // Setup RecyclerView (2 columns)
        mAdapter = BackgroundDetailAdapter(this)
        // With stable ids, RecyclerView uses the adapter's getItemId to tell items apart across
        // the later setItems refresh.
        mAdapter.setHasStableIds(true)
        setSupportActionBar(binding.toolbar)

        binding.recycleBackgroundDetail.apply {
            layoutManager = GridLayoutManager(this@BackgroundDetailActivity, 2)
            adapter = this@BackgroundDetailActivity.mAdapter

        }

        thumbnail?.let {
            mAdapter.setItems(loadDetail(it), it.folder)

            mAdapter.setOnClickItemDetailListener(object : OnClickItemDetailListener {
                override fun onClickItem(position: Int, item: BackgroundDetailItem) {
                    // A tap first looks for the video name in the local folder. Only a miss starts
                    // the network download, so a stored video is applied without touching the
                    // network.
                    if (!searchFileInStorage(it, item)) {
                        downloadBackground(it, item)

                    } else {
                        // The path is rebuilt from filesDir so applyWallpaper gets an absolute
                        // file path. If the file has gone by now, the tap does nothing.
                        val folder = File(filesDir, "background/${it.folder}")
                        if (folder.exists()) {
                            val videoFile = File(folder, item.video_name)
                            if (videoFile.exists()) {
                                applyWallpaper(videoFile.path)
                            }
                        }
                    }
                }
            })
        }

    }

    /**
     * Build danh sách item preview từ video_thumbnail và video
     */
    private fun loadDetail(thumbnail: BackgroundThumbnail): List<BackgroundDetailItem> {
        val result = mutableListOf<BackgroundDetailItem>()
        val thumbnails = thumbnail.video_thumbnail  // Thumbnail ảnh
        val videos = thumbnail.video               // Video

        // Pairs entries by position and drops extras. For example, 5 thumbnails and 3 videos give
        // 3 items, pairing index 0 with 0 up to 2 with 2. If either list is empty, the result is
        // an empty list.
        if (thumbnails.isNotEmpty() && videos.isNotEmpty()) {
            val count = minOf(thumbnails.size, videos.size)
            for (i in 0 until count) {
                val videoname = videos[i]
                val imageName=thumbnails[i]
                result.add(
                    BackgroundDetailItem(
                        image_name =imageName ,
                        video_name = videoname ,
                        localVideoPath = null,
                        localThumbnailPath = null
                    )
                )
            }
        }

        return result
    }


    /**
     * Kiểm tra xem một mục đã được tải xuống chưa bằng cách kiểm tra sự hiện diện của tệp
     * trong bộ nhớ trong.
     *
     * @param thumbnail đối tượng BackgroundThumbnail mô tả tệp nền cần phải được tìm kiếm
     * @param item đối tượng BackgroundDetailItem mô tả hình nền mà tệp thuộc về
     * @return true nếu tệp được tải xuống, false nếu không
     */
    private fun searchFileInStorage(thumbnail: BackgroundThumbnail, item: BackgroundDetailItem): Boolean {
        // Matches only the video name, exactly and case-sensitively. The thumbnail file plays no
        // part in whether an item counts as downloaded.
        val folder = File(filesDir, "background/${thumbnail.folder}")
        if (folder.exists()) {
            // list() returns null when the folder is not a directory or cannot be read, and the
            // method then falls through to false.
            folder.list()?.forEach {
                if (it == item.video_name) {
                    return true
                }
            }
        }
        return false
    }


    private fun showDialogDownload() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_download_theme, null)

        mAlertDialog = AlertDialog.Builder(this)
            .setView(view)
            .show()

        // Only outside touches are blocked. The dialog is closed by the download callbacks or by
        // onDestroy.
        mAlertDialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * A null path does nothing. Otherwise the prefs are written before the picker opens, so they
     * stay saved even if the picker fails or the user backs out of it.
     */
    private fun applyWallpaper(path: String?) {
        if (path != null) {
            AppPrefs.saveIntPref("background", 2, this)
            AppPrefs.saveStringPref(this, "background_link", path)
            // The extra preselects MagicLiveWallpaperService in the system picker, so the user
            // only has to confirm it.
            val pickerIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            pickerIntent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(this, MagicLiveWallpaperService::class.java)
            )
            // Failures such as a device with no live wallpaper picker are logged, not shown to the
            // user.
            try {
                startActivity(pickerIntent)
            } catch (e: Exception) {
                Log.e("wallpaper", e.toString())
            }
        }
    }

    private fun downloadBackground(thumbnail: BackgroundThumbnail, item: BackgroundDetailItem) {
        // For example, folder "neon" and video "a.mp4" give the storage path
        // led_edge/background/neon/video/a.mp4. Both files are later stored under the local folder
        // background/neon.
        val videoPath = "led_edge/background/${thumbnail.folder}/video/${item.video_name}"
        val thumbPath = "led_edge/background/${thumbnail.folder}/video_thumbnail/${item.image_name}"
        // Both work requests share these constraints, so each job waits until a connected network
        // is present.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // 1. Tải thumbnail trước
        if (isNetworkAvailable()) {
            // The dialog opens before the first asynchronous call. Every failure branch below must
            // dismiss it.
            showDialogDownload()
            // The storage path is first resolved to a download URL. If that fails, the failure
            // listener closes the dialog and shows a network toast.
            mStorageReference?.child(thumbPath)?.downloadUrl?.addOnSuccessListener { thumbUri ->
                // Enqueue download thumbnail
                val inputData = Data.Builder()
                    .putString(ConfigUtils.URL_KEY, thumbUri.toString())
                    .putString(ConfigUtils.NAME_KEY, item.image_name)
                    .putString(ConfigUtils.FOLDER_KEY, "background/${thumbnail.folder}")
                    .build()

                val workRequest = OneTimeWorkRequestBuilder<DownloadFileWorker>()
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .build()

                // The request is enqueued before its LiveData is observed by id. Observing with
                // this activity as owner stops updates once the activity is destroyed.
                WorkManager.getInstance(this).enqueue(workRequest)

                // 2. Sau khi thumbnail xong thì tải video
                WorkManager.getInstance(this).getWorkInfoByIdLiveData(workRequest.id)
                    .observe(this) { info ->
                        if (info != null) {
                            // Only SUCCEEDED and FAILED are acted on. States such as ENQUEUED or
                            // RUNNING pass through, and the dialog stays open.
                            if (info.state == WorkInfo.State.SUCCEEDED) {
                                // Thumbnail xong -> tải video
                                mStorageReference?.child(videoPath)?.downloadUrl?.addOnSuccessListener { videoUri ->
                                    val videoInputData = Data.Builder()
                                        .putString(ConfigUtils.URL_KEY, videoUri.toString())
                                        .putString(ConfigUtils.NAME_KEY, item.video_name)
                                        .putString(ConfigUtils.FOLDER_KEY, "background/${thumbnail.folder}")
                                        .build()

                                    val videoWorkRequest = OneTimeWorkRequestBuilder<DownloadFileWorker>()
                                        .setInputData(videoInputData)
                                        .setConstraints(constraints)
                                        .build()

                                    // The video job is enqueued only after the thumbnail job
                                    // succeeds, so the two downloads never run at once for one
                                    // tap.
                                    WorkManager.getInstance(this).enqueue(videoWorkRequest)

                                    // 3. Khi video xong -> cập nhật UI + apply wallpaper
                                    WorkManager.getInstance(this).getWorkInfoByIdLiveData(videoWorkRequest.id)
                                        .observe(this) { videoInfo ->
                                            if (videoInfo != null) {
                                                // The final step: the dialog closes, the grid
                                                // reloads with the same item list, and the wallpaper
                                                // is applied.
                                                if (videoInfo.state == WorkInfo.State.SUCCEEDED) {
                                                    mAlertDialog?.dismiss()

                                                    // Refresh UI
                                                    mAdapter.setItems(loadDetail(thumbnail), thumbnail.folder)

                                                    // The existence check only finds the video if the
                                                    // worker stored it under the same folder and name
                                                    // passed as input. If it is not there, the dialog is
                                                    // already closed and nothing is applied.
                                                    val folder = File(filesDir, "background/${thumbnail.folder}")
                                                    val videoFile = File(folder, item.video_name)
                                                    if (videoFile.exists()) {
                                                        // The video name is recorded with
                                                        // ConfigurationSupport before applyWallpaper saves
                                                        // the full path and opens the picker.
                                                        ConfigurationSupport.getInstance()
                                                            .setLiveWp(this, item.video_name)
                                                        applyWallpaper(videoFile.path)
                                                    }

                                                } else if (videoInfo.state == WorkInfo.State.FAILED) {
                                                    // A failed video job shows the same network message
                                                    // as every other failure branch, so the user cannot
                                                    // tell which step failed.
                                                    mAlertDialog?.dismiss()
                                                    Toast.makeText(
                                                        this,
                                                        getString(R.string.notification_network),
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                            }
                                        }
                                }?.addOnFailureListener { e ->
                                    mAlertDialog?.dismiss()
                                    Toast.makeText(
                                        this,
                                        getString(R.string.notification_network),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                            } else if (info.state == WorkInfo.State.FAILED) {
                                // If the thumbnail job fails, the video is never requested.
                                mAlertDialog?.dismiss()
                                Toast.makeText(
                                    this,
                                    getString(R.string.notification_network),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

            }?.addOnFailureListener { e ->
                mAlertDialog?.dismiss()
                Toast.makeText(
                    this,
                    getString(R.string.notification_network),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // With no network, only the toast is shown: no dialog, no URL lookup and no work is
            // enqueued.
            Toast.makeText(this, getString(R.string.notification_network), Toast.LENGTH_SHORT)
                .show()
        }
    }


    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any non-null active network info counts as available. This decides whether the download
        // starts at all.
        return connectivityManager.activeNetworkInfo != null
    }

    override fun onBackPressed() {
        // finish is passed as the callback, so the activity closes only when InterstitialManager
        // invokes it.
        InterstitialManager.getInstance().showInterstitialAd(this) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog that is still showing from outliving its activity's
        // window.
        if (mAlertDialog != null && mAlertDialog!!.isShowing) {
            mAlertDialog!!.dismiss()
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home item goes through onBackPressed, so it takes the same
        // interstitial-then-finish path as the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
