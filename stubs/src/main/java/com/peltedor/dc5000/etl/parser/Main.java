/*
 * Stand-in for the parser host's Main (the host is not in this project): hands the source files of
 * one run to the parser one by one, logs what happened to each, and makes measurement files.
 */
package com.peltedor.dc5000.etl.parser;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Main {

  private static final Logger LOG = Logger.getLogger("etl.parser.Main");

  private final Iterator<SourceFile> sourceFiles;

  public Main(List<SourceFile> sourceFiles) {
    this.sourceFiles = sourceFiles.iterator();
  }

  /**
   * The next source file of the run, or null when all are handed out.
   */
  public synchronized SourceFile nextSourceFile() {
    return sourceFiles.hasNext() ? sourceFiles.next() : null;
  }

  public void preParse(SourceFile sourceFile) {
    LOG.fine("Parsing " + sourceFile.getName());
  }

  public void postParse(SourceFile sourceFile) {
    LOG.fine("Parsed " + sourceFile.getName());
  }

  public void errorParse(Exception e, SourceFile sourceFile) {
    LOG.log(Level.WARNING, "Parsing " + sourceFile.getName() + " failed", e);
  }

  public void finallyParse(SourceFile sourceFile) {
    LOG.fine("Done with " + sourceFile.getName());
  }

  public static MeasurementFile createMeasurementFile(SourceFile sourceFile, String tagid, String techPack,
      String setType, String setName, String workerName, Logger log) {
    return new MeasurementFile(sourceFile, tagid, log);
  }
}
