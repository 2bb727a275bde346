/*
 * Walks through every article job in order on a fresh container and prints each result. It creates
 * three articles and reads them by code, identifier, identifiers and name filter, then counts. It
 * updates, updates only the name and deletes, then reads everything again and finally tries a
 * blank code. The identifiers returned by the creations feed every later job. The static helpers
 * get, print and audited are also used by the tests.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.Filter;
import ci.gouv.dgbf.extension.core.Page;
import ci.gouv.dgbf.extension.server.business.BusinessInputValidationException;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.CountRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifiersRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetManyRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetOneRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractIdentifiableResponseDto;

import jakarta.enterprise.inject.spi.CDI;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs every job on articles, as a caller of the library does, and prints each response.
 */
public class Example {

	public static void main(String[] arguments) {
		// Try-with-resources closes the container, and so the producer's entity manager factory,
		// when the run ends or fails.
		try(WeldContainer container = new Weld().initialize()) {
			List<String> identifiers = new ArrayList<>();
			// Each pair is a code and a name; print returns the new identifier, so the list keeps
			// creation order for the later jobs.
			for(String[] article : new String[][] {{"A01","Stylo bleu"},{"A02","Stylo rouge"},{"A03","Cahier"}})
				identifiers.add(print("Création", get(ArticleBusinesses.Create.class).process(new ArticleRequestDto(null, article[0], article[1]))));
			
			GetOneRequestDto one = audited(new GetOneRequestDto());
			one.setFilter(new Filter().addCriteria("code", "A02"));
			System.out.println("Lecture par filtre code=A02 : " + get(ArticleBusinesses.ReadOne.class).process(one));
			
			GetByIdentifierRequestDto byIdentifier = audited(new GetByIdentifierRequestDto());
			byIdentifier.setIdentifier(identifiers.get(0));
			System.out.println("Lecture par identifiant : " + get(ArticleBusinesses.ReadByIdentifier.class).process(byIdentifier));
			
			GetByIdentifiersRequestDto byIdentifiers = audited(new GetByIdentifiersRequestDto());
			byIdentifiers.setIdentifiers(identifiers);
			// A page of size 2 from position 0 over the three identifiers.
			byIdentifiers.setPage(new Page().setFirst(0).setSize(2));
			System.out.println("Lecture par identifiants, page de 2 : " + get(ArticleBusinesses.ReadByIdentifiers.class).process(byIdentifiers));
			
			GetManyRequestDto many = audited(new GetManyRequestDto());
			many.setFilter(new Filter().addCriteria("nom", "Stylo"));
			many.setProjection(List.of("code"));
			// first=1 skips the first of the two "Stylo" matches; size 5 is larger than what is
			// left.
			many.setPage(new Page().setFirst(1).setSize(5));
			System.out.println("Lecture par nom~Stylo, du 2e, code seul : " + get(ArticleBusinesses.ReadMany.class).process(many));
			
			CountRequestDto count = audited(new CountRequestDto());
			count.setFilter(new Filter().addCriteria("nom", "Stylo"));
			System.out.println("Nombre par nom~Stylo : " + get(ArticleBusinesses.Count.class).process(count));
			
			print("Mise à jour", get(ArticleBusinesses.Update.class).process(new ArticleRequestDto(identifiers.get(2), "A03", "Cahier de 100 pages")));
			// Sends a null code on purpose: UpdateOnly copies only the name, turning "Stylo rouge"
			// into "Stylo vert".
			print("Mise à jour seule", get(ArticleBusinesses.UpdateOnly.class).process(new ArticleRequestDto(identifiers.get(1), null, "Stylo vert")));
			ByIdentifierRequestDto delete = audited(new ByIdentifierRequestDto());
			delete.setIdentifier(identifiers.get(0));
			print("Suppression", get(ArticleBusinesses.Delete.class).process(delete));
			
			// A request with no filter and no page, listing the articles left after the deletion.
			System.out.println("Lecture de tous : " + get(ArticleBusinesses.ReadMany.class).process(audited(new GetManyRequestDto())));
			// Reuses the request built earlier, whose identifier is the article deleted just
			// above.
			System.out.println("Lecture par identifiant du supprimé : " + get(ArticleBusinesses.ReadByIdentifier.class).process(byIdentifier));
			System.out.println("Nombre : " + get(ArticleBusinesses.Count.class).process(audited(new CountRequestDto())));
			// A blank code is refused by ArticleValidator before anything is stored.
			try {
				get(ArticleBusinesses.Create.class).process(new ArticleRequestDto(null, " ", "Gomme"));
			} catch (BusinessInputValidationException exception) {
				System.out.println("Création avec un code blanc refusée : " + exception.getMessage());
			}
		}
	}
	
	static <T> T get(Class<T> aClass) {
		// Works only while a CDI container is running; returns the bean of that class.
		return CDI.current().select(aClass).get();
	}
	
	/**
	 * Prints the job label, message and identifier, and returns the identifier so callers can
	 * collect it.
	 */
	static String print(String job,AbstractIdentifiableResponseDto response) {
		System.out.printf("%s : %s (identifiant=%s)%n", job,response.getMessage(),response.getIdentifier());
		return response.getIdentifier();
	}
	
	static <T extends AbstractAuditedRequestJsonDto> T audited(T request) {
		// Sets the audit user every request must carry for the request validator, then returns the
		// same object for chaining.
		request.setAuditWho("exemple");
		return request;
	}
}
