/*
 * Stand-in for the scheduler server (not in this project; it commands the engine, which is not
 * rebuilt): a remote object behind ISchedulerRMI that records the sets it is asked to trigger. No
 * schedules, timers, database or engine stand behind it. Start: SchedulerServer [port] [name]
 * starts an RMI registry on localhost (default port 1200) and binds the scheduler there (default
 * name "Scheduler").
 */
package com.peltedor.dc5000.etl.scheduler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class SchedulerServer extends UnicastRemoteObject implements ISchedulerRMI {

  private static final Logger LOG = Logger.getLogger("etl.scheduler.SchedulerServer");

  private static final RMIServerSocketFactory LOCALHOST =
      port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());

  private final Registry registry;

  private final String name;

  private final List<String> sets = new ArrayList<String>();

  private Properties settings = new Properties();

  private boolean onHold = false;

  private SchedulerServer(Registry registry, String name) throws RemoteException {
    super(0, null, LOCALHOST);
    this.registry = registry;
    this.name = name;
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 1200;
    String name = args.length > 1 ? args[1] : "Scheduler";
    if (System.getProperty("java.rmi.server.hostname") == null) {
      System.setProperty("java.rmi.server.hostname", "localhost");
    }
    Registry registry = LocateRegistry.createRegistry(port, null, LOCALHOST);
    SchedulerServer scheduler = new SchedulerServer(registry, name);
    scheduler.reload();
    registry.rebind(name, scheduler);
    LOG.info("Scheduler " + name + " bound in the registry at localhost:" + port);
  }

  public synchronized void hold() {
    onHold = true;
    LOG.info("Scheduler on hold");
  }

  /**
   * Reads ETLCServer.properties again from the configuration directory and lifts the hold.
   */
  public synchronized void reload() {
    File file = new File(System.getProperty("dc5000.config.directory"), SchedulerConstants.PROPERTY_FILE_NAME);
    try {
      Properties loaded = new Properties();
      InputStream in = new FileInputStream(file);
      try {
        loaded.load(in);
      } finally {
        in.close();
      }
      settings = loaded;
      LOG.info("Settings read from " + file);
    } catch (Exception e) {
      LOG.warning(SchedulerConstants.CANNOT_READ_PROPERTIES + ": " + e);
    }
    onHold = false;
  }

  public void reloadLoggingProperties() throws RemoteException {
    try {
      LogManager.getLogManager().readConfiguration();
    } catch (Exception e) {
      throw new RemoteException("Cannot read the logging configuration", e);
    }
  }

  public void trigger(String setName) {
    record(setName);
  }

  public void trigger(String setName, String setType) {
    record(setName + " (" + setType + ")");
  }

  private synchronized void record(String set) {
    sets.add(set + ": " + (onHold ? SchedulerConstants.STATUS_SCHEDULED : SchedulerConstants.STATUS_EXECUTED));
    LOG.info("Triggered " + set);
  }

  /**
   * Unbinds the scheduler and unexports it and its registry, so that the process can end.
   */
  public void shutdown() throws RemoteException {
    try {
      registry.unbind(name);
    } catch (Exception e) {
      LOG.log(Level.WARNING, "Unbind failed", e);
    }
    UnicastRemoteObject.unexportObject(this, true);
    UnicastRemoteObject.unexportObject(registry, true);
    LOG.info("Scheduler shut down");
  }

  public synchronized List status() {
    List<String> lines = new ArrayList<String>();
    lines.add(onHold ? "Scheduler is on hold" : "Scheduler is running");
    lines.addAll(sets);
    return lines;
  }
}
