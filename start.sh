#!/usr/bin/env bash
# Start the app: the market stand-in on 127.0.0.1, the launcher activity under Robolectric; each screen it shows is
# written to target/start/ as a PNG with its visible texts.
exec "$(dirname "$0")/build-and-test.sh" -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
