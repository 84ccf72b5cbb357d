"""Opens each AAR that Maven copied to <target>/aar-files/ under <target>/aar/<name>/, and gathers
the classes of its classes.jar and libs/*.jar into <target>/classes. Of META-INF, the Kotlin module
files (which Kotlin needs to find top-level functions) are kept, under names prefixed with the AAR's
so that none hides another, and the service files, with the lines of every AAR that has one.
Nothing is done when the AARs are older than the last run."""
import io, os, shutil, sys, zipfile

target = sys.argv[1]
files, opened, classes = (os.path.join(target, d) for d in ("aar-files", "aar", "classes"))
stamp = os.path.join(classes, ".unpacked")
names = sorted(n for n in os.listdir(files) if n.endswith(".aar"))
if os.path.exists(stamp) and all(os.path.getmtime(os.path.join(files, n)) <= os.path.getmtime(stamp) for n in names):
    sys.exit(0)
shutil.rmtree(opened, ignore_errors=True)
shutil.rmtree(classes, ignore_errors=True)
services = {}
for name in names:
    library = name[:-len(".aar")]
    with zipfile.ZipFile(os.path.join(files, name)) as aar:
        aar.extractall(os.path.join(opened, library))
        for entry in aar.namelist():
            if entry != "classes.jar" and not (entry.startswith("libs/") and entry.endswith(".jar")):
                continue
            with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                for member in jar.namelist():
                    if member.endswith("/"):
                        continue
                    if not member.startswith("META-INF/"):
                        jar.extract(member, classes)
                    elif member.endswith(".kotlin_module"):
                        kept = os.path.join(classes, "META-INF", library + "." + os.path.basename(member))
                        os.makedirs(os.path.dirname(kept), exist_ok=True)
                        with open(kept, "wb") as f:
                            f.write(jar.read(member))
                    elif member.startswith("META-INF/services/"):
                        services.setdefault(member, []).append(jar.read(member).strip())
for member, parts in services.items():
    path = os.path.join(classes, member)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(b"\n".join(parts) + b"\n")
open(stamp, "w").close()
