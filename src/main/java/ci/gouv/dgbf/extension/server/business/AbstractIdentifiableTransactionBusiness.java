/*
 * Base for business actions that run a transaction on one identifiable entity and answer with a
 * response DTO of type O. Subclasses supply the persistence, the validator and the actual work in
 * doTransact, which transact runs inside a method marked @Transactional. audit attaches an Audit
 * built from the request to the entity. respond turns the entity and the action message into the
 * response. The subject name and its grammatical gender come from the persistence.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractIdentifiableResponseDto;

import jakarta.transaction.Transactional;

public abstract class AbstractIdentifiableTransactionBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,V extends AbstractIdentifiableValidator<I>,R,O extends AbstractIdentifiableResponseDto> extends AbstractActionBusiness<R,O> {

	protected AbstractIdentifiableTransactionBusiness(Class<O> responseClass) {
		super(responseClass);
	}
	
	/**
	 * Builds the audit from the inherited functionality and the request, stores it on the entity,
	 * and returns it so overrides can refine it, as the update subclass does.
	 */
	protected Audit audit(I identifiable,R request) {
		final Audit audit = Audit.instantiate(functionality, request);
		Audit.set(identifiable, audit);
		return audit;
	}

	@Transactional
	protected void transact(final I identifiable) {
		doTransact(identifiable);
	}
	
	protected abstract void doTransact(final I identifiable);
	
	/**
	 * Empty hook; subclasses override it to act after the transaction.
	 */
	protected void listenAfterTransaction(I identifiable,R request){
		
	}
	
	void log(final I identifiable,final Audit audit) {
		final String message = logMessageFormatter.formatDoneFunctionality(this.message, identifiable);
		log(message, audit);
	}
	
	/**
	 * Builds the response through buildResponse, then passes it to processResponse before
	 * returning, so overriding either one changes the reply.
	 */
	O respond(final I identifiable) {
		final ResponseBuilder.Arguments arguments = new ResponseBuilder.Arguments();
		arguments.setMessage(message);
		arguments.setIdentifiable(identifiable);
		final O response = buildResponse(identifiable,arguments);
		processResponse(identifiable, response);
		return response;
	}
	
	protected O buildResponse(I identifiable,ResponseBuilder.Arguments arguments) {
		return responseBuilder.build(getResponseClass(), arguments);
	}
	
	protected void processResponse(final I identifiable,final O response){
		
	}
	
	/**
	 * Overrides may narrow this to a subtype of the response class.
	 */
	protected Class<? extends O> getResponseClass() {
		return responseClass;
	}
	
	protected abstract P getPersistence();
	
	protected abstract V getValidator();
	

	@Override
	protected String getSubjectName() {
		return getPersistence().getName();
	}
	
	@Override
	protected boolean getIsSubjectNameMasculine() {
		return getPersistence().isMasculine();
	}
}
