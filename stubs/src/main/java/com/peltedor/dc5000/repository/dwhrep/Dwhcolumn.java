/*
 * Stand-in for the repository component's DWHColumn row (not in this project): the setters and
 * getters MigrateAction calls; saveDB() inserts the row.
 */
package com.peltedor.dc5000.repository.dwhrep;

import ssc.rockfactory.RockFactory;

public class Dwhcolumn extends RepositoryRow {

  public Dwhcolumn(RockFactory rock) {
    super(rock, "DWHColumn");
  }

  public void setStorageid(String value) {
    set("STORAGEID", value);
  }

  public void setDataname(String value) {
    set("DATANAME", value);
  }

  public void setColnumber(Long value) {
    set("COLNUMBER", value);
  }

  public void setDatatype(String value) {
    set("DATATYPE", value);
  }

  public void setDatasize(Integer value) {
    set("DATASIZE", value);
  }

  public void setDatascale(Integer value) {
    set("DATASCALE", value);
  }

  public void setUniquevalue(Long value) {
    set("UNIQUEVALUE", value);
  }

  public void setNullable(Integer value) {
    set("NULLABLE", value);
  }

  public void setIndexes(String value) {
    set("INDEXES", value);
  }

  public void setUniquekey(Integer value) {
    set("UNIQUEKEY", value);
  }

  public void setStatus(String value) {
    set("STATUS", value);
  }
}
