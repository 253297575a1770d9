#!/usr/bin/env bash
# Lays out the part of src/main/java that is in the build so far: a tree of symlinks under
# BUILD_DIR/src, one per file or folder the pom lists (paths relative to src/main/java).
# Usage: source-set.sh BASEDIR BUILD_DIR PATH...
set -euo pipefail
BASE=$1 OUT=$2; shift 2
rm -rf "$OUT/src"; mkdir -p "$OUT/src"
for p in "$@"; do
  src="$BASE/src/main/java/$p"
  [ -e "$src" ] || { echo "source-set.sh: $p not found" >&2; exit 1; }
  mkdir -p "$OUT/src/$(dirname "$p")"
  cp -rsn "$src" "$OUT/src/$(dirname "$p")/"
done
