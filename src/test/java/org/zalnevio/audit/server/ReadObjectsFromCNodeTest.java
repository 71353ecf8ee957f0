package org.zalnevio.audit.server;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.zalnevio.cn.CNodeServer;

public class ReadObjectsFromCNodeTest
{
    /**
     * A walk that never ends fails the test after a minute.
     */
    @Test(timeout = 60000)
    public void widensThePageOnASharedDateAndWalksToTheNewest() throws Exception
    {
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < 1100; i++)
            lines.add("same " + i + "\t2020-01-01T00:00:00Z");
        for (int day = 2; day < 5; day++)
            lines.add("later " + day + "\t2020-01-0" + day + "T00:00:00Z");
        String url = CNodeServer.start(0, lines);
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        ReadObjectsFromCNode.main(new String[] { url });
        System.setOut(stdout);
        // the stand-in's own log lines left out
        String walk = out.toString().replaceAll("GET .*\n", "");
        Assert.assertTrue(walk, walk.contains("requestCount = 2048"));
        // Date.toString uses the JVM's default time zone, so the expected text is built the same
        // way rather than written out.
        String newest = Date.from(Instant.parse("2020-01-04T00:00:00Z")).toString();
        // 1103 is the 1100 same-date objects plus the three later ones.
        Assert.assertTrue(walk, walk.endsWith(newest + "\nNext date null requestCount = 2048 actual count = 1103\n"));
    }
}
