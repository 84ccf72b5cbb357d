"""Links the app's resources with those of its libraries, as the app's build does before compiling.

Debian's aapt (Android 10's aapt1) reads src/main/AndroidManifest.xml, merged with the manifests of
the libraries, src/main/res and the res/ of each AAR that android-libs opened, against the
framework's resources. This writes:
  - R.java for com.valvorix.betting (every resource) and for each library package (the names of its
    R.txt), all with the linked ids, and BuildConfig.java, under target/generated-sources/aapt;
  - the resource APK, and com/android/tools/test_config.properties, which points Robolectric at it.
Usage: python3 tools/aapt.py <project dir> <build dir> <backend url>
"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.valvorix.betting"
# The support library's own res stand beside androidx's under the same names; androidx's are linked.
NOT_LINKED = re.compile(r"^com\.android\.support")
# What aapt2 reads and aapt1 does not, each put in the form that aapt1 reads with the same meaning:
# <id name="x"/>; a format given again on a framework attr in a declare-styleable; @id/x used
# before the @+id/x that declares it.
REWRITES = [(re.compile(r"<id\s+name=(\"[^\"]*\")\s*/>"), r'<item name=\1 type="id"/>'),
            (re.compile(r'<attr\s+format="[^"]*"\s+name="(android:[^"]*)"'), r'<attr name="\1"'),
            (re.compile(r'"@id/'), '"@+id/')]
# The framework that aapt links against is Android 10's (API 29): folders for later versions name
# attributes it lacks, and are left out.
LATER_VERSION = re.compile(r"-v(3\d|[4-9]\d)(-|$)")
# Framework attributes that library styleables name and that Android 10 lacks, with their ids from
# android.R.attr. They are taken out of the link and put back into the styleable arrays of R.
LATER_ATTRS = {"lStar": 0x01010647}
LATER_ATTR = re.compile(r'\s*<attr name="android:(%s)"\s*/>' % "|".join(LATER_ATTRS))
STYLEABLE = re.compile(r'<declare-styleable name="([^"]+)"(.*?)</declare-styleable>', re.S)
later_styleables = {}


def copy_res(source, dest):
    """Copies a library's res/ to dest, with the rewrites above in its XML files."""
    for folder, _, files in os.walk(source):
        if LATER_VERSION.search(os.path.basename(folder)):
            continue
        into = os.path.join(dest, os.path.relpath(folder, source))
        os.makedirs(into, exist_ok=True)
        for name in files:
            with open(os.path.join(folder, name), "rb") as f:
                data = f.read()
            if name.endswith(".xml"):
                text = data.decode("utf-8")
                for pattern, replacement in REWRITES:
                    text = pattern.sub(replacement, text)
                for styleable in STYLEABLE.finditer(text):
                    for attr in LATER_ATTR.findall(styleable.group(2)):
                        later_styleables.setdefault(styleable.group(1), set()).add(attr)
                text = LATER_ATTR.sub("", text)
                data = text.encode("utf-8")
            with open(os.path.join(into, name), "wb") as f:
                f.write(data)


ANDROID = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"
ET.register_namespace("android", ANDROID[1:-1])
ET.register_namespace("tools", TOOLS[1:-1])


def framework_attrs():
    """The names of the attributes that the framework aapt links against defines."""
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", dump))


def merge_manifests(app_manifest, library_manifests, dest):
    """The app's manifest with what the libraries' manifests add to the application (components and
    their meta-data) and their permissions, as a build's manifest merger does: the app's entries
    win, ${applicationId} is the app's package, and tools: markers and attributes that Android 10
    doesn't know are dropped."""
    known = framework_attrs()

    def clean(element, library_package):
        for name in list(element.attrib):
            if name.startswith(TOOLS) or (name.startswith(ANDROID) and name[len(ANDROID):] not in known):
                del element.attrib[name]
        component = element.get(ANDROID + "name")
        if element.tag in ("activity", "service", "provider", "receiver") and component and component.startswith("."):
            element.set(ANDROID + "name", library_package + component)
        for child in list(element):
            if child.get(TOOLS + "node") == "remove":
                element.remove(child)
            else:
                clean(child, library_package)

    def key(element):
        return element.tag, element.get(ANDROID + "name")

    tree = ET.parse(app_manifest)
    root = tree.getroot()
    application = root.find("application")
    components = {key(e): e for e in application}
    permissions = {e.get(ANDROID + "name") for e in root.findall("uses-permission")}
    for path in library_manifests:
        with open(path, encoding="utf-8") as f:
            library = ET.fromstring(f.read().replace("${applicationId}", PACKAGE))
        for permission in library.findall("uses-permission"):
            if permission.get(ANDROID + "name") not in permissions:
                permissions.add(permission.get(ANDROID + "name"))
                clean(permission, library.get("package"))
                root.insert(list(root).index(application), permission)
        for element in library.find("application") if library.find("application") is not None else []:
            if element.get(TOOLS + "node") == "remove":
                continue
            clean(element, library.get("package"))
            if key(element) in components:
                existing = components[key(element)]
                present = {key(child) for child in existing}
                existing.extend(child for child in element if key(child) not in present)
            else:
                application.append(element)
                components[key(element)] = element
    tree.write(dest, encoding="utf-8", xml_declaration=True)


