/*
 * JUnit checks against a live coordinating node, whose base URL comes from the "cn.baseurl" system
 * property or a built-in default. A private helper pages through the node's whole object list once
 * and caches the result in a static field, so every later call in the same JVM reuses that list.
 * testListObjects compares the node's reported total with the number of entries actually
 * retrieved. testSystemMetadataRetrieval samples identifiers from the cached list and fails if
 * fetching system metadata for any of them throws.
 */
package org.zalnevio.audit;

import java.util.LinkedList;
import java.util.List;

import org.zalnevio.client.audit.AuditCNode;
import org.zalnevio.service.exceptions.BaseException;
import org.zalnevio.service.exceptions.InvalidRequest;
import org.zalnevio.service.exceptions.InvalidToken;
import org.zalnevio.service.exceptions.NotAuthorized;
import org.zalnevio.service.exceptions.NotImplemented;
import org.zalnevio.service.exceptions.ServiceFailure;
import org.zalnevio.service.types.v1.Identifier;
import org.zalnevio.service.types.v1.ObjectInfo;
import org.zalnevio.service.types.v1.ObjectList;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TidyTesting {

	private static final String CN_BASEURL = System.getProperty("cn.baseurl", "https://cn-ucsb-1.zalnevio.org/cn");

	/**
	 * Filled only by the first getAllObjectInfos call, so the overshoot passed by whichever test
	 * runs first decides what every later test sees.
	 */
	private static ObjectList PAGED_OBJECTLIST;
    
	
	private ObjectList getAllObjectInfos(AuditCNode cn, Integer overshoot)
	throws InvalidRequest, InvalidToken, NotAuthorized, NotImplemented,
	ServiceFailure {

		// A request with a count of zero is used here only to read the node's total.
		ObjectList ol = cn.listObjects(null, null, null, null, null, 0);
		int total = ol.getTotal();

		if (PAGED_OBJECTLIST == null) {
	
			int requestedPageSize = 10000;
			// Asks for total plus overshoot entries in pages of 10000; for example, a total of
			// 25000 with an overshoot of 100 passes 25100 as the amount.
			PAGED_OBJECTLIST = APITestUtils.pagedListObjects(
					cn, null,null,null,null,
	 				0,
					total + overshoot,
					requestedPageSize);

		}
		return PAGED_OBJECTLIST;

	}
    
    @Before
    public void setUp() throws Exception {

    }
        
    
    @Test
	public final void testListObjects()
	throws InvalidRequest, InvalidToken, NotAuthorized, NotImplemented,
	ServiceFailure {

		AuditCNode cn = new AuditCNode(CN_BASEURL);

		ObjectList ol = cn.listObjects(null, null, null, null, null, 0);
		int total = ol.getTotal();
		
		Integer overshoot = 100;
		// The amount asked for is 100 more than the total, so the second assertion shows whether
		// the paged listing yields exactly the real total.
		ol = getAllObjectInfos(cn, overshoot);
	
		int count = ol.sizeObjectInfoList();
		int newTotal = ol.getTotal();

		Assert.assertTrue("1. new Total should equal the old total", total == newTotal);
		Assert.assertTrue("2. retrieved total should equal the count", count == newTotal);
	}


    @Test
	public final void testSystemMetadataRetrieval()
	throws InvalidRequest, InvalidToken, NotAuthorized, NotImplemented,
	ServiceFailure {
    	
		AuditCNode cn = new AuditCNode(CN_BASEURL);

		ObjectList ol = getAllObjectInfos(cn, 0);
		
		List<Identifier> pids = new LinkedList<Identifier>();
		int i=0;
		for (ObjectInfo oi: ol.getObjectInfoList()) {
			// Keeps every 4000th entry, starting at index 0; 10000 entries give indices 0, 4000
			// and 8000, so three pids.
			if (i%4000 == 0)
				pids.add(oi.getIdentifier());
			i++;
		}
		
		
		// get sysmeta and count exceptions for each
		int exceptionCount = 0;
		int pidCount = 0;
		List<String> sysmetaList = new LinkedList<String>();
		for (Identifier pid: pids) {
			pidCount++;
			StringBuffer sb = new StringBuffer();
			try {
				 // The pid is appended before the call, so each output line names the identifier
				 // even when the call fails and "OK" is never added.
				 sb.append(pid.getValue());
				cn.getSystemMetadata(pid);
				 sb.append("  OK");
			}
			catch (BaseException e) {
				// Records the exception type, its description and the cause's type, or "null" when
				// there is no cause.
				sb.append(String.format("EXCEPTION: %s-%s / %s", 
						e.getClass().getSimpleName(), e.getDescription(), 
						e.getCause() != null ? e.getCause().getClass().getSimpleName() : null));
				exceptionCount++;
			}
			sysmetaList.add(sb.toString());
		}
		System.out.println("Sysmetas for retrieval");
		for (String s: sysmetaList)
			System.out.println(s);
		System.out.println("Number of pids: " + Integer.toString(pidCount));
		System.out.println("number of exceptions: " + Integer.toString(exceptionCount));
		

		Assert.assertTrue("No exceptions encountered when retrieving systemMetadata", 
				exceptionCount == 0);
	}
    
    
    
}
