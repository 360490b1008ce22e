/*
 * Stand-in for the repository component's PhysicalTableCache (not in this project). Nothing in this project
 * reads the cache, so revalidate() has nothing to reload.
 */
package com.peltedor.dc5000.repository.cache;

public class PhysicalTableCache {

  private static final PhysicalTableCache CACHE = new PhysicalTableCache();

  public static PhysicalTableCache getCache() {
    return CACHE;
  }

  public void revalidate() {
  }
}
