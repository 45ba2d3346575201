package com.zenlera.core.utils.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtils {

    private FileUtils() {
    }

    public static String readFileToString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Creates the missing parent folders and replaces the file's content.
     */
    public static void write(File file, CharSequence data) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Directory '" + parent + "' could not be created");
        }
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
    }
}
