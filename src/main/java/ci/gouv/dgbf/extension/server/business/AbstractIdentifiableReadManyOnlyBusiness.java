/*
 * Runs a paged read as a fixed sequence: validate the request, call the post-validation hook,
 * build a read audit, fetch the rows, count the matches, log, then put the mapped rows and the
 * count in a new response. Subclasses supply the read, the count, the persistence and the mapper.
 * The response class is created reflectively with null argument arrays, so it needs a no-argument
 * constructor.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

import java.util.List;

/**
 * Base business to read a page of entities.
 */
public abstract class AbstractIdentifiableReadManyOnlyBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>
	,D extends AbstractIdentifiableDto,M extends IdentifiableMapper<I,D>,R,O extends AbstractGetByPageResponseDto<D>> extends AbstractActionBusiness<R,O> {

	protected AbstractIdentifiableReadManyOnlyBusiness(Class<O> responseClass) {
		super(responseClass);
	}

	@Override
	public O process(R request) {
		validate(request);
		listenAfterValidate(request);
		Audit audit = audit(request);
		List<I> instances = doRead(request, audit);
		// The count is computed separately from doRead, so it need not equal the number of
		// instances returned for this page.
		Long count = count(request);
		log(String.format("%s. nombre=%s", message,count), audit);
		O response = classHelper.instantiate(responseClass, null, null);
		// Entities are mapped in read order; toList gives an unmodifiable list.
		response.setDtos(instances.stream().map(getMapper()::map).toList());
		response.setCount(count);
		return response;
	}
	
	void validate(R request) {
		// Passes the concrete class and a callback into the overridable two-argument validate to
		// the request validator.
		requestValidator.validate(getClass(), request, messages -> validate(request,messages));
	}
	
	/**
	 * Hook for subclass checks: add one message per problem; the empty default adds none.
	 */
	protected void validate(R request,StringList messages) {}
	
	protected Audit audit(R request) {
		return Audit.instantiate(functionality,request).whatIsRead();
	}
	
	protected abstract List<I> doRead(R request,Audit audit);
	
	protected abstract Long count(R request);
	
	protected abstract P getPersistence();
	
	protected abstract M getMapper();
}
