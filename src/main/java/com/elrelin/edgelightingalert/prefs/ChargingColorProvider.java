/*
 * Static factories only. The charging light asks for one set by battery percent, and the colour
 * editor fills its grid from the three preset lists. Each set is built from a name and six colour
 * strings, and every set starts unselected.
 */
package com.elrelin.edgelightingalert.prefs;

import com.elrelin.edgelightingalert.lighting.models.ColorSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour sets of the charging light (one per band of 20 battery percent, red when low to green
 * when full) and the three preset groups of the editor's colour grid. Every call builds new
 * ColorSet objects, so a caller may change their selected flag freely.
 */
public class ChargingColorProvider {

    /**
     * The set for a battery level: below 20, 40, 60 and 80 percent, and 80 to 100.
     */
    public static ColorSet getColorSetForBatteryLevel(int level) {
        // Bands are half-open and checked from the lowest. 19 gets "Battery 20", exactly 20 gets
        // "Battery 40", and 80 or more, even above 100, gets "Battery 100". A negative level gets
        // "Battery 20".
        if (level < 20) {
            return new ColorSet("Battery 20", "#FF0000", "#FF1744", "#D50000", "#FF0000", "#FF1744", "#D50000", false);
        } else if (level < 40) {
            return new ColorSet("Battery 40", "#FF6D00", "#FF3D00", "#FF9100", "#FF6D00", "#FF3D00", "#FF9100", false);
        } else if (level < 60) {
            return new ColorSet("Battery 60", "#FFD600", "#FFAB00", "#FFEA00", "#FFD600", "#FFAB00", "#FFEA00", false);
        } else if (level < 80) {
            return new ColorSet("Battery 80", "#AEEA00", "#64DD17", "#C6FF00", "#AEEA00", "#64DD17", "#C6FF00", false);
        } else {
            return new ColorSet("Battery 100", "#00E676", "#00C853", "#1DE9B6", "#00E676", "#00C853", "#1DE9B6", false);
        }
    }

    /**
     * Bright rainbow-like sets.
     */
    public static List<ColorSet> getPresetColorSets1() {
        // A new ArrayList is built on each call, so callers may add, remove or reorder entries
        // without affecting later calls.
        List<ColorSet> list = new ArrayList<>();
        list.add(new ColorSet("Rainbow", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#0000FF", "#8B00FF", false));
        // Fire, Ocean and Forest climb over four colours, then step back through the middle two,
        // so the last slot leads back toward the first.
        list.add(new ColorSet("Fire", "#FF0000", "#FF4500", "#FF8C00", "#FFD700", "#FF8C00", "#FF4500", false));
        list.add(new ColorSet("Ocean", "#0000FF", "#0066FF", "#00CCFF", "#00FFFF", "#00CCFF", "#0066FF", false));
        list.add(new ColorSet("Forest", "#006400", "#228B22", "#32CD32", "#7CFC00", "#32CD32", "#228B22", false));
        // Neon repeats its first three colours, giving two identical halves.
        list.add(new ColorSet("Neon", "#FF00FF", "#00FFFF", "#FFFF00", "#FF00FF", "#00FFFF", "#FFFF00", false));
        list.add(new ColorSet("Candy", "#FF1493", "#FF69B4", "#FFB6C1", "#FF69B4", "#FF1493", "#C71585", false));
        return list;
    }

    /**
     * Soft pastel sets.
     */
    public static List<ColorSet> getPresetColorSets2() {
        List<ColorSet> list = new ArrayList<>();
        list.add(new ColorSet("Pastel", "#FFB3BA", "#FFDFBA", "#FFFFBA", "#BAFFC9", "#BAE1FF", "#E0BBE4", false));
        // Peach, Mint, Lavender and Sky repeat their first two colours in reverse order in slots
        // four and five, so the run returns toward its start.
        list.add(new ColorSet("Peach", "#FFDAB9", "#FFC3A0", "#FFA07A", "#FFC3A0", "#FFDAB9", "#FFE4E1", false));
        list.add(new ColorSet("Mint", "#98FF98", "#AAF0D1", "#B2FFFF", "#AAF0D1", "#98FF98", "#E0FFE0", false));
        list.add(new ColorSet("Lavender", "#E6E6FA", "#D8BFD8", "#DDA0DD", "#D8BFD8", "#E6E6FA", "#C3B1E1", false));
        list.add(new ColorSet("Sky", "#87CEEB", "#ADD8E6", "#B0E0E6", "#ADD8E6", "#87CEEB", "#E0FFFF", false));
        list.add(new ColorSet("Cotton", "#FFC0CB", "#E0BBE4", "#BAE1FF", "#FFC0CB", "#E0BBE4", "#BAE1FF", false));
        return list;
    }

    /**
     * Two-tone sets.
     */
    public static List<ColorSet> getPresetColorSets3() {
        List<ColorSet> list = new ArrayList<>();
        // Each two-tone set alternates its two colours across all six slots.
        list.add(new ColorSet("Ice Fire", "#FF0000", "#00BFFF", "#FF0000", "#00BFFF", "#FF0000", "#00BFFF", false));
        list.add(new ColorSet("Gold Night", "#FFD700", "#191970", "#FFD700", "#191970", "#FFD700", "#191970", false));
        list.add(new ColorSet("Lime Violet", "#32CD32", "#8A2BE2", "#32CD32", "#8A2BE2", "#32CD32", "#8A2BE2", false));
        list.add(new ColorSet("Pink Cyan", "#FF1493", "#00FFFF", "#FF1493", "#00FFFF", "#FF1493", "#00FFFF", false));
        list.add(new ColorSet("Orange Blue", "#FF8C00", "#1E90FF", "#FF8C00", "#1E90FF", "#FF8C00", "#1E90FF", false));
        list.add(new ColorSet("Black White", "#FFFFFF", "#202020", "#FFFFFF", "#202020", "#FFFFFF", "#202020", false));
        return list;
    }
}
