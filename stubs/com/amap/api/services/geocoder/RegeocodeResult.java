/* Stand-in for the AMap SDK's reverse geocode answer; nothing of it is read. */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
