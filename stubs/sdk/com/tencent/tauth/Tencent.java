// Stand-in for the QQ sign-in SDK (a sign-in service that can't be had here).
// loginWithOEM signs in at once as the stand-in's QQ user and answers onComplete with a JSON object
// holding that user's 32-character openid: the MD5 of the app id and the user name, which the
// system property "qq.user" sets (default "qquser"), read at each login. The session is this
// Tencent's own (QQAuth instances made elsewhere stay signed out).
package com.tencent.tauth;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQAuth;

public class Tencent {
	private final String appId;
	private final QQAuth auth;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		auth = QQAuth.createInstance(appId, context);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public int loginWithOEM(Activity activity, String scope, IUiListener listener,
			String registerChannel, String installChannel, String businessId) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(
					(appId + ":" + System.getProperty("qq.user", "qquser")).getBytes("UTF-8"));
			String openid = String.format("%032x", new BigInteger(1, md5));
			auth.signedIn(openid);
			// Only openid goes into the reply, while the SDK's login reply also carries
			// access_token and expires_in; activity, scope and the channel arguments are unused.
			listener.onComplete(new JSONObject().put("openid", openid));
		} catch (Exception e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
		return 0;
	}
}
