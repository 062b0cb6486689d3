/*
 * Plain holder for one share target built in showShare. The package and activity class name
 * identify the component the share intent is sent to, while the name and icon are only displayed
 * in the grid. No field is checked or defaulted.
 */
package com.talbelor.rccms.javabean;

import android.graphics.drawable.Drawable;

/**
 * 可以接收分享的一个应用：包名、启动类名、名称、图标
 */
public class AppInfo {
	private String AppPkgName;
	private String AppLauncherClassName;
	private String AppName;
	private Drawable AppIcon;

	public String getAppPkgName() {
		return AppPkgName;
	}
	public void setAppPkgName(String appPkgName) {
		AppPkgName = appPkgName;
	}
	public String getAppLauncherClassName() {
		return AppLauncherClassName;
	}
	public void setAppLauncherClassName(String appLauncherClassName) {
		AppLauncherClassName = appLauncherClassName;
	}
	public String getAppName() {
		return AppName;
	}
	public void setAppName(String appName) {
		AppName = appName;
	}
	public Drawable getAppIcon() {
		return AppIcon;
	}
	public void setAppIcon(Drawable appIcon) {
		AppIcon = appIcon;
	}
}
