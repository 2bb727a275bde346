/*
 * Reads exactly one entity matching a request filter through a dynamic query, inside the
 * read-one-only flow that maps it to the response DTO class given to the constructor. Both failure
 * cases carry the filter in their message: more than one match becomes a business input validation
 * error, and no match becomes a NoResultException.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters.ResultMode;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetOneRequestDto;

import jakarta.annotation.PostConstruct;
import jakarta.persistence.NoResultException;
import jakarta.persistence.NonUniqueResultException;

public abstract class AbstractIdentifiableReadOneBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,Q extends AbstractDynamicQuery<I>
	,D extends AbstractIdentifiableDto,M extends IdentifiableMapper<I,D>>
		extends AbstractIdentifiableReadOneOnlyBusiness<I,P,D,M,GetOneRequestDto> {

	protected AbstractIdentifiableReadOneBusiness(Class<D> responseClass) {
		super(responseClass);
	}

	@Override
	protected I doRead(GetOneRequestDto request, Audit audit) {
		DynamicQueryParameters<I> parameters = new DynamicQueryParameters<>();
		// ONE mode with the request's projection and filter; no page is set, since a single
		// element is expected.
		parameters.setResultMode(ResultMode.ONE);
		parameters.setProjection(request.getProjection());
		parameters.setFilter(request.getFilter());
		I instance;
		// A NonUniqueResultException from getOne means the filter matched several rows; it is
		// converted so the caller gets an input error that names the filter.
		try {
			instance = getDynamicQuery().getOne(parameters);
		} catch (NonUniqueResultException exception) {
			throw new BusinessInputValidationException(String.format("Le filtre ne permet pas d'obtenir un et un seul élément. %s",request.getFilter()));
		}
		// A null result is turned into NoResultException, so doRead never returns null to the read
		// flow.
		if(instance == null)
			throw new NoResultException(String.format("Le filtre ne permet pas d'obtenir un élément. %s",request.getFilter()));
		return instance;
	}
	
	@Override
	@PostConstruct
	void postConstruct() {
		// Uses the singular name, since exactly one element is read.
		functionality = String.format("Obtention %s",getPersistence().getName());
		message = String.format("%s a été %s", getPersistence().getName()
				,conjugate("obtenu", getPersistence().isMasculine()));
	}
	
	protected abstract Q getDynamicQuery();
}
