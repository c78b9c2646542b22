#!/usr/bin/env python3
"""Flatten an Android (AAR) dependency graph into lists that plain Maven can use.

Why: Gradle-made POMs name AAR dependencies without <type>aar</type> (Maven then
asks for a .jar that does not exist), some pin exact ranges like [1.0.1,1.0.1],
and Maven picks the *nearest* version where Gradle picks the *highest*.  So we
walk the POMs ourselves, pick the highest version of every group:artifact
(Gradle-like, POM <dependencyManagement> constraints included), and write:

  * <artifactItems> (GENERATED:aars markers): every AAR, fetched by
    maven-dependency-plugin:copy and exploded by tools/aar-libs.sh
  * <dependencies> (GENERATED:jars markers): every plain jar (androidx jars pinned
    with exclusions *, other groups resolved by Maven as usual)
into android-libs/pom.xml (main) and android-test-libs/pom.xml (test only).

Usage: tools/gen-android-deps.py android-deps/roots.txt android-libs/pom.xml android-test-libs/pom.xml
roots.txt lines:  [test ]group:artifact:version      (# comments allowed)
POMs are fetched with `mvn dependency:get` into the normal local repository.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
WALK_GROUPS = ("",)  # every group: AAR POMs name AAR and jar dependencies alike

def vkey(v):
    """Rough Maven ComparableVersion: numbers compare numerically, alpha<beta<rc<release."""
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            m = re.match(r"([a-z]+)(\d*)", p.lower())
            q = {"alpha": -3, "beta": -2, "rc": -1}.get(m.group(1) if m else p, -4)
            out.append((1, q, int(m.group(2) or 0) if m else 0))
    while out and out[-1] == (2, 0, ""):
        out.pop()
    # a release (no qualifier) sorts after its pre-releases
    return out + [(1.5, 0, 0)]

def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")

def fetch(coords):
    need = [c for c in coords if not os.path.exists(pom_path(*c))]
    def one(c):
        r = subprocess.run(["mvn", "-B", "-q", "dependency:get", f"-Dartifact={c[0]}:{c[1]}:{c[2]}:pom",
                            "-Dtransitive=false"], capture_output=True, text=True)
        return r.returncode
    with ThreadPoolExecutor(8) as ex:
        list(ex.map(one, need))
    # parallel runs race on the local repository's metadata: retry misses one by one
    for c in need:
        if not os.path.exists(pom_path(*c)):
            one(c)

def clean_version(v):
    v = v.strip()
    if v.startswith("[") or v.startswith("("):      # [1.0.1,1.0.1] or [1.0,2.0)
        v = v.strip("[]()").split(",")[0].strip()
    return v

_cache = {}
def read_pom(g, a, v):
    k = (g, a, v)
    if k in _cache:
        return _cache[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        _cache[k] = None
        return None
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or "").strip()
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    managed = {}
    par = root.find(NS + "parent")
    if par is not None:
        pg, pa, pv = t(par, "groupId"), t(par, "artifactId"), t(par, "version")
        if not os.path.exists(pom_path(pg, pa, pv)):
            fetch([(pg, pa, pv)])
        pp = read_pom(pg, pa, pv)
        if pp:
            props.update(pp["props"])
            managed.update(pp["managed"])
            props.update({"project.version": v, "project.groupId": g, "pom.version": v,
                          "project.parent.version": pv, "parent.version": pv})
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
    deps, cons = [], []
    dm0 = root.find(NS + "dependencyManagement")
    if dm0 is not None:
        for d in dm0.iter(NS + "dependency"):
            mv = clean_version(sub(t(d, "version")))
            if mv and "$" not in mv and t(d, "scope") != "import":
                managed[(sub(t(d, "groupId")), sub(t(d, "artifactId")))] = mv
    de = root.find(NS + "dependencies")
    for d in (de if de is not None else []):
        if t(d, "optional") == "true" or t(d, "scope") in ("test", "provided", "system"):
            continue
        dv = clean_version(sub(t(d, "version"))) or managed.get((sub(t(d, "groupId")), sub(t(d, "artifactId"))), "")
        if t(d, "classifier") or t(d, "type") not in ("", "jar", "aar", "bundle"):
            continue
        if not dv or "$" in dv:
            print(f"WARN: {g}:{a}:{v} -> {t(d,'groupId')}:{t(d,'artifactId')} has no usable version", file=sys.stderr)
            continue
        deps.append((sub(t(d, "groupId")), sub(t(d, "artifactId")), dv))
    dm = root.find(NS + "dependencyManagement")
    if dm is not None:
        for d in dm.iter(NS + "dependency"):
            if t(d, "scope") == "import":
                continue
            cv = clean_version(sub(t(d, "version")))
            if cv and "$" not in cv:
                cons.append((sub(t(d, "groupId")), sub(t(d, "artifactId")), cv))
    res = {"packaging": t(root, "packaging") or "jar", "deps": deps, "cons": cons, "props": props, "managed": managed}
    _cache[k] = res
    return res

def walkable(g):
    return g.startswith(WALK_GROUPS)

def main():
    roots_file, main_pom, test_pom = sys.argv[1], sys.argv[2], sys.argv[3]
    roots, pins = [], {}
    for line in open(roots_file):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("drop "):           # drop group:artifact (never put it on a class path)
            g, a = line[5:].strip().split(":")
            pins[(g, a)] = "DROP"
            continue
        if line.startswith("pin "):            # pin group:artifact:version, artifact may be *
            g, a, v = line[4:].strip().split(":")
            pins[(g, a)] = v
            continue
        scope = "main"
        if line.startswith("test "):
            scope, line = "test", line[5:].strip()
        g, a, v = line.split(":")
        roots.append((scope, g, a, v))

    # 1. explore every version seen, collecting candidate versions per g:a
    seen_versions, constraints = {}, {}
    frontier = {(g, a, v) for _, g, a, v in roots}
    done = set()
    while frontier:
        fetch(sorted(c for c in frontier if walkable(c[0])))
        nxt = set()
        for (g, a, v) in frontier:
            done.add((g, a, v))
            seen_versions.setdefault((g, a), set()).add(v)
            if not walkable(g):
                continue
            pom = read_pom(g, a, v)
            if pom is None:
                continue
            for c in pom["cons"]:
                constraints.setdefault(c[:2], set()).add(c[2])
            for d in pom["deps"]:
                if d not in done:
                    nxt.add(d)
        frontier = nxt

    # 2. highest version wins (constraints count only for modules in the graph)
    pick = {}
    for ga, vs in seen_versions.items():
        pick[ga] = pins.get(ga) or pins.get((ga[0], "*")) or max(vs | constraints.get(ga, set()), key=vkey)
    # the POMs of picked constraint versions may be new
    fetch(sorted((g, a, v) for (g, a), v in pick.items() if walkable(g)))

    # a pin may lead to POMs not seen yet: explore them too (versions there are pinned or maxed)
    while True:
        fetch(sorted((g, a, v) for (g, a), v in pick.items() if walkable(g)))
        new = False
        for (g, a), v in list(pick.items()):
            pom = read_pom(g, a, v) if walkable(g) else None
            for d in (pom["deps"] if pom else []):
                if d[:2] not in pick:
                    pick[d[:2]] = pins.get(d[:2]) or pins.get((d[0], "*")) or d[2]
                    new = True
        if not new:
            break
    # Kotlin multiplatform: the root module X stands for its X-android / X-jvm variant
    # (Gradle metadata ties them; the POMs do not): give both the same version.
    for (g, a) in list(pick):
        for suf in ("-android", "-jvm"):
            if (g, a + suf) in pick and "DROP" not in (pick[(g, a)], pick[(g, a + suf)]):
                v = max(pick[(g, a)], pick[(g, a + suf)], key=vkey)
                pick[(g, a)] = pick[(g, a + suf)] = v
    fetch(sorted((g, a, v) for (g, a), v in pick.items() if walkable(g) and v != "DROP"))
    for ga, v in sorted(pick.items()):
        if v != "DROP" and walkable(ga[0]) and read_pom(ga[0], ga[1], v) is None:
            print(f"MISSING on the registry: {ga[0]}:{ga[1]}:{v} (pin another version)", file=sys.stderr)

    # 3. re-walk with picked versions to find what is really reachable, per scope
    reach = {}
    for scope in ("main", "test"):
        stack = [(g, a) for s, g, a, _ in roots if s == scope]
        while stack:
            ga = stack.pop()
            if pick.get(ga) == "DROP":
                continue
            if ga in reach and (reach[ga] == "main" or scope == "test"):
                continue
            reach[ga] = "main" if reach.get(ga) == "main" or scope == "main" else "test"
            if not walkable(ga[0]):
                continue
            v = pick[ga]
            pom = read_pom(ga[0], ga[1], v)
            if pom is None:
                print(f"WARN: no POM for {ga[0]}:{ga[1]}:{v}", file=sys.stderr)
                continue
            for d in pom["deps"]:
                if d[:2] not in pick:    # should not happen
                    pick[d[:2]] = d[2]
                stack.append(d[:2])

    aars = {"main": [], "test": []}
    jars = []
    for ga, scope in sorted(reach.items()):
        g, a = ga
        v = pick[ga]
        pom = read_pom(g, a, v) if walkable(g) else None
        if pom and pom["packaging"] == "pom":
            continue
        if pom and pom["packaging"] == "aar":
            aars[scope].append(f"{g}:{a}:{v}")
        else:
            jars.append((g, a, v, scope, walkable(g)))


    def put(path, tag, body):
        src = open(path).read()
        pat = re.compile(rf"(<!-- GENERATED:{tag} BEGIN[^>]*-->\n).*?(\s*<!-- GENERATED:{tag} END -->)", re.S)
        if not pat.search(src):
            sys.exit(f"marker GENERATED:{tag} not found in {path}")
        open(path, "w").write(pat.sub(lambda m: m.group(1) + "\n".join(body) + m.group(2), src))

    for scope, pom_path_out in (("main", main_pom), ("test", test_pom)):
        lines = []
        for g, a, v, s_, pinned in jars:
            if s_ != scope:
                continue
            lines.append("    <dependency>")
            lines.append(f"      <groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>")
            if pinned:
                lines.append("      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>")
            lines.append("    </dependency>")
        items = []
        for c in aars[scope]:
            g, a, v = c.split(":")
            items.append(f"                <artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type></artifactItem>")
        put(pom_path_out, "jars", lines)
        put(pom_path_out, "aars", items)
    print(f"{len(aars['main'])} main AARs, {len(aars['test'])} test AARs, {len(jars)} jars", file=sys.stderr)

if __name__ == "__main__":
    main()
