/*
 * Unit tests asserting that the member-node and coordinating-node audit clients reject archive,
 * delete and generateIdentifier with NotImplemented. Each test builds a client with the base URL
 * "x" and calls one method with a null session. A test passes only when NotImplemented is caught.
 * If the call returns normally, Assert.fail marks it failed, and any unchecked exception
 * propagates and errors the test.
 */
package org.zalnevio.client.audit;

import org.zalnevio.client.D1TypeBuilder;
import org.zalnevio.service.exceptions.NotImplemented;
import org.junit.Assert;
import org.junit.Test;

public class TestAuditWrappers {

	// MNode tests
	
	@Test
	public void testMNAuditWrapper_archiveNotImpl() {
		AuditMNode mn = new AuditMNode("x");
		try {
			mn.archive(null, D1TypeBuilder.buildIdentifier("foo"));
			// Reached only if archive returned instead of throwing.
			Assert.fail("mn.archive should only throw NotImplemented exception");
		} catch (NotImplemented nce) {
			// expected
		}
	}

	@Test
	public void testMNAuditWrapper_deleteNotImpl() {
		AuditMNode mn = new AuditMNode("x");
		try {
			mn.delete(null, D1TypeBuilder.buildIdentifier("foo"));
			Assert.fail("mn.delete should only throw NotImplemented exception");
		} catch (NotImplemented nce) {
			// expected
		}

	}
	
	@Test
	public void testMNAuditWrapper_generateIdentifierNotImpl() {
		AuditMNode mn = new AuditMNode("x");
		try {
			mn.generateIdentifier(null, "aScheme", "afragment");
			Assert.fail("mn.generateIdentifier should only throw NotImplemented exception");
		} catch (NotImplemented nce) {
			// expected
		}
	}
	
	// CNode tests

	@Test
	public void testCNAuditWrapper_archiveNotImpl() {
		// The coordinating-node tests repeat the member-node ones call for call, so a change to
		// either wrapper's blocked set should be reflected in both groups.
		AuditCNode cn = new AuditCNode("x");
		try {
			cn.archive(null, D1TypeBuilder.buildIdentifier("foo"));
			Assert.fail("cn.archive should only throw NotImplemented exception");
		} catch (NotImplemented nce) {
			// expected
		}
	}

	@Test
	public void testCNAuditWrapper_deleteNotImpl() {
		AuditCNode cn = new AuditCNode("x");
		try {
			cn.delete(null, D1TypeBuilder.buildIdentifier("foo"));
			Assert.fail("cn.delete should only throw NotImplemented exception");
		} catch (NotImplemented nce) {
			// expected
		}

	}
	
	@Test
	public void testCNAuditWrapper_generateIdentifierNotImpl() {
		AuditCNode cn = new AuditCNode("x");
		try {
			cn.generateIdentifier(null, "aScheme", "afragment");
			Assert.fail("cn.generateIdentifier should only throw NotImplemented exception");
		} catch (NotImplemented nce) {
			// expected
		}
	}

}
