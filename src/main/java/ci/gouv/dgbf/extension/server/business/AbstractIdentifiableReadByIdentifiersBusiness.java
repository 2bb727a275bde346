/*
 * Reads several entities by a list of identifiers straight through the persistence rather than a
 * dynamic query, inside the read-many flow that builds a paged response of the class given to the
 * constructor. The page of entities and the total come from two separate persistence calls on the
 * same identifiers.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifiersRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

import jakarta.annotation.PostConstruct;

import java.util.List;

public abstract class AbstractIdentifiableReadByIdentifiersBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,D extends AbstractIdentifiableDto
	,M extends IdentifiableMapper<I,D>,O extends AbstractGetByPageResponseDto<D>>
	extends AbstractIdentifiableReadManyOnlyBusiness<I,P,D,M,GetByIdentifiersRequestDto,O> {

	protected AbstractIdentifiableReadByIdentifiersBusiness(Class<O> responseClass) {
		super(responseClass);
	}
	
	@Override
	protected List<I> doRead(GetByIdentifiersRequestDto request, Audit audit) {
		// Projection and page are passed through, so only the requested fields and slice are
		// loaded.
		return getPersistence().getByIdentifiers(request.getIdentifiers(), request.getProjection(), request.getPage());
	}
	
	@Override
	protected Long count(GetByIdentifiersRequestDto request) {
		// The count ignores the page, giving the total across all given identifiers for the paged
		// response.
		return getPersistence().countByIdentifiers(request.getIdentifiers());
	}
	
	@Override
	@PostConstruct
	void postConstruct() {
		functionality = String.format("Obtention par identifiants %s",getPersistence().getPluralName());
		// The trailing "s" after the conjugated participle makes it plural, so it agrees with the
		// plural name.
		message = String.format("%s ont été %ss par identifiants", getPersistence().getPluralName()
				,conjugate("obtenu", getPersistence().isMasculine()));
	}
}
