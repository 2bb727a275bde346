/*
 * Request holding a criteria filter for counting; the get-one and get-many requests extend it.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import ci.gouv.dgbf.extension.core.Filter;

public class CountRequestDto extends AbstractAuditedRequestJsonDto {
	private Filter filter;
	
	public Filter getFilter() {
		return filter;
	}
	
	public void setFilter(Filter filter) {
		this.filter = filter;
	}
}
