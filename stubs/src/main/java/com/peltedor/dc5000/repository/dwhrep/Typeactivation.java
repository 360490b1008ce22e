/*
 * Stand-in for the repository component's TypeActivation row (not in this project): the setters and
 * getters MigrateAction calls; saveDB() inserts the row.
 */
package com.peltedor.dc5000.repository.dwhrep;

import ssc.rockfactory.RockFactory;

public class Typeactivation extends RepositoryRow {

  public Typeactivation(RockFactory rock) {
    super(rock, "TypeActivation");
  }

  public void setTechpack_name(String value) {
    set("TECHPACK_NAME", value);
  }

  public void setStatus(String value) {
    set("STATUS", value);
  }

  public void setTypename(String value) {
    set("TYPENAME", value);
  }

  public void setTablelevel(String value) {
    set("TABLELEVEL", value);
  }

  public void setStoragetime(Long value) {
    set("STORAGETIME", value);
  }

  public void setType(String value) {
    set("TYPE", value);
  }
}
