#!/usr/bin/env python3
"""Android half of the Maven build (run by exec-maven-plugin in generate-sources).

  python3 tools/android-prepare.py TARGET_DIR FRAMEWORK_RES_APK [MAVEN_LOCAL_REPOSITORY]

1. Unpacks every AAR that maven-dependency-plugin copied to TARGET/aars/{main,test}: classes.jar and libs/*.jar go into
   TARGET/classes (main) or TARGET/test-classes (test), so they are on every later class path.
2. Copies each main AAR's res/ to TARGET/aar-res, rewritten for Debian's aapt (v1): aapt2-only forms are turned into
   their aapt1 forms, qualifier folders above API 29 are dropped, and android: attributes that the API 29
   framework-res.apk lacks are dropped (styleable entries among them are put back into R with their real ids).
3. Runs aapt: R.java for com.obvevel.app in TARGET/generated-sources/r, and TARGET/resources.ap_ with the manifest
   and assets that Robolectric loads; then writes an R class for every AAR package (the fields of its R.txt).
4. Writes com/android/tools/test_config.properties, by which Robolectric finds the app's manifest and resources.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET, FRAMEWORK = os.path.abspath(sys.argv[1]), sys.argv[2]
APP_PACKAGE = "com.obvevel.app"
MAX_API = 29
ANDROID_NS = "http://schemas.android.com/apk/res/android"
GEN = os.path.join(TARGET, "generated-sources", "r")


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("android-prepare: failed: " + " ".join(cmd[:3]))
    return r.stdout


def unpack(aar, exploded, classes, kept):
    """Unzips one AAR (once) and copies its jars' classes into `classes`; adds the files it wrote to `kept`."""
    stamp = os.path.join(exploded, ".stamp")
    listing = os.path.join(exploded, ".files")
    if os.path.exists(stamp) and os.path.exists(listing) and os.path.getmtime(stamp) >= os.path.getmtime(aar) \
            and os.path.exists(os.path.join(classes, ".aar-" + os.path.basename(exploded))):
        kept.update(open(listing).read().splitlines())
        return
    shutil.rmtree(exploded, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(exploded)
    jars = [os.path.join(exploded, "classes.jar")]
    libs = os.path.join(exploded, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    os.makedirs(classes, exist_ok=True)
    written = {".aar-" + os.path.basename(exploded)}
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                if name.endswith("/") or re.match(r"META-INF/.*\.(SF|RSA|DSA|EC)$", name) or name == "module-info.class":
                    continue
                out = os.path.join(classes, name)
                written.add(name)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(z.read(name))
    open(os.path.join(classes, ".aar-" + os.path.basename(exploded)), "w").close()
    with open(listing, "w") as f:
        f.write("\n".join(sorted(written)))
    kept.update(written)
    open(stamp, "w").close()


def drop_stale(classes, kept):
    """Deletes what an earlier compile left in `classes`: a class whose source is now left out must not resolve."""
    for dirpath, _, files in os.walk(classes):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), classes).replace(os.sep, "/")
            if rel not in kept and not rel.startswith("com/android/tools/"):
                os.remove(os.path.join(dirpath, f))


def framework_names():
    """Names the API 29 framework defines: {'attr': {...}, 'color': {...}, ...}."""
    names = {}
    out = run(["aapt", "dump", "resources", FRAMEWORK])
    for t, n in re.findall(r"spec resource 0x01[0-9a-f]{6} android:(\w+)/(\S+?):", out):
        names.setdefault(t, set()).add(n)
    return names


def android_attr_ids():
    """Real ids of the android attrs in the SDK the tests run on (android-all on the provided class path)."""
    jar = None
    repo = sys.argv[3] if len(sys.argv) > 3 else os.path.expanduser("~/.m2/repository")
    for dirpath, _, files in os.walk(os.path.join(repo, "org", "robolectric", "android-all")):
        for f in files:
            if f.startswith("android-all-15-") and f.endswith(".jar"):
                jar = os.path.join(dirpath, f)
    if not jar:
        return {}
    out = run(["javap", "-constants", "-cp", jar, "android.R$attr"])
    return {n: int(v) for n, v in re.findall(r"int (\w+) = (-?\d+);", out)}


