/*
 * Declares code checks that report into a message list, including an existence check whose flag
 * says whether the code must exist.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

public interface CodableValidator<T> {

	boolean validateCode(String code,String actualCode,StringList messages);
	
	boolean validateCode(String code,StringList messages);
	
	boolean validateInstanceExistenceByCode(String code,boolean mustExist,StringList messages);
}
