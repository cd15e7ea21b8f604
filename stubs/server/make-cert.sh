#!/usr/bin/env bash
# Stand-in for the bound site's validator server, used by tests and runs:
# creates the TLS material for validator.ValidatorServer (self-signed, localhost only).
#   make-cert.sh <outdir>  ->  <outdir>/validator-keystore.p12   (key + cert, password changeit)
#                              <outdir>/validator-truststore.p12 (the cert as trusted, password changeit)
# Does nothing when both files already exist.
set -euo pipefail
out="${1:?usage: make-cert.sh <outdir>}"
ks="$out/validator-keystore.p12"
ts="$out/validator-truststore.p12"
pw=changeit
if [ -f "$ks" ] && [ -f "$ts" ]; then exit 0; fi
keytool="keytool"
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/keytool" ]; then keytool="$JAVA_HOME/bin/keytool"; fi
mkdir -p "$out"
rm -f "$ks" "$ts" "$out/validator.crt"
"$keytool" -genkeypair -alias validator -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=localhost" -ext "SAN=dns:localhost,ip:127.0.0.1" \
  -storetype PKCS12 -keystore "$ks" -storepass "$pw" -keypass "$pw"
"$keytool" -exportcert -rfc -alias validator -storetype PKCS12 -keystore "$ks" -storepass "$pw" \
  -file "$out/validator.crt"
"$keytool" -importcert -noprompt -alias validator -file "$out/validator.crt" \
  -storetype PKCS12 -keystore "$ts" -storepass "$pw"
rm -f "$out/validator.crt"
