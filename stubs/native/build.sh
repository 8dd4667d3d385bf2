#!/usr/bin/env bash
# build.sh (run by Maven from the project dir): builds each stubs/native/NAME.c into target/native/libNAME.so
# with gcc and the JDK's JNI headers; the tests find them through -Djava.library.path.
set -euo pipefail
out=target/native; mkdir -p "$out"
command -v gcc >/dev/null || { [ "$(id -u)" = 0 ] && { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq gcc; } >/dev/null 2>&1; }
jh=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in stubs/native/*.c; do
  [ -e "$c" ] || continue
  n=$(basename "$c" .c)
  [ "$out/lib$n.so" -nt "$c" ] && continue
  gcc -shared -fPIC -O1 -I"$jh/include" -I"$jh/include/linux" -o "$out/lib$n.so" "$c"
done
