#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
# compiles the app's resources with Debian's aapt into R classes and a resource APK, and writes
# Robolectric's test_config.properties. Argument: the Maven build directory.
set -euo pipefail
out=${1:-target}
app_pkg=com.me.bui.wifieasy
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/android" "$out/generated-sources/r"
stamp="$out/android/aars.stamp"
res_args=()
lib_pkgs=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/android/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt 1 refuses some newer resource syntax: patch the unpacked copies.
    if [ -d "$dir/res" ]; then
      rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v3[0-9]
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      # aapt 1 refuses an @id/ that a later line of the same layout declares.
      find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  # classes.jar is test-scope only for the androidx.test AARs; they go to test-classes.
  case "$name" in
    androidx.test*) dest="$out/test-classes" ;;
    *) dest="$out/classes" ;;
  esac
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then
    unzip -q -o "$dir/classes.jar" -d "$dest"
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && lib_pkgs+=("$pkg")
done

rdir="$out/generated-sources/r"
rm -rf "$rdir"; mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -J "$rdir" -F "$out/android/resources.ap_"

# The app's R: nested classes made non-final so each library package's R can extend them.
rfile="$rdir/${app_pkg//.//}/R.java"
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$rfile"
types=$(grep -oE 'public static class [a-z_]+ \{' "$rfile" | awk '{print $4}')
for pkg in $(printf '%s\n' "${lib_pkgs[@]}" | sort -u); do
  [ "$pkg" = "$app_pkg" ] && continue
  f="$rdir/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$f")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app_pkg.R.$t {}"; done
    echo "}"
  } > "$f"
done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$out/android" && pwd)/resources.ap_
android_custom_package=$app_pkg
PROPS
