#!/usr/bin/env bash
# Builds the app and runs its tests: ./build.sh [maven goals], default "test".
# First run fetches the libraries and unpacks the AARs (Maven has no unarchiver for them), so the
# second run sees their classes.jar files (profile "aars" in pom.xml).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q initialize -P '!aars'
mvn -B "${@:-test}"
