// Stand-in server (stubs.Backend): the servers of the app's two ad SDKs, which serve no ads.
// alberen (r./m./admin./adminstg./ca./p.adserver.example): the runtime config (79apc.php) is an
// empty object, so the SDK keeps its stored or default settings; the ad fetch (aj.php) is an empty
// array (no creative: the SDK counts a no-fill); tracking, logs, MRAID events, profile and crash /
// failure reports get an empty 200. Colombia (adserver.example /cde/data/v4.htm): an empty array,
// no item for any slot. ip2country (the alberen IP look-up) answers 127.0.0.1.
package stubs;

public final class AdServers {

	static final String[] HOSTS = { "adserver.example", "r.adserver.example", "m.adserver.example",
			"admin.adserver.example", "adminstg.adserver.example", "ca.adserver.example", "p.adserver.example" };

	private AdServers() {
	}

	static void answer(Call c) {
		String path = c.path.toLowerCase();
		if (path.endsWith("/79apc.php") || path.endsWith("/p.php")) {
			c.json(Json.obj());
		} else if (path.endsWith("/aj.php") || path.endsWith("/cde/data/v4.htm")) {
			c.json(Json.list());
		} else {
			c.text("");
		}
	}

	static void ipCountry(Call c) {
		c.json(Json.obj("ip", "127.0.0.1"));
	}
}
