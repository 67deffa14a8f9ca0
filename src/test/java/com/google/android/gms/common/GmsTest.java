/*
 * Runs a handful of gms classes directly, and each test stands alone. The two helpers below pass
 * one ConnectionResult out to a Parcel and back through e, and those round trips are checked
 * against hand-built and hand-edited bytes. The other tests check the sizes and membership of the
 * sets from f.a and f.b, count how often an ff subclass computes its bytes, and build a plus
 * client through reflection to read back the session it holds.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import com.google.android.gms.common.api.d;
import com.google.android.gms.common.internal.m;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gms fragments that came with the app (nothing in the app calls them, so they are run
 * directly, from their own package): ConnectionResult through a Parcel (e), the entry sets (f),
 * the byte cache (ff) and the sign-in client builder (plus.e).
 */
@RunWith(RobolectricTestRunner.class)
public class GmsTest {

	/**
	 * The parcel is rewound to position 0 after writing, because reads start at the current data
	 * position and would otherwise begin past the written bytes.
	 */
	private static Parcel written(ConnectionResult result) {
		Parcel parcel = Parcel.obtain();
		e.a(result, parcel, 0);
		parcel.setDataPosition(0);
		return parcel;
	}

	private static ConnectionResult read(Parcel parcel) {
		return (ConnectionResult) new e().createFromParcel(parcel);
	}

	@Test
	public void connectionResultComesBackFromAParcel() {
		PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
				new Intent("course.labs.mathly.RETRY"), PendingIntent.FLAG_IMMUTABLE);
		// The round trip runs once with a real PendingIntent and once with null, so both cases
		// must come back equal to what went in. The codes 7 and 3 land in b and c.
		for (PendingIntent given : new PendingIntent[] {intent, null}) {
			ConnectionResult back = read(written(new ConnectionResult(7, 3, given)));
			assertEquals(7, back.b);
			assertEquals(3, back.c);
			assertEquals(given, back.d);
		}
		assertEquals(4, ((ConnectionResult[]) new e().newArray(4)).length);
	}

	@Test
	public void readerSkipsUnknownFieldsAndRejectsAWrongSize() {
		Parcel parcel = Parcel.obtain();
		// The fields go in as 2, 9, 1 rather than in written order, with an extra field 9. The
		// read below still gives 7, 3 and a null d, so field order does not matter and the unknown
		// number is passed over.
		int start = c.a(parcel, 20293);
		c.b(parcel, 2, 3);
		c.b(parcel, 9, 42);
		c.b(parcel, 1, 7);
		c.b(parcel, start);
		parcel.setDataPosition(0);
		ConnectionResult back = read(parcel);
		assertEquals(7, back.b);
		assertEquals(3, back.c);
		assertNull(back.d);

		// The test starts from a genuine write and edits it in place. The int put at 32 gives the
		// parcel data beyond the object for the stretched field to reach.
		parcel = written(new ConnectionResult(7, 3, null));
		parcel.setDataPosition(32);
		parcel.writeInt(0);
		// Object header and size, then field 1 (header, size, value) at 8 and field 2 at 20: its
		// size now claims 8 bytes for its one int, so the read runs past the object's end at 32
		// into the int that follows it.
		parcel.setDataPosition(24);
		parcel.writeInt(8);
		parcel.setDataPosition(0);
		try {
			read(parcel);
			fail();
		} catch (b error) {
			assertEquals("Overread allowed size end=32", error.getMessage());
		}
	}

	@Test
	public void everyEntryAndThePickedEntries() {
		// 77 groups: one entry each, two in gb and dz
		assertEquals(79, f.a().size());
		// One fewer than f.a. Together with the next three checks, this shows f.b is exactly f.a
		// without gm.a[0].
		assertEquals(78, f.b().size());
		assertTrue(f.a().containsAll(f.b()));
		assertTrue(f.a().contains(gm.a[0]));
		assertFalse(f.b().contains(gm.a[0]));
		// entries are equal by their bytes
		assertTrue(f.b().contains(new g(gb.a[1].a().clone())));
		assertTrue(f.b().contains(new g(dz.a[1].a().clone())));
	}

	@Test
	public void ffMakesItsBytesOnceAndHandsBackTheSameCopy() {
		// A one-slot array lets the anonymous subclass count calls to b, since a plain local int
		// could not be changed from inside it.
		final int[] made = {0};
		ff entry = new ff(new byte[] {1}) {
			@Override
			protected byte[] b() {
				made[0]++;
				return new byte[] {1, 2};
			}
		};
		// A second call that returns the very same array, with b run only once, shows a keeps the
		// first result and hands it back from then on.
		byte[] first = entry.a();
		assertArrayEquals(new byte[] {1, 2}, first);
		assertSame(first, entry.a());
		assertEquals(1, made[0]);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void plusBuildsTheSignInClientForTheAccountAndScopes() throws Exception {
		// plus.e and its options plus.f are package-private in com.google.android.gms.plus
		Constructor<?> builderOf = Class.forName("com.google.android.gms.plus.e").getDeclaredConstructor();
		Constructor<?> optionsOf = Class.forName("com.google.android.gms.plus.f").getDeclaredConstructor(byte.class);
		builderOf.setAccessible(true);
		optionsOf.setAccessible(true);
		d builder = (d) builderOf.newInstance();
		Object options = optionsOf.newInstance((byte) 0);
		// Field b of the options is used as a mutable Set<String>. The scope added here is what
		// later comes back as the client's scopes.
		Field scopes = options.getClass().getDeclaredField("b");
		scopes.setAccessible(true);
		((Set<String>) scopes.get(options)).add("plus.login");

		Context context = RuntimeEnvironment.getApplication();
		// The settings carry the account and one scope. The client reports these as accountName
		// and settingsScopes, separately from the options' scopes.
		m settings = new m(new Account("kid@example.com", "com.google"), Collections.singleton("profile"));
		assertEquals(2, builder.a());
		com.google.android.gms.plus.internal.g client = (com.google.android.gms.plus.internal.g) builder
				.a(context, Looper.getMainLooper(), settings, options, null, null);
		assertEquals("kid@example.com", client.session.accountName);
		assertArrayEquals(new String[] {"profile"}, client.session.settingsScopes);
		assertArrayEquals(new String[] {"plus.login"}, client.session.scopes);
		assertEquals("course.labs.mathly", client.session.packageName);
		// without options the scopes are empty
		client = (com.google.android.gms.plus.internal.g) builder
				.a(context, Looper.getMainLooper(), settings, null, null, null);
		assertEquals(0, client.session.scopes.length);
	}
}
