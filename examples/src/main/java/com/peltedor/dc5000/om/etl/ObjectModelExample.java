/*
 * Runs the same save, select, update and delete sequence over five Torque types through one
 * reflective helper, run. It takes a peer class, two objects, a filter column with its value and
 * an update to apply. Each second object is a copy of the first with a few fields changed, so both
 * rows match the filter. The schema script runs on a connection taken from Torque before any save,
 * and Torque is shut down at the end.
 */
package com.peltedor.dc5000.om.etl;

import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.torque.Torque;
import org.apache.torque.om.BaseObject;
import org.apache.torque.om.Persistent;
import org.apache.torque.util.Criteria;
import org.h2.tools.RunScript;

/**
 * Starts Torque with etl's Torque.properties (the dwh database of the Sybase stand-in) and, for
 * each of the five types (created anew from dwh.sql), saves two rows, reads them back with a Criteria, updates one, deletes one
 * and prints what is left. The tables have no primary key in the object model, so an update finds
 * no row to change and a delete is refused by Torque; the example prints what happens.
 */
public class ObjectModelExample {

  public static void main(String[] args) throws Exception {
    Torque.init(new PropertiesConfiguration(ObjectModelExample.class.getResource("/Torque.properties")));
    Connection con = Torque.getConnection();
    // Running the script first makes every run start from the tables the script creates.
    RunScript.execute(con, new InputStreamReader(ObjectModelExample.class.getResourceAsStream("/dwh.sql")));
    Torque.closeConnection(con);

    InfoMessages message = new InfoMessages();
    message.setMsgid(1);
    message.setTitle("Maintenance");
    message.setStatus("ACTIVE");
    // The copy carries the first object's values; then only msgid and status are changed.
    InfoMessages other = (InfoMessages) message.copy();
    other.setMsgid(2);
    other.setStatus("OLD");
    run(InfoMessagesPeer.class, message, other, InfoMessagesPeer.TITLE, "Maintenance",
        o -> ((InfoMessages) o).setStatus("CLOSED"));

    Feedback feedback = new Feedback();
    feedback.setName("Ann");
    feedback.setMsg("Works.");
    Feedback feedback2 = (Feedback) feedback.copy();
    feedback2.setMsg("Slow.");
    run(FeedbackPeer.class, feedback, feedback2, FeedbackPeer.NAME, "Ann", o -> ((Feedback) o).setMsg("Fixed."));

    DimNCell cell = new DimNCell();
    cell.setCellId(10);
    cell.setCellname("CELL10");
    cell.setBsc("BSC1");
    DimNCell cell2 = (DimNCell) cell.copy();
    cell2.setCellId(11);
    cell2.setCellname("CELL11");
    run(DimNCellPeer.class, cell, cell2, DimNCellPeer.BSC, "BSC1", o -> ((DimNCell) o).setBsc("BSC2"));

    SelectCell selectCell = new SelectCell();
    selectCell.setSelection("busy");
    selectCell.setCellId(10);
    SelectCell selectCell2 = (SelectCell) selectCell.copy();
    selectCell2.setCellId(11);
    run(SelectCellPeer.class, selectCell, selectCell2, SelectCellPeer.SELECTION, "busy",
        o -> ((SelectCell) o).setSelection("idle"));

    SelectERanCell ranCell = new SelectERanCell();
    ranCell.setNwType("WCDMA");
    ranCell.setCellId(20);
    SelectERanCell ranCell2 = (SelectERanCell) ranCell.copy();
    ranCell2.setCellId(21);
    run(SelectERanCellPeer.class, ranCell, ranCell2, SelectERanCellPeer.NW_TYPE, "WCDMA",
        o -> ((SelectERanCell) o).setNwType("LTE"));

    Torque.shutdown();
  }

  private static void run(Class peer, BaseObject first, BaseObject second, String column, String value,
      Consumer<BaseObject> update) throws Exception {
    // TABLE_NAME is a static field of the peer, hence get(null).
    System.out.println("== " + peer.getField("TABLE_NAME").get(null));
    ((Persistent) first).save();
    ((Persistent) second).save();

    Criteria criteria = new Criteria();
    // Criteria.add with a column and value selects rows equal to that value. Both saved objects
    // share it, so read holds at least two rows.
    criteria.add(column, value);
    List read = select(peer, criteria);
    print("read back where " + column + " = " + value, read);

    // The first row read is changed by the caller's update and saved again.
    BaseObject one = (BaseObject) read.get(0);
    update.accept(one);
    ((Persistent) one).save();
    print("after updating the first", select(peer, new Criteria()));
    try {
      // doDelete is looked up with the object's runtime class as its parameter type. Because the
      // call goes through reflection, a refusal arrives wrapped in InvocationTargetException, and
      // its cause carries Torque's message.
      peer.getMethod("doDelete", one.getClass()).invoke(null, read.get(1));
    } catch (InvocationTargetException e) {
      System.out.println("delete of the second refused: " + e.getCause().getMessage());
    }
    print("left", select(peer, new Criteria()));
  }

  private static List select(Class peer, Criteria criteria) throws Exception {
    // doSelect is static, so invoke is given null as the target.
    return (List) peer.getMethod("doSelect", Criteria.class).invoke(null, criteria);
  }

  private static void print(String title, List rows) throws Exception {
    System.out.println(title + ":");
    for (Object row : rows) {
      // getFieldNames is static on each object class. Its order matches getByPosition, so names
      // and values line up.
      List names = (List) row.getClass().getMethod("getFieldNames").invoke(null);
      StringBuilder line = new StringBuilder(" ");
      for (int i = 0; i < names.size(); i++) {
        line.append(' ').append(names.get(i)).append('=').append(((BaseObject) row).getByPosition(i));
      }
      System.out.println(line);
    }
  }
}
