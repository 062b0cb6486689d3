// Replacement of the app's web site for local runs and tests (stubs/): the reference tables.
// GET /mobile/init.php?t=area|position|trade|edu|ecoclass|polity|nation → the array from the "init"
// part of site-data.json, in the shapes WeiPin_DownloadFile.downDb parses; any other t → 0.
package site;

import org.json.JSONArray;

public class InitRoutes {

	static void register(SiteServer s) {
		s.route("/mobile/init.php", "*", "*", InitRoutes::init);
	}

	static String init(Request r) {
		JSONArray table = Store.get().data().optJSONObject("init").optJSONArray(r.field("t"));
		return table == null ? "0" : table.toString();
	}
}
