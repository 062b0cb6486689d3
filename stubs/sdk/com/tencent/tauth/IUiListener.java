// Stand-in for the QQ sign-in SDK (a sign-in service that can't be had here): the listener the app hands to login.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
