/*
 * Gathers fixed strings and one numeric default used by the scheduler: names of scheduling types,
 * the property file name, error and status message texts, and a reconnect delay.
 */
package com.peltedor.dc5000.etl.scheduler;

public final class SchedulerConstants {

  // Scheduling types
  public static final String SCHEDULING_TYPE_ONCE = "Once";
  public static final String SCHEDULING_TYPE_DAILY = "Daily";
  public static final String SCHEDULING_TYPE_MONTHLY = "Monthly";
  public static final String SCHEDULING_TYPE_WEEKLY = "Weekly";
  /**
   * The value holds a space, so an exact-match comparison must include it.
   */
  public static final String SCHEDULING_TYPE_GIVEN_DAY = "Given day";
  /**
   * Same text as STATUS_EXECUTED, so a value equal to one equals the other too.
   */
  public static final String SCHEDULING_TYPE_EXECUTED = "Executed";
  public static final String SCHEDULING_TYPE_INTERVAL = "Interval";
  
  // Properties
  public static final String CANNOT_READ_PROPERTIES = "Cannot read property file";
  public static final String PROPERTY_FILE_NAME = "ETLCServer.properties";
  
  // Errors
  public static final String CANNOT_INIT_LOG = "Cannot initialize log file";
  /**
   * These three messages end with a colon and space, leaving room for detail appended after them.
   */
  public static final String COULD_NOT_RUN = "Could not run program: ";
  public static final String CANNOT_START_THREAD = "Cannot start thread: ";
  public static final String THREAD_INTERRUPTED = "Thread interrupted: ";
  public static final String CANNOT_CONNECT_DATABASE = "Cannot connect database, reconnect after:";
  public static final String FIRST_DB_CONNECT_FAILS = "First database connect failed, exiting...";
  public static final String CANNOT_READ_DATABASE = "Cannot read scheduling info from database, exiting...";
  public static final String CANNOT_UPDATE_DATABASE = "Cannot update scheduling info into the database";

  // Statuses
  public static final String STATUS_EXECUTED = "Executed";
  public static final String STATUS_SCHEDULED = "Scheduled";
  public static final String STATUS_FAILED = "Exec failed!";
  public static final String NO_ENGINE_SERVER_NAME = "No Scheduler Transfer Engine name available!";
  
  // Other constants
  public static final long DEFAULT_SERVER_RECONNECT_TIME = 360000L;

}
