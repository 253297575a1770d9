// Stand-in for the StartApp (Start.io) ad SDK (not served here): ad request preferences, which
// the callers leave null.
package com.startapp.sdk.adsbase.model;

public class AdPreferences {
}
