/*
 * Declares no members; every peer operation it offers comes from BaseInfoMessagesPeer.
 */
package com.peltedor.dc5000.om.etl;

public class InfoMessagesPeer
    extends BaseInfoMessagesPeer
{
}
