#!/usr/bin/env bash
# android-res.sh APP_PACKAGE [EXTRA_PACKAGES [FRAMEWORK_APK]]     (run by Maven from the project dir)
# Input: the AARs that maven-dependency-plugin copied to target/aar/{main,test}.
#  - unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
#  - aapt2 (Debian package aapt) compiles src/main/res + every AAR's res and links them against
#    FRAMEWORK_APK (default: Debian's framework-res.apk, API 29) into target/resources.ap_ (+ target/R.txt)
#  - writes R.java: all symbols for APP_PACKAGE and each of EXTRA_PACKAGES (colon-separated),
#    and for every AAR package the symbols listed in its own R.txt -> target/generated-sources/r
#  - writes Robolectric's com/android/tools/test_config.properties (binary resources)
set -euo pipefail
app_pkg=$1; extra=${2:-}
T=$PWD/target
FW=${3:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt2 >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  [ "$(id -u)" = 0 ] || { echo "android-res.sh: run 'apt-get install aapt android-framework-res unzip' first" >&2; exit 1; }
  { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip; } >/dev/null 2>&1 \
    || { echo "android-res.sh: apt-get install failed" >&2; exit 1; }
fi
rm -rf "$T/aar/x" "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/res-flat" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
overlays=(); declare -A syms=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$T/aar/x/$n
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$out"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$T/res-flat/$n.zip"
      overlays+=(-R "$T/res-flat/$n.zip")
    fi
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ -s "$d/R.txt" ] && syms[$p]+=" $d/R.txt"
  done
done
aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"
# the first commit's own R.java files keep their numeric ids: pass them to aapt2 as stable ids
find src/main/java -name R.java -exec awk -v pkg="$app_pkg" '
  /static final class [a-z]+/ { for (i=1;i<=NF;i++) if ($i=="class") type=$(i+1) }
  /static final int [A-Za-z0-9_]+ *= *0x/ { line=$0; sub(/.*int /,"",line); split(line, a, /[ =;]+/)
    name=a[1]; if (type=="style") gsub(/_/,".",name); print pkg ":" type "/" name " = " a[2] }' {} + | sort -u > "$T/stable-ids.txt"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${overlays[@]}" -R "$T/res-flat/app.zip" "${assets[@]}" --output-text-symbols "$T/R.txt" \
  --stable-ids "$T/stable-ids.txt"
# R.java for package $1 from the final ids in target/R.txt, limited to the symbols named in files $2...
gen_r() {
  local dir=$T/generated-sources/r/${1//.//}; mkdir -p "$dir"
  awk -v pkg="$1" 'NR==FNR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k]=v; next }
    { k=$2" "$3; if (!(k in val) || (k in done)) next; done[k]=1
      if (!($2 in body)) order[++n]=$2
      body[$2]=body[$2] "    public static final " ($1=="int[]" ? "int[] " : "int ") $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
      for (i=1; i<=n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}" }' "$T/R.txt" "${@:2}" > "$dir/R.java"
}
for p in "$app_pkg" ${extra//:/ }; do gen_r "$p" "$T/R.txt"; unset "syms[$p]"; done
for p in "${!syms[@]}"; do gen_r "$p" ${syms[$p]}; done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$app_pkg
EOF
