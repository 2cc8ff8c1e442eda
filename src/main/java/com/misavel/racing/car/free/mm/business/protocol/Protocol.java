/*
 * Builds and sends the promotion-list request. init hands the default server base address to
 * ProtocolUtil. reqInit fills an InitReq and passes it to ProtocolUtil.send together with the
 * endpoint name, the InitResp type and the caller's callback, so init is expected to run before
 * any request.
 */
package com.misavel.racing.car.free.mm.business.protocol;

import android.content.Context;

import com.misavel.racing.car.free.gm.utils.PluginUtils;
import com.misavel.racing.car.free.mm.business.protocol.req.InitReq;
import com.misavel.racing.car.free.mm.business.protocol.resp.InitResp;
import com.misavel.racing.car.free.mm.framework.protocol.common.ProtocolCallback;
import com.misavel.racing.car.free.mm.framework.protocol.tool.ProtocolUtil;

public class Protocol {
	public static final String URL_DEFAULT = "https://udk.promo.example:20000/";
	
	private static final String URL_INIT = "getPromotionAppsList";
	
	public static void init(Context ctx) {
		ProtocolUtil.init(URL_DEFAULT);
	}
	
	public static void reqInit(String promotionVersion, ProtocolCallback<InitResp> callback) {
		InitReq req = new InitReq();
		// The package name is lowercased using the default locale before it is sent.
		req.setPackageName(PluginUtils.getPackageName().toLowerCase());
		req.setFac("aa");
		req.setHstype("bb");
		req.setPromotionVersion(promotionVersion);
		
		ProtocolUtil.send(URL_INIT, req, InitResp.class, callback);
	}
}