REF = re.compile(r"[@?](?:\*)?android:(?:(\w+)/)?([\w.]+)")


def unknown_ref(text, fw):
    """True when a value refers to an android resource that the API 29 framework lacks."""
    for t, n in REF.findall(text or ""):
        t = t or "attr"
        if t in ("id",):
            continue
        if n not in fw.get(t, ()) and not (t == "style" and n.replace(".", "_") in fw.get(t, ())):
            return True
    return False


def android_name(name):
    return name[len("android:"):] if name and name.startswith("android:") else None


MACROS = {}


def collect_macros(res):
    """aapt1 has no <macro>: their values are put in place of each @macro/ reference."""
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                if f.endswith(".xml"):
                    for el in ET.parse(os.path.join(res, d, f)).getroot():
                        if el.tag == "macro":
                            MACROS[el.get("name")] = (el.text or "").strip()


def macro(value):
    while value and value.startswith("@macro/") and value[7:] in MACROS:
        value = MACROS[value[7:]]
    return value


AAPT_NS = "http://schemas.android.com/aapt"
INLINE_DIRS = {"vector": "drawable", "animated-vector": "drawable", "shape": "drawable", "selector": "drawable",
               "layer-list": "drawable", "gradient": "color", "objectAnimator": "animator", "set": "animator",
               "animator": "animator", "pathInterpolator": "interpolator"}


def extract_inline(root, out, qualifiers):
    """aapt1 has no inline <aapt:attr> resources: each becomes a file of its own, referred to by name."""
    base = os.path.basename(out)[:-4]
    count = [0]

    def walk(el):
        for c in list(el):
            if c.tag == "{%s}attr" % AAPT_NS and len(c):
                inner = c[0]
                kind = INLINE_DIRS.get(inner.tag, "drawable")
                name = "%s__aapt_%d" % (base, count[0]); count[0] += 1
                folder = os.path.join(os.path.dirname(os.path.dirname(out)), kind + qualifiers)
                os.makedirs(folder, exist_ok=True)
                walk(inner)
                ET.ElementTree(inner).write(os.path.join(folder, name + ".xml"), encoding="utf-8", xml_declaration=True)
                attr = c.get("name")
                key = "{%s}%s" % (ANDROID_NS, attr[8:]) if attr.startswith("android:") else \
                    "{http://schemas.android.com/apk/res-auto}%s" % attr.split(":")[-1]
                el.set(key, "@%s/%s" % (kind, name))
                el.remove(c)
            else:
                walk(c)
    walk(root)


def rewrite_xml(path, out, fw, dropped, kind):
    """Writes an aapt1-compatible copy of one resource XML file."""
    nss = {}
    for _, (prefix, uri) in ET.iterparse(path, events=["start-ns"]):
        nss[prefix] = uri
    for prefix, uri in nss.items():
        try:
            ET.register_namespace(prefix, uri)
        except ValueError:
            pass
    tree = ET.parse(path)
    root = tree.getroot()
    d = os.path.basename(os.path.dirname(out))
    extract_inline(root, out, d[len(d.split("-")[0]):])
    a_ns = "{%s}" % ANDROID_NS

    def clean(parent):
        for el in list(parent):
            if el.text and "@macro/" in el.text:
                el.text = macro(el.text.strip())
            for k, v in el.attrib.items():
                if v.startswith("@macro/"):
                    el.attrib[k] = macro(v)
            if kind == "values":
                name = el.get("name")
                if el.tag == "id":
                    el.tag = "item"; el.set("type", "id")
                if el.tag in ("overlayable", "staging-public-group", "staging-public-group-final", "public", "macro"):
                    parent.remove(el); continue
                if el.tag == "attr" and parent.tag == "declare-styleable":
                    a = android_name(name)
                    if a is not None:
                        if a not in fw.get("attr", ()):
                            dropped.setdefault(parent.get("name"), []).append(a)
                            parent.remove(el); continue
                        for k in ("format",):
                            el.attrib.pop(k, None)
                if el.tag == "item" and parent.tag == "style":
                    a = android_name(name)
                    if (a is not None and a not in fw.get("attr", ())) or unknown_ref(el.text, fw):
                        parent.remove(el); continue
                if el.tag == "style" and unknown_ref(el.get("parent"), fw):
                    el.attrib.pop("parent")
                if el.tag in ("color", "dimen", "item", "drawable", "integer", "bool") and parent.tag == "resources" \
                        and unknown_ref(el.text, fw):
                    parent.remove(el); continue
                if el.tag == "dimen" and el.text and el.text.strip().endswith("%"):
                    el.tag = "item"; el.set("type", "dimen"); el.set("format", "fraction")
            else:
                for k in list(el.attrib):
                    if k.startswith(a_ns) and k[len(a_ns):] not in fw.get("attr", ()):
                        del el.attrib[k]
                    elif unknown_ref(el.attrib[k], fw):
                        del el.attrib[k]
                    elif el.attrib[k].startswith("@id/"):
                        el.attrib[k] = "@+id/" + el.attrib[k][4:]
            clean(el)
    if kind == "values":
        clean(root)
    else:
        holder = ET.Element("holder")
        holder.append(root)
        clean(holder)
    tree.write(out, encoding="utf-8", xml_declaration=True)
    return True


