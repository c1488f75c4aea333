package com.elrelin.edgelightingalert.lighting.models;

/**
 * The cut-out layout recorded for one device model: screen corners, notch, punch hole and
 * infinity values. Field names are the JSON keys.
 */
public class LogTheme {
    private int cornerTop;
    private int cornerBottom;
    private int notchTop;
    private int notchBottom;
    private int notchHeight;
    private int notchRadiusBottom;
    private int notchRadiusTop;
    private boolean notchCheck;
    private int holeX;
    private int holeY;
    private int holeRadiusX;
    private int holeRadiusY;
    private int holeCorner;
    private String holeShape;
    private int infinityWidth;
    private int infinityHeight;
    private int infinityRadiusTop;
    private int infinityRadiusBottom;
    private String infinityShape;

    public LogTheme(int cornerTop, int cornerBottom, int notchTop, int notchBottom, int notchHeight,
            int notchRadiusBottom, int notchRadiusTop, boolean notchCheck, int holeX, int holeY,
            int holeRadiusX, int holeRadiusY, int holeCorner, String holeShape, int infinityWidth,
            int infinityHeight, int infinityRadiusTop, int infinityRadiusBottom,
            String infinityShape) {
        this.cornerTop = cornerTop;
        this.cornerBottom = cornerBottom;
        this.notchTop = notchTop;
        this.notchBottom = notchBottom;
        this.notchHeight = notchHeight;
        this.notchRadiusBottom = notchRadiusBottom;
        this.notchRadiusTop = notchRadiusTop;
        this.notchCheck = notchCheck;
        this.holeX = holeX;
        this.holeY = holeY;
        this.holeRadiusX = holeRadiusX;
        this.holeRadiusY = holeRadiusY;
        this.holeCorner = holeCorner;
        this.holeShape = holeShape;
        this.infinityWidth = infinityWidth;
        this.infinityHeight = infinityHeight;
        this.infinityRadiusTop = infinityRadiusTop;
        this.infinityRadiusBottom = infinityRadiusBottom;
        this.infinityShape = infinityShape;
    }

    public int getCornerTop() {
        return cornerTop;
    }

    public int getCornerBottom() {
        return cornerBottom;
    }

    public int getNotchTop() {
        return notchTop;
    }

    public int getNotchBottom() {
        return notchBottom;
    }

    public int getNotchHeight() {
        return notchHeight;
    }

    public int getNotchRadiusBottom() {
        return notchRadiusBottom;
    }

    public int getNotchRadiusTop() {
        return notchRadiusTop;
    }

    public boolean isNotchCheck() {
        return notchCheck;
    }

    public int getHoleX() {
        return holeX;
    }

    public int getHoleY() {
        return holeY;
    }

    public int getHoleRadiusX() {
        return holeRadiusX;
    }

    public int getHoleRadiusY() {
        return holeRadiusY;
    }

    public int getHoleCorner() {
        return holeCorner;
    }

    public String getHoleShape() {
        return holeShape;
    }

    public int getInfinityWidth() {
        return infinityWidth;
    }

    public int getInfinityHeight() {
        return infinityHeight;
    }

    public int getInfinityRadiusTop() {
        return infinityRadiusTop;
    }

    public int getInfinityRadiusBottom() {
        return infinityRadiusBottom;
    }

    public String getInfinityShape() {
        return infinityShape;
    }
}
