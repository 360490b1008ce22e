/*
 * Declares the scheduler operations callable through Java RMI; each method throws RemoteException,
 * as RMI requires of remote interface methods.
 */
package com.peltedor.dc5000.etl.scheduler;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/* Remote (RMI) interface of the scheduler. */

public interface ISchedulerRMI extends Remote {
    public void hold() throws RemoteException;
    public void reload() throws RemoteException;
    public void reloadLoggingProperties() throws RemoteException;
    public void trigger(String setName) throws RemoteException;
    public void trigger(String setName, String setType) throws RemoteException;
    public void shutdown() throws RemoteException;
    /**
     * Returns a raw List, so callers must cast its elements.
     */
    public List status() throws RemoteException;
}