def copy_res(src, dst, fw, dropped):
    for d in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)(?:-|$)", d)
        if m and int(m.group(1)) > MAX_API:
            continue
        kind = d.split("-")[0]
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in sorted(os.listdir(os.path.join(src, d))):
            s, o = os.path.join(src, d, f), os.path.join(dst, d, f)
            if f.endswith(".xml"):
                if not rewrite_xml(s, o, fw, dropped, kind):
                    continue
            else:
                shutil.copyfile(s, o)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def parse_r(text):
    """{(type, name): value text} of a generated R.java, with styleable arrays as lists of ints."""
    fields, cls = {}, None
    for line in text.splitlines():
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            cls = m.group(1); continue
        m = re.match(r"\s*public static final int\[\] (\w+) =\s*\{([^}]*)\};?", line)
        if m:
            fields[(cls, m.group(1))] = [int(x, 16) if x.strip().startswith("0x") else int(x)
                                         for x in m.group(2).replace("\n", "").split(",") if x.strip()]
            continue
        m = re.match(r"\s*public static final int (\w+)\s*=\s*([^;]+);", line)
        if m:
            v = m.group(2).strip()
            fields[(cls, m.group(1))] = int(v, 16) if v.startswith("0x") else int(v)
    return fields


def read_arrays(text):
    """aapt writes the styleable arrays over several lines, between comments: drop the comments, join the arrays."""
    text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
    return re.sub(r"=\s*\{([^}]*)\}", lambda m: "= {" + " ".join(m.group(1).split()) + "}", text)


def styleables(fields, dropped, real_ids):
    """Styleable arrays and indices, with the android attrs that aapt1 could not link put back by their real ids."""
    arrays = {n: v for (c, n), v in fields.items() if c == "styleable" and isinstance(v, list)}
    index = {n: v for (c, n), v in fields.items() if c == "styleable" and not isinstance(v, list)}
    out = {}
    for name, ids in arrays.items():
        attrs = [None] * len(ids)
        for iname, i in index.items():
            if iname.startswith(name + "_") and i < len(ids) and attrs[i] is None:
                rest = iname[len(name) + 1:]
                if any(iname.startswith(o + "_") and len(o) > len(name) for o in arrays if o.startswith(name + "_")):
                    continue
                attrs[i] = rest
        pairs = [(v, a) for v, a in zip(ids, attrs)]
        for a in dropped.get(name, []):
            if a in real_ids:
                pairs.append((real_ids[a], "android_" + a))
        pairs.sort(key=lambda p: p[0] & 0xffffffff)
        out[name] = pairs
    return out


