import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the build, with the JDK alone: unpacks the AARs of the dependency graph onto the class
 * folders, merges their manifests into the app's, runs Debian's aapt once over the app's and the AARs' resources,
 * writes a small R per AAR package and Robolectric's test_config.properties.
 * Usage: java tools/AndroidResources.java TARGET_DIR BASE_DIR
 */
public class AndroidResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGES = "com.zenvovel.ads:mx.dramerio.sdk";

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath();
        Path base = Paths.get(args[1]).toAbsolutePath();
        Path android = target.resolve("android");
        installTools();
        List<Path> runtime = aars(android.resolve("aars-runtime.txt"));
        List<Path> test = aars(android.resolve("aars-test.txt"));
        test.removeAll(runtime);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res");

        String stamp = stamp(runtime, test, manifest, res);
        Path stampFile = android.resolve("stamp");
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(target.resolve("generated-sources/r"))) {
            System.out.println("Android resources up to date");
            return;
        }
        deleteTree(android.resolve("aars"));
        deleteTree(target.resolve("generated-sources/r"));
        Files.createDirectories(android.resolve("assets"));

        List<Path> resDirs = new ArrayList<>();
        List<String> libManifests = new ArrayList<>();
        Map<String, Path> rTxt = new LinkedHashMap<>();
        for (Path aar : runtime) unpack(aar, target.resolve("classes"), android, resDirs, libManifests, rTxt);
        for (Path aar : test) unpack(aar, target.resolve("test-classes"), android, resDirs, libManifests, rTxt);

        Path merged = android.resolve("AndroidManifest.xml");
        Files.writeString(merged, mergeManifests(Files.readString(manifest), libManifests));

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "21", "--target-sdk-version", "30",
                "-M", merged.toString(), "-I", FRAMEWORK, "-A", android.resolve("assets").toString(),
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", android.resolve("resources.ap_").toString(),
                "--output-text-symbols", android.toString(), "-S", res.toString()));
        for (Path dir : resDirs) { cmd.add("-S"); cmd.add(dir.toString()); }
        cmd.add("--extra-packages");
        cmd.add(APP_PACKAGES);
        Files.createDirectories(target.resolve("generated-sources/r"));
        run(cmd);

        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(android.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], line);
        }
        for (Map.Entry<String, Path> e : rTxt.entrySet()) writeLibraryR(e.getKey(), e.getValue(), ids, target);

        Path config = android.resolve("config/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + merged + "\n"
                + "android_merged_assets=" + android.resolve("assets") + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.alratec\n");
        Files.writeString(stampFile, stamp);
    }

    static void installTools() throws Exception {
        if (Files.exists(Paths.get("/usr/bin/aapt")) && Files.exists(Paths.get(FRAMEWORK))) return;
        run(List.of("apt-get", "update", "-q"));
        run(List.of("apt-get", "install", "-y", "-q", "aapt", "android-framework-res"));
    }

    static List<Path> aars(Path list) throws IOException {
        String s = Files.exists(list) ? Files.readString(list).trim() : "";
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    static String stamp(List<Path> runtime, List<Path> test, Path manifest, Path res) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        for (Path p : runtime) md.update(p.toString().getBytes());
        for (Path p : test) md.update(p.toString().getBytes());
        md.update(Files.readAllBytes(manifest));
        md.update(Files.readAllBytes(Paths.get("tools/AndroidResources.java")));
        try (Stream<Path> files = Files.walk(res)) {
            for (Path p : files.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                md.update(p.toString().getBytes());
                md.update(Files.readAllBytes(p));
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static void unpack(Path aar, Path classes, Path android, List<Path> resDirs, List<String> manifests,
                       Map<String, Path> rTxt) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = android.resolve("aars").resolve(name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classes); }
                } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                    Path out = dir.resolve(n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        if (n.startsWith("res/values") && n.endsWith(".xml")) {
                            String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                            Files.writeString(out, xml);
                        } else {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        Path m = dir.resolve("AndroidManifest.xml");
        if (Files.exists(m)) {
            String xml = Files.readString(m);
            manifests.add(xml);
            Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
            if (pkg.find() && Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0)
                rTxt.putIfAbsent(pkg.group(1), dir.resolve("R.txt"));
        }
    }

    static void unzipJar(InputStream jar, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
            Path out = classes.resolve(e.getName()).normalize();
            if (!out.startsWith(classes)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Adds the libraries' permissions, components and meta-data to the app manifest; same-named elements merge. */
    static String mergeManifests(String app, List<String> libs) {
        String pkg = attr(app, "package");
        Map<String, String> perms = new LinkedHashMap<>();
        Map<String, String> comps = new LinkedHashMap<>();
        String appBody = body(app, "application");
        for (String el : elements(app.replace(appBody, ""), "uses-permission")) perms.put(attr(el, "android:name"), el);
        for (String el : topElements(appBody)) comps.put(key(el), el);
        for (String lib : libs) {
            lib = lib.replace("${applicationId}", pkg).replaceAll("\\s+tools:[a-zA-Z]+=\"[^\"]*\"", "");
            for (String el : elements(lib, "uses-permission")) perms.putIfAbsent(attr(el, "android:name"), el);
            String b = body(lib, "application");
            if (b == null) continue;
            for (String el : topElements(b)) {
                String k = key(el);
                String have = comps.get(k);
                if (have == null) comps.put(k, el);
                else if (!el.endsWith("/>") && !have.endsWith("/>")) {
                    String tag = k.substring(0, k.indexOf(' '));
                    String inner = el.substring(el.indexOf('>') + 1, el.lastIndexOf("</" + tag));
                    comps.put(k, have.substring(0, have.lastIndexOf("</" + tag)) + inner + "</" + tag + ">");
                }
            }
        }
        String head = app.substring(0, app.indexOf("<application"));
        String appOpen = app.substring(app.indexOf("<application"), app.indexOf('>', app.indexOf("<application")) + 1);
        for (String el : elements(head, "uses-permission")) head = head.replace(el, "");
        StringBuilder out = new StringBuilder(head);
        for (String p : perms.values()) out.append("    ").append(p).append('\n');
        out.append("    ").append(appOpen).append('\n');
        for (String c : comps.values()) out.append("        ").append(c).append('\n');
        out.append("    </application>\n</manifest>\n");
        return out.toString();
    }

    static String key(String el) {
        Matcher m = Pattern.compile("^<([a-zA-Z-]+)").matcher(el);
        m.find();
        return m.group(1) + " " + attr(el, "android:name");
    }

    static String attr(String el, String name) {
        Matcher m = Pattern.compile("\\s" + Pattern.quote(name) + "\\s*=\\s*\"([^\"]*)\"").matcher(el);
        return m.find() ? m.group(1) : "";
    }

    static String body(String xml, String tag) {
        int start = xml.indexOf("<" + tag);
        if (start < 0) return null;
        int open = xml.indexOf('>', start);
        if (xml.charAt(open - 1) == '/') return "";
        return xml.substring(open + 1, xml.lastIndexOf("</" + tag + ">"));
    }

    static List<String> elements(String xml, String tag) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("<" + tag + "\\b[^>]*?/>", Pattern.DOTALL).matcher(xml);
        while (m.find()) out.add(m.group());
        return out;
    }

    /** The direct children of an element's body, comments dropped. */
    static List<String> topElements(String body) {
        body = body.replaceAll("(?s)<!--.*?-->", "");
        List<String> out = new ArrayList<>();
        int i = 0;
        while ((i = body.indexOf('<', i)) >= 0) {
            Matcher m = Pattern.compile("<([a-zA-Z-]+)").matcher(body).region(i, body.length());
            if (!m.lookingAt()) { i++; continue; }
            String tag = m.group(1);
            int end = body.indexOf('>', i);
            if (body.charAt(end - 1) == '/') { out.add(body.substring(i, end + 1)); i = end + 1; continue; }
            int depth = 1, j = end + 1;
            Matcher t = Pattern.compile("<(/?)" + tag + "\\b[^>]*?(/?)>").matcher(body);
            while (depth > 0 && t.find(j)) {
                if (t.group(1).isEmpty() && t.group(2).isEmpty()) depth++;
                else if (!t.group(1).isEmpty()) depth--;
                j = t.end();
            }
            out.add(body.substring(i, j));
            i = j;
        }
        return out;
    }

    static void writeLibraryR(String pkg, Path symbols, Map<String, String> ids, Path target) throws IOException {
        if (pkg.equals("com.alratec")) return;
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(symbols)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String full = ids.get(f[1] + " " + f[2]);
            if (full == null) continue;
            String[] g = full.split(" ", 4);
            String type = g[0].equals("int[]") ? "int[]" : "int";
            String value = type.equals("int[]") ? "new int[] " + g[3] : g[3];
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static ").append(type).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        src.append("}\n");
        Path out = target.resolve("generated-sources/r").resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src);
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
