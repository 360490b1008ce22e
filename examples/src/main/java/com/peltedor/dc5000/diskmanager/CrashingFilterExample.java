package com.peltedor.dc5000.diskmanager;

import java.io.File;
import java.nio.file.Files;

/**
 * Lists an empty and a non-empty directory through CrashingFilter and prints what happens.
 */
public class CrashingFilterExample {

  public static void main(String[] args) throws Exception {
    File dir = Files.createTempDirectory("crashing").toFile();
    System.out.println("empty directory: " + dir.listFiles(new CrashingFilter()).length + " files");
    new File(dir, "a.txt").createNewFile();
    try {
      dir.listFiles(new CrashingFilter());
    } catch (NullPointerException e) {
      System.out.println("non-empty directory: " + e);
    }
  }
}
