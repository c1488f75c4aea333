package com.elrelin.edgelightingalert.lighting.models;

/**
 * Shape of the "infinity" cut-out at the top centre: a U (teardrop) or a V. getValue() is the
 * string stored under the "infinity_sharp" keys.
 */
public enum InfinityShape {
    NO_INFINITY("no_infinity"),
    INFINITY_U("infinity_u"),
    INFINITY_V("infinity_v");

    private final String value;

    InfinityShape(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
