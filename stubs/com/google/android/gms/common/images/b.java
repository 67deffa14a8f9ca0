package com.google.android.gms.common.images;

/** Stand-in for the library's image loader, named only as a field type in ImageManager. */
class b {
}
