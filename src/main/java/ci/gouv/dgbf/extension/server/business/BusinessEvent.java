/*
 * Carries a message and the audit of a business action in final fields, fired to observers by the
 * publisher.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

public class BusinessEvent {
	private final String message;
	private final Audit audit;
	
	public BusinessEvent(String message,Audit audit) {
		this.message = message;
		this.audit = audit;
	}
	
	public String getMessage() {
		return message;
	}
	public Audit getAudit() {
		return audit;
	}
}
