package com.dalvatix.forgotten_treasure_2;

public final class BuildConfig
{
  public static final boolean DEBUG = false;
}
