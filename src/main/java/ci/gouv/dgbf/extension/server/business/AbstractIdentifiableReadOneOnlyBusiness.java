/*
 * Runs a single-entity read: validate, call the post-validation hook, build a read audit, fetch,
 * log the identifier, then map. A missing entity is not an error here: the log shows
 * identifiant=null and the method returns null instead of a mapped DTO.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;

/**
 * Base business to read one entity.
 */
public abstract class AbstractIdentifiableReadOneOnlyBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>
	,D extends AbstractIdentifiableDto,M extends IdentifiableMapper<I,D>,R> extends AbstractActionBusiness<R,D> {

	protected AbstractIdentifiableReadOneOnlyBusiness(Class<D> responseClass) {
		super(responseClass);
	}

	@Override
	public D process(R request) {
		validate(request);
		listenAfterValidate(request);
		Audit audit = audit(request);
		I instance = doRead(request, audit);
		log(logMessageFormatter.formatDoneFunctionality(message, instance), audit);
		// Null is checked first, so the mapper is never handed a missing entity.
		return instance == null ? null : getMapper().map(instance);
	}
	
	void validate(R request) {
		requestValidator.validate(getClass(), request, messages -> validate(request,messages));
	}
	
	/**
	 * Hook for subclass checks; the empty default adds no message.
	 */
	protected void validate(R request,StringList messages) {}
	
	protected Audit audit(R request) {
		return Audit.instantiate(functionality,request).whatIsRead();
	}
	
	protected abstract I doRead(R request,Audit audit);
	
	protected abstract P getPersistence();
	
	protected abstract M getMapper();
}
