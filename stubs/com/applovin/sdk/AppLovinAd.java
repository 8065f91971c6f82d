// Stand-in for an AppLovin ad, as its ad service hands it over when loaded.
package com.applovin.sdk;

public class AppLovinAd {
}
