package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Set;

/**
 * Stand-in for the library's client settings, with what plus/e.java reads: the account (a()) and
 * the scopes it asks for (c).
 */
public class m {
	private final Account account;
	public final Set<String> c;

	public m(Account account, Set<String> c) {
		this.account = account;
		this.c = c;
	}

	public Account a() {
		return account;
	}
}
