/*
 * Declares no members; every peer operation it offers comes from BaseSelectCellPeer.
 */
package com.peltedor.dc5000.om.etl;

public class SelectCellPeer
    extends BaseSelectCellPeer
{
}
