/*
 * Declares no members; every peer operation it offers comes from BaseFeedbackPeer.
 */
package com.peltedor.dc5000.om.etl;

public class FeedbackPeer
    extends BaseFeedbackPeer
{
}
