/*
 * Exercises the Torque object classes DimNCell, Feedback, InfoMessages, SelectCell and
 * SelectERanCell against the database set in Torque.properties. Torque is started once for the
 * class, and every test starts with all five tables emptied, so a select with an empty Criteria
 * returns exactly the rows that test saved. One factory per type builds a fully set object.
 * Reflective helpers call each peer's static doSelect and addSelectColumns, so a single check
 * serves all five types.
 */
package com.peltedor.dc5000.om.etl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.torque.Torque;
import org.apache.torque.om.BaseObject;
import org.apache.torque.om.Persistent;
import org.apache.torque.util.Criteria;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ObjectModelTest {

  @BeforeClass
  public static void initTorque() throws Exception {
    // Must run before any Torque.getConnection or peer call, which is why it sits in a static
    // BeforeClass method.
    Torque.init(new PropertiesConfiguration(ObjectModelTest.class.getResource("/Torque.properties")));
  }

  @Before
  public void emptyTables() throws Exception {
    Connection con = Torque.getConnection();
    Statement stmt = con.createStatement();
    // Only rows are deleted, so the tables must already exist.
    for (String table : new String[] { "DIM_N_CELL", "FEEDBACK", "INFO_MESSAGES", "SELECT_CELL", "SELECT_E_RAN_CELL" }) {
      stmt.executeUpdate("DELETE FROM " + table);
    }
    stmt.close();
    // Hands the connection back through Torque instead of leaving it open.
    Torque.closeConnection(con);
  }

  /**
   * Sets all 18 fields. Each factory below sets as many fields as the count later passed to
   * assertComesBack for its type: 5, 7, 5 and 6.
   */
  static DimNCell dimNCell() {
    DimNCell cell = new DimNCell();
    cell.setCellId(1);
    cell.setCellname("CELL1");
    cell.setBsc("BSC1");
    cell.setLac(2);
    cell.setSite("SITE1");
    cell.setVendor("VENDOR1");
    cell.setStatus("ACTIVE");
    cell.setBtsId(3);
    cell.setBscId(4);
    cell.setMsc("MSC1");
    cell.setBcfType(5);
    cell.setNw(6);
    cell.setMcc(7);
    cell.setMnc(8);
    cell.setBcch(9);
    cell.setNcc(10);
    cell.setBcc(11);
    cell.setNwType("GSM");
    return cell;
  }

  static Feedback feedback() {
    Feedback feedback = new Feedback();
    feedback.setMsgDate("2006-04-11");
    feedback.setName("Ann");
    feedback.setEmail("ann@example.com");
    feedback.setMsg("Works.");
    feedback.setWebguiVersion("R1");
    return feedback;
  }

  static InfoMessages infoMessages() {
    InfoMessages message = new InfoMessages();
    message.setMsgid(1);
    message.setTitle("Maintenance");
    message.setMsgdate("2006-04-11");
    message.setName("admin");
    message.setEmail("admin@example.com");
    message.setStatus("ACTIVE");
    message.setMsg("Down at noon.");
    return message;
  }

  static SelectCell selectCell() {
    SelectCell cell = new SelectCell();
    cell.setSelectiontype("TYPE1");
    cell.setSelectiongroup("GROUP1");
    cell.setSelection("SEL1");
    cell.setCellId(1);
    cell.setCellname("CELL1");
    return cell;
  }

  static SelectERanCell selectERanCell() {
    SelectERanCell cell = new SelectERanCell();
    cell.setNwType("WCDMA");
    cell.setSelectiontype("TYPE1");
    cell.setSelectiongroup("GROUP1");
    cell.setSelection("SEL1");
    cell.setCellId(1);
    cell.setCellname("CELL1");
    return cell;
  }

  /**
   * Checks that the one row read back holds the saved object's values.
   */
  private static void assertComesBack(BaseObject saved, List selected, int fields) throws Exception {
    // Because emptyTables ran first, exactly one row means the save inserted once.
    assertEquals(1, selected.size());
    BaseObject read = (BaseObject) selected.get(0);
    for (int i = 0; i < fields; i++) {
      // Values are compared through getByPosition for positions 0 to fields-1. A field count that
      // is too small would leave trailing fields unchecked.
      assertEquals("field " + i, saved.getByPosition(i), read.getByPosition(i));
    }
  }

  @Test
  public void savedDimNCellComesBack() throws Exception {
    DimNCell cell = dimNCell();
    cell.save();
    assertComesBack(cell, DimNCellPeer.doSelect(new Criteria()), 18);
  }

  @Test
  public void savedFeedbackComesBack() throws Exception {
    Feedback feedback = feedback();
    feedback.save();
    assertComesBack(feedback, FeedbackPeer.doSelect(new Criteria()), 5);
  }

  @Test
  public void savedInfoMessagesComesBack() throws Exception {
    InfoMessages message = infoMessages();
    message.save();
    assertComesBack(message, InfoMessagesPeer.doSelect(new Criteria()), 7);
  }

  @Test
  public void savedSelectCellComesBack() throws Exception {
    SelectCell cell = selectCell();
    cell.save();
    assertComesBack(cell, SelectCellPeer.doSelect(new Criteria()), 5);
  }

  @Test
  public void savedSelectERanCellComesBack() throws Exception {
    SelectERanCell cell = selectERanCell();
    cell.save();
    assertComesBack(cell, SelectERanCellPeer.doSelect(new Criteria()), 6);
  }

  /**
   * Saves the object, whose value is too long for its column, then again after shorten has run,
   * and checks that the second save stored it.
   */
  private static void assertSavedOnSecondTry(BaseObject object, Runnable shorten, Class peer, int fields)
      throws Exception {
    // The first save is expected to throw because one value is 256 characters long.
    try {
      ((Persistent) object).save();
      fail("a value longer than its column was saved");
    } catch (Exception e) {
      // the failed save is tried again below
    }
    // shorten puts back the value the factory set, so the retry uses the same object. Because
    // assertComesBack expects exactly one row, the failed first attempt must have stored nothing.
    shorten.run();
    ((Persistent) object).save();
    // doSelect is static, so invoke is given null as the target.
    assertComesBack(object, (List) peer.getMethod("doSelect", Criteria.class).invoke(null, new Criteria()), fields);
  }

  @Test
  public void aFailedSaveIsCarriedOutWhenTriedAgain() throws Exception {
    // "%256s" pads "x" on the left with 255 spaces, giving a 256-character string.
    String tooLong = String.format("%256s", "x");
    DimNCell dimNCell = dimNCell();
    dimNCell.setCellname(tooLong);
    // Each lambda restores the factory's value on the captured local object.
    assertSavedOnSecondTry(dimNCell, () -> dimNCell.setCellname("CELL1"), DimNCellPeer.class, 18);
    Feedback feedback = feedback();
    feedback.setName(tooLong);
    assertSavedOnSecondTry(feedback, () -> feedback.setName("Ann"), FeedbackPeer.class, 5);
    InfoMessages message = infoMessages();
    message.setTitle(tooLong);
    assertSavedOnSecondTry(message, () -> message.setTitle("Maintenance"), InfoMessagesPeer.class, 7);
    SelectCell selectCell = selectCell();
    selectCell.setCellname(tooLong);
    assertSavedOnSecondTry(selectCell, () -> selectCell.setCellname("CELL1"), SelectCellPeer.class, 5);
    SelectERanCell selectERanCell = selectERanCell();
    selectERanCell.setCellname(tooLong);
    assertSavedOnSecondTry(selectERanCell, () -> selectERanCell.setCellname("CELL1"), SelectERanCellPeer.class, 6);
  }

  @Test
  public void anEqualValueLeavesTheObjectUnmodifiedAndACopyIsInserted() throws Exception {
    infoMessages().save();
    InfoMessages read = (InfoMessages) InfoMessagesPeer.doSelect(new Criteria()).get(0);
    // An object just read through doSelect is expected not to be modified.
    assertFalse(read.isModified());

    read.setTitle("Maintenance");
    read.setMsgid(1);
    // Setting the values it already holds must not mark it modified, so the save below writes
    // nothing and the row count stays at 1.
    assertFalse(read.isModified());
    read.save();
    assertEquals(1, InfoMessagesPeer.doSelect(new Criteria()).size());

    // A copy is expected to be new, so saving it inserts a second row instead of updating the
    // first.
    InfoMessages copy = read.copy();
    assertTrue(copy.isNew());
    copy.save();
    assertEquals(2, InfoMessagesPeer.doSelect(new Criteria()).size());
  }

  @Test
  public void fieldsByNameByPeerNameAndByPositionAgree() throws Exception {
    assertFieldsAgree(dimNCell(), DimNCell.getFieldNames(), DimNCellPeer.class);
    assertFieldsAgree(feedback(), Feedback.getFieldNames(), FeedbackPeer.class);
    assertFieldsAgree(infoMessages(), InfoMessages.getFieldNames(), InfoMessagesPeer.class);
    assertFieldsAgree(selectCell(), SelectCell.getFieldNames(), SelectCellPeer.class);
    assertFieldsAgree(selectERanCell(), SelectERanCell.getFieldNames(), SelectERanCellPeer.class);
  }

  /**
   * Field i of getFieldNames, column i of the peer's select columns and position i name one value.
   */
  private static void assertFieldsAgree(BaseObject object, List fieldNames, Class peer) throws Exception {
    Criteria criteria = new Criteria();
    // addSelectColumns is static and fills the Criteria with the peer's column names in field
    // order.
    peer.getMethod("addSelectColumns", Criteria.class).invoke(null, criteria);
    List columns = criteria.getSelectColumns();
    assertEquals(fieldNames.size(), columns.size());
    for (int i = 0; i < fieldNames.size(); i++) {
      Object value = object.getByPosition(i);
      // For each i, the value at position i must equal the value read by field name and by peer
      // column name. Each name is used as the assertion message.
      assertEquals((String) fieldNames.get(i), value, object.getByName((String) fieldNames.get(i)));
      assertEquals((String) columns.get(i), value, object.getByPeerName((String) columns.get(i)));
    }
  }
}
