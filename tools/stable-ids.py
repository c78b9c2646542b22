#!/usr/bin/env python3
"""Writes an aapt2 --stable-ids file from R.java files that carry fixed numeric ids (libraries whose
compiled code reads those numbers), so that the app's resources are linked at the same ids.
An int[] styleable element given as a number names the attribute at that index
(Styleable_attrName): that attribute is pinned too.

Usage: stable-ids.py <app package> <out file> <R.java> ...
"""
import re, sys

pkg, out, sources = sys.argv[1], sys.argv[2], sys.argv[3:]
ids = {}
for f in sources:
    typ, arrays, indexes = None, {}, {}
    for line in open(f, encoding="utf-8"):
        m = re.search(r"class (\w+)", line)
        if m and "final class R" not in line:
            typ = m.group(1)
            continue
        m = re.search(r"int\[\] (\w+) = \{([^}]*)\}", line)
        if m:
            arrays[m.group(1)] = [e.strip() for e in m.group(2).split(",") if e.strip()]
            continue
        m = re.search(r"int (\w+) = (\d+);", line)
        if m and typ == "styleable":
            indexes[m.group(1)] = int(m.group(2))
        elif m:
            ids[f"{typ}/{m.group(1)}"] = int(m.group(2))
    for field, index in indexes.items():
        for array, elems in arrays.items():
            if field.startswith(array + "_") and index < len(elems) and elems[index].isdigit():
                ids[f"attr/{field[len(array) + 1:]}"] = int(elems[index])
with open(out, "w") as o:
    for name, value in sorted(ids.items(), key=lambda kv: kv[1]):
        o.write(f"{pkg}:{name} = 0x{value:08x}\n")
print(f"stable-ids: {len(ids)} fixed ids")
