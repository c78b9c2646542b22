/*
 * Serializable response that carries a single models string in addition to whatever BaseRep
 * provides.
 */
package dbx.weltavan.api_dispatch;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;

public class AgentCarModelsObj extends BaseRep implements Serializable {

	private String Models;

	public String getModels() {
		return Models;
	}

	public void setModels(String models) {
		Models = models;
	}
}
