package com.zenlelix.tencentX5;

public final class R {
}
