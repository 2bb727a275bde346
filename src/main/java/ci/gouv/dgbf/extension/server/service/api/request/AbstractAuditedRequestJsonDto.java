/*
 * Base request carrying the name that Audit.instantiate copies into the audit's who column.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

public abstract class AbstractAuditedRequestJsonDto {
	private String auditWho;
	
	public String getAuditWho() {
		return auditWho;
	}
	
	public void setAuditWho(String auditWho) {
		this.auditWho = auditWho;
	}
}
