#!/bin/sh
# 生成桩服务器的 TLS 证书: <dir>/stub.jks (服务器私钥, 密码 changeit) 和 <dir>/truststore.jks (App 的 JVM 信任它)
set -e
DIR=${1:-$(dirname "$0")/target}
mkdir -p "$DIR"
rm -f "$DIR/stub.jks" "$DIR/truststore.jks" "$DIR/stub.crt"
SAN=dns:api.shop.example,dns:warehouse.shop.example,dns:img.shop.example,dns:erp-host.example,dns:api.example,dns:service.example,dns:api-host.example,dns:update.example,dns:download.vendor.example,dns:www.vendor.example,dns:host.example,dns:customer.example,dns:pay.shop.example,dns:localhost,dns:*.shop.example,dns:*.example,dns:*.vendor.example,ip:127.0.0.1
keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub.shop.example" \
  -ext "SAN=$SAN" -keystore "$DIR/stub.jks" -storetype JKS -storepass changeit -keypass changeit
keytool -exportcert -noprompt -rfc -alias stub -keystore "$DIR/stub.jks" -storepass changeit -file "$DIR/stub.crt"
keytool -importcert -noprompt -alias stub -file "$DIR/stub.crt" -keystore "$DIR/truststore.jks" -storetype JKS -storepass changeit
