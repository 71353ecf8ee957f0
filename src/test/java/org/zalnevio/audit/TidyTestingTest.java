package org.zalnevio.audit;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.zalnevio.client.CNode;
import org.zalnevio.cn.CNodeServer;
import org.zalnevio.service.types.v1.ObjectInfo;
import org.zalnevio.service.types.v1.ObjectList;

public class TidyTestingTest {

	/** Starts the CN stand-in on objects "pid 0", "pid 1", ... modified one second apart. */
	private static String startNode(int objects) throws Exception {
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < objects; i++)
			lines.add("pid " + i + "\t" + Instant.ofEpochSecond(i + 1));
		return CNodeServer.start(0, lines);
	}

	@Test
	public void tidyTestingPassesAgainstTheNode() throws Exception {
		System.setProperty("cn.baseurl", startNode(8100));
		// The metadata test alone first, while no listing is cached yet.
		Result alone = new JUnitCore().run(Request.method(TidyTesting.class, "testSystemMetadataRetrieval"));
		Assert.assertEquals(alone.getFailures().toString(), 0, alone.getFailureCount());
		Result result = JUnitCore.runClasses(TidyTesting.class);
		Assert.assertEquals(result.getFailures().toString(), 0, result.getFailureCount());
		Assert.assertEquals(2, result.getRunCount());
	}

	@Test
	public void pagesFromStartUntilAShortPage() throws Exception {
		// Start 3, count 20 and page size 3 over ten objects ask for 3 at offsets 3, 6 and 9; the
		// last page holds only pid 9, so the loop stops with seven entries and the node's total of
		// 10.
		ObjectList ol = APITestUtils.pagedListObjects(new CNode(startNode(10)), null, null, null, null, 3, 20, 3);
		List<String> pids = new ArrayList<String>();
		for (ObjectInfo oi : ol.getObjectInfoList())
			pids.add(oi.getIdentifier().getValue());
		Assert.assertEquals(List.of("pid 3", "pid 4", "pid 5", "pid 6", "pid 7", "pid 8", "pid 9"), pids);
		Assert.assertEquals(7, ol.getCount());
		Assert.assertEquals(10, ol.getTotal());
	}
}
