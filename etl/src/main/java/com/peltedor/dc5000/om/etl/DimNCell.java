/*
 * Declares no members, so the Persistent row object takes all its fields and behaviour from
 * BaseDimNCell.
 */
package com.peltedor.dc5000.om.etl;

import org.apache.torque.om.Persistent;

public class DimNCell
    extends BaseDimNCell
    implements Persistent
{
}
