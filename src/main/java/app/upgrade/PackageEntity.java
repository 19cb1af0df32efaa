/*
 * Holds a package name and version, read by Gson under the names packagename and version, and
 * converts them into a PackageInfo. Equality, hash and text form all use these two fields.
 */
package app.upgrade;

import app.wifi.model.PackageInfo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PackageEntity {
    @SerializedName("packagename")
    private String packageName;
    @SerializedName("version")
    private String version;

    public final PackageInfo toAppInfo() {
        return new PackageInfo(this.packageName, this.version);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackageEntity)) {
            return false;
        }
        // Intrinsics.areEqual tolerates nulls, so two entities whose fields are both null compare
        // equal.
        PackageEntity other = (PackageEntity) obj;
        if (!Intrinsics.areEqual(this.packageName, other.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, other.version)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes packageName.hashCode() * 31 + version.hashCode(), so entities that are equal by
        // both fields get equal hashes.
        int hashCode = this.packageName.hashCode();
        return this.version.hashCode() + (hashCode * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PackageEntity(packageName=");
        builder.append(this.packageName);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(')');
        return builder.toString();
    }
}
