/*
 * Tests the article jobs end to end inside a Weld SE container, which serves the businesses, the
 * entity manager and an observer for business events. Every test writes to the same database, so
 * each uses its own code prefix (C, U, D, N, O, I, S, M, R) and its own names. This keeps filters
 * and duplicate checks from catching rows made by other tests. Checks read rows back through a
 * cleared entity manager and compare the validation messages the jobs throw.
 */
package ci.gouv.dgbf.extension.example;

import static ci.gouv.dgbf.extension.example.Example.audited;
import static ci.gouv.dgbf.extension.example.Example.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ci.gouv.dgbf.extension.core.Filter;
import ci.gouv.dgbf.extension.core.Page;
import ci.gouv.dgbf.extension.example.ArticleBusinesses.*;
import ci.gouv.dgbf.extension.server.business.BusinessEvent;
import ci.gouv.dgbf.extension.server.business.BusinessInputValidationException;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.CountRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifiersRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetManyRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetOneRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;

import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.event.Observes;
import jakarta.persistence.EntityManager;
import jakarta.persistence.NoResultException;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

class ArticleBusinessesTest {

	/**
	 * Shared by every test and never cleared; a test reads only the last entry, added by its own
	 * latest job.
	 */
	static final List<BusinessEvent> EVENTS = new ArrayList<>();
	static WeldContainer container;
	
	@BeforeAll
	static void start() {
		// Must run before any test, because Example.get looks beans up through CDI.current(),
		// which needs a running container.
		container = new Weld().initialize();
	}
	
	@AfterAll
	static void stop() {
		container.close();
	}
	
	/**
	 * Discovered by Weld as a bean; its static observer method records each BusinessEvent fired
	 * during a job.
	 */
	@Dependent
	static class Observer {
		static void observe(@Observes BusinessEvent event) {
			EVENTS.add(event);
		}
	}
	
	/**
	 * Creates an article through the Create business with audit user "exemple" and returns the new
	 * identifier.
	 */
	static String create(String code,String name) {
		return get(Create.class).process(new ArticleRequestDto(null, code, name)).getIdentifier();
	}
	
	static Article stored(String identifier) {
		EntityManager entityManager = get(EntityManager.class);
		// Detaches every managed entity so that find loads the row from the database instead of
		// returning the instance cached by the job.
		entityManager.clear();
		return entityManager.find(Article.class, identifier);
	}
	
	/**
	 * Passes only if the call throws BusinessInputValidationException with exactly this message.
	 */
	static void assertRefused(String message,Executable executable) {
		assertEquals(message, assertThrows(BusinessInputValidationException.class, executable).getMessage());
	}
	
	@Test
	void create() {
		CreateResponseDto response = get(Create.class).process(new ArticleRequestDto(null, "C01", "Crayon"));
		assertEquals("Article a été créé", response.getMessage());
		Article article = stored(response.getIdentifier());
		// The audit records the caller set by ArticleRequestDto, the action CREATION and the
		// functionality label.
		assertEquals(List.of("C01", "Crayon", "exemple", "CREATION", "Création Article"), List.of(article.getCode(), article.getName()
				, article.getAudit().getWho(), article.getAudit().getWhat(), article.getAudit().getFunctionality()));
		BusinessEvent event = EVENTS.get(EVENTS.size() - 1);
		assertEquals("Article a été créé. identifiant=" + response.getIdentifier(), event.getMessage());
		assertEquals(List.of("exemple", "CREATION"), List.of(event.getAudit().getWho(), event.getAudit().getWhat()));
	}
	
	@Test
	void update() {
		String identifier = create("U01", "Gomme");
		assertEquals("Article a été mis à jour", get(Update.class).process(new ArticleRequestDto(identifier, "U02", "Gomme blanche")).getMessage());
		Article article = stored(identifier);
		assertEquals(List.of("U02", "Gomme blanche", "MODIFICATION"), List.of(article.getCode(), article.getName(), article.getAudit().getWhat()));
		get(UpdateOnly.class).process(new ArticleRequestDto(identifier, null, "Gomme noire"));
		assertEquals("Gomme noire", stored(identifier).getName());
	}
	
	@Test
	void delete() {
		ByIdentifierRequestDto request = audited(new ByIdentifierRequestDto());
		request.setIdentifier(create("D01", "Règle"));
		assertEquals("Article a été supprimé", get(Delete.class).process(request).getMessage());
		// After deletion, find returns null because the row is gone.
		assertNull(stored(request.getIdentifier()));
	}
	
	@Test
	void count() {
		create("N01", "Classeur rouge");
		create("N02", "Classeur vert");
		create("N03", "Agrafeuse");
		CountRequestDto request = audited(new CountRequestDto());
		// "nom" becomes a substring LIKE, so "Classeur" matches the red and green binders but not
		// the stapler: 2.
		request.setFilter(new Filter().addCriteria("nom", "Classeur"));
		assertEquals(2, get(Count.class).process(request));
	}
	
	@Test
	void readOne() {
		String identifier = create("O01", "Compas");
		GetOneRequestDto request = audited(new GetOneRequestDto());
		request.setFilter(new Filter().addCriteria("code", "O01"));
		// The filter on the unique code O01 yields exactly one article, printed by
		// ArticleDto.toString.
		assertEquals(identifier + "(code=O01, nom=Compas)", get(ReadOne.class).process(request).toString());
	}
	
