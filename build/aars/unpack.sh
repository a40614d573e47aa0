#!/bin/bash
# 解开 target/libs 下的 AAR 与 jar: AAR 到 target/unpacked/<名>, 类并入 target/classes
set -e
cd "$(dirname "$0")/target"
mkdir -p unpacked classes
for f in libs/*.aar; do
  n=$(basename "$f" .aar)
  rm -rf "unpacked/$n" && unzip -qo "$f" -d "unpacked/$n"
  for j in "unpacked/$n/classes.jar" "unpacked/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d classes
  done
done
for j in libs/*.jar; do unzip -qo "$j" -x 'META-INF/*' -d classes; done
