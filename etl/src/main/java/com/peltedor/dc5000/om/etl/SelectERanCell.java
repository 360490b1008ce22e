/*
 * Holds one SELECT_E_RAN_CELL row; BaseSelectERanCell supplies its six fields and saving, and both
 * copy() and the peer's row2Object instantiate this class.
 */
package com.peltedor.dc5000.om.etl;

import org.apache.torque.om.Persistent;

public class SelectERanCell
    extends BaseSelectERanCell
    implements Persistent
{
}
