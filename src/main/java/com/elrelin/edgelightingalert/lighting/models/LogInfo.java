package com.elrelin.edgelightingalert.lighting.models;

/**
 * A cut-out layout together with the device model (Build.MODEL) it was recorded on. Read from JSON
 * with Gson, so the field names are the JSON keys.
 */
public class LogInfo {
    private String model;
    private LogTheme logTheme;

    public LogInfo(String model, LogTheme logTheme) {
        this.model = model;
        this.logTheme = logTheme;
    }

    public String getModel() {
        return model;
    }

    public LogTheme getLogTheme() {
        return logTheme;
    }
}
