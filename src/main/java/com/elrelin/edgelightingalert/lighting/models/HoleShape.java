package com.elrelin.edgelightingalert.lighting.models;

/**
 * Shape of the punch-hole cut-out. getValue() is the string stored under the "hole_sharp" keys.
 */
public enum HoleShape {
    NO_SHAPE("no_shape"),
    CIRCLE("circle"),
    ROUND("round");

    private final String value;

    HoleShape(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
