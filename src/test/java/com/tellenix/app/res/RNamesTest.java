/*
 * Scans the Java and Kotlin sources under src/main/java and stubs for R.type.name references. Each
 * one is looked up by reflection in the compiled com.tellenix.app.R. Misses go into a sorted set
 * along with their file, so a single failure lists them all.
 */
package com.tellenix.app.res;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class RNamesTest {

    /** R holds every R.<type>.<name> the sources name, also in files the build leaves out. */
    @Test
    public void rHasEveryNameTheCodeUses() throws IOException {
        // The lookbehind skips a match preceded by a word character or a dot, so
        // android.R.id.content and MyR.x are not taken. The optional prefix lets
        // com.tellenix.app.R.string.x count. For R.string.app_name, group 1 is string and group 2
        // is app_name.
        Pattern use = Pattern.compile("(?<![\\w.])(?:com\\.tellenix\\.app\\.)?R\\.(\\w+)\\.(\\w+)");
        TreeSet<String> missing = new TreeSet<>();
        for (String root : new String[] {"src/main/java", "stubs"}) {
            // A root that is absent, such as a project without a stubs folder, is skipped rather
            // than failing Files.walk.
            if (!Files.isDirectory(Paths.get(root))) {
                continue;
            }
            try (Stream<Path> files = Files.walk(Paths.get(root))) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().matches(".*\\.(java|kt)"))::iterator) {
                    Matcher m = use.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                    while (m.find()) {
                        try {
                            // The nested class is named R$string; a missing class or field throws
                            // a ReflectiveOperationException, which records the name.
                            Class.forName("com.tellenix.app.R$" + m.group(1)).getField(m.group(2));
                        } catch (ReflectiveOperationException e) {
                            missing.add("R." + m.group(1) + "." + m.group(2) + " (" + file + ")");
                        }
                    }
                }
            }
        }
        assertTrue("missing: " + missing, missing.isEmpty());
    }
}
