package com.peltedor.dc5000.etl.scheduler;

import java.rmi.registry.LocateRegistry;

/**
 * A client of the scheduler: looks it up through ISchedulerRMI, triggers sets, holds, reloads,
 * prints the status and shuts the scheduler down. Arguments: [port] [name], as the server's.
 */
public class SchedulerClientExample {

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 1200;
    String name = args.length > 1 ? args[1] : "Scheduler";
    ISchedulerRMI scheduler = (ISchedulerRMI) LocateRegistry.getRegistry("localhost", port).lookup(name);

    scheduler.trigger("Loader_DC_E_RAN_UCELL");
    scheduler.trigger("Aggregator_DC_E_RAN_UCELL_DAY", "Aggregator");
    scheduler.hold();
    scheduler.trigger("Loader_DC_E_BSS_CELL");
    scheduler.reload();
    for (Object line : scheduler.status()) {
      System.out.println(line);
    }
    scheduler.shutdown();
  }
}
