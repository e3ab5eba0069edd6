import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run by exec-maven-plugin in generate-sources: unpacks the AARs that
 * maven-dependency-plugin copied (classes into the class folders, res for aapt), runs Debian's aapt to make the R
 * classes and the resource package, and writes the test_config.properties that Robolectric reads.
 * Arguments: project folder, build folder, aapt command, framework-res.apk.
 */
public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), build = Paths.get(args[1]);
        String aapt = args[2], framework = args[3];
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        unpack(build.resolve("aars/main"), build.resolve("classes"), build.resolve("aar-res"), resDirs, packages);
        unpack(build.resolve("aars/test"), build.resolve("test-classes"), null, null, null);

        Path gen = build.resolve("generated-sources/r");
        Files.createDirectories(gen);
        packages.add("android.payments.module.res");
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        cmd.addAll(List.of("-I", framework, "-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", build.resolve("app.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + build.resolve("app.ap_") + "\n"
                + "android_custom_package=com.zzwm.whatsmonitor\n");
    }

    /** Unpacks each AAR once (a stamp file per AAR marks it done); keeps res and the package of each for aapt. */
    static void unpack(Path aars, Path classes, Path resOut, List<Path> resDirs, Set<String> packages) throws IOException {
        if (!Files.isDirectory(aars)) return;
        Files.createDirectories(classes);
        Path stamps = aars.resolveSibling(aars.getFileName() + "-unpacked");
        Files.createDirectories(stamps);
        List<Path> list = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) {
            ds.forEach(list::add);
        }
        Collections.sort(list);
        for (Path aar : list) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path stamp = stamps.resolve(name);
            boolean done = Files.exists(stamp) && Files.exists(classes.resolve(".aars-" + classes.getFileName()));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                if (resOut != null) {
                    String pkg = manifestPackage(zip);
                    Path res = resOut.resolve(name).resolve("res");
                    boolean hasRes = zip.stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory());
                    if (hasRes) {
                        if (!done) extractRes(zip, res);
                        resDirs.add(res);
                        if (pkg != null) packages.add(pkg);
                    }
                }
                if (done) continue;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            extractJar(in, classes);
                        }
                    }
                }
            }
            Files.writeString(stamp, "");
        }
        Files.writeString(classes.resolve(".aars-" + classes.getFileName()), "");
    }

    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry m = zip.getEntry("AndroidManifest.xml");
        if (m == null) return null;
        String text = new String(zip.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** aapt v1 does not take <id name=.../> in values files: written as <item type="id" .../>. */
    static void extractRes(ZipFile zip, Path res) throws IOException {
        for (ZipEntry e : Collections.list(zip.entries())) {
            if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
            Path out = res.resolveSibling(e.getName());
            Files.createDirectories(out.getParent());
            byte[] data = zip.getInputStream(e).readAllBytes();
            if (e.getName().startsWith("res/values") && e.getName().endsWith(".xml")) {
                String text = new String(data, StandardCharsets.UTF_8);
                text = text.replaceAll("<id\\s+name=", "<item type=\"id\" name=").replace("</id>", "</item>");
                data = text.getBytes(StandardCharsets.UTF_8);
            }
            Files.write(out, data);
        }
    }

    static void extractJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path out = classes.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
