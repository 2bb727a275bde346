/*
 * Request for the entities with the listed identifiers, optionally limited to projected fields and
 * a page. These match the arguments of persistence getByIdentifiers, where a null projection reads
 * whole entities and a null page reads all rows.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import ci.gouv.dgbf.extension.core.Page;

import java.util.List;

public class GetByIdentifiersRequestDto extends AbstractAuditedRequestJsonDto {
	private List<String> identifiers;
	private List<String> projection;
	private Page page;
	
	public List<String> getIdentifiers() {
		return identifiers;
	}
	public List<String> getProjection() {
		return projection;
	}
	public Page getPage() {
		return page;
	}
	
	public void setIdentifiers(List<String> identifiers) {
		this.identifiers = identifiers;
	}
	public void setProjection(List<String> projection) {
		this.projection = projection;
	}
	public void setPage(Page page) {
		this.page = page;
	}
}
