/*
 * Stand-in for the repository component's row objects (not in this project): the one way the
 * dwhrep row classes here insert and select their rows. Values are kept by upper-case column name.
 */
package com.peltedor.dc5000.repository.dwhrep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ssc.rockfactory.RockFactory;

abstract class RepositoryRow {

  private final RockFactory rock;

  private final String table;

  private final Map<String, Object> values = new LinkedHashMap<String, Object>();

  RepositoryRow(RockFactory rock, String table) {
    this.rock = rock;
    this.table = table;
  }

  void set(String column, Object value) {
    values.put(column, value);
  }

  String get(String column) {
    Object value = values.get(column);
    return value == null ? null : value.toString();
  }

  /**
   * Inserts one row with the values set.
   */
  public void saveDB() throws Exception {
    StringBuilder marks = new StringBuilder();
    for (int i = 0; i < values.size(); i++) {
      marks.append(i == 0 ? "?" : ",?");
    }
    String sql = "insert into " + table + " (" + String.join(",", values.keySet()) + ") values (" + marks + ")";
    execute(sql, new ArrayList<Object>(values.values()), false);
  }

  /**
   * The rows whose columns equal every non-null value set on this object, as objects of its class.
   */
  List select() throws Exception {
    List<String> conditions = new ArrayList<String>();
    List<Object> parameters = new ArrayList<Object>();
    for (Map.Entry<String, Object> value : values.entrySet()) {
      if (value.getValue() != null) {
        conditions.add(value.getKey() + " = ?");
        parameters.add(value.getValue());
      }
    }
    String sql = "select * from " + table + (conditions.isEmpty() ? "" : " where " + String.join(" and ", conditions));
    return execute(sql, parameters, true);
  }

  private List execute(String sql, List<Object> parameters, boolean query) throws Exception {
    Connection connection = rock.getConnection();
    PreparedStatement statement = connection.prepareStatement(sql);
    try {
      for (int i = 0; i < parameters.size(); i++) {
        statement.setObject(i + 1, parameters.get(i));
      }
      List<RepositoryRow> rows = new ArrayList<RepositoryRow>();
      if (!query) {
        statement.executeUpdate();
        return rows;
      }
      ResultSet result = statement.executeQuery();
      ResultSetMetaData meta = result.getMetaData();
      while (result.next()) {
        RepositoryRow row = getClass().getConstructor(RockFactory.class).newInstance(rock);
        for (int i = 1; i <= meta.getColumnCount(); i++) {
          row.set(meta.getColumnName(i).toUpperCase(), result.getObject(i));
        }
        rows.add(row);
      }
      return rows;
    } finally {
      statement.close();
    }
  }
}
