/*
 * The arrays are kept as passed, not copied, so later changes by the caller show through.
 */
package com.google.android.gms.plus.internal;

/**
 * Stand-in for the library's sign-in session that plus/e.java builds: it keeps what it is given.
 */
public class PlusSession {
	public final String accountName;
	public final String[] settingsScopes;
	public final String[] scopes;
	public final String[] features;
	public final String packageName;
	public final String callingPackageName;
	public final PlusCommonExtras extras;

	public PlusSession(String accountName, String[] settingsScopes, String[] scopes, String[] features,
			String packageName, String callingPackageName, PlusCommonExtras extras) {
		this.accountName = accountName;
		this.settingsScopes = settingsScopes;
		this.scopes = scopes;
		this.features = features;
		this.packageName = packageName;
		this.callingPackageName = callingPackageName;
		this.extras = extras;
	}
}
