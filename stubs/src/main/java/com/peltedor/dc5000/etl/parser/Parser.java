/*
 * Stand-in for the parser host's plug-in contract (the host is not in this project): the host
 * calls init, then run, and reads status.
 */
package com.peltedor.dc5000.etl.parser;

public interface Parser {

  void init(Main main, String techPack, String setType, String setName, String workerName);

  int status();

  void run();
}
