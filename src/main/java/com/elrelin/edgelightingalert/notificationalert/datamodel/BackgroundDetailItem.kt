package com.elrelin.edgelightingalert.notificationalert.datamodel

/**
 * One downloadable background of a folder: its thumbnail image and its video (file names in the
 * folder), and where each is stored on the device once downloaded (null until then).
 */
data class BackgroundDetailItem(
    val image_name: String,
    val video_name: String,
    val localVideoPath: String?,
    val localThumbnailPath: String?
)
