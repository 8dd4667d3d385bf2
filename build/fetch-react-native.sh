#!/usr/bin/env bash
# fetch-react-native.sh VERSION LOCAL_REPO      (run by Maven, initialize phase, from the project dir)
# React Native is not on Maven Central: its npm tarball ships the Android AAR + POM in Maven layout
# (package/android/com/facebook/react/react-native/VERSION/). Once per machine this packs the tarball
# with npm, copies the AAR + POM into the local Maven
# repository, and on every build puts the AAR into target/aar/main, where build/android-res.sh unpacks
# its classes.jar onto the class path and links its res (R class com.facebook.react).
set -euo pipefail
v=$1; repo=$2
T=$PWD/target
dir=$repo/com/facebook/react/react-native/$v
aar=$dir/react-native-$v.aar
if [ ! -s "$aar" ]; then
  w=$T/react-native; rm -rf "$w"; mkdir -p "$w"
  command -v npm >/dev/null || { echo "fetch-react-native.sh: npm is needed" >&2; exit 1; }
  (cd "$w" && npm pack --silent "react-native@$v" >/dev/null)
  tar -xzf "$w/react-native-$v.tgz" -C "$w" "package/android/com/facebook/react/react-native/$v"
  mkdir -p "$dir"
  cp "$w/package/android/com/facebook/react/react-native/$v/react-native-$v.pom" "$dir/"
  cp "$w/package/android/com/facebook/react/react-native/$v/react-native-$v.aar" "$aar.part" && mv "$aar.part" "$aar"
  rm -rf "$w"
fi
mkdir -p "$T/aar/main"
cmp -s "$aar" "$T/aar/main/react-native-$v.aar" || cp "$aar" "$T/aar/main/react-native-$v.aar"
