/*
 * Adds a page to the get-one request, so it carries a filter, a projection and a page.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import ci.gouv.dgbf.extension.core.Page;

public class GetManyRequestDto extends GetOneRequestDto {
	private Page page;
	
	public Page getPage() {
		return page;
	}
	
	public void setPage(Page page) {
		this.page = page;
	}
}
