/*
 * Stand-in for the engine's aggregation status cache (not in this project): init opens the cache's
 * connection to the given database through a RockFactory. Only the members called.
 */
package com.peltedor.dc5000.etl.engine.common;

import ssc.rockfactory.RockFactory;

public class AggregationStatusCache {

  private static RockFactory rock;

  public static void init(String url, String user, String password, String driver) throws Exception {
    RockFactory newRock = new RockFactory(url, user, password, driver, "AggStatusCache", true);
    newRock.getConnection();
    rock = newRock;
  }
}
