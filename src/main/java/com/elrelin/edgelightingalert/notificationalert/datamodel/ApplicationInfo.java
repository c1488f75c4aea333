/*
 * Holds one saved app choice, keyed by package name. equals and hashCode both use only that name,
 * so List.contains matches an entry read back from JSON against a newly built instance.
 */
package com.elrelin.edgelightingalert.notificationalert.datamodel;

/**
 * An app chosen for alerts, as saved (with Gson) in the "apps_list" JSON. The package name
 * identifies the app, so two entries are equal when their packages are.
 */
public class ApplicationInfo {
    private final String packageName;

    public ApplicationInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApplicationInfo)) {
            return false;
        }
        String other = ((ApplicationInfo) o).packageName;
        // A null package equals only another null package, which matches hashCode returning 0 for
        // null.
        return packageName == null ? other == null : packageName.equals(other);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
