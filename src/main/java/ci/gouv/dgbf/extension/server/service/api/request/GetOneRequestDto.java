/*
 * Adds a field projection to the filter inherited from the count request.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import java.util.List;

public class GetOneRequestDto extends CountRequestDto {
	private List<String> projection;
	
	public List<String> getProjection() {
		return projection;
	}
	
	public void setProjection(List<String> projection) {
		this.projection = projection;
	}
}
