package org.zalnevio.client.audit;

/**
 * MN client whose archive, delete and identifier generation are refused by D1NodeAuditingWrapper.
 */
public class AuditMNode extends D1NodeAuditingWrapper {

    public AuditMNode(String nodeBaseServiceUrl) {
        super(nodeBaseServiceUrl);
    }
}
