/*
 * Embeds who, what, functionality and when into an entity's audit_* columns. instantiate stamps
 * the functionality and the current time and copies who only from audited requests. The whatIs
 * methods then set the action label and return the same object for chaining.
 */
package ci.gouv.dgbf.extension.server.persistence.entity.embeddable;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.time.LocalDateTime;

@Embeddable
public class Audit {

	@Column(name = "audit_who")
	private String who;
	
	@Column(name = "audit_what")
	private String what;
	
	@Column(name = "audit_functionality")
	private String functionality;
	
	@Column(name = "audit_when")
	private LocalDateTime when;
	
	public String getWho() {
		return who;
	}
	public String getWhat() {
		return what;
	}
	public String getFunctionality() {
		return functionality;
	}
	public LocalDateTime getWhen() {
		return when;
	}
	
	public Audit whatIsRead() {
		return what("LECTURE");
	}
	
	public Audit whatIsCreate() {
		return what("CREATION");
	}
	
	public Audit whatIsUpdate() {
		return what("MODIFICATION");
	}
	
	public Audit whatIsDelete() {
		return what("SUPPRESSION");
	}
	
	/**
	 * Changes this instance rather than a copy, so chained calls all act on one audit.
	 */
	private Audit what(String what) {
		this.what = what;
		return this;
	}
	
	public static Audit instantiate(String functionality,Object request) {
		Audit audit = new Audit();
		audit.functionality = functionality;
		// Other request types, or a null request, leave who null.
		if(request instanceof AbstractAuditedRequestJsonDto audited)
			audit.who = audited.getAuditWho();
		// Local date-time with no zone, taken from the server clock.
		audit.when = LocalDateTime.now();
		return audit;
	}
	
	public static void set(AbstractIdentifiable identifiable,Audit audit) {
		identifiable.setAudit(audit);
	}
}
