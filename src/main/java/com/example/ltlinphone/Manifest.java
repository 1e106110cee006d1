package com.example.ltlinphone;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.example.ltlinphone.C2D_MESSAGE";
  }
}
