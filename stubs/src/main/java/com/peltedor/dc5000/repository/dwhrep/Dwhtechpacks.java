/*
 * Stand-in for the repository component's DWHTechPacks row (not in this project): the setters and
 * getters MigrateAction calls; saveDB() inserts the row.
 */
package com.peltedor.dc5000.repository.dwhrep;

import java.sql.Timestamp;

import ssc.rockfactory.RockFactory;

public class Dwhtechpacks extends RepositoryRow {

  public Dwhtechpacks(RockFactory rock) {
    super(rock, "DWHTechPacks");
  }

  public void setVersionid(String value) {
    set("VERSIONID", value);
  }

  public String getVersionid() {
    return get("VERSIONID");
  }

  public void setTechpack_name(String value) {
    set("TECHPACK_NAME", value);
  }

  public String getTechpack_name() {
    return get("TECHPACK_NAME");
  }

  public void setCreationdate(Timestamp value) {
    set("CREATIONDATE", value);
  }
}
