/* Stand-in for the AMap SDK's navigation type of this name; nothing of it is read. */
package com.amap.api.navi.model;

public class NaviInfo {
}
