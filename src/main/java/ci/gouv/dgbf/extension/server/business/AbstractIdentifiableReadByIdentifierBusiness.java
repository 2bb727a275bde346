/*
 * Reads a single entity by its identifier through a dynamic query, inside the read-one-only flow
 * that maps it to the response DTO class given to the constructor. Validation adds a
 * blank-identifier check to the inherited rules, the read filters on the "identifiant" criterion
 * with the requested projection, and post-construction builds the functionality and message texts
 * from the persistence's name and gender.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters.ResultMode;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifierRequestDto;

import jakarta.annotation.PostConstruct;

public abstract class AbstractIdentifiableReadByIdentifierBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,Q extends AbstractDynamicQuery<I>
	,D extends AbstractIdentifiableDto,M extends IdentifiableMapper<I,D>>
		extends AbstractIdentifiableReadOneOnlyBusiness<I,P,D,M,GetByIdentifierRequestDto> {

	protected AbstractIdentifiableReadByIdentifierBusiness(Class<D> responseClass) {
		super(responseClass);
	}
	
	@Override
	protected void validate(GetByIdentifierRequestDto request, StringList messages) {
		// The parent's rules run first, so their messages come before the identifier check.
		super.validate(request, messages);
		// A blank identifier adds a message naming the field "Identifiant" instead of reaching the
		// query.
		validationHelper.validateBlankByName(this, request.getIdentifier(), "Identifiant", messages);
	}
	
	@Override
	protected I doRead(GetByIdentifierRequestDto request, Audit audit) {
		DynamicQueryParameters<I> parameters = new DynamicQueryParameters<>();
		parameters.setResultMode(ResultMode.ONE);
		parameters.setProjection(request.getProjection());
		// The identifier goes in as a criterion on the filter taken from the parameters. Unlike
		// the read-one business, an empty or non-unique result is not turned into a business error
		// here, so whatever getOne returns or throws passes through.
		parameters.filter().addCriteria("identifiant", request.getIdentifier());
		return getDynamicQuery().getOne(parameters);
	}
	
	@Override
	@PostConstruct
	void postConstruct() {
		functionality = String.format("Obtention par identifiant %s",getPersistence().getName());
		// conjugate receives the masculine flag so the past participle agrees with the entity's
		// gender.
		message = String.format("%s a été %s par identifiant", getPersistence().getName()
				,conjugate("obtenu", getPersistence().isMasculine()));
	}
	
	protected abstract Q getDynamicQuery();
}
