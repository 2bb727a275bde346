/*
 * Template for creating an entity from a request: process validates, instantiates the entity
 * class, builds a create audit, copies fields, persists inside a transaction, notifies listeners,
 * logs and responds. Validation runs through the request validator, which hands a message list to
 * the overridable validate hook; the objects that hook returns are passed on to instantiate and
 * setFields. Requests wrapped in an IdentifiableContainer are unwrapped, so code and name come
 * from the inner object. Subclasses supply the persistence and validator and may mark codes as
 * generated.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.Constant;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.IdentifiableContainer;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;

import jakarta.transaction.Transactional;

import java.util.UUID;

public abstract class AbstractIdentifiableCreateBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,V extends AbstractIdentifiableValidator<I>,R>
	extends AbstractIdentifiableTransactionBusiness<I,P,V,R,CreateResponseDto> {

	protected AbstractIdentifiableCreateBusiness() {
		super(CreateResponseDto.class);
	}

	@Override
	public CreateResponseDto process(R request) {
		Object[] objects = validate(request);
		I identifiable = instantiate(request,objects);
		Audit audit = audit(identifiable,request);
		setFields(identifiable, objects, request);
		transact(identifiable);
		listenAfterTransaction(identifiable,request);
		log(identifiable, audit);
		return respond(identifiable);
	}
	
	Object[] validate(R request) {
		// A one-slot array lets the lambda hand back the hook's result, because locals captured by
		// a lambda must be effectively final.
		Object[][] array = new Object[1][];
		requestValidator.validate(getClass(), request, messages -> array[0] = validate(request,messages));
		return array[0];
	}
	
	/**
	 * 
	 * 
	 * @param request
	 * @param messages
	 * @return objects on which you want to operate : instantiate, set, etc
	 */
	protected Object[] validate(R request,StringList messages) {
		Object object = getObject(request);
		// A container that holds no identifiable skips the code and name checks and yields an
		// empty array.
		if(object == null) {
			return Constant.EMPTY_OBJECT_ARRAY;
		}
		return validateWhenObjectNotNull(request,object,messages);
	}
	
	Object getObject(R request) {
		if(request instanceof IdentifiableContainer<?> container)
			return container.getIdentifiable();
		return request;
	}
	
	protected Object[] validateWhenObjectNotNull(R request,Object object,StringList messages) {
		// Code checks run only when the code comes from the request, not when isCodeGenerated is
		// overridden to return true.
		if(!isCodeGenerated() && object instanceof CodableByString codable && getValidator() instanceof CodableValidator codableValidator)
			validateCode(codable, codableValidator, messages);
		if(object instanceof NamableByString namable && getValidator() instanceof NamableValidator namableValidator)
			namableValidator.validateName(namable.getName(),messages);
		return Constant.EMPTY_OBJECT_ARRAY;
	}
	
	/**
	 * 
	 * @return true if code is generated i.e by system, sequence, ...
	 */
	protected boolean isCodeGenerated() {
		return false;
	}
	
	protected void validateCode(CodableByString codable,CodableValidator validator,StringList messages) {
		validator.validateCode(codable.getCode(),messages);
	}
	
	I instantiate(R request,Object[] objects) {
		return classHelper.instantiate(getPersistence().getEntityClass(),null,null);
	}
	
	protected void setFields(I identifiable,Object[] objects,R request) {
		Object object = getObject(request);
		// Each created entity gets a fresh random UUID string as its identifier, whatever the
		// request holds.
		identifiable.setIdentifier(UUID.randomUUID().toString());
		if(identifiable instanceof CodableByString codableIdentifiable && object instanceof CodableByString codable)
			codableIdentifiable.setCode(codable.getCode());
		if(identifiable instanceof NamableByString namableIdentifiable && object instanceof NamableByString namable)
			namableIdentifiable.setName(namable.getName());
	}
	
	@Override
	protected Audit audit(I identifiable,R request) {
		return super.audit(identifiable,request).whatIsCreate();
	}
	
	@Transactional
	@Override
	protected void doTransact(I identifiable) {
		getPersistence().create(identifiable);
	}

	@Override
	protected String getActionName() {
		// With the default subject the message reads "sujet a été créé", or "sujet a été créée"
		// when the subject is feminine.
		return "Création";
	}
	
	@Override
	protected String getActionDone() {
		return "créé";
	}
}
