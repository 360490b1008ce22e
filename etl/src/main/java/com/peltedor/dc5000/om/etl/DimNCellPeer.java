/*
 * Declares no members; every peer operation it offers comes from BaseDimNCellPeer.
 */
package com.peltedor.dc5000.om.etl;

public class DimNCellPeer
    extends BaseDimNCellPeer
{
}
