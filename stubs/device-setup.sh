#!/bin/sh
# Stand-in for the rooted Android device the app expects (not a device; nothing is faked but paths).
# ShellExecutor starts /system/bin/sh by that path and checks root with `su` + `ls /data`; the update
# download writes into the app's data folder. This links /system/bin/sh to this machine's sh and
# creates /data/data/com.cylaria.appExplorer, each only when missing. These machines run as root, so
# their own `su` opens a root shell reading standard input, as a rooted device's su does.
set -e
if [ ! -e /system/bin/sh ]; then
  mkdir -p /system/bin
  ln -s "$(command -v sh)" /system/bin/sh
fi
if [ ! -d /data/data/com.cylaria.appExplorer ]; then
  mkdir -p /data/data/com.cylaria.appExplorer
fi
