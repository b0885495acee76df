#!/usr/bin/env bash
# Start command: the stand-in servers and the app under Robolectric (com.meldedex.start.AppHost), driven by
# input lines on stdin (README). Args are StandIns options, e.g. mode=1. It runs in a network namespace of
# its own (loopback, and 10.0.2.15 as the device's LAN address), so the app's traffic stays on this machine.
set -e
cd "$(dirname "$0")/.."
c=target/test-classes/com/meldedex/start/AppHost.class
[ -f $c ] && [ -z "$(find pom.xml src stubs -newer $c -print -quit)" ] || mvn -B -q -DskipTests test-compile
[ target/start.cp -nt pom.xml ] || mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start.cp
# the app reads its own databases folder as Environment.getDataDirectory()/data/<package>/databases (UploadUtil)
mkdir -p target/devdata/data && ln -sfn ../../appdata target/devdata/data/com.meldedex
{ cat scripts/hosts; echo "10.0.2.15 $(hostname)"; } > target/start.hosts
ks=target/standin.p12
[ -f $ks ] || keytool -genkeypair -alias standin -keyalg RSA -dname CN=standin -validity 3650 -storetype PKCS12 \
  -ext SAN=dns:api.shouqianba.com,dns:paygate.leshuazf.com,dns:pay.gateway.example -keystore $ks -storepass standin >/dev/null 2>&1
ANDROID_DATA=$PWD/target/devdata exec unshare -n bash -c 'ip link set lo up && ip addr add 10.0.2.15/32 dev lo && exec "$@"' start \
  java -Dfile.encoding=UTF-8 -Djdk.net.hosts.file=target/start.hosts -Djavax.net.ssl.trustStore=$ks \
  -Djavax.net.ssl.trustStorePassword=standin -cp "target/test-classes:target/classes:$(cat target/start.cp)" \
  com.meldedex.start.AppHost sql=29031 gateway=80 https=443 pics=80 keystore=$ks storepass=standin "$@"
