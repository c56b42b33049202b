package com.alratia.alive.iar.widget;

import java.nio.charset.Charset;

/**
 * Second part of the gsl.js page library: one helper per gsl:// authority
 * that GenericWebViewClient routes. "clsm" names the page function the
 * app answers with javascript:clsm(...).
 */
class galleryRequestCode {

	static final byte[] scriptBytes = (
			"(function(gsl){\n"
			// cam: op 1 open (cf 1 front camera) / 0 close, cap 1 capture; md img|vid; t e|ne
			+ "gsl.camera = function(p){ gsl.call('cam', p); };\n"
			+ "gsl.openCamera = function(front, clsm){ gsl.call('cam', {op:'1', cf: front ? '1' : '0', clsm: clsm}); };\n"
			+ "gsl.closeCamera = function(){ gsl.call('cam', {op:'0'}); };\n"
			+ "gsl.capture = function(clsm){ gsl.call('cam', {cap:'1', clsm: clsm}); };\n"
			// ind: progress indicator, e 1 show / 0 hide
			+ "gsl.progress = function(show){ gsl.call('ind', {e: show ? '1' : '0'}); };\n"
			// di: device info, cd 0..5
			+ "gsl.deviceInfo = function(cd, clsm){ gsl.call('di', {cd: String(cd), clsm: clsm}); };\n"
			// alt: dialog, e 1 with text b
			+ "gsl.alert = function(text){ gsl.call('alt', {e:'1', b: text}); };\n"
			// inj: captured/picked image as base64, ty img
			+ "gsl.image = function(ty, clsm){ gsl.call('inj', {ty: ty || 'img', clsm: clsm}); };\n"
			// vid / aud: play a media url, ty y (youtube) | s | px ...
			+ "gsl.video = function(ty, url){ gsl.call('vid', {ty: ty, url: url}); };\n"
			+ "gsl.audio = function(ty, url){ gsl.call('aud', {ty: ty, url: url}); };\n"
			// sv: md up (upload to url, ty img|aud|vid) | dn (download url) ; ext, nm
			+ "gsl.upload = function(url, ty, ext, nm){ gsl.call('sv', {md:'up', url: url, ty: ty, ext: ext, nm: nm}); };\n"
			+ "gsl.download = function(url, ext, nm){ gsl.call('sv', {md:'dn', url: url, ext: ext, nm: nm}); };\n"
			// fv: favourite
			+ "gsl.favorite = function(url){ gsl.call('fv', {url: url || ''}); };\n"
			// sh: share msg/url on fb|tw|wa|ml|sm|all
			+ "gsl.share = function(on, msg, url){ gsl.call('sh', {on: on || 'all', msg: msg, url: url}); };\n"
			// cl: close, vc 1|2
			+ "gsl.close = function(vc){ gsl.call('cl', {vc: String(vc || '1')}); };\n"
			// op: open url
			+ "gsl.open = function(url){ gsl.call('op', {url: url}); };\n"
			// sz: screen size, ty fs|...
			+ "gsl.screen = function(ty, clsm){ gsl.call('sz', {ty: ty, clsm: clsm}); };\n"
			// sl: pick media, ty img|aud|vid
			+ "gsl.pick = function(ty, clsm){ gsl.call('sl', {ty: ty, clsm: clsm}); };\n"
			// mic: op 1 start / 0 stop recording
			+ "gsl.record = function(start, clsm){ gsl.call('mic', {op: start ? '1' : '0', clsm: clsm}); };\n"
			// ev: calendar event, ty cal, ac 1 add / 0 remove
			+ "gsl.event = function(p){ p = p || {}; if (!p.ty) { p.ty = 'cal'; } gsl.call('ev', p); };\n"
			// sp: location, ty ls|pd (marker mid) | dr | g ...
			+ "gsl.location = function(ty, mid){ gsl.call('sp', {ty: ty, mid: mid || ''}); };\n"
			+ "})(window.gsl);\n").getBytes(Charset.forName("UTF-8"));
}
