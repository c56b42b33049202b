// Stand-in server (stubs.Backend): the web pages and pictures the app opens. The fixed pages
// (about us, privacy, partners, help, order history, terms, campaign, refer, location post, the
// offer page of an offer in offers.json, whose Share on Facebook button hands the offer id, a new
// request transaction id and the page link to the app's JavaObject.shareFacebook) are small HTML
// pages; tracklink.aspx redirects to its redirecturl when that is a web address.
// cdn.arportal.example serves stubs/data/pictures/*, stubs/data/pages/* and stubs/data/video/*, and
// /img/NAME.png, a plain picture made from NAME; graph.facebook.com/ID/picture is a profile picture
// made the same way.
package stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

public final class WebPages {

	static final String[] HOSTS = { "www.arportal.example", "arportal.example", "event.scanportal.example",
			"event.offers-portal.example", "www.promo.example", "www.links.example", "cdn.arportal.example",
			"graph.facebook.com" };

	private static final String[][] PAGES = {
			{ "/app/aboutus.html", "About Alive", "Alive brings printed pictures to life: scan a picture in the newspaper and watch its video, see offers, shops and places near you." },
			{ "/app/privacy.html", "Privacy Policy", "Alive keeps your history and favourites for this device only. We do not sell your data." },
			{ "/app/partners.html", "Our Partners", "Follo, GreetZAP and Times of India bring their pages to life with Alive." },
			{ "/app/helplite.html", "Help", "Point the camera at a picture marked with the Alive logo and hold still until it is recognised. Use OneScan to find products from any picture." },
			{ "/app/campaign.html", "Rewards", "There is no campaign running at the moment." },
			{ "/app/refer.html", "Refer & Earn", "Share your referral link with friends." },
			{ "/appserver/offer/v1/conditions", "Terms of Use", "Offers are subject to availability. Wallet credits have no cash value." },
			{ "/alivelinkredirect/payment/orderhistory.aspx", "Order History", "You have no orders yet." },
			{ "/services/location/postloc", "Location", "Your location has been noted." },
	};

	private WebPages() {
	}

	static void answer(Call c) throws IOException {
		String path = c.path;
		String lower = path.toLowerCase();
		// Always answers a fixed 100 by 100 PNG with status 200, ignoring type, width, height and
		// redirect. The Graph API instead redirects /ID/picture to the user's real profile image
		// unless redirect=false is given.
		if (c.host.equals("graph.facebook.com") && lower.endsWith("/picture")) {
			c.bytes("image/png", picture(path, 100, 100));
			return;
		}
		if (c.host.equals("cdn.arportal.example")) {
			if (lower.startsWith("/img/")) {
				c.bytes("image/png", picture(path, 320, 200));
				return;
			}
			for (String folder : new String[] { "pictures", "pages", "video" }) {
				byte[] file = lower.startsWith("/" + folder + "/") ? Data.bytes(folder + path.substring(folder.length() + 1)) : null;
				if (file != null) {
					c.bytes(type(lower), file);
					return;
				}
			}
		}
		if (lower.startsWith("/r/")) {
			c.html("Alive", "<p>Your friend invited you to Alive (code " + path.substring(3) + ").</p>");
			return;
		}
		if (lower.endsWith("/linkredirect/tracklink.aspx")) {
			String target = c.param("redirecturl");
			if (target.startsWith("http://") || target.startsWith("https://")) {
				c.redirect(target);
			} else {
				c.html("Alive", "<p>This link has no address.</p>");
			}
			return;
		}
		if (lower.equals("/appserver/offer/v1/template")) {
			Map<?, ?> offer = offer(c.param("offerId"));
			if (offer != null) {
				String share = Json.write(Json.obj("offerId", c.param("offerId"), "requestTrxId", "TRX-" + c.param("offerId")
						+ "-" + Long.toString(System.currentTimeMillis(), 36), "link",
						"http://event.scanportal.example/appserver/offer/v1/template?offerId=" + c.param("offerId")));
				c.html(Json.str(offer, "title"), "<p>" + Json.str(offer, "description") + "</p><p>"
						+ Json.str(offer, "instructionText") + "</p><script>var share = " + share + ";</script>"
						+ "<button onclick=\"JavaObject.shareFacebook(JSON.stringify(share))\">Share on Facebook</button>");
				return;
			}
		}
		for (String[] page : PAGES) {
			if (lower.equals(page[0]) || lower.equals(page[0] + "/")) {
				c.html(page[1], "<p>" + page[2] + "</p>");
				return;
			}
		}
		c.status(404);
		c.html("Not found", "<p>This page does not exist.</p>");
	}

	static Map<?, ?> offer(String id) {
		for (Object section : ((Map<?, ?>) Data.file("offers")).values()) {
			for (Object offer : Json.arr(section, "offerList")) {
				if (Json.str(offer, "offerId").equals(id)) {
					return (Map<?, ?>) offer;
				}
			}
		}
		return null;
	}

	private static String type(String path) {
		if (path.endsWith(".png")) {
			return "image/png";
		}
		if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		if (path.endsWith(".html")) {
			return "text/html; charset=utf-8";
		}
		return path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
	}

	/** A plain picture whose colours come from the name: a tinted field with a darker band. */
	static byte[] picture(String name, int w, int h) throws IOException {
		int hash = name.hashCode();
		Color base = Color.getHSBColor((hash & 0xff) / 255f, 0.45f, 0.9f);
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(base);
		g.fillRect(0, 0, w, h);
		g.setColor(base.darker());
		g.fillRect(0, h * 2 / 3, w, h / 3);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
