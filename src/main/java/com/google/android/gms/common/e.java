/*
 * Serializes a ConnectionResult into a Parcel as numbered fields 1, 2 and 3 (two ints and a
 * PendingIntent). As its Parcelable.Creator, it also rebuilds one from such a Parcel. The static
 * writer and createFromParcel share that numbering. The reader loops over field headers until the
 * end position it fetched first, then checks that it stopped exactly there.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class e implements Parcelable.Creator {
    static void a(ConnectionResult connectionresult, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.c.a(parcel, 20293);
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, 1, connectionresult.b);
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, 2, connectionresult.c);
        com.google.android.gms.common.internal.safeparcel.c.a(parcel, 3, connectionresult.d, flags, false);
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int firstValue = 0;
        int end = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
        int secondValue = 0;
        PendingIntent pendingintent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field number. A field that never appears
            // keeps its starting value, so a Parcel holding only field 2 yields (0, value, null).
            switch (0xffff & header) {
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b(parcel, header);
                    break;
                case 3:
                    pendingintent = (PendingIntent) com.google.android.gms.common.internal.safeparcel.a.a(parcel, header,
                            PendingIntent.CREATOR);
                    break;
                case 1:
                    firstValue = com.google.android.gms.common.internal.safeparcel.a.e(parcel, header);
                    break;
                case 2:
                    secondValue = com.google.android.gms.common.internal.safeparcel.a.e(parcel, header);
                    break;
            }
        }
        // Any stop position other than end, such as one past it, throws with end in the message
        // instead of returning a result.
        if (parcel.dataPosition() != end)
            throw new com.google.android.gms.common.internal.safeparcel.b(
                    (new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        else
            return new ConnectionResult(firstValue, secondValue, pendingintent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResult[size];
    }
}
