/*
 * Runnable that performs one POST request through ProtocolUtil.sendDataByPost, retries it on
 * timeouts, and hands the outcome to a ProtocolCallback on whichever thread runs it; the target
 * URL is fixed at construction from the host and endpoint name.
 */
package com.misavel.racing.car.free.mm.framework.protocol.common;

import android.util.Log;

import com.misavel.racing.car.free.mm.framework.protocol.constant.ConstantProtocol;
import com.misavel.racing.car.free.mm.framework.protocol.tool.ProtocolUtil;

public class BaseConnect<Resp> implements Runnable {
	private static final String TAG = "BaseConnect";

	// 接口超时重试次数
	private static final int COUNT_CONNECT_LIMIT_DEFAULT = 2;

	private ProtocolCallback<Resp> callback;
	private BaseReq objReq;
	private Class<Resp> clazzResp;
	private String url;
	private int retryCount = COUNT_CONNECT_LIMIT_DEFAULT;

	public BaseConnect(String urlName, BaseReq objReq, Class<Resp> clazzResp,
			ProtocolCallback<Resp> callback) {
		this.clazzResp = clazzResp;
		this.callback = callback;
		this.objReq = objReq;
		// The endpoint name is appended with no separator, so any slash must come from the host
		// string.
		this.url = ConstantProtocol.getHost() + urlName;
	}

	private void returnResp(boolean success, Resp resp) {
		if (this.callback != null) {
			callback.onResp(success, resp);
		}
	}

	protected String getURL() {
		return this.url;
	}

	@Override
	public void run() {
		int count = 0;
		RespData<Resp> respInfo;
		boolean needRetry;
		// Only a timeout failure may repeat the call, and only while fewer than retryCount
		// attempts have run. With the default of 2, a first timeout leads to a second try and a
		// second timeout ends the loop, so there are at most two calls. Any other failure ends
		// after one call.
		do {
			count++;
			needRetry = false;
			respInfo = connect();
			if (!respInfo.isSuccess()) {
				// Check if have a timeout exception
				if (respInfo.isCauseOfTimeout()) {
					needRetry = count < retryCount;
				}
			}
		} while (needRetry);
		returnResp(respInfo.isResult(), respInfo.getObj());
	}

	/**
	 * Wraps the outcome so run never sees an exception: success carries the parsed response,
	 * failure carries the caught exception with a null response.
	 */
	private RespData<Resp> connect() {
		try {
			Object obj = ProtocolUtil.sendDataByPost(getURL(), getReqObj(),
					clazzResp);
			return new RespData<Resp>(true, (Resp) obj);
		} catch (Exception e) {
			Log.e(TAG, "connect error : " + e);
			return new RespData<Resp>(false, e);
		}
	}

    public BaseReq getReqObj() {
        return objReq;
    }
}
