// Stand-in for the Baidu Map SDK's Overlay: something added to a BaiduMap, kept in its overlay list
// until removed or the map is cleared.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
