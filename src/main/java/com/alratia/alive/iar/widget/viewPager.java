package com.alratia.alive.iar.widget;

import java.nio.charset.Charset;

/**
 * First part of the gsl.js page library: the call channel. A page call
 * gsl.call(auth, params) becomes a gsl://auth?key=value&... navigation,
 * which the web view hands to its WebViewListener.
 */
class viewPager {

	static final byte[] scriptBytes = (
			"(function(w){\n"
			+ "var gsl = w.gsl || {};\n"
			+ "gsl.winHeight = 0; gsl.winWidth = 0;\n"
			+ "gsl.url = function(auth, params){\n"
			+ "  var q = [];\n"
			+ "  if (params) { for (var k in params) { if (params.hasOwnProperty(k) && params[k] !== undefined && params[k] !== null) {\n"
			+ "    q.push(encodeURIComponent(k) + '=' + encodeURIComponent(String(params[k]))); } } }\n"
			+ "  return 'gsl://' + auth + (q.length ? '?' + q.join('&') : '');\n"
			+ "};\n"
			+ "gsl.call = function(auth, params){ w.location.href = gsl.url(auth, params); };\n"
			+ "gsl.log = function(msg){ w.location.href = 'console://?' + encodeURIComponent(String(msg)); };\n"
			+ "if (typeof w.setWindowHeight !== 'function') {\n"
			+ "  w.setWindowHeight = function(h, wd){ gsl.winHeight = parseInt(h, 10); gsl.winWidth = parseInt(wd, 10);\n"
			+ "    if (typeof gsl.onsize === 'function') { gsl.onsize(gsl.winHeight, gsl.winWidth); } };\n"
			+ "}\n"
			+ "w.gsl = gsl;\n"
			+ "})(window);\n").getBytes(Charset.forName("UTF-8"));
}
