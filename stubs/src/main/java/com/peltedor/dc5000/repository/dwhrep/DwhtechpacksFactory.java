/*
 * Stand-in for the repository component's Dwhtechpacks factory (not in this project): get() returns the
 * rows whose columns equal every field set on the example.
 */
package com.peltedor.dc5000.repository.dwhrep;

import java.util.List;

import ssc.rockfactory.RockFactory;

public class DwhtechpacksFactory {

  private final Dwhtechpacks example;

  public DwhtechpacksFactory(RockFactory rock, Dwhtechpacks example) {
    this.example = example;
  }

  public List get() throws Exception {
    return example.select();
  }
}
