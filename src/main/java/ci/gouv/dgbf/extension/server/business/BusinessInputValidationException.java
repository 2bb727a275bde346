/*
 * Unchecked exception carrying only a message; its String constructor fits Thrower's reflective
 * creation.
 */
package ci.gouv.dgbf.extension.server.business;

public class BusinessInputValidationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessInputValidationException(String message) {
		super(message);
	}
}
