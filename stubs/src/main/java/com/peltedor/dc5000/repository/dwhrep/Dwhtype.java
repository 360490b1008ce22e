/*
 * Stand-in for the repository component's DWHType row (not in this project): the setters and
 * getters MigrateAction calls; saveDB() inserts the row.
 */
package com.peltedor.dc5000.repository.dwhrep;

import java.sql.Timestamp;

import ssc.rockfactory.RockFactory;

public class Dwhtype extends RepositoryRow {

  public Dwhtype(RockFactory rock) {
    super(rock, "DWHType");
  }

  public void setTechpack_name(String value) {
    set("TECHPACK_NAME", value);
  }

  public void setTypename(String value) {
    set("TYPENAME", value);
  }

  public void setStorageid(String value) {
    set("STORAGEID", value);
  }

  public String getStorageid() {
    return get("STORAGEID");
  }

  public void setTablelevel(String value) {
    set("TABLELEVEL", value);
  }

  public void setPartitionsize(Long value) {
    set("PARTITIONSIZE", value);
  }

  public void setStatus(String value) {
    set("STATUS", value);
  }

  public void setPartitioncount(Long value) {
    set("PARTITIONCOUNT", value);
  }

  public void setType(String value) {
    set("TYPE", value);
  }

  public String getType() {
    return get("TYPE");
  }

  public void setOwner(String value) {
    set("OWNER", value);
  }

  public void setViewtemplate(String value) {
    set("VIEWTEMPLATE", value);
  }

  public void setCreatetemplate(String value) {
    set("CREATETEMPLATE", value);
  }

  public void setNextpartitiontime(Timestamp value) {
    set("NEXTPARTITIONTIME", value);
  }

  public void setDatadatecolumn(String value) {
    set("DATADATECOLUMN", value);
  }

  public void setBasetablename(String value) {
    set("BASETABLENAME", value);
  }
}
