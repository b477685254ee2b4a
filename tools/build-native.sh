#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) as: build-native.sh <basedir> <build dir> <java.home>
# Compiles the program's native library src/main/cpp/zyon.c with the machine's gcc, for the JVM
# that runs the build, into <build dir>/native/libzyon.so (tests get that folder as java.library.path).
set -euo pipefail
base=$1 out=$2
jni=
for home in "$3" "$3/.." "${JAVA_HOME:-}"; do
  if [ -n "$home" ] && [ -f "$home/include/jni.h" ]; then jni=$home/include; break; fi
done
if [ -z "$jni" ]; then
  echo "no JNI headers (include/jni.h) under $3 or \$JAVA_HOME: install the JDK (openjdk-17-jdk-headless)" >&2; exit 1
fi
mkdir -p "$out/native"
gcc -shared -fPIC -O2 -Wall -I"$jni" -I"$jni/linux" "$base/src/main/cpp/zyon.c" -o "$out/native/libzyon.so"
