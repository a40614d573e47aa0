#!/bin/bash
# 用 Debian 的 aapt 生成 R.java (应用与每个库包) 和 Robolectric 加载的资源包
# 用法: aapt.sh <src/main 目录> <输出目录>
set -e
main=$1; out=$2
libs=$(dirname "$0")/aars/target/unpacked
args=(); pkgs=()
for d in "$libs"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# 代码经库的 R 读取的 id (见 res/values/ids.xml)
pkgs+=(razerdp.library com.wang.avi); pkgs=($(printf "%s\n" "${pkgs[@]}" | sort -u))
mkdir -p "$out/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/r" -F "$out/resources.ap_"
