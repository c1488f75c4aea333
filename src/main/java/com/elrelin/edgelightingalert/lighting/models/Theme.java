package com.elrelin.edgelightingalert.lighting.models;

/**
 * A complete look of the edge light: border, cut-outs (notch, punch hole, infinity), colours,
 * shape, gradient code and background, with the same meanings as the settings keys it is saved to.
 */
public class Theme {
    private final int size;
    private final int speed;
    private int cornerTop;
    private int cornerBottom;
    private boolean notchCheck;
    private int notchTop;
    private int notchBottom;
    private int notchHeight;
    private int notchRadiusTop;
    private int notchRadiusBottom;
    private String holeShape;
    private int holeX;
    private int holeY;
    private int holeRadiusX;
    private int holeRadiusY;
    private int holeCorner;
    private String infinityShape;
    private int infinityWidth;
    private int infinityHeight;
    private int infinityRadiusTop;
    private int infinityRadiusBottom;
    private final int[] color;
    private final String shape;
    private final int gradient;
    private final int checkBackground;
    private final String colorBg;
    private final String linkBg;

    public Theme(int size, int speed, int cornerTop, int cornerBottom, boolean notchCheck,
            int notchTop, int notchBottom, int notchHeight, int notchRadiusTop,
            int notchRadiusBottom, String holeShape, int holeX, int holeY, int holeRadiusX,
            int holeRadiusY, int holeCorner, String infinityShape, int infinityWidth,
            int infinityHeight, int infinityRadiusTop, int infinityRadiusBottom, int[] color,
            String shape, int gradient, int checkBackground, String colorBg, String linkBg) {
        this.size = size;
        this.speed = speed;
        this.cornerTop = cornerTop;
        this.cornerBottom = cornerBottom;
        this.notchCheck = notchCheck;
        this.notchTop = notchTop;
        this.notchBottom = notchBottom;
        this.notchHeight = notchHeight;
        this.notchRadiusTop = notchRadiusTop;
        this.notchRadiusBottom = notchRadiusBottom;
        this.holeShape = holeShape;
        this.holeX = holeX;
        this.holeY = holeY;
        this.holeRadiusX = holeRadiusX;
        this.holeRadiusY = holeRadiusY;
        this.holeCorner = holeCorner;
        this.infinityShape = infinityShape;
        this.infinityWidth = infinityWidth;
        this.infinityHeight = infinityHeight;
        this.infinityRadiusTop = infinityRadiusTop;
        this.infinityRadiusBottom = infinityRadiusBottom;
        this.color = color;
        this.shape = shape;
        this.gradient = gradient;
        this.checkBackground = checkBackground;
        this.colorBg = colorBg;
        this.linkBg = linkBg;
    }

    public int getSize() {
        return size;
    }

    public int getSpeed() {
        return speed;
    }

    public int getCornerTop() {
        return cornerTop;
    }

    public void setCornerTop(int cornerTop) {
        this.cornerTop = cornerTop;
    }

    public int getCornerBottom() {
        return cornerBottom;
    }

    public void setCornerBottom(int cornerBottom) {
        this.cornerBottom = cornerBottom;
    }

    public boolean isNotchCheck() {
        return notchCheck;
    }

    public void setNotchCheck(boolean notchCheck) {
        this.notchCheck = notchCheck;
    }

    public int getNotchTop() {
        return notchTop;
    }

    public void setNotchTop(int notchTop) {
        this.notchTop = notchTop;
    }

    public int getNotchBottom() {
        return notchBottom;
    }

    public void setNotchBottom(int notchBottom) {
        this.notchBottom = notchBottom;
    }

    public int getNotchHeight() {
        return notchHeight;
    }

    public void setNotchHeight(int notchHeight) {
        this.notchHeight = notchHeight;
    }

    public int getNotchRadiusTop() {
        return notchRadiusTop;
    }

    public void setNotchRadiusTop(int notchRadiusTop) {
        this.notchRadiusTop = notchRadiusTop;
    }

    public int getNotchRadiusBottom() {
        return notchRadiusBottom;
    }

    public void setNotchRadiusBottom(int notchRadiusBottom) {
        this.notchRadiusBottom = notchRadiusBottom;
    }

    public String getHoleShape() {
        return holeShape;
    }

    public void setHoleShape(String holeShape) {
        this.holeShape = holeShape;
    }

    public int getHoleX() {
        return holeX;
    }

    public void setHoleX(int holeX) {
        this.holeX = holeX;
    }

    public int getHoleY() {
        return holeY;
    }

    public void setHoleY(int holeY) {
        this.holeY = holeY;
    }

    public int getHoleRadiusX() {
        return holeRadiusX;
    }

    public void setHoleRadiusX(int holeRadiusX) {
        this.holeRadiusX = holeRadiusX;
    }

    public int getHoleRadiusY() {
        return holeRadiusY;
    }

    public void setHoleRadiusY(int holeRadiusY) {
        this.holeRadiusY = holeRadiusY;
    }

    public int getHoleCorner() {
        return holeCorner;
    }

    public void setHoleCorner(int holeCorner) {
        this.holeCorner = holeCorner;
    }

    public String getInfinityShape() {
        return infinityShape;
    }

    public void setInfinityShape(String infinityShape) {
        this.infinityShape = infinityShape;
    }

    public int getInfinityWidth() {
        return infinityWidth;
    }

    public void setInfinityWidth(int infinityWidth) {
        this.infinityWidth = infinityWidth;
    }

    public int getInfinityHeight() {
        return infinityHeight;
    }

    public void setInfinityHeight(int infinityHeight) {
        this.infinityHeight = infinityHeight;
    }

    public int getInfinityRadiusTop() {
        return infinityRadiusTop;
    }

    public void setInfinityRadiusTop(int infinityRadiusTop) {
        this.infinityRadiusTop = infinityRadiusTop;
    }

    public int getInfinityRadiusBottom() {
        return infinityRadiusBottom;
    }

    public void setInfinityRadiusBottom(int infinityRadiusBottom) {
        this.infinityRadiusBottom = infinityRadiusBottom;
    }

    public int[] getColor() {
        return color;
    }

    public String getShape() {
        return shape;
    }

    public int getGradient() {
        return gradient;
    }

    public int getCheckBackground() {
        return checkBackground;
    }

    public String getColorBg() {
        return colorBg;
    }

    public String getLinkBg() {
        return linkBg;
    }
}
