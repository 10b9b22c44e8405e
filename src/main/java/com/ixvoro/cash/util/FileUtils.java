package com.ixvoro.cash.util;

import java.io.File;

public class FileUtils {

    /**
     * Makes the folder and its missing parents; true when it exists afterwards.
     */
    public static boolean createDirs(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }
}
