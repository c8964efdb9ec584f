package com.fensario.redballroll;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