def read_symbols(path):
    """R.txt lines as {(type, name): (java type, value)}, in file order."""
    symbols = {}
    with open(path) as f:
        for line in f:
            java_type, kind, name, value = line.rstrip("\n").split(" ", 3)
            symbols[(kind, name)] = (java_type, value)
    return symbols


def put_back_later_attrs(symbols):
    """Adds each attribute of LATER_ATTRS to the styleable arrays that named it, in id order, with
    its index, and moves the indices after it up by one."""
    arrays = {name for (kind, name), (java_type, _) in symbols.items() if java_type == "int[]"}

    def owner(index_name):
        return max((a for a in arrays if index_name.startswith(a + "_")), key=len, default=None)

    for styleable, attrs in later_styleables.items():
        for attr in attrs:
            ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", symbols[("styleable", styleable)][1])]
            index = sum(1 for v in ids if v < LATER_ATTRS[attr])
            ids.insert(index, LATER_ATTRS[attr])
            symbols[("styleable", styleable)] = ("int[]", "{ %s }" % ", ".join("0x%08x" % v for v in ids))
            for (kind, name), (java_type, value) in list(symbols.items()):
                if kind == "styleable" and java_type == "int" and owner(name) == styleable and int(value) >= index:
                    symbols[(kind, name)] = (java_type, str(int(value) + 1))
            symbols[("styleable", "%s_android_%s" % (styleable, attr))] = ("int", str(index))


def write_r(package, names, symbols, dest):
    """Writes R.java for package with the given (type, name) pairs, valued from symbols."""
    kinds = {}
    for key in names:
        if key in symbols:
            kinds.setdefault(key[0], []).append(key[1])
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(kinds):
        lines.append("  public static final class %s {" % kind)
        for name in kinds[kind]:
            java_type, value = symbols[(kind, name)]
            lines.append("    public static final %s %s = %s;" % (java_type, name, value))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(dest, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
main = os.path.join(root, "src", "main")
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(root, "target")
gen = os.path.join(target, "generated-sources", "aapt")
out = os.path.join(target, "aapt")
aars = os.path.join(root, "android-libs", "target", "aar")
backend_url = sys.argv[3] if len(sys.argv) > 3 else "http://localhost:18080/"
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
os.makedirs(out, exist_ok=True)

res_dirs, libraries, manifests = [os.path.join(main, "res")], [], []
for name in sorted(os.listdir(aars)):
    lib = os.path.join(aars, name)
    if not NOT_LINKED.match(name):
        manifests.append(os.path.join(lib, "AndroidManifest.xml"))
    r_txt = os.path.join(lib, "R.txt")
    if not os.path.exists(r_txt) or not os.path.getsize(r_txt):
        continue
    with open(os.path.join(lib, "AndroidManifest.xml")) as f:
        libraries.append((re.search(r'package="([^"]+)"', f.read()).group(1), r_txt))
    if os.path.isdir(os.path.join(lib, "res")) and not NOT_LINKED.match(name):
        copy = os.path.join(out, "res", name)
        shutil.rmtree(copy, ignore_errors=True)
        copy_res(os.path.join(lib, "res"), copy)
        res_dirs.append(copy)

manifest = os.path.join(out, "AndroidManifest.xml")
merge_manifests(os.path.join(main, "AndroidManifest.xml"), manifests, manifest)
apk = os.path.join(out, "resources.ap_")
scratch = os.path.join(out, "java")
os.makedirs(scratch, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK,
           "-J", scratch, "-F", apk, "--output-text-symbols", out]
for d in res_dirs:
    if os.path.isdir(d):
        command += ["-S", d]
assets = os.path.join(main, "assets")
if os.path.isdir(assets):
    command += ["-A", assets]
subprocess.run(command, check=True)

symbols = read_symbols(os.path.join(out, "R.txt"))
put_back_later_attrs(symbols)
write_r(PACKAGE, list(symbols), symbols, gen)
for package, r_txt in libraries:
    if package != PACKAGE:
        write_r(package, list(read_symbols(r_txt)), symbols, gen)

with open(os.path.join(gen, *PACKAGE.split("."), "BuildConfig.java"), "w") as f:
    f.write("""package %s;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "%s";
  public static final String BUILD_TYPE = "debug";
  /** Where the app's backend is: the local replacement server of stubs/server by default. */
  public static final String BACKEND_URL = "%s";
}
""" % (PACKAGE, PACKAGE, backend_url))

tools = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(tools, exist_ok=True)
with open(os.path.join(tools, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
            "android_custom_package=%s\n" % (manifest, apk, assets, PACKAGE))
