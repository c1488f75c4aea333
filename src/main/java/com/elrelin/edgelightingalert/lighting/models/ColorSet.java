package com.elrelin.edgelightingalert.lighting.models;

import android.graphics.Color;

/**
 * A named set of six colours, each stored as a colour string such as "#FF1600". selected marks the
 * set chosen in the colour grid.
 */
public class ColorSet {
    private final String name;
    private final String color1;
    private final String color2;
    private final String color3;
    private final String color4;
    private final String color5;
    private final String color6;
    private boolean selected;

    public ColorSet(String name, String color1, String color2, String color3, String color4,
                    String color5, String color6, boolean selected) {
        this.name = name;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.color6 = color6;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getColor1() {
        return color1;
    }

    public String getColor2() {
        return color2;
    }

    public String getColor3() {
        return color3;
    }

    public String getColor4() {
        return color4;
    }

    public String getColor5() {
        return color5;
    }

    public String getColor6() {
        return color6;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The six colours as colour ints, in order.
     */
    public int[] toArray() {
        return new int[]{
                Color.parseColor(color1),
                Color.parseColor(color2),
                Color.parseColor(color3),
                Color.parseColor(color4),
                Color.parseColor(color5),
                Color.parseColor(color6)
        };
    }
}
