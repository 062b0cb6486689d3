// Stand-in for the QQ sign-in SDK (a sign-in service that can't be had here): the session that
// Tencent.loginWithOEM opens.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
	private static String openId;

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth();
	}

	public static void signedIn(String id) {
		openId = id;
	}

	public boolean isSessionValid() {
		return openId != null;
	}

	public void logout(Context context) {
		openId = null;
	}

	public QQToken getQQToken() {
		return new QQToken(openId);
	}
}
