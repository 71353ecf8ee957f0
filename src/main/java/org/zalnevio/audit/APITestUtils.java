package org.zalnevio.audit;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.zalnevio.client.D1Node;
import org.zalnevio.service.exceptions.InvalidRequest;
import org.zalnevio.service.exceptions.InvalidToken;
import org.zalnevio.service.exceptions.NotAuthorized;
import org.zalnevio.service.exceptions.NotImplemented;
import org.zalnevio.service.exceptions.ServiceFailure;
import org.zalnevio.service.types.v1.ObjectInfo;
import org.zalnevio.service.types.v1.ObjectList;

public class APITestUtils {

	/**
	 * Asks the node for entries start to start + count - 1 in pages of at most pageSize, stopping
	 * at the first short page, and returns every entry received with the node's reported total.
	 */
	public static ObjectList pagedListObjects(D1Node node, Date fromDate, Date toDate,
			String formatId, Boolean replicaStatus, Integer start, Integer count, Integer pageSize)
	throws InvalidRequest, InvalidToken, NotAuthorized, NotImplemented,
	ServiceFailure {

		List<ObjectInfo> received = new LinkedList<ObjectInfo>();
		int asked = 0;
		ObjectList page;
		int pageCount;
		do {
			pageCount = Math.min(pageSize, count - asked);
			page = node.listObjects(fromDate, toDate, formatId, replicaStatus, start + asked, pageCount);
			received.addAll(page.getObjectInfoList());
			asked += pageCount;
		} while (page.getCount() == pageCount && asked < count);
		return new ObjectList(received, page.getTotal());
	}
}
