/*
 * Shared colour constants, each packed into one int. Every member is static and final, so the
 * class holds no state, needs no setup, and its public constructor does nothing.
 */
package com.dalvatix.forgotten_treasure_2.resources;

public class Colors
{
    //***************************************************************************
    //*****************************     FIELDS     ******************************
    //***************************************************************************
    public static final int COLOR_GREEN = 0xAAFFAAFF;
    public static final int COLOR_RED   = 0xFFAAAAFF;
    public static final int COLOR_WHITE = 0xFFFFFFFF;

    //***************************************************************************
    //****************************     CONSTRUCTOR     **************************
    //***************************************************************************
    public Colors()
    {

    }
}
