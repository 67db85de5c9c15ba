// Build step (run by maven-antrun-plugin in generate-sources): unpacks the AAR libraries onto the
// classpath, jetifies the ones built on the old support library, runs Debian's aapt over the app's,
// the stubs' and the AARs' resources, and writes R for the app and for each library package.
// Usage: java tools/PrepareAndroid.java <target dir> <framework-res.apk>

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * main runs every step in order: it unpacks each listed AAR once and notes its res folder and
 * manifest package, writes the compile classpath, then runs aapt and builds library R classes from
 * the app's generated R. Unpacking fills two shared places: classes gets the contents of every
 * classes.jar and libs jar, and each AAR's own folder under aars later supplies res and
 * AndroidManifest.xml. needsJetifier and jetify choose and produce the archive that gets unpacked,
 * and unzip and readAll do all the archive reading. deleteTree clears the R output so R files from
 * earlier runs do not survive.
 */
public class PrepareAndroid {
    static final String APP_PACKAGE = "com.zalrevex.miwitracker";
    /** Stub packages that read their resources through their own R. */
    static final String[] STUB_PACKAGES = {"com.xiaochao.lcrapiddeveloplibrary"};

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        String frameworkRes = args[1];
        Path classes = target.resolve("classes");
        Path aarsDir = target.resolve("aars");
        Files.createDirectories(classes);
        Files.createDirectories(aarsDir);

        List<String> resDirs = new ArrayList<>();
        for (String res : new String[]{"src/main/res", "stubs/res"}) {
            if (Files.isDirectory(Paths.get(res))) resDirs.add(res);
        }
        Set<String> libPackages = new TreeSet<>(Arrays.asList(STUB_PACKAGES));
        // aars.txt holds AAR paths joined by the platform path separator; blank entries, such as
        // the one from an empty file, are skipped.
        String list = new String(Files.readAllBytes(target.resolve("aars.txt")), StandardCharsets.UTF_8).trim();
        for (String aarPath : list.split(File.pathSeparator)) {
            if (aarPath.isEmpty()) continue;
            File aar = new File(aarPath);
            Path out = aarsDir.resolve(aar.getName().replaceAll("\\.aar$", ""));
            Path done = out.resolve(".done");
            // .done is written only after every unzip succeeds, so an AAR whose unpack failed
            // halfway is redone on the next run while finished ones are reused; res and the
            // manifest are still read on every run.
            if (!Files.exists(done)) {
                File source = needsJetifier(aar) ? jetify(aar, aarsDir) : aar;
                unzip(source, out);
                Path jar = out.resolve("classes.jar");
                if (Files.exists(jar)) unzip(jar.toFile(), classes);
                Path libs = out.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path j : jars) unzip(j.toFile(), classes);
                    }
                }
                Files.write(done, new byte[0]);
            }
            Path res = out.resolve("res");
            // Empty res folders are left out of the aapt command; the list keeps the app's and the
            // stubs' folders ahead of the AARs' folders, which follow in aars.txt order.
            if (Files.isDirectory(res) && res.toFile().list().length > 0) resDirs.add(res.toString());
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
                // Only the first package attribute counts. The app's own package is skipped
                // because aapt already writes its R, and a generated subclass R would overwrite
                // it. The TreeSet drops duplicates.
                if (m.find() && !m.group(1).equals(APP_PACKAGE)) libPackages.add(m.group(1));
            }
        }

        String jars = new String(Files.readAllBytes(target.resolve("jars.txt")), StandardCharsets.UTF_8).trim();
        // classpath.txt puts the unpacked classes folder before the jars from jars.txt.
        Files.write(target.resolve("classpath.txt"),
                (classes.toAbsolutePath() + File.pathSeparator + jars).getBytes(StandardCharsets.UTF_8));

        Path rDir = target.resolve("generated-sources/r");
        // Clearing the folder first keeps R files for packages that are no longer listed from
        // lingering.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-I", frameworkRes, "-M", "src/main/AndroidManifest.xml", "-J", rDir.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before any R is read; inheritIO passes aapt's output to
        // the console.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The app's R keeps its static final ids; its nested classes are opened so that each
        // library package gets an R whose nested classes extend them.
        Path appR = rDir.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String r = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8)
                .replace("public static final class ", "public static class ");
        Files.write(appR, r.getBytes(StandardCharsets.UTF_8));
        List<String> nested = new ArrayList<>();
        // The pattern runs on the rewritten text, so it finds every nested class that aapt wrote
        // as final.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) nested.add(m.group(1));
        for (String pkg : libPackages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String n : nested) {
                // Each library R.X only extends the app's R.X, so a reference like R.id.x in a
                // library package reaches the inherited static constant, and every package shares
                // the app's ids.
                sb.append("    public static class ").append(n).append(" extends ")
                        .append(APP_PACKAGE).append(".R.").append(n).append(" {}\n");
            }
            sb.append("}\n");
            Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.write(file, sb.toString().getBytes(StandardCharsets.UTF_8));
        }

    }

    /** An AAR built on the old support library: its classes name android.support and no androidx. */
    static boolean needsJetifier(File aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry jar = zip.getEntry("classes.jar");
            // An AAR with no classes.jar is never jetified.
            if (jar == null) return false;
            StringBuilder text = new StringBuilder();
            try (ZipInputStream in = new ZipInputStream(zip.getInputStream(jar))) {
                while (in.getNextEntry() != null) text.append(new String(readAll(in), StandardCharsets.ISO_8859_1));
            }
            // Example: entries that name android/support/v4 and nothing under androidx give true,
            // while a jar that already mentions androidx gives false.
            return text.indexOf("android/support/") >= 0 && text.indexOf("androidx/") < 0;
        }
    }

    static File jetify(File aar, Path dir) {
        // The jetified copy is placed beside the unpacked folders, named jetified- plus the AAR's
        // file name, and it is what main unzips.
        File out = dir.resolve("jetified-" + aar.getName()).toFile();
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
        return out;
    }

    static void unzip(File zipFile, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // META-INF entries are dropped so that manifests and signature files from many
                // jars are not mixed into the shared classes folder; a later file with the same
                // name overwrites an earlier one.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path p = to.resolve(e.getName()).normalize();
                Files.createDirectories(p.getParent());
                Files.write(p, readAll(in));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        // The loop stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(p)) {
            // Reverse path order lists children before their parent folder, so each folder is
            // already empty when it is deleted; failed deletes are ignored.
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