	@Test
	void readByIdentifier() {
		GetByIdentifierRequestDto request = audited(new GetByIdentifierRequestDto());
		request.setIdentifier(create("I01", "Équerre"));
		assertEquals(request.getIdentifier() + "(code=I01, nom=Équerre)", get(ReadByIdentifier.class).process(request).toString());
	}
	
	@Test
	void readByIdentifiers() {
		GetByIdentifiersRequestDto request = audited(new GetByIdentifiersRequestDto());
		// Identifiers are sorted so the expected page can be picked by index; first=1, size=1 must
		// return the second of the three, and count stays 3.
		request.setIdentifiers(Stream.of("S01", "S02", "S03").map(code -> create(code, "Feutre")).sorted().toList());
		request.setPage(new Page().setFirst(1).setSize(1));
		PageResponseDto response = get(ReadByIdentifiers.class).process(request);
		assertEquals(3, response.getCount());
		assertEquals(List.of(stored(request.getIdentifiers().get(1)).getCode()), response.getDtos().stream().map(ArticleDto::getCode).toList());
	}
	
	@Test
	void readMany() {
		// Three "Cartable" rows match while "Trousse" does not; page first=0, size=2 keeps the two
		// lowest identifiers, and projection on code alone leaves name null in each DTO.
		List<String> identifiers = Stream.of("M01", "M02", "M03").map(code -> create(code, "Cartable")).sorted().toList();
		create("M04", "Trousse");
		GetManyRequestDto request = audited(new GetManyRequestDto());
		request.setFilter(new Filter().addCriteria("nom", "Cartable"));
		request.setProjection(List.of("code"));
		request.setPage(new Page().setFirst(0).setSize(2));
		PageResponseDto response = get(ReadMany.class).process(request);
		assertEquals(3, response.getCount());
		assertEquals(identifiers.subList(0, 2).stream().map(identifier -> identifier + " " + stored(identifier).getCode() + " null").toList()
				, response.getDtos().stream().map(dto -> dto.getIdentifier() + " " + dto.getCode() + " " + dto.getName()).toList());
	}
	
	@Test
	void requestValidatorRefusesNullRequestAndMissingAuditWho() {
		// A null request and a request without an audit user are both refused before any query
		// runs.
		assertRefused("La requête est obligatoire", () -> get(Count.class).process(null));
		assertRefused("L'identifiant du l'utilisateur est obligatoire", () -> get(Count.class).process(new CountRequestDto()));
	}
	
	@Test
	void createRefusesBlankCodeTakenCodeAndBlankName() {
		create("R01", "Craie");
		assertRefused("Code Article est obligatoire", () -> create(" ", "Craie"));
		// The second "R01" is refused because the first create in this test stored that code.
		assertRefused("R01 existe déja", () -> create("R01", "Craie"));
		assertRefused("Nom est obligatoire", () -> create("R02", ""));
	}
	
	@Test
	void updateKeepsItsOwnCodeAndRefusesAnotherRowsCode() {
		String identifier = create("R03", "Colle");
		create("R04", "Colle");
		get(Update.class).process(new ArticleRequestDto(identifier, "R03", "Colle forte"));
		assertRefused("R04 existe déja", () -> get(Update.class).process(new ArticleRequestDto(identifier, "R04", "Colle")));
	}
	
	@Test
	void updateAndDeleteRefuseUnknownIdentifier() {
		assertRefused("Article identifiant X n'existe pas", () -> get(Update.class).process(new ArticleRequestDto("X", "R05", "Ciseaux")));
		ByIdentifierRequestDto request = audited(new ByIdentifierRequestDto());
		request.setIdentifier("X");
		assertRefused("Article identifiant X n'existe pas", () -> get(Delete.class).process(request));
	}
	
	@Test
	void readOneRefusesNoneAndSeveral() {
		create("R06", "Palette");
		create("R07", "Palette");
		GetOneRequestDto request = audited(new GetOneRequestDto());
		request.setFilter(new Filter().addCriteria("code", "R99"));
		// No match surfaces as JPA NoResultException, while two matches ("Palette" twice) give a
		// validation error.
		assertThrows(NoResultException.class, () -> get(ReadOne.class).process(request));
		request.setFilter(new Filter().addCriteria("nom", "Palette"));
		assertThrows(BusinessInputValidationException.class, () -> get(ReadOne.class).process(request));
	}
	
	@Test
	void readByIdentifierRefusesBlankIdentifier() {
		// The request has an audit user but no identifier.
		assertRefused("Identifiant est obligatoire", () -> get(ReadByIdentifier.class).process(audited(new GetByIdentifierRequestDto())));
	}
	
	@Test
	void unknownFilterCriterionIsRefused() {
		CountRequestDto request = audited(new CountRequestDto());
		request.setFilter(new Filter().addCriteria("couleur", "bleu"));
		// "couleur" is not handled in ArticleDynamicQuery, so it goes to the base lookup, which
		// this test expects to throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> get(Count.class).process(request));
	}
}
