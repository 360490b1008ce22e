/*
 * Stand-in for the repository component's DWHPartition row (not in this project): the setters and
 * getters MigrateAction calls; saveDB() inserts the row.
 */
package com.peltedor.dc5000.repository.dwhrep;

import java.sql.Timestamp;

import ssc.rockfactory.RockFactory;

public class Dwhpartition extends RepositoryRow {

  public Dwhpartition(RockFactory rock) {
    super(rock, "DWHPartition");
  }

  public void setStorageid(String value) {
    set("STORAGEID", value);
  }

  public void setTablename(String value) {
    set("TABLENAME", value);
  }

  public void setStarttime(Timestamp value) {
    set("STARTTIME", value);
  }

  public void setEndtime(Timestamp value) {
    set("ENDTIME", value);
  }

  public void setStatus(String value) {
    set("STATUS", value);
  }
}
