// Stand-in for the QQ sign-in SDK (a sign-in service that can't be had here): a sign-in session.
// Each instance keeps its own; Tencent.loginWithOEM signs in the one its Tencent made.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
	private String openId;

	/**
	 * appId and context are ignored here, while the SDK binds the instance to appId.
	 */
	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth();
	}

	/** The stand-in's Tencent calls this when its login succeeds. */
	public void signedIn(String id) {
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
