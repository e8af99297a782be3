#!/usr/bin/env python3
"""Does the Android build's part for Maven: unpacks the AARs that maven-dependency-plugin copied to
target/aar/{main,test}, runs Debian's aapt once for every R class and the resource apk, writes the
ViewBinding class of each layout and Robolectric's test_config.properties.
Usage: prepare-android.py <project dir> <target dir>"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
res_dir, manifest = os.path.join(base, "src/main/res"), os.path.join(base, "src/main/AndroidManifest.xml")
out = os.path.join(target, "generated-sources/android")
APP, SECOND = "com.torrerix.baby", "com.torrerix.tool"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith(".class") or name.endswith(".kotlin_module"):
                z.extract(name, dest)


def unpack(aar, classes):
    work = os.path.join(target, "aar/unpacked", os.path.basename(aar)[:-4])
    if not os.path.isdir(work):
        zipfile.ZipFile(aar).extractall(work)
        for values in glob.glob(os.path.join(work, "res/values*/*.xml")):
            text = open(values, encoding="utf-8").read()
            # aapt 1 only takes ids as items; utilcodex's AppCompat parents are gone with appcompat.
            fixed = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r"parent=\"Theme\.AppCompat[^\"]*\"", 'parent="android:Theme.Material.Light"', fixed)
            if fixed != text:
                open(values, "w", encoding="utf-8").write(fixed)
    for jar in [os.path.join(work, "classes.jar")] + glob.glob(os.path.join(work, "libs/*.jar")):
        if os.path.exists(jar):
            unpack_classes(jar, classes)
    return work


main_aars = sorted(glob.glob(os.path.join(target, "aar/main/*.aar")))
main_names = {os.path.basename(a) for a in main_aars}
works = [unpack(a, os.path.join(target, "classes")) for a in main_aars]
for aar in sorted(glob.glob(os.path.join(target, "aar/test/*.aar"))):
    if os.path.basename(aar) not in main_names:
        unpack(aar, os.path.join(target, "test-classes"))

packages = [SECOND]
args = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK, "-S", res_dir]
for work in works:
    if os.path.isdir(os.path.join(work, "res")) and os.listdir(os.path.join(work, "res")):
        args += ["-S", os.path.join(work, "res")]
    found = re.search(r'package="([^"]+)"', open(os.path.join(work, "AndroidManifest.xml"), encoding="utf-8").read())
    if found and found.group(1) not in packages:
        packages.append(found.group(1))
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
apk = os.path.join(target, "resources.ap_")
subprocess.run(args + ["--extra-packages", ":".join(packages), "-J", out, "-F", apk], check=True)


def view_class(tag):
    if "." in tag:
        return tag
    return ("android.view." if tag in ("View", "ViewStub", "SurfaceView", "TextureView") else "android.widget.") + tag


def camel(name):
    parts = name.split("_")
    return parts[0] + "".join(p[:1].upper() + p[1:] for p in parts[1:])


TEMPLATE = """package {pkg}.databinding;

public final class {cls} implements androidx.viewbinding.ViewBinding {{
  private final {root} rootView;
{fields}
  private {cls}({root} rootView{params}) {{
    this.rootView = rootView;
{assigns}
  }}

  @Override
  public {root} getRoot() {{
    return rootView;
  }}

  public static {cls} inflate(android.view.LayoutInflater inflater) {{
    return inflate(inflater, null, false);
  }}

  public static {cls} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {{
    android.view.View root = inflater.inflate({pkg}.R.layout.{layout}, parent, false);
    if (attachToParent) {{
      parent.addView(root);
    }}
    return bind(root);
  }}

  public static {cls} bind(android.view.View rootView) {{
{finds}
    return new {cls}(({root}) rootView{names});
  }}
}}
"""

for layout in sorted(glob.glob(os.path.join(res_dir, "layout/*.xml"))):
    name = os.path.basename(layout)[:-4]
    pkg = SECOND if name.startswith("tool_") else APP
    text = open(layout, encoding="utf-8").read()
    root = view_class(re.search(r"<([\w.]+)", re.sub(r"<\?.*?\?>|<!--.*?-->", "", text, flags=re.S)).group(1))
    views = [(view_class(tag), camel(vid), vid) for tag, vid in
             re.findall(r"<([\w.]+)\b[^>]*?android:id=\"@\+id/(\w+)\"", text, flags=re.S)]
    finds = "".join(f"    {t} {n} = rootView.findViewById({pkg}.R.id.{i});\n"
                    f"    if ({n} == null) throw new NullPointerException(\"Missing required view with ID: {i}\");\n"
                    for t, n, i in views)
    java = TEMPLATE.format(
        pkg=pkg, cls="".join(p.capitalize() for p in name.split("_")) + "Binding", root=root, layout=name,
        fields="".join(f"  public final {t} {n};\n" for t, n, _ in views),
        params="".join(f", {t} {n}" for t, n, _ in views),
        assigns="".join(f"    this.{n} = {n};\n" for _, n, _ in views),
        finds=finds, names="".join(f", {n}" for _, n, _ in views))
    path = os.path.join(out, pkg.replace(".", "/"), "databinding")
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, java.split(" class ")[1].split(" ")[0] + ".java"), "w", encoding="utf-8").write(java)

config = os.path.join(target, "test-classes/com/android/tools")
os.makedirs(config, exist_ok=True)
open(os.path.join(config, "test_config.properties"), "w").write(
    f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={APP}\n")
