/*
 * Stand-in for the repository component's ActivationCache (not in this project). Nothing in this project
 * reads the cache, so revalidate() has nothing to reload.
 */
package com.peltedor.dc5000.repository.cache;

public class ActivationCache {

  private static final ActivationCache CACHE = new ActivationCache();

  public static ActivationCache getCache() {
    return CACHE;
  }

  public void revalidate() {
  }
}
