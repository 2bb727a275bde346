/*
 * Fixes the sequence every count request follows: validate, listen after validation, audit the
 * request as a read, count, log the count and return it. Subclasses provide doCount and the
 * persistence, and may add validation messages or reshape the result in respond.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

/**
 * Base business to count entities.
 */
public abstract class AbstractIdentifiableCountOnlyBusiness<R,I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>> 
	extends AbstractActionBusiness<R,Long> {

	protected AbstractIdentifiableCountOnlyBusiness() {
		super(Long.class);
	}

	@Override
	public Long process(R request) {
		// Steps run in this order so the audit is built before counting and can be handed to the
		// log together with the result.
		validate(request);
		listenAfterValidate(request);
		Audit audit = audit(request);
		Long count = doCount(request);
		log(count, audit);
		return respond(count);
	}
	
	void validate(R request) {
		// The callback lets the request validator collect messages through the overridable
		// validate(request, messages), which adds none in this base class.
		requestValidator.validate(getClass(), request, messages -> validate(request,messages));
	}
	
	protected void validate(R request,StringList messages) {}

	protected abstract long doCount(R request);
	
	/**
	 * Returns the count unchanged by default; the primitive is boxed back to Long in process.
	 */
	protected long respond(long count) {
		return count;
	}
		
	protected Audit audit(R request) {
		Audit audit = Audit.instantiate(functionality,request);
		audit.whatIsRead();
		return audit;
	}
	
	void log(Long count,Audit audit) {
		// With message "nombre X a été obtenu" and a count of 5, the logged text is "nombre X a
		// été obtenu. nombre=5".
		String computedMessage = String.format("%s. nombre=%s", message,count);
		log(computedMessage, audit);
	}
	
	protected abstract P getPersistence();
}
