package com.gartatra.sdk;

public class Constants {
    public static boolean isLoginedGame = false;
}
