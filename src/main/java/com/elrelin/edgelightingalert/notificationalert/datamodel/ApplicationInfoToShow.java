/*
 * A mutable picker row that is filled through its setters. toApplicationInfo reduces a row to the
 * package-only form that is saved, and compareTo lets a list of rows be sorted by label.
 */
package com.elrelin.edgelightingalert.notificationalert.datamodel;

import android.graphics.drawable.Drawable;

/**
 * A row of the app picker: label, icon, package and whether it is picked. Rows sort by label.
 */
public class ApplicationInfoToShow implements Comparable<ApplicationInfoToShow> {
    private String name;
    private Drawable icon;
    private String packageName;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The form that is saved: only the package, which is what identifies the app.
     */
    public ApplicationInfo toApplicationInfo() {
        return new ApplicationInfo(packageName);
    }

    @Override
    public int compareTo(ApplicationInfoToShow other) {
        // Case is ignored, so "camera" and "Camera" compare as equal. name must be set on both
        // rows, or this throws NullPointerException.
        return name.compareToIgnoreCase(other.name);
    }
}
