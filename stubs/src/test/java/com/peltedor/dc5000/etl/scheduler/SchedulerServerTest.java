package com.peltedor.dc5000.etl.scheduler;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;

import org.junit.Test;

public class SchedulerServerTest {

  @Test
  public void triggersAndStatusGoOverRmi() throws Exception {
    ServerSocket free = new ServerSocket(0);
    int port = free.getLocalPort();
    free.close();
    SchedulerServer.main(new String[] { Integer.toString(port), "TestScheduler" });

    ISchedulerRMI scheduler = (ISchedulerRMI) LocateRegistry.getRegistry("localhost", port).lookup("TestScheduler");
    scheduler.trigger("Loader_A");
    scheduler.trigger("Aggregator_B", "Aggregator");
    assertEquals(Arrays.asList("Scheduler is running", "Loader_A: Executed", "Aggregator_B (Aggregator): Executed"),
        scheduler.status());
    scheduler.shutdown();
  }
}
