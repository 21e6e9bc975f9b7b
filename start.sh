#!/bin/sh
# Starts the backend stand-in, runs the app in its Robolectric host with the given input, and
# stops the stand-in at the end. Usage: ./start.sh [input ...] (see README.md).
# BACKEND_DATA names another data folder; BACKEND_PORT another port.
cd "$(dirname "$0")"
port=${BACKEND_PORT:-8765}
java stubs/backend/Backend.java "$port" "${BACKEND_DATA:-stubs/backend/data}" &
backend=$!
trap 'kill $backend' EXIT
mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false \
    -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -Dhost.input="$*"
