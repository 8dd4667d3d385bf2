#!/usr/bin/env bash
# filter-sources.sh (run by Maven from the project dir): copies src/main/java into target/filtered-src,
# leaving out the files listed in build/left-out.txt (one path a line, relative to src/main/java;
# lines starting with # are comments). The build compiles the filtered copy.
set -euo pipefail
out=target/filtered-src
# no class of an earlier build may stand in for a file that is now left out
rm -rf "$out" target/classes target/kapt-classes; mkdir -p "$out"
{ grep -v '^[[:space:]]*\(#\|$\)' build/left-out.txt || true; } | sed 's/[[:space:]]*$//' | sort -u > target/left-out.sorted
(cd src/main/java && find . -type f | sed 's|^\./||' | sort) > target/all-src.sorted
comm -23 target/all-src.sorted target/left-out.sorted > target/kept-src.txt
(cd src/main/java && tar -cf - -T ../../../target/kept-src.txt) | (cd "$out" && tar -xf -)
echo "filter-sources: $(wc -l < target/kept-src.txt) of $(wc -l < target/all-src.sorted) files in the build"
