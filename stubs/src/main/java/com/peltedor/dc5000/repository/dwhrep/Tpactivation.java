/*
 * Stand-in for the repository component's TPActivation row (not in this project): the setters and
 * getters MigrateAction calls; saveDB() inserts the row.
 */
package com.peltedor.dc5000.repository.dwhrep;

import ssc.rockfactory.RockFactory;

public class Tpactivation extends RepositoryRow {

  public Tpactivation(RockFactory rock) {
    super(rock, "TPActivation");
  }

  public void setTechpack_name(String value) {
    set("TECHPACK_NAME", value);
  }

  public void setStatus(String value) {
    set("STATUS", value);
  }

  public void setVersionid(String value) {
    set("VERSIONID", value);
  }

  public void setType(String value) {
    set("TYPE", value);
  }
}
