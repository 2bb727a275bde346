/*
 * Runs a fixed sequence for a request that acts on an already stored entity: it loads and checks
 * the entity, builds its audit, lets a subclass prepare it, runs the transaction, calls the
 * after-transaction listener, logs and builds the response. Subclasses plug in through prepare and
 * the three-argument validate, while the transaction itself and the audit come from the parent.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.IdentifiableResponseDto;

import java.lang.reflect.Array;

public abstract class AbstractIdentifiableTransactionOnExistingBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,V extends AbstractIdentifiableValidator<I>,R> 
		extends AbstractIdentifiableTransactionBusiness<I, P, V, R, IdentifiableResponseDto> {

	protected AbstractIdentifiableTransactionOnExistingBusiness() {
		super(IdentifiableResponseDto.class);
	}
	
	@Override
	public IdentifiableResponseDto process(R request) {
		// This step must come first, because the instance it returns feeds every later step.
		final I identifiable = validate(request);
		final Audit audit = audit(identifiable,request);
		prepare(identifiable,request);
		transact(identifiable);
		listenAfterTransaction(identifiable,request);
		log(identifiable, audit);
		return respond(identifiable);
	}
	
	protected void prepare(I identifiable,R request){
		
	}
	
	I validate(R request) {
		// one-element holder so the validation lambda can hand back the instance
		@SuppressWarnings("unchecked")
		I[] identifiable = (I[]) Array.newInstance(getPersistence().getEntityClass(), 1);
		requestValidator.validate(getClass(), request,(messages)->identifiable[0] = validate(request, messages));
		return identifiable[0];
	}
	
	protected I validate(R request,StringList messages) {
		// The identifier stays null when the request does not implement IdentifiableByString, and
		// it is still passed to the lookup.
		String identifier = null;
		if(request instanceof IdentifiableByString)
			identifier = ((IdentifiableByString)request).getIdentifier();
		I identifiable = getValidator().validateInstanceByIdentifier(identifier, messages);
		// Subclass checks run only when the lookup found an instance, so overrides never receive a
		// null entity.
		if(identifiable != null)
			validate(request, messages, identifiable);
		return identifiable;
	}
	
	protected void validate(R request,StringList messages,I identifiable) {
		
	}
}
