#!/usr/bin/env python3
"""Android side of the Maven build, run in generate-sources.

Maven puts no AAR on a class path, and Debian's aapt (v1) is the only resource compiler here. This script:
 1. unpacks every AAR that Maven resolved (target/aar-runtime.txt, target/aar-test.txt) and copies its classes
    into target/classes (runtime) or target/test-classes (test only);
 2. copies each AAR's res with the few rewrites aapt v1 needs;
 3. runs aapt over src/main/res and the AARs' res: target/app.ap_ and R for the app's packages;
 4. writes each AAR's R from its own R.txt with the app's final values;
 5. tells Robolectric where the compiled resources are (com/android/tools/test_config.properties).
Usage: aar.py <target dir> <framework-res.apk>
"""
import os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
APP_PACKAGES = ['com.xinlan.imageeditlibrary', 'com.dalroria.ad.csj', 'net.margaritov.preference.colorpicker']
gen = os.path.join(target, 'generated-sources', 'r')
work = os.path.join(target, 'aar')


def read_list(name):
    text = open(os.path.join(target, name)).read().strip()
    return [p for p in text.split(os.pathsep) if p] if text else []


def unpack(aar):
    dest = os.path.join(work, os.path.basename(aar)[:-4])
    if not os.path.exists(os.path.join(dest, '.done')):
        shutil.rmtree(dest, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(dest)
        fix_res(dest)
        open(os.path.join(dest, '.done'), 'w').close()
    return dest


def fix_res(dest):
    """Rewrites what aapt v1 (API 29) can't read: see BUILD-NOTES."""
    res = os.path.join(dest, 'res')
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        level = re.search(r'-v(\d+)', folder)
        if level and int(level.group(1)) >= 30:
            shutil.rmtree(path)
            continue
        for name in os.listdir(path):
            if not name.endswith('.xml'):
                continue
            file = os.path.join(path, name)
            text = open(file, encoding='utf-8').read()
            if folder.startswith('values'):
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                fixed = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', fixed)
                fixed = re.sub(r'(<attr\b[^>]*name="android:[^"]+")\s+format="[^"]*"', r'\1', fixed)
                fixed = re.sub(r'(<attr\b[^>]*)format="[^"]*"(\s+name="android:[^"]+")', r'\1\2', fixed)
                for name in re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', fixed):
                    fixed = re.sub(r'@dimen/%s\b' % re.escape(name), '@fraction/' + name, fixed)
                fixed = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', fixed)
            else:
                fixed = text.replace('"@id/', '"@+id/')
            if fixed != text:
                open(file, 'w', encoding='utf-8').write(fixed)


def copy_classes(dest, out):
    jars = [os.path.join(dest, 'classes.jar')]
    libs = os.path.join(dest, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('.class') and not entry.startswith('META-INF/'):
                        z.extract(entry, out)


def symbols(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, entries, app):
    classes = {}
    for kind, cls, name, _ in entries:
        kind, value = app.get((cls, name), (kind, '{ }' if kind == 'int[]' else '0'))
        classes.setdefault(cls, []).append('    public static final %s %s = %s;' % (kind, name, value))
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as out:
        out.write('package %s;\n\npublic final class R {\n' % package)
        for cls, lines in classes.items():
            out.write('  public static final class %s {\n%s\n  }\n' % (cls, '\n'.join(lines)))
        out.write('}\n')


def main():
    runtime, test = read_list('aar-runtime.txt'), read_list('aar-test.txt')
    classes, test_classes = os.path.join(target, 'classes'), os.path.join(target, 'test-classes')
    res_dirs = []
    unpacked = []
    for aar in runtime:
        dest = unpack(aar)
        copy_classes(dest, classes)
        unpacked.append(dest)
        if os.path.isdir(os.path.join(dest, 'res')):
            res_dirs.append(os.path.join(dest, 'res'))
    for aar in test:
        if aar not in runtime:
            copy_classes(unpack(aar), test_classes)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols_dir = os.path.join(target, 'r-txt')
    os.makedirs(symbols_dir, exist_ok=True)
    apk = os.path.join(target, 'app.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(APP_PACKAGES), '-J', gen, '--output-text-symbols', symbols_dir, '-F', apk]
    subprocess.run(cmd, check=True)

    app = symbols(os.path.join(symbols_dir, 'R.txt'))
    done = set(['com.dalroria.photo'] + APP_PACKAGES)
    for dest in unpacked:
        r_txt = os.path.join(dest, 'R.txt')
        manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if package in done or not os.path.exists(r_txt):
            continue
        done.add(package)
        entries = []
        for line in open(r_txt, encoding='utf-8'):
            parts = line.split(' ', 3)
            if len(parts) == 4:
                entries.append((parts[0], parts[1], parts[2], parts[3].strip()))
        write_r(package, entries, app)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write('android_resource_apk=%s\n' % os.path.abspath(apk).replace('\\', '/'))


main()
