/*
 * Declares no members, so the Persistent row object takes all its fields and behaviour from
 * BaseSelectCell.
 */
package com.peltedor.dc5000.om.etl;

import org.apache.torque.om.Persistent;

public class SelectCell
    extends BaseSelectCell
    implements Persistent
{
}
