// Stand-in for the client library's ObjectList type: one page of a listing and the node's total.
package org.zalnevio.service.types.v1;

import java.util.List;

public class ObjectList {

	private final List<ObjectInfo> objectInfoList;
	private final int total;

	public ObjectList(List<ObjectInfo> objectInfoList, int total) {
		this.objectInfoList = objectInfoList;
		this.total = total;
	}

	public int getCount() {
		return objectInfoList.size();
	}

	public int getTotal() {
		return total;
	}

	public List<ObjectInfo> getObjectInfoList() {
		return objectInfoList;
	}

	public int sizeObjectInfoList() {
		return objectInfoList.size();
	}
}
