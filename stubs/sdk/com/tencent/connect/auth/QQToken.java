// Stand-in for the QQ sign-in SDK (a sign-in service that can't be had here): the session's token.
package com.tencent.connect.auth;

public class QQToken {
	private final String openId;

	QQToken(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return openId;
	}
}
