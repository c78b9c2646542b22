#!/usr/bin/env python3
"""Lays out the sources that the build compiles: a tree of links to every file under <src> but the
ones that <exclude list> names (a path or folder per line, relative to <src>; '#' starts a comment).
With a last argument "true" the list is ignored, so that a build shows every file's errors.

Lines that start with "test/" name test sources (relative to src/test/java): they are read only
when a fifth argument "test/" is given, which lays out the test sources instead.

Usage: src-tree.py <src> <exclude list> <out> [all] [test/]
"""
import os, shutil, sys

src, listing, out = (os.path.abspath(a) for a in sys.argv[1:4])
everything = len(sys.argv) > 4 and sys.argv[4] == "true"
prefix = sys.argv[5] if len(sys.argv) > 5 else ""
excluded = set()
if not everything:
    for line in open(listing, encoding="utf-8"):
        line = line.split("#")[0].strip().rstrip("/")
        if line and line.startswith("test/") == bool(prefix):
            excluded.add(line[len(prefix):])
shutil.rmtree(out, ignore_errors=True)
kept = skipped = 0
for d, dirs, files in os.walk(src):
    rel_d = os.path.relpath(d, src)
    rel_d = "" if rel_d == "." else rel_d
    if rel_d in excluded:
        skipped += sum(len(f) for _, _, f in os.walk(d))
        dirs[:] = []
        continue
    for f in files:
        rel = os.path.join(rel_d, f)
        if rel in excluded:
            skipped += 1
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.join(d, f), dst)
        kept += 1
print(f"src-tree: {kept} files in the build, {skipped} left out{' (list ignored)' if everything else ''}")
