package com.tech.photo.on.cake;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
