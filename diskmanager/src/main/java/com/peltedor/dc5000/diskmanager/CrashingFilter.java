/*
 * Provides a file filter that fails on any file.
 */
package com.peltedor.dc5000.diskmanager;

import java.io.File;
import java.io.FileFilter;

class CrashingFilter implements FileFilter {
  @Override
  public boolean accept(final File file) {
    // Thrown every time, so no file is ever accepted.
    throw new NullPointerException("FILES!");
  }
}
