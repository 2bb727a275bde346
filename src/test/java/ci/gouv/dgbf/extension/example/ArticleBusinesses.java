/*
 * Groups one CDI bean per article job: create, update, update-only, delete, count, read one, read
 * by identifier, read by identifiers and read many. Each is application scoped and receives the
 * article persistence by injection, plus the validator, dynamic query or mapper its base needs.
 * Each bean hands these to a generic base class through protected getters, and that base runs the
 * job. The read beans pass their result class to the base constructor: a single ArticleDto, or the
 * paged PageResponseDto declared at the end.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCountBusiness;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCreateBusiness;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableDeleteBusiness;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableReadByIdentifierBusiness;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableReadByIdentifiersBusiness;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableReadManyBusiness;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableReadOneBusiness;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableUpdateBusiness;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableUpdateOnlyBusiness;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

/**
 * The article's business of each job.
 */
public class ArticleBusinesses {

	/**
	 * Write jobs (create, update, update-only, delete) pair the persistence with ArticleValidator,
	 * whose checks run before anything is stored.
	 */
	@ApplicationScoped
	public static class Create extends AbstractIdentifiableCreateBusiness<Article,ArticlePersistence,ArticleValidator,ArticleRequestDto> {
		@Inject ArticlePersistence persistence;
		@Inject ArticleValidator validator;
		
		@Override
		protected ArticlePersistence getPersistence() {
			return persistence;
		}
		@Override
		protected ArticleValidator getValidator() {
			return validator;
		}
	}
	
	@ApplicationScoped
	public static class Update extends AbstractIdentifiableUpdateBusiness<Article,ArticlePersistence,ArticleValidator,ArticleRequestDto> {
		@Inject ArticlePersistence persistence;
		@Inject ArticleValidator validator;
		
		@Override
		protected ArticlePersistence getPersistence() {
			return persistence;
		}
		@Override
		protected ArticleValidator getValidator() {
			return validator;
		}
	}
	
	/**
	 * Unlike Update, this job lets the subclass decide, in prepare, which request fields reach the
	 * loaded entity.
	 */
	@SuppressWarnings("deprecation")
	@ApplicationScoped
	public static class UpdateOnly extends AbstractIdentifiableUpdateOnlyBusiness<Article,ArticlePersistence,ArticleValidator,ArticleRequestDto> {
		@Inject ArticlePersistence persistence;
		@Inject ArticleValidator validator;
		
		/**
		 * Copies only the name, so any code carried by the request is not used here; the example
		 * sends a null code and the test checks only the new name.
		 */
		@Override
		protected void prepare(Article article,ArticleRequestDto request) {
			article.setName(request.getName());
		}
		@Override
		protected ArticlePersistence getPersistence() {
			return persistence;
		}
		@Override
		protected ArticleValidator getValidator() {
			return validator;
		}
	}
	
	@ApplicationScoped
	public static class Delete extends AbstractIdentifiableDeleteBusiness<Article,ArticlePersistence,ArticleValidator,ByIdentifierRequestDto> {
		@Inject ArticlePersistence persistence;
		@Inject ArticleValidator validator;
		
		@Override
		protected ArticlePersistence getPersistence() {
			return persistence;
		}
		@Override
		protected ArticleValidator getValidator() {
			return validator;
		}
	}
	
	/**
	 * Counts the articles matching the request filter, which ArticleDynamicQuery turns into
	 * conditions.
	 */
	@ApplicationScoped
	public static class Count extends AbstractIdentifiableCountBusiness<Article,ArticlePersistence,ArticleDynamicQuery> {
		@Inject ArticlePersistence persistence;
		@Inject ArticleDynamicQuery query;
		
		@Override
		protected ArticlePersistence getPersistence() {
			return persistence;
		}
		@Override
		protected ArticleDynamicQuery getDynamicQuery() {
			return query;
		}
	}
	
	@ApplicationScoped
	public static class ReadOne extends AbstractIdentifiableReadOneBusiness<Article,ArticlePersistence,ArticleDynamicQuery,ArticleDto,ArticleMapper> {
		@Inject ArticlePersistence persistence;
		@Inject ArticleDynamicQuery query;
		@Inject ArticleMapper mapper;
		
		/**
		 * Tells the base which DTO class a single read produces.
		 */
		public ReadOne() {
			super(ArticleDto.class);
		}
		@Override
		protected ArticlePersistence getPersistence() {
			return persistence;
		}
		@Override
		protected ArticleDynamicQuery getDynamicQuery() {
			return query;
		}
		@Override
		protected ArticleMapper getMapper() {
			return mapper;
		}
	}
	
	@ApplicationScoped
	public static class ReadByIdentifier extends AbstractIdentifiableReadByIdentifierBusiness<Article,ArticlePersistence,ArticleDynamicQuery,ArticleDto,ArticleMapper> {
		@Inject ArticlePersistence persistence;
		@Inject ArticleDynamicQuery query;
		@Inject ArticleMapper mapper;
		
		public ReadByIdentifier() {
			super(ArticleDto.class);
		}
		@Override
		protected ArticlePersistence getPersistence() {
			return persistence;
		}
		@Override
		protected ArticleDynamicQuery getDynamicQuery() {
			return query;
		}
		@Override
		protected ArticleMapper getMapper() {
			return mapper;
		}
	}
	
	/**
	 * Needs no dynamic query, since the identifiers list itself picks the rows; the mapper turns
	 * each article into an ArticleDto for the page.
	 */
	@ApplicationScoped
	public static class ReadByIdentifiers extends AbstractIdentifiableReadByIdentifiersBusiness<Article,ArticlePersistence,ArticleDto,ArticleMapper,PageResponseDto> {
		@Inject ArticlePersistence persistence;
		@Inject ArticleMapper mapper;
		
		/**
		 * Tells the base to collect the mapped DTOs into PageResponseDto.
		 */
		public ReadByIdentifiers() {
			super(PageResponseDto.class);
		}
		@Override
		protected ArticlePersistence getPersistence() {
			return persistence;
		}
		@Override
		protected ArticleMapper getMapper() {
			return mapper;
		}
	}
	
	@ApplicationScoped
	public static class ReadMany extends AbstractIdentifiableReadManyBusiness<Article,ArticlePersistence,ArticleDynamicQuery,ArticleDto,ArticleMapper,PageResponseDto> {
		@Inject ArticlePersistence persistence;
		@Inject ArticleDynamicQuery query;
		@Inject ArticleMapper mapper;
		
		public ReadMany() {
			super(PageResponseDto.class);
		}
		@Override
		protected ArticlePersistence getPersistence() {
			return persistence;
		}
		@Override
		protected ArticleDynamicQuery getDynamicQuery() {
			return query;
		}
		@Override
		protected ArticleMapper getMapper() {
			return mapper;
		}
	}
	
	/**
	 * Concrete page type for article DTOs, so the read-many and read-by-identifiers jobs can
	 * create it from its class.
	 */
	public static class PageResponseDto extends AbstractGetByPageResponseDto<ArticleDto> {
		
		@Override
		public String toString() {
			// Prints the total count, then the DTO list; for example, three matches with one DTO
			// on the page give "nombre=3, [id(code=S02, nom=Feutre)]".
			return String.format("nombre=%s, %s", getCount(),getDtos());
		}
	}
}
