/*
 * Holds no members; BaseSelectERanCell keeps a single shared instance of it, and callers use its
 * inherited static insert, select, update and delete methods.
 */
package com.peltedor.dc5000.om.etl;

public class SelectERanCellPeer
    extends BaseSelectERanCellPeer
{
}
