package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map SDK's place detail result. The PoiSearch stand-in has no detail
 * search, so it never delivers one; the type exists for the listener's signature.
 */
public class PoiDetailResult {
}
