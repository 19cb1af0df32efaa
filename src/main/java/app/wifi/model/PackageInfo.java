/*
 * Holds a package name and version, read from JSON keys "packagename" and "version" by Gson.
 * equals compares both fields null-safely through Intrinsics.areEqual.
 */
package app.wifi.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PackageInfo {

    @SerializedName("packagename")
    private final String packageName;

    @SerializedName("version")
    private final String version;

    public PackageInfo(String packageName, String version) {

        this.packageName = packageName;
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PackageInfo)) return false;

        PackageInfo that = (PackageInfo) o;

        if (!Intrinsics.areEqual(packageName, that.packageName)) return false;
        return Intrinsics.areEqual(version, that.version);
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null here, because hashCode is called on each; equals alone
        // tolerates nulls.
        int result = packageName.hashCode();
        result = 31 * result + version.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Package(packageName=" + packageName + ", version=" + version + ')';
    }
}
