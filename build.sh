#!/usr/bin/env bash
# Builds the app and runs its tests: ./build.sh [maven goals], default "test".
# First run fetches the libraries and unpacks the AARs (Maven has no unarchiver for them), so the
# second run sees their classes.jar files (profile "aars" in pom.xml).
# The stand-in for the app's own backend (stubs/backend, its own build and tests) is built, started
# on a loopback port (BACKEND_PORT, default a free one) for the app's run and stopped after it; the
# app reads its address from the system properties backend.url and studio.url.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q initialize -P '!aars'
mvn -B -q -f stubs/backend test dependency:build-classpath -Dmdep.outputFile=target/classpath
log=$(mktemp)
java -cp "stubs/backend/target/classes:$(cat stubs/backend/target/classpath)" backend.Backend "${BACKEND_PORT:-0}" >"$log" &
backend=$!
trap 'kill $backend; rm -f "$log"' EXIT
for _ in $(seq 100); do grep -q '^backend stand-in on ' "$log" && break; sleep 0.1; done
url=$(sed -n 's/^backend stand-in on //p' "$log")
mvn -B "${@:-test}" -Dbackend.url="$url" -Dstudio.url="${url}studio/api/"
