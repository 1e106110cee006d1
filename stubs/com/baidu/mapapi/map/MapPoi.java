// Stand-in for the Baidu Map SDK's MapPoi: a point of interest on the base map. The stand-in draws
// no base map, so it never reports one; callers only receive it as a parameter.
package com.baidu.mapapi.map;

public class MapPoi {
}
