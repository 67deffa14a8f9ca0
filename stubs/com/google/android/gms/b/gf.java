package com.google.android.gms.b;

/** Stand-in for the library's image cache, named only as a field type in ImageManager. */
public class gf {
}
