/*
 * Base mapped superclass for entities keyed by a string identifier, embedding an audit whose
 * columns are stored in each entity's own table.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.persistence.Embedded;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class AbstractIdentifiable implements IdentifiableByString {

	@Id
	protected String identifier;
	
	@Embedded
	protected Audit audit;
	
	@Override
	public String getIdentifier() {
		return identifier;
	}
	
	@Override
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	
	public Audit getAudit() {
		return audit;
	}
	
	public void setAudit(Audit audit) {
		this.audit = audit;
	}
	
	/**
	 * Gives null for a null entity instead of failing, which lets log messages report a read that
	 * found nothing.
	 */
	public static String getIdentifier(AbstractIdentifiable identifiable) {
		return identifiable == null ? null : identifiable.getIdentifier();
	}
}
