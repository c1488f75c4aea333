/*
 * Carries one background folder entry from JSON parsing to the screens. Gson fills the fields by
 * name, and the Parcelable methods let the entry travel in an Intent or Bundle. writeToParcel and
 * the Parcel constructor must handle the fields in the same order (name, folder, thumbnails,
 * videos), or values land in the wrong fields.
 */
package com.elrelin.edgelightingalert.notificationalert.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the background tree JSON: a display name, the storage folder, and the paired file
 * names of its video thumbnails and videos. The wallpaper background screen also uses entries with
 * only a name (its "type_background_..." choices). Field names follow the JSON keys.
 */
public class BackgroundThumbnail implements Parcelable {
    private String name;
    private String folder;
    /**
     * The getters return these lists themselves, not copies, so a change a caller makes shows in
     * the entry.
     */
    private List<String> video_thumbnail = new ArrayList<>();
    private List<String> video = new ArrayList<>();

    /**
     * For Gson, so that an entry without one of the lists still gets an empty list.
     */
    private BackgroundThumbnail() {
    }

    public BackgroundThumbnail(String name) {
        this.name = name;
    }

    protected BackgroundThumbnail(Parcel in) {
        name = in.readString();
        folder = in.readString();
        // createStringArrayList reads back what writeStringList wrote, and a null list written
        // there comes back null, not empty.
        video_thumbnail = in.createStringArrayList();
        video = in.createStringArrayList();
    }

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

    public List<String> getVideo_thumbnail() {
        return video_thumbnail;
    }

    public List<String> getVideo() {
        return video;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(folder);
        dest.writeStringList(video_thumbnail);
        dest.writeStringList(video);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BackgroundThumbnail> CREATOR = new Creator<BackgroundThumbnail>() {
        @Override
        public BackgroundThumbnail createFromParcel(Parcel in) {
            return new BackgroundThumbnail(in);
        }

        @Override
        public BackgroundThumbnail[] newArray(int size) {
            return new BackgroundThumbnail[size];
        }
    };
}
