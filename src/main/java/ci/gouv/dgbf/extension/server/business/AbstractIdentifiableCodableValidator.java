/*
 * Validates the codes of codable entities, adding French messages to a StringList and returning
 * true when a check fails. Blankness is checked first and uniqueness second, through the
 * persistence cast to CodablePersistence so it can be queried by code.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.CodablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodable;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractIdentifiableCodableValidator<T extends AbstractIdentifiableCodable> extends AbstractIdentifiableValidator<T> implements CodableValidator {

	private static final Logger LOGGER = Logger.getLogger(AbstractIdentifiableCodableValidator.class.getName());
	
	boolean validateCodeBlank(String code,StringList messages) {
		boolean bad = messages.addIfBlank(code,String.format("Code %s est obligatoire",name));
		LOGGER.log(Level.FINER, "Blanc code validé. entité = {0}, code = {1}, est blanc = {2}"
				, new Object[] {name,code,bad});
		return bad;
	}
	
	boolean validateCodeUniqueness(String code,StringList messages) {
		// Any existing row with this code counts as a clash.
		boolean isExist = ((CodablePersistence<T>)getPersistence()).isExistByCode(code);
		boolean bad = messages.addIfTrue(isExist, String.format("%s existe déja",code));
		LOGGER.log(Level.FINER, "Unité code validé. entité = {0}, code = {1}, est unique = {2}"
				, new Object[] {name,code,bad});
		return bad;
	}
	
	@Override
	public boolean validateCode(String code, String actualCode, StringList messages) {
		boolean bad = validateCodeBlank(code,messages);
		// Uniqueness is queried only for a non-blank code that differs from actualCode, so an
		// update that keeps its code is not flagged; when actualCode is null, as the two-argument
		// overload passes, every non-blank code is checked.
		if(!bad && !code.equals(actualCode))
			bad = validateCodeUniqueness(code, messages);
		LOGGER.log(Level.FINER, "Code validé. entité = {0}, code = {1}, pas bon = {2}"
				, new Object[] {name,code,bad});
		return bad;
	}
	
	@Override
	public boolean validateCode(String code, StringList messages) {
		return validateCode(code, null, messages);
	}
	
	@Override
	public boolean validateInstanceExistenceByCode(String code, boolean mustExist, StringList messages) {
		boolean isExist = ((CodablePersistence<T>)getPersistence()).isExistByCode(code);
		// XOR flags a mismatch: mustExist true with no row gives true, and so does mustExist false
		// with an existing row; the two matching cases add no message and return false.
		boolean bad = messages.addIfTrue(isExist ^ mustExist,String.format("%s n'existe pas",name));
		LOGGER.log(Level.FINER, "Instance existence par code validée. entité = {0}"
				+ ", identifiant = {1}, doit exister = {2}, existe = {3}"
				, new Object[] {name,code,mustExist,bad});
		return bad;
	}
}
