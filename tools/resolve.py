#!/usr/bin/env python3
"""Gradle-like resolver for AndroidX graphs (highest version wins), using mvn dependency:get
to fetch POMs into ~/.m2. Prints a flat list group:artifact:version:type.
Usage: resolve.py g:a:v [g:a:v ...]"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

M2 = os.path.expanduser("~/.m2/repository")
SKIP = {"org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-test-common",
        "org.jetbrains.kotlin:kotlin-test-annotations-common", "org.jetbrains.kotlin:kotlin-test",
        "org.jetbrains.kotlin:kotlin-test-junit"}

def path(g, a, v, ext):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")

def get(gav_ext):
    g, a, v, ext = gav_ext
    if os.path.exists(path(g, a, v, ext)):
        return True
    r = subprocess.run(["mvn", "-q", "-o" if False else "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:{ext}", "-Dtransitive=false"],
                       capture_output=True, text=True)
    return os.path.exists(path(g, a, v, ext))

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ""))
        else:
            q = {"alpha": 0, "beta": 0, "rc": 0}
            out.append((0 if any(p.startswith(k) for k in q) else 1, 0, p))
    return out + [(1.5, 0, "")]

NS = "{http://maven.apache.org/POM/4.0.0}"
def parse(g, a, v):
    t = ET.parse(path(g, a, v, "pom")).getroot()
    def f(e, n):
        x = e.find(NS + n)
        return x.text.strip() if x is not None and x.text else None
    pk = f(t, "packaging") or "jar"
    deps = []
    ds = t.find(NS + "dependencies")
    if ds is not None:
        for d in ds.findall(NS + "dependency"):
            sc = f(d, "scope") or "compile"
            if sc in ("test", "provided", "system") or f(d, "optional") == "true":
                continue
            dv = f(d, "version") or ""
            dv = dv.strip("[]()").split(",")[0]
            deps.append((f(d, "groupId"), f(d, "artifactId"), dv, f(d, "type") or "jar", sc))
    return pk, deps

def main(roots):
    sel = {}   # ga -> version
    for r in roots:
        g, a, v = r.split(":")
        sel[f"{g}:{a}"] = v
    info = {}
    while True:
        # fetch all POMs of selected
        need = [(k.split(":")[0], k.split(":")[1], v, "pom") for k, v in sel.items() if (k, v) not in info]
        with ThreadPoolExecutor(3) as ex:
            res = list(ex.map(get, need))
        for (g, a, v, _), ok in zip(need, res):
            if not ok:
                print(f"MISSING POM {g}:{a}:{v}", file=sys.stderr); info[(f"{g}:{a}", v)] = ("missing", []); continue
            info[(f"{g}:{a}", v)] = parse(g, a, v)
        # walk graph from roots with current selection
        seen = set(); stack = [r.rsplit(":", 1)[0] for r in roots]; changed = False
        while stack:
            k = stack.pop()
            if k in seen: continue
            seen.add(k)
            pk, deps = info.get((k, sel[k]), (None, None))
            if deps is None: changed = True; continue
            for g, a, dv, ty, sc in deps:
                dk = f"{g}:{a}"
                if dk in SKIP: continue
                if dk not in sel or vkey(dv) > vkey(sel[dk]):
                    sel[dk] = dv; changed = True
                stack.append(dk)
        if not changed and all((k, sel[k]) in info for k in seen):
            break
    # decide types
    out = []
    for k in sorted(seen):
        v = sel[k]; pk, deps = info[(k, v)]
        g, a = k.split(":")
        root = any(d[0] == g and d[1] in (a + "-android", a + "-jvm") for d in deps)
        if pk == "missing": out.append((k, v, "MISSING")); continue
        if root: out.append((k, v, "kmp-root")); continue
        out.append((k, v, "aar" if pk == "aar" else "jar"))
    # verify files
    todo = [(k.split(":")[0], k.split(":")[1], v, t) for k, v, t in out if t in ("aar", "jar")]
    with ThreadPoolExecutor(3) as ex:
        res = list(ex.map(get, todo))
    bad = {(g, a) for (g, a, v, t), ok in zip(todo, res) if not ok}
    for k, v, t in out:
        g, a = k.split(":")
        if (g, a) in bad:
            # try other ext
            alt = "jar" if t == "aar" else "aar"
            t = alt if get((g, a, v, alt)) else t + "-NOTFOUND"
        print(f"{k}:{v}:{t}")

main(sys.argv[1:])