def write_r(package, entries, fields, styles, path):
    """An R class for `package`: the given (type, name) entries, with the app's values."""
    by_type = {}
    for t, n in entries:
        by_type.setdefault(t, set()).add(n)
    lines = ["/* Generated by tools/android-prepare.py: the app's resource ids, under this package. */",
             "package %s;" % package, "", "public final class R {"]
    for t in sorted(by_type):
        body = []
        for n in sorted(by_type[t]):
            if t == "styleable":
                if n in styles:
                    body.append("    public static final int[] %s = {%s};" % (
                        n, ", ".join("0x%08x" % (v & 0xffffffff) for v, _ in styles[n])))
                else:
                    for s, pairs in styles.items():
                        if n.startswith(s + "_"):
                            names = [a for _, a in pairs]
                            if n[len(s) + 1:] in names:
                                body.append("    public static final int %s = %d;" % (n, names.index(n[len(s) + 1:])))
                                break
            elif (t, n) in fields:
                body.append("    public static final int %s = 0x%08x;" % (n, fields[(t, n)] & 0xffffffff))
        if body:
            lines += ["  public static final class %s {" % t] + ["  " + b for b in sorted(set(body))] + ["  }"]
    lines.append("}")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def main():
    exploded_root = os.path.join(TARGET, "aar")
    main_aars, test_aars = [], []
    for scope, classes, bucket in (("main", "classes", main_aars), ("test", "test-classes", test_aars)):
        folder = os.path.join(TARGET, "aars", scope)
        kept = set()
        for f in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            if f.endswith(".aar"):
                ex = os.path.join(exploded_root, f[:-4])
                unpack(os.path.join(folder, f), ex, os.path.join(TARGET, classes), kept)
                bucket.append(ex)
        drop_stale(os.path.join(TARGET, classes), kept)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(ROOT, "src", "main", "res")
    assets = os.path.join(ROOT, "src", "main", "assets")

    # the inputs decide whether the rest must run again
    h = hashlib.sha1()
    for top in (app_res, assets, manifest, os.path.join(TARGET, "aars", "main"), __file__):
        if not os.path.exists(top):
            continue
        for dirpath, _, files in sorted(os.walk(top)) if os.path.isdir(top) else [("", [], [top])]:
            for f in sorted(files):
                p = os.path.join(dirpath, f)
                h.update(p.encode()); h.update(str(os.path.getmtime(p)).encode())
    stamp = os.path.join(TARGET, "android-prepare.stamp")
    if os.path.exists(stamp) and open(stamp).read() == h.hexdigest() and os.path.isdir(GEN):
        return

    fw = framework_names()
    dropped = {}
    for ex in main_aars:
        if os.path.isdir(os.path.join(ex, "res")):
            collect_macros(os.path.join(ex, "res"))
    res_root = os.path.join(TARGET, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    libs = []
    for ex in main_aars:
        res = os.path.join(ex, "res")
        pkg = manifest_package(os.path.join(ex, "AndroidManifest.xml")) if os.path.exists(
            os.path.join(ex, "AndroidManifest.xml")) else None
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(res_root, os.path.basename(ex))
            copy_res(res, dst, fw, dropped)
            libs.append(dst)
        if pkg and os.path.exists(os.path.join(ex, "R.txt")):
            libs_r = [tuple(l.split()[1:3]) for l in open(os.path.join(ex, "R.txt")) if l.strip()]
            if libs_r:
                main_r.setdefault(pkg, set()).update(libs_r)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-J", GEN, "-F", os.path.join(TARGET, "resources.ap_")]
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for lib in libs:
        cmd += ["-S", lib]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run(cmd)

    app_r_path = os.path.join(GEN, *APP_PACKAGE.split("."), "R.java")
    text = read_arrays(open(app_r_path, encoding="utf-8").read())
    fields = parse_r(text)
    styles = styleables(fields, dropped, android_attr_ids() if dropped else {})
    app_entries = set(k for k in fields if k[0] != "styleable")
    for s, pairs in styles.items():
        app_entries.add(("styleable", s))
        app_entries.update(("styleable", s + "_" + a) for _, a in pairs if a)
    write_r(APP_PACKAGE, app_entries, fields, styles, app_r_path)
    for pkg, entries in main_r.items():
        if pkg != APP_PACKAGE:
            write_r(pkg, entries, fields, styles, os.path.join(GEN, *pkg.split("."), "R.java"))

    # Robolectric's binary resource mode reads this from the test class path
    props = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            manifest, os.path.join(TARGET, "resources.ap_"), APP_PACKAGE))
    with open(stamp, "w") as f:
        f.write(h.hexdigest())


main_r = {}
if __name__ == "__main__":
    main()
