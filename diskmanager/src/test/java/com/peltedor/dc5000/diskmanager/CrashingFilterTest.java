/*
 * Checks that listing a directory through CrashingFilter gives an empty array while the folder is
 * empty, and that once it holds one file the listing throws a NullPointerException with the
 * message "FILES!".
 */
package com.peltedor.dc5000.diskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CrashingFilterTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  @Test
  public void listingFailsOnlyWhenTheDirectoryHoldsFiles() throws Exception {
    assertEquals(0, dir.getRoot().listFiles(new CrashingFilter()).length);

    dir.newFile("a.txt");
    try {
      dir.getRoot().listFiles(new CrashingFilter());
      // Reached only if the listing returned normally, which counts as a failure here.
      fail("a non-empty directory was listed");
    } catch (NullPointerException e) {
      assertEquals("FILES!", e.getMessage());
    }
  }
}
